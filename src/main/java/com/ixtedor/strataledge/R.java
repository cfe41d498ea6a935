package com.ixtedor.strataledge;

/** Wrapper for all resource ids for the application. */
public final class R
{
   /** Wrapper for drawable ids.*/
   public static final class drawable
   {
      public static final int clickable_item_background_gray = 0x7f020000;

      public static final int cuts48 = 0x7f020001;

      public static final int desc_export = 0x7f020002;
      public static final int desc_import = 0x7f020003;
      public static final int desc_remove = 0x7f020004;
      public static final int description = 0x7f020005;

      public static final int ixtedor288x36 = 0x7f020006;
      public static final int ixtedor_small = 0x7f020007;
      public static final int ixtedor_small2 = 0x7f020008;

      public static final int folder = 0x7f020009;

      public static final int grain_size_header_igme_background = 0x7f02000a;
      public static final int grain_size_header_sedimentary_background = 0x7f02000b;
      public static final int grainsize_header_igme_border_rb = 0x7f02000c;
      public static final int grainsize_header_igme_border_tr = 0x7f02000d;
      public static final int grainsize_header_igme_border_trb = 0x7f02000e;
      public static final int grainsize_header_lightgray_border_rb = 0x7f02000f;
      public static final int grainsize_header_lightgray_border_tr = 0x7f020010;
      public static final int grainsize_header_lightgray_border_trb = 0x7f020011;
      public static final int grainsize_header_sed_border_b = 0x7f020012;
      public static final int grainsize_header_sed_border_rb = 0x7f020013;
      public static final int grainsize_header_sed_border_tr = 0x7f020014;
      public static final int grainsize_header_sed_no_border = 0x7f020015;

      public static final int gui_attribute_value_chooser_group_header = 0x7f020016;
      public static final int gui_attribute_value_chooser_list_item_bkg = 0x7f020017;

      public static final int gui_searchable_list_item_bkg = 0x7f020018;

      public static final int ic_android_clock = 0x7f020019;
      public static final int ic_android_copy2 = 0x7f02001a;
      public static final int ic_android_paste4 = 0x7f02001b;
      public static final int ic_android_redo = 0x7f02001c;
      public static final int ic_android_refresh = 0x7f02001d;
      public static final int ic_android_save = 0x7f02001e;
      public static final int ic_android_undo = 0x7f02001f;
      public static final int ic_arrow_right = 0x7f020020;
      public static final int ic_launcher = 0x7f020021;
      public static final int ic_menu_mapmode = 0x7f020022;
      public static final int ic_subscription_menu_star = 0x7f020023;
      public static final int ic_up_file = 0x7f020024;
      public static final int ic_user_preferences_dialog_measure_unit = 0x7f020025;
      public static final int list_item_background = 0x7f020026;
      public static final int log_column_header_scale = 0x7f020027;
      public static final int log_header_scale = 0x7f020028;

      public static final int new_box_dialog_base_limit = 0x7f020029;
      public static final int new_box_dialog_top_limit = 0x7f02002a;
      public static final int new_facies_dialog_interval = 0x7f02002b;
      public static final int new_facies_dialog_limit = 0x7f02002c;

      public static final int open_folder = 0x7f02002d;
      public static final int outcrop48 = 0x7f02002e;

      public static final int ruler = 0x7f02002f;

      public static final int splash_screen = 0x7f020030;

      public static final int user_preferences_description_direction = 0x7f020031;

      public static final int view_border_l = 0x7f020032;
      public static final int view_border_lb = 0x7f020033;
      public static final int view_border_ltb = 0x7f020034;
      public static final int view_border_ltr = 0x7f020035;
      public static final int view_border_ltrb = 0x7f020036;
      public static final int view_border_r = 0x7f020037;
      public static final int view_border_rb = 0x7f020038;
      public static final int view_border_t = 0x7f020039;
      public static final int view_border_tr = 0x7f02003a;
      public static final int view_border_trb = 0x7f02003b;

      public static final int watermark = 0x7f02003c;
      public static final int watermark_tiling = 0x7f02003d;
      public static final int wellcorebox48 = 0x7f02003e;

      public static final int xmlexport = 0x7f02003f;
   }

   /** Wrapper for color resources.*/
   public static final class color
   {
  	  public static final int black = 0x7f080000;
      public static final int clr_list_item_flash = 0x7f080001;
      public static final int clr_list_item_selected = 0x7f080002;
      public static final int dark_gray = 0x7f080003;
      public static final int ixtedor_ochre_dark = 0x7f080004;
      public static final int ixtedor_ochre_darker = 0x7f080005;
      public static final int igneousMetamorphicRockColor = 0x7f080006;
      public static final int light_gray = 0x7f080007;
      public static final int markable_ruler_facies_creation_preview = 0x7f080008;
      public static final int orange = 0x7f080009;
      public static final int red_transparent = 0x7f08000a;
      public static final int sedimentaryRockColor = 0x7f08000b;
      public static final int view_layer_background_selected = 0x7f08000c;
      public static final int view_layer_text_selected_background = 0x7f08000d;
      public static final int view_layer_text_selected_border = 0x7f08000e;
      public static final int view_layer_text_text_paint = 0x7f08000f;
      public static final int view_layer_text_unselected_background = 0x7f080010;
      public static final int view_layer_text_unselected_border = 0x7f080011;
      public static final int white = 0x7f080012;

      public static final int grain_size_header_text_color_selector = 0x7f080013;
      public static final int text_color_selector = 0x7f080014;
   }

   /** Wrapper for dimension resources.*/
   public static final class dimen
   {
      public static final int dialog_margins = 0x7f090000;
      public static final int facies_grain_size_height_top_bottom_rect = 0x7f090001;
      public static final int headerHeight = 0x7f090002;
      public static final int height_exporting_image_border = 0x7f090003;
      public static final int height_exporting_image_legend_margin = 0x7f090004;
      public static final int height_normal_progress_bar_container = 0x7f090005;
      public static final int height_search_listview_adjusted = 0x7f090006;
      public static final int height_search_listview_minimum = 0x7f090007;
      public static final int value_chooser_item_min_height= 0x7f090008;
      public static final int view_layer_text_selected_border_thickness = 0x7f090009;
      public static final int view_layer_text_text_size = 0x7f09000a;
      public static final int view_layer_text_unselected_border_thickness = 0x7f09000b;
      public static final int width_alert_msg_scrollable_dialogs = 0x7f09000c;
      public static final int width_descr_new_dialog = 0x7f09000d;
      public static final int width_descr_new_dialog_button = 0x7f09000e;
      public static final int width_descr_properties_dialog = 0x7f09000f;
      public static final int width_grain_size_column = 0x7f090010;
      public static final int width_grain_size_header_absent_value = 0x7f090011;
      public static final int width_grain_size_header_without_absent_value = 0x7f090012;
      public static final int width_set_measure_dialogs = 0x7f090013;
      public static final int width_set_measure_dialogs_button = 0x7f090014;
      public static final int width_value_chooser_manager= 0x7f090015;
   }

   /** Wrapper for integer resources.*/
   public static final class integer
   {
      public static final int cellphone_minimum_screen_size_alert = 0x7f0a0000;
      public static final int description_png_image_ppi = 0x7f0a0001;
      public static final int height_screen_minimum = 0x7f0a0002;
      public static final int max_char_count_field_depth = 0x7f0a0003;
      public static final int max_char_count_field_file_name = 0x7f0a0004;
      public static final int max_char_count_field_long_name= 0x7f0a0005;
      public static final int max_char_count_field_model_name = 0x7f0a0006;
      public static final int max_char_count_field_text = 0x7f0a0007;
      public static final int width_screen_minimum = 0x7f0a0008;
   }

   /** Wrapper for string resources.*/
   public static final class string
   {
      public static final int about_dialog_database_version = 0x7f070000;
      public static final int about_dialog_message = 0x7f070001;
      public static final int about_dialog_mobile_sw_license_agreement = 0x7f070002;
      public static final int about_dialog_mobile_sw_license_url = 0x7f070003;
      public static final int about_dialog_third_party_sw_httpcomponentsclient = 0x7f07012b;
      public static final int about_dialog_third_party_sw_kxmllibrary = 0x7f07012c;
      public static final int about_dialog_title = 0x7f070004;
      public static final int about_dialog_trial_license_agreement = 0x7f070005;
      public static final int about_dialog_trial_license_url = 0x7f070006;
      public static final int about_dialog_used_libraries = 0x7f070007;
      public static final int about_dialog_version_number = 0x7f070008;
      public static final int about_dialog_version_type = 0x7f070009;
      public static final int about_dialog_xml_version = 0x7f07000a;

      public static final int alert_dialog_screeninches_message = 0x7f07000b;
      public static final int alert_dialog_screeninches_title = 0x7f07000c;

      public static final int app_name = 0x7f07012d;

      public static final int application_csv_directory = 0x7f07012e;
      public static final int application_directory = 0x7f07012f;
      public static final int application_help_directory = 0x7f070130;
      public static final int application_las_directory = 0x7f070131;
      public static final int application_logfile = 0x7f070132;
      public static final int application_reports_directory = 0x7f070133;
      public static final int application_system_directory = 0x7f070134;
      public static final int application_xml_directory = 0x7f070135;
      public static final int array_item_png = 0x7f070011;
      public static final int array_item_csv = 0x7f07000d;
      public static final int array_item_custom = 0x7f07000e;
      public static final int array_item_html = 0x7f07000f;
      public static final int array_item_las = 0x7f070010;
      public static final int array_item_svg = 0x7f070012;
      public static final int array_item_xml = 0x7f070013;
      public static final int asset_help_directory = 0x7f070136;

      public static final int autosave_array_item_10_minutes = 0x7f070014;
      public static final int autosave_array_item_15_minutes = 0x7f070015;
      public static final int autosave_array_item_20_minutes = 0x7f070016;
      public static final int autosave_array_item_30_minutes = 0x7f070017;
      public static final int autosave_array_item_5_minutes = 0x7f070018;
      public static final int autosave_checkbox_summary = 0x7f070019;
      public static final int autosave_checkbox_title = 0x7f07001a;
      public static final int autosave_interval_list_key = 0x7f070137;
      public static final int autosave_interval_list_title = 0x7f07001b;
      public static final int autosave_state_key = 0x7f070138;

      public static final int autosave_value_array_item_10_minutes = 0x7f070139;
      public static final int autosave_value_array_item_15_minutes = 0x7f07013a;
      public static final int autosave_value_array_item_20_minutes = 0x7f07013b;
      public static final int autosave_value_array_item_30_minutes = 0x7f07013c;
      public static final int autosave_value_array_item_5_minutes = 0x7f07013d;

      public static final int base_depth_minimum_set_top_base_dialog = 0x7f07001c;
      public static final int base_limit_content_description = 0x7f07001d;
      public static final int base_limit_new_facies_size_dialog = 0x7f07001e;
      public static final int basic_properties_dialog_title = 0x7f07001f;
      public static final int button_cancel = 0x7f070020;
      public static final int button_close = 0x7f070021;
      public static final int button_copy = 0x7f070022;
      public static final int button_create = 0x7f070023;
      public static final int button_discard = 0x7f070024;
      public static final int button_export = 0x7f070025;
      public static final int button_import = 0x7f070026;
      public static final int button_no = 0x7f070027;
      public static final int button_open = 0x7f070028;
      public static final int button_open_outcrop_properties = 0x7f070029;
      public static final int button_open_well_properties = 0x7f07002a;
      public static final int button_paste = 0x7f07002b;
      public static final int button_purchase_full_access = 0x7f07002c;
      public static final int button_recover = 0x7f07002d;
      public static final int button_redo = 0x7f07002e;
      public static final int button_remove = 0x7f07002f;
      public static final int button_save = 0x7f070030;
      public static final int button_select = 0x7f070031;
      public static final int button_select_log_file = 0x7f070032;
      public static final int button_send = 0x7f070033;
      public static final int button_subscribed = 0x7f070034;
      public static final int button_undo = 0x7f070035;
      public static final int button_visit_ixtedor_com = 0x7f070036;
      public static final int button_yes = 0x7f070037;
      public static final int button_ok = 0x7f07013e;

      public static final int coordinates_elevation_abbr = 0x7f070140;
      public static final int coordinates_latitude_abbr = 0x7f070141;
      public static final int coordinates_longitude_abbr = 0x7f070142;
      public static final int centimeter_unit = 0x7f07013f;

      public static final int confirmation_dialog_default_title = 0x7f070038;
      public static final int contact_delete_warning_toast = 0x7f070039;
      public static final int description_activity_absense_facies_copied = 0x7f07003a;
      public static final int description_activity_alert_save_changes = 0x7f07003b;
      public static final int description_activity_context_ruler_header = 0x7f07003c;
      public static final int description_activity_copy_not_available = 0x7f07003d;
      public static final int description_activity_facies_copied = 0x7f07003e;
      public static final int description_activity_facies_pasted = 0x7f07003f;
      public static final int description_activity_paste_not_available = 0x7f070040;
      public static final int description_activity_visible_ruler_header = 0x7f070041;
      public static final int description_author_left_blank = 0x7f070042;
      public static final int description_box_column_header = 0x7f070043;
      public static final int description_exportation_disabled = 0x7f070044;
      public static final int description_fossil_column_header = 0x7f070045;
      public static final int description_grain_size_column_header_carbonate_facies = 0x7f070046;
      public static final int description_importation_disabled = 0x7f070047;
      public static final int description_lithology_column_header = 0x7f070048;
      public static final int description_log_column_header = 0x7f070049;
      public static final int description_management_activity_cutting = 0x7f07004a;
      public static final int description_management_activity_exceeded_descripions_limit = 0x7f07004b;
      public static final int description_management_activity_failed_to_launch_description_activity = 0x7f07004c;
      public static final int description_management_activity_msg_no_saved_descriptions = 0x7f07004d;
      public static final int description_management_activity_new_description = 0x7f07004e;
      public static final int description_management_activity_open_recent_description = 0x7f07004f;
      public static final int description_management_activity_other_saved_descriptions = 0x7f070050;
      public static final int description_management_activity_outcrop = 0x7f070051;
      public static final int description_management_activity_well_core = 0x7f070052;
      public static final int description_name_already_exists = 0x7f070053;
      public static final int description_name_column_header = 0x7f070054;
      public static final int description_name_left_blank = 0x7f070055;
      public static final int description_new_dialog_max_length_exceeded = 0x7f070056;
      public static final int description_new_dialog_min_length_exceeded = 0x7f070057;
      public static final int description_notes_column_header = 0x7f070058;
      public static final int description_removal_disabled = 0x7f070059;
      public static final int description_rockcolor_column_header = 0x7f07005a;
      public static final int description_roundness_column_header = 0x7f07005b;
      public static final int description_sorting_column_header = 0x7f07005c;
      public static final int description_sphericity_column_header = 0x7f07005d;
      public static final int description_structure_column_header = 0x7f07005e;
      public static final int descriptionview_save_before_exporting = 0x7f07005f;
      public static final int descriptionview_save_before_generate_report = 0x7f070060;

      public static final int detailed_properties_dialog_author = 0x7f070061;
      public static final int detailed_properties_dialog_author_hint = 0x7f070062;
      public static final int detailed_properties_dialog_box_es = 0x7f070063;
      public static final int detailed_properties_dialog_content = 0x7f070064;
      public static final int detailed_properties_dialog_coordinates = 0x7f070065;
      public static final int detailed_properties_dialog_core = 0x7f070066;
      public static final int detailed_properties_dialog_creation_date = 0x7f070067;
      public static final int detailed_properties_dialog_datum = 0x7f070143;
      public static final int detailed_properties_dialog_elevation = 0x7f070068;
      public static final int detailed_properties_dialog_identification = 0x7f070069;
      public static final int detailed_properties_dialog_last_edition_date = 0x7f07006a;
      public static final int detailed_properties_dialog_measurement_units = 0x7f07006b;
      public static final int detailed_properties_dialog_section_unit = 0x7f07006c;
      public static final int detailed_properties_dialog_title = 0x7f07006d;
      public static final int detailed_properties_dialog_utm_coord = 0x7f07006e;
      public static final int detailed_properties_dialog_well = 0x7f07006f;

      public static final int discard_confirmation_dialog_msg = 0x7f070070;
      public static final int discard_confirmation_dialog_title = 0x7f070071;
      public static final int ixtedor_logo = 0x7f070072;

      public static final int ixtedor_website = 0x7f070144;
      public static final int exportation_dialog_a3 = 0x7f070145;
      public static final int exportation_dialog_a4 = 0x7f070146;
      public static final int exportation_dialog_creating = 0x7f070073;
      public static final int exportation_dialog_custom_scale_hint = 0x7f070074;
      public static final int exportation_dialog_exporting = 0x7f070075;
      public static final int exportation_dialog_file_format = 0x7f070076;
      public static final int exportation_dialog_file_name = 0x7f070077;
      public static final int exportation_dialog_file_name_suffix_descriptions = 0x7f070078;
      public static final int exportation_dialog_letter = 0x7f070147;
      public static final int exportation_dialog_multiple_files = 0x7f070079;
      public static final int exportation_dialog_outofmemory_error_msg = 0x7f07007a;
      public static final int exportation_dialog_output_files = 0x7f07007b;
      public static final int exportation_dialog_output_location = 0x7f07007c;
      public static final int exportation_dialog_paper_dim_height = 0x7f07007d;
      public static final int exportation_dialog_paper_dim_width = 0x7f07007e;
      public static final int exportation_dialog_paper_orientation = 0x7f07007f;
      public static final int exportation_dialog_paper_orientation_landscape = 0x7f070148;
      public static final int exportation_dialog_paper_orientation_portrait = 0x7f070149;
      public static final int exportation_dialog_paper_size = 0x7f070080;
      public static final int exportation_dialog_paper_width_hint = 0x7f070081;
      public static final int exportation_dialog_plotter = 0x7f07014a;
      public static final int exportation_dialog_scale = 0x7f070082;
      public static final int exportation_dialog_select_unselect_all = 0x7f070083;
      public static final int exportation_dialog_single_file = 0x7f070084;
      public static final int exportation_dialog_status_error_msg = 0x7f070085;
      public static final int exportation_dialog_status_success_msg = 0x7f070086;
      public static final int exportation_dialog_status_success_msg_multiple = 0x7f070087;
      public static final int exportation_dialog_title = 0x7f070088;
      public static final int facies_limit_base_new_facies_size_dialog = 0x7f070089;
      public static final int facies_limit_top_new_facies_size_dialog = 0x7f07008a;
      public static final int file_explorer_dialog_msg_no_description_files = 0x7f07008b;
      public static final int file_explorer_dialog_msg_no_log_files = 0x7f07008c;
      public static final int file_explorer_dialog_title = 0x7f07008d;
      public static final int file_explorer_up_button = 0x7f07008e;
      public static final int file_name_invalid_characters_msg = 0x7f07008f;
      public static final int file_name_invalid_length_msg = 0x7f070090;
      public static final int foot_unit = 0x7f07014b;
      public static final int geographical_coordinate_format_decimal_hint_lat = 0x7f07014c;
      public static final int geographical_coordinate_format_decimal_hint_long = 0x7f07014d;
      public static final int geographical_coordinate_format_dms_hint_lat = 0x7f07014e;
      public static final int geographical_coordinate_format_dms_hint_long = 0x7f07014f;
      public static final int geographical_coordinate_format_inverse_dms_hint_lat = 0x7f070150;
      public static final int geographical_coordinate_format_inverse_dms_hint_long = 0x7f070151;
      public static final int geographical_coordinate_format_minutes_decimal_hint_lat = 0x7f070152;
      public static final int geographical_coordinate_format_minutes_decimal_hint_long = 0x7f070153;

      public static final int grain_size_header_tap_gesture_toast = 0x7f070091;
      public static final int header_attributes_bar_attributes = 0x7f070092;
      public static final int header_svg_builder_author = 0x7f070093;
      public static final int header_svg_builder_description_length = 0x7f070094;
      public static final int header_svg_builder_description_name = 0x7f070095;
      public static final int header_svg_builder_elevation = 0x7f070096;
      public static final int header_svg_builder_last_edition_date = 0x7f070097;
      public static final int header_svg_builder_scale = 0x7f070098;
      public static final int header_svg_builder_section_unit = 0x7f070099;
      public static final int help_dialog_find_pdf_reader = 0x7f07009a;
      public static final int help_dialog_message = 0x7f07009b;
      public static final int help_dialog_title = 0x7f07009c;
      public static final int html_exporter_paper_orientation_phrase = 0x7f07009d;
      public static final int html_exporter_plotter_width_phrase = 0x7f07009e;
      public static final int import_dialog_importing = 0x7f07009f;
      public static final int import_log_dialog_filename = 0x7f0700a0;
      public static final int import_log_dialog_log_filename = 0x7f070154;
      public static final int import_log_dialog_log_importation = 0x7f0700a1;
      public static final int importation_dialog_status = 0x7f0700a2;
      public static final int inch_unit = 0x7f070155;
      public static final int log_import_dialog_title = 0x7f0700a3;
      public static final int log_importation_dialog_status_file_error_msg = 0x7f0700a4;
      public static final int log_importation_dialog_status_multi_file_success_msg = 0x7f0700a5;
      public static final int log_importation_dialog_status_single_file_success_msg = 0x7f0700a6;

      public static final int measurement_unit_foot = 0x7f0700a7;
      public static final int measurement_unit_meter = 0x7f0700a8;

      public static final int menu_close = 0x7f0700a9;
      public static final int menu_export = 0x7f0700aa;
      public static final int menu_help = 0x7f0700ab;
      public static final int menu_import = 0x7f0700ac;
      public static final int menu_preferences = 0x7f0700ad;
      public static final int menu_properties = 0x7f070156;
      public static final int menu_remove = 0x7f0700ae;
      public static final int menu_report = 0x7f0700af;
      public static final int menu_report_crash = 0x7f0700b0;
      public static final int menu_resize_description = 0x7f0700b1;
      public static final int meter_unit = 0x7f070157;

      public static final int new_box_base_limit = 0x7f0700b2;
      public static final int new_box_dialog_title = 0x7f0700b3;
      public static final int new_box_name = 0x7f0700b4;
      public static final int new_box_top_limit = 0x7f0700b5;
      public static final int new_facies_dialog_title = 0x7f0700b6;
      public static final int new_facies_length = 0x7f0700b7;
      public static final int new_top_base_dialog_alert_base_bigger_than_top = 0x7f0700b8;
      public static final int new_top_base_dialog_alert_top_smaller_than_base = 0x7f0700b9;
      public static final int open_saved_descriptions_activity_open_saved_description = 0x7f0700ba;
      public static final int origin_lat_alert = 0x7f0700bb;
      public static final int origin_long_alert = 0x7f0700bc;
      public static final int origin_management_activity_title = 0x7f0700bd;
      public static final int origin_management_choose_origin = 0x7f0700be;
      public static final int origin_management_country = 0x7f0700bf;
      public static final int origin_management_datum = 0x7f070158;
      public static final int origin_management_datum_hint = 0x7f070159;
      public static final int origin_management_elevation_hint = 0x7f07015a;
      public static final int origin_management_location = 0x7f0700c0;
      public static final int origin_management_new_origin = 0x7f0700c1;
      public static final int origin_management_observations = 0x7f0700c2;
      public static final int origin_management_ok_button = 0x7f0700c3;
      public static final int origin_management_saved_message = 0x7f0700c4;
      public static final int origin_management_select_country_title = 0x7f0700c5;
      public static final int origin_management_select_datum_title = 0x7f0700c6;
      public static final int origin_management_state = 0x7f0700c7;
      public static final int origin_name_already_exists = 0x7f0700c8;
      public static final int outcrop_properties_dialog_outcrop = 0x7f0700c9;

      public static final int paper_orientation_landscape = 0x7f0700ca;
      public static final int paper_orientation_portrait = 0x7f0700cb;
      public static final int paper_type_letter = 0x7f0700cc;

      public static final int paper_type_plotter = 0x7f07015b;
      public static final int pdf_reader_play_app = 0x7f07015c;
      public static final int pdf_reader_play_browser = 0x7f07015d;
      public static final int print_information_footer_svg_report = 0x7f0700cd;
      public static final int properties_dialogs_base_depth = 0x7f0700ce;
      public static final int properties_dialogs_base_height = 0x7f0700cf;
      public static final int properties_dialogs_name = 0x7f0700d0;
      public static final int properties_dialogs_top_depth = 0x7f0700d1;
      public static final int properties_dialogs_top_height = 0x7f0700d2;
      public static final int properties_dialogs_type = 0x7f0700d3;

      public static final int purchase_dialog_error_conecting_msg = 0x7f0700d4;
      public static final int purchase_dialog_no_billing_support = 0x7f0700d5;
      public static final int purchase_dialog_nonsubscriber_msg = 0x7f0700d6;

      public static final int purchase_dialog_status = 0x7f07015e;
      public static final int purchase_dialog_status_nonsubscriber = 0x7f0700d7;
      public static final int purchase_dialog_status_subscriber = 0x7f0700d8;
      public static final int purchase_dialog_subscribe_btn = 0x7f0700d9;
      public static final int purchase_dialog_subscriber_msg = 0x7f0700da;
      public static final int purchase_dialog_title = 0x7f0700db;
      public static final int purchase_dialog_update_play_btn = 0x7f0700dc;
      public static final int purchase_dialog_update_verified = 0x7f0700dd;

      public static final int recover_description_dialog_information = 0x7f0700de;
      public static final int recover_description_dialog_title = 0x7f0700df;
      public static final int recover_description_dialog_warning = 0x7f0700e0;
      public static final int recover_dialog_recovering = 0x7f0700e1;
      public static final int recovered_auto_saved_description_failed = 0x7f0700e2;
      public static final int remove_confirmation_dialog_title = 0x7f0700e3;
      public static final int remove_description_cant_undone_message = 0x7f0700e4;
      public static final int remove_description_confirmation_message = 0x7f0700e5;
      public static final int remove_dialog_status_multi_description_success_msg = 0x7f0700e6;
      public static final int remove_dialog_status_single_description_success_msg = 0x7f0700e7;
      public static final int remove_dialog_title = 0x7f0700e8;
      public static final int removing_dialog_status = 0x7f0700e9;
      public static final int report_crash_dialog_fail_network_connected = 0x7f0700ea;
      public static final int report_crash_dialog_fail_send_message = 0x7f0700eb;
      public static final int report_crash_dialog_information_sent = 0x7f0700ec;
      public static final int report_crash_dialog_message_content = 0x7f0700ed;
      public static final int report_crash_dialog_sending_message = 0x7f0700ee;
      public static final int report_crash_dialog_sent_successfuly_message = 0x7f0700ef;
      public static final int report_crash_dialog_title = 0x7f0700f0;
      public static final int report_exportation_dialog_emptyfields_error_msg = 0x7f0700f1;
      public static final int report_exportation_dialog_invalid_scale_error_msg = 0x7f0700f2;
      public static final int report_exportation_dialog_outofmemory_error_msg = 0x7f0700f3;
      public static final int report_exportation_dialog_status_error_msg = 0x7f0700f4;
      public static final int report_exportation_dialog_status_success_msg = 0x7f0700f5;
      public static final int report_exportation_dialog_title = 0x7f0700f6;
      public static final int report_format_disabled = 0x7f0700f7;
      public static final int reposition_contact_depth = 0x7f0700f8;
      public static final int reposition_contact_dialog_title = 0x7f0700f9;
      public static final int resize_box_dialog_title = 0x7f0700fa;
      public static final int resize_facies_dialog_title = 0x7f0700fb;
      public static final int searchable_listview_hint = 0x7f0700fc;
      public static final int set_limits_dialog_empty_depth_msg = 0x7f0700fd;
      public static final int set_top_base_dialog_alert_invalid_msg = 0x7f0700fe;
      public static final int set_top_base_dialog_title = 0x7f0700ff;

      public static final int strataledge_logo = 0x7f070100;
      public static final int svg_exporter_report_title = 0x7f070101;
      public static final int system_version_academic = 0x7f070102;
      public static final int system_version_corporate = 0x7f070103;
      public static final int system_version_professional = 0x7f070104;
      public static final int system_version_trial = 0x7f070105;

      public static final int toast_description_properties_updated = 0x7f070106;
      public static final int toast_description_saved = 0x7f070107;
      public static final int toast_limits_changed = 0x7f070108;
      public static final int toast_outcrop_saving_not_implemented = 0x7f070109;
      public static final int top_base_dialog_set_limits = 0x7f07010a;
      public static final int top_depth_maximum_set_top_base_dialog = 0x7f07010b;
      public static final int top_limit_content_description = 0x7f07010c;
      public static final int top_limit_new_facies_size_dialog = 0x7f07010d;
      public static final int trial_alert_dialog_message = 0x7f07010e;
      public static final int trial_alert_dialog_title = 0x7f07010f;
      public static final int trial_expired_dialog_message = 0x7f070110;
      public static final int trial_expired_dialog_title = 0x7f070111;
      public static final int trial_export_descriptions_alert = 0x7f070112;
      public static final int trial_standard_remaining_description = 0x7f070113;
      public static final int trial_version_message = 0x7f070114;
      public static final int trial_visit_ixtedor_com = 0x7f070115;

      public static final int type_outcrop = 0x7f070116;
      public static final int type_well = 0x7f070117;

      public static final int user_preferences_dialog_description_category = 0x7f070118;
      public static final int user_preferences_dialog_description_direction = 0x7f070119;
      public static final int user_preferences_dialog_description_direction_bottom_top = 0x7f07011a;
      public static final int user_preferences_dialog_description_direction_top_bottom = 0x7f07011b;
      public static final int user_preferences_enum_value_description_direction_bottom_top = 0x7f07015f;
      public static final int user_preferences_enum_value_description_direction_top_bottom = 0x7f070160;

      public static final int user_preferences_dialog_title = 0x7f07011c;

      public static final int user_preferences_geographical_coordinate_format_decimal_dialog = 0x7f07011d;
      public static final int user_preferences_geographical_coordinate_format_decimal_enum_value = 0x7f070161;
      public static final int user_preferences_geographical_coordinate_format_dialog = 0x7f07011e;
      public static final int user_preferences_geographical_coordinate_format_dms_dialog = 0x7f07011f;
      public static final int user_preferences_geographical_coordinate_format_dms_enum_value = 0x7f070162;
      public static final int user_preferences_geographical_coordinate_format_inverse_dms_dialog = 0x7f070120;
      public static final int user_preferences_geographical_coordinate_format_inverse_dms_enum_value = 0x7f070163;
      public static final int user_preferences_geographical_coordinate_format_key = 0x7f070164;
      public static final int user_preferences_geographical_coordinate_format_minutes_decimal_dialog = 0x7f070121;
      public static final int user_preferences_geographical_coordinate_format_minutes_decimal_enum_value = 0x7f070165;
      public static final int user_preferences_key_description_direction = 0x7f070166;
      public static final int user_preferences_measurement_unit_dialog = 0x7f070122;
      public static final int user_preferences_measurement_unit_foot_enum_value = 0x7f070167;
      public static final int user_preferences_measurement_unit_key = 0x7f070168;
      public static final int user_preferences_measurement_unit_meter_enum_value = 0x7f070169;
      public static final int user_preferences_saving_category_title = 0x7f070123;

      public static final int utm_e_unit = 0x7f07016a;
      public static final int utm_n_unit = 0x7f07016b;

      public static final int xml_exportation_dialog_select = 0x7f070124;
      public static final int xml_import_dialog_title = 0x7f070125;
      public static final int xml_import_input_location = 0x7f070126;
      public static final int xml_importation_dialog_status_error_msg = 0x7f070127;
      public static final int xml_importation_dialog_status_file_error_msg = 0x7f070128;
      public static final int xml_importation_dialog_status_multi_file_success_msg = 0x7f070129;
      public static final int xml_importation_dialog_status_single_file_success_msg = 0x7f07012a;
   }

   /** Wrapper for array resources. */
   public static final class array
   {
      public static final int header_svg_builder_sample_type = 0x7f060000;
      public static final int sample_type = 0x7f060001;
      public static final int about_dialog_third_party_software_array = 0x7f060002;
      public static final int autosave_time_interval_array = 0x7f060003;
      public static final int autosave_time_interval_values_array = 0x7f060004;
      public static final int exportation_file_formats_array = 0x7f060005;
      public static final int exportation_scale_denominators_array = 0x7f060006;
      public static final int report_file_formats_array = 0x7f060007;
      public static final int user_preferences_dialog_description_direction_array = 0x7f060008;
      public static final int user_preferences_dialog_description_direction_values = 0x7f060009;
      public static final int user_preferences_geographical_coordinates_dialog_array = 0x7f06000a;
      public static final int user_preferences_geographical_coordinates_dialog_values= 0x7f06000b;
      public static final int user_preferences_measurement_unit_dialog_array = 0x7f06000c;
      public static final int user_preferences_measurement_unit_dialog_values = 0x7f06000d;
   }

   /** Wrapper for layout resources.*/
   public static final class layout
   {
      public static final int about_dialog_layout = 0x7f030000;
      public static final int attribute_edit_text_view = 0x7f030001;
      public static final int attribute_value_chooser_manager_view = 0x7f030002;
      public static final int bidirectional_scroll_container = 0x7f030003;

      public static final int box_new_dialog_layout = 0x7f030004;
      public static final int box_resize_dialog_layout = 0x7f030005;
      public static final int btn_cancel_layout = 0x7f030006;
      public static final int btn_ok_layout = 0x7f030007;

      public static final int column_manager_view = 0x7f030008;
      public static final int confirmation_dialog_layout = 0x7f030009;
      public static final int contact_reposition_dialog_layout = 0x7f03000a;

      public static final int description_basic_properties_dialog_layout = 0x7f03000b;
      public static final int description_export_multiple_dialog_layout = 0x7f03000c;
      public static final int description_export_single_dialog_layout = 0x7f03000d;
      public static final int description_import_log_dialog_layout = 0x7f03000e;
      public static final int description_import_select_logfile_dialog_layout = 0x7f03000f;
      public static final int description_import_xml_dialog_layout = 0x7f030010;
      public static final int description_list_item_checkable_layout = 0x7f030011;
      public static final int description_list_item_layout = 0x7f030012;
      public static final int description_load_activity_layout = 0x7f030013;
      public static final int description_load_list_item_layout = 0x7f030014;
      public static final int description_outcrop_new_dialog_layout = 0x7f030015;
      public static final int description_outcrop_properties_dialog_layout = 0x7f030016;
      public static final int description_recover_dialog_layout = 0x7f030017;
      public static final int description_remove_dialog_layout = 0x7f030018;
      public static final int description_well_new_dialog_layout = 0x7f030019;
      public static final int description_well_properties_dialog_layout = 0x7f03001a;
      public static final int description_well_resize_dialog_layout = 0x7f03001b;
      public static final int description_xml_list_item_checkable_layout = 0x7f03001c;
      public static final int description_xml_list_item_layout = 0x7f03001d;

      public static final int facies_new_dialog_layout = 0x7f03001e;
      public static final int facies_resize_dialog_layout = 0x7f03001f;
      public static final int file_explorer_dialog_layout = 0x7f030020;
      public static final int file_name_layout = 0x7f030021;

      public static final int grain_size_column_guide_lines_view = 0x7f030022;
      public static final int grain_size_column_header_view = 0x7f030023;

      public static final int help_dialog_layout = 0x7f030024;
      public static final int home_activity_layout = 0x7f030025;

      public static final int import_directory_text_view = 0x7f030026;

      public static final int list_divider_layout = 0x7f030027;
      public static final int log_column_header_layout = 0x7f030028;
      public static final int log_column_header_scrollview = 0x7f030029;

      public static final int origin_manager_select_country_dialog_layout = 0x7f03002a;
      public static final int origin_selector_spinner_view = 0x7f03002b;

      public static final int purchase_dialog_layout = 0x7f03002c;

      public static final int report_crash_dialog_layout = 0x7f03002d;
      public static final int report_exportation_dialog_layout = 0x7f03002e;
      public static final int report_image_layout = 0x7f03002f;

      public static final int report_image_legend_layout = 0x7f030030;
      public static final int report_image_legend_row_layout = 0x7f030031;

      public static final int searchable_list_view = 0x7f030032;

      public static final int splash_screen = 0x7f030033;

      public static final int user_preferences_dialog_layout = 0x7f030034;

      public static final int vertical_seekbar_view = 0x7f030035;

      public static final int watermark_layout = 0x7f030036;
      public static final int well_properties_dialog_layout = 0x7f030037;
   }

   /** Wrapper for menu resources.*/
   public static final class menu
   {
      public static final int description_activity_menu = 0x7f0b0000;
      public static final int home_activity_menu = 0x7f0b0001;
   }

   /** Wrapper for raw resources.*/
   public static final class raw
   {
      public static final int export_splitted_template = 0x7f050000;
      public static final int export_template = 0x7f050001;
      public static final int strataledge_0_10_0_sqlite = 0x7f050002;
      public static final int strataledge_0_10_1_sqlite = 0x7f050003;
      public static final int strataledge_0_10_2_sqlite = 0x7f050004;
      public static final int strataledge_0_10_3_sqlite = 0x7f050005;
      public static final int strataledge_0_1_0_sqlite = 0x7f050006;
      public static final int strataledge_0_2_0_sqlite = 0x7f050007;
      public static final int strataledge_0_2_1_sqlite = 0x7f050008;
      public static final int strataledge_0_3_0_sqlite = 0x7f050009;
      public static final int strataledge_0_3_1_sqlite = 0x7f05000a;
      public static final int strataledge_0_4_0_sqlite = 0x7f05000b;
      public static final int strataledge_0_5_0_sqlite = 0x7f05000c;
      public static final int strataledge_0_6_0_sqlite = 0x7f05000d;
      public static final int strataledge_0_7_0_sqlite = 0x7f05000e;
      public static final int strataledge_0_8_0_sqlite = 0x7f05000f;
      public static final int strataledge_0_8_1_sqlite = 0x7f050010;
      public static final int strataledge_0_9_0_sqlite = 0x7f050011;
      public static final int strataledge_0_9_1_sqlite = 0x7f050012;
      public static final int strataledge_0_9_2_sqlite = 0x7f050013;
   }

   /** Wrapper for XML resources.*/
   public static final class xml
   {
      public static final int user_preferences = 0x7f040000;
   }

   /** Wrapper for attribute resources.*/
   public static final class attr
   {
   }

   /** Wrapper for id resources.*/
   public static final class id
   {
      public static final int attribute_edit_text= 0x7f0c000a;

      public static final int btnCancel = 0x7f0c001c;
      public static final int btnOk = 0x7f0c001d;

      public static final int btnOpenOriginDetailedProperties = 0x7f0c002d;
      public static final int btnOpenOutcropDetailedProperties = 0x7f0c0051;

      public static final int btnSelectLogFiles = 0x7f0c003f;

      public static final int btnUpdateStatus = 0x7f0c00b2;
      public static final int descrAuthorEditText = 0x7f0c0066;
      public static final int descrNameEditText = 0x7f0c0029;
      public static final int edtAuthorBasicProperties = 0x7f0c002a;
      public static final int edtAuthorDetailedProperties = 0x7f0c005b;

      public static final int edtBase = 0x7f0c004c;
      public static final int edtBaseBasicProperties = 0x7f0c002f;
      public static final int edtBaseDetailedProperties = 0x7f0c0058;
      public static final int edtCreationDetailedProperties = 0x7f0c0059;
      public static final int edtDatumDetailedProperties = 0x7f0c0054;

      public static final int edtElevationDetailedProperties = 0x7f0c0055;
      public static final int edtFileFormatImportation = 0x7f0c003d;
      public static final int edtElevation = 0x7f0c00dc;

      public static final int edtLatitudeDetailedProperties = 0x7f0c0052;
      public static final int edtLongitudeDetailedProperties = 0x7f0c0053;
      public static final int edtLastEditionDetailedProperties = 0x7f0c005a;
      public static final int edtLatitude = 0x7f0c00d8;
      public static final int edtLongitude = 0x7f0c00da;
      public static final int edtLocation = 0x7f0c00e1;
      public static final int edtLogFileName = 0x7f0c003e;
      public static final int edtObservations = 0x7f0c00e6;
      public static final int edtOriginName = 0x7f0c00d7;
      public static final int edtPaperDimensionsWidth = 0x7f0c00c4;
      public static final int edtSectionDetailedProperties = 0x7f0c004f;
      public static final int edtTypeBasicProperties = 0x7f0c002c;
      public static final int edtTypeDetailedProperties = 0x7f0c0056;
      public static final int edtTopBasicProperties = 0x7f0c002e;
      public static final int edtTopDetailedProperties = 0x7f0c0057;
      public static final int edtUnitsDetailedProperties = 0x7f0c005c;
      public static final int edtWellOutcropDetailedProperties = 0x7f0c0050;
      public static final int editScaleCustomDenominator = 0x7f0c00bd;
      public static final int edtDatabaseVersionText = 0x7f0c0005;
      public static final int edtVersionTypeText = 0x7f0c0003;
      public static final int edtVersionNameText = 0x7f0c0004;
      public static final int edtXmlVersionText = 0x7f0c0006;
      public static final int edtTop = 0x7f0c004b;
      public static final int edtSection = 0x7f0c00e5;
      public static final int edtState = 0x7f0c00e2;
      public static final int edtFileName = 0x7f0c007d;
      public static final int edtSendMessage = 0x7f0c00b8;
      public static final int linearLayoutBasicPropertiesDlgBtns = 0x7f0c0030;
      public static final int linearLayoutDetailedPropertiesDlgBtns = 0x7f0c005d;
      public static final int linearLayoutDlgBtns = 0x7f0c0009;
      public static final int linearLayoutProgressBar = 0x7f0c003a;
      public static final int loadDescriptionsListItem = 0x7f0c004a;
      public static final int lstDescriptions = 0x7f0c0031;
      public static final int lstDescription = 0x7f0c005e;
      public static final int lstLogs = 0x7f0c0041;
      public static final int lstFiles = 0x7f0c007c;
      public static final int exportationOpenButton = 0x7f0c00c9;
      public static final int exportationPaperSizeTableRow = 0x7f0c00be;
      public static final int exportationPaperSizeLetterRadioButton = 0x7f0c00bc;
      public static final int exportationPaperSizePlotterRadioButton = 0x7f0c00c2;
      public static final int exportationPaperSizeRadioGroup = 0x7f0c00bf;
      public static final int exportationPaperSizeA4RadioButton = 0x7f0c00c0;
      public static final int exportationPaperSizeA3RadioButton = 0x7f0c00c1;
      public static final int exportationPaperDimensionsTableRow = 0x7f0c00c3;
      public static final int exportationProgressBarTableRow = 0x7f0c0039;
      public static final int exportationPaperOrientationRadioGroup = 0x7f0c00c6;
      public static final int exportationPaperOrientationPortrait = 0x7f0c00c7;
      public static final int exportationPaperOrientationLandscape = 0x7f0c00c8;
      public static final int exportationPaperOrientationTableRow = 0x7f0c00c5;
      public static final int exportationOutputFilesLabel = 0x7f0c0033;
      public static final int exportationOutputFilesMultipleRadioButton = 0x7f0c0036;
      public static final int exportationOutputFilesSingleRadioButton = 0x7f0c0035;
      public static final int exportationOutputFilesRadioGroup = 0x7f0c0034;

      public static final int guiAttributeValueChooserBtnHide= 0x7f0c000e;
      public static final int guiAttributeValueChooserContentLayout = 0x7f0c000c;
      public static final int guiAttributeValueChooserHeader = 0x7f0c000d;
      public static final int guiAttributeValueChooserManager = 0x7f0c000b;
      public static final int grain_size_header_carbonate_header = 0x7f0c0095;
      public static final int gui_column_manager_fixed = 0x7f0c001e;
      public static final int gui_column_manager_fixed_headers = 0x7f0c001f;
      public static final int gui_column_manager_fixed_contents = 0x7f0c0020;
      public static final int gui_column_manager_horizontal_column_manager = 0x7f0c0021;
      public static final int gui_column_manager_scrollable_contents = 0x7f0c0024;
      public static final int gui_column_manager_scrollable_headers = 0x7f0c0023;
      public static final int gui_column_manager_scrollables = 0x7f0c0022;
      public static final int guide_lines = 0x7f0c007f;
      public static final int hintAuthorTextView = 0x7f0c0070;
      public static final int hintNameTextView = 0x7f0c002b;
      public static final int hintTextView = 0x7f0c007e;
      public static final int horizontalScrollViewContainer = 0x7f0c000f;
      public static final int imageUpDirectory = 0x7f0c007a;
      public static final int importCheckAllTableRow = 0x7f0c0044;
      public static final int importDirectoryTextView= 0x7f0c00a1;
      public static final int importProgressBarTableRow = 0x7f0c0045;
      public static final int importStatusMessageTableRow = 0x7f0c0047;
      public static final int included_searchable_listview = 0x7f0c00ae;
      public static final int emptyInterval = 0x7f0c0082;
      public static final int grainSizeColumnHeader = 0x7f0c0080;
      public static final int grainSizeColumnHeaderContent = 0x7f0c0081;
      public static final int grainSizeColumnHeaderContentValues = 0x7f0c0083;
      public static final int grainSizeIgneousMetamorphic = 0x7f0c0084;
      public static final int grainSizeSedimentary = 0x7f0c0089;
      public static final int logColumnHeaderContent = 0x7f0c00ad;
      public static final int originSelectorSpinner = 0x7f0c00af;
      public static final int progressUpdataStatus = 0x7f0c00b3;   
      public static final int txtStatus = 0x7f0c00b0;
      public static final int txtVerified = 0x7f0c00b1;
      public static final int msgEmpty = 0x7f0c0042;
      public static final int logColumnHeaderScrollView = 0x7f0c00ac;
      public static final int lowerLimitTextView = 0x7f0c0017;
      public static final int upperLimitTextView = 0x7f0c0011;
      
      public static final int mainOpenDescriptionView = 0x7f0c0096;
      public static final int textViewNew = 0x7f0c0097;
      public static final int textViewNewCoreDescription = 0x7f0c0098;
      public static final int textViewNewCuttingDescription = 0x7f0c0099;
      public static final int textViewNewOutcropDescription = 0x7f0c009a;
      public static final int textViewOpenRecent = 0x7f0c009b;
      public static final int textViewRemoveDescriptions = 0x7f0c00a0;
      public static final int textViewCreateReports = 0x7f0c009d;
      public static final int textViewExportDescriptions = 0x7f0c009e;
      public static final int textViewImportDescriptions = 0x7f0c009f;
      public static final int textViewRemoveConfirmation = 0x7f0c0025;

      public static final int upperFaciesLimitEditText = 0x7f0c0073;
      public static final int upperFaciesLimitRow = 0x7f0c0072;

   	  public static final int sedClay = 0x7f0c008a;
      public static final int sedSilt = 0x7f0c008b;
      public static final int sedSandVeryFine = 0x7f0c008c;
      public static final int sedSandFine = 0x7f0c008d;
      public static final int sedSandMedium = 0x7f0c008e;
      public static final int sedSandCoarse = 0x7f0c008f;
      public static final int sedSandVeryCoarse = 0x7f0c0090;
      public static final int sedGranule = 0x7f0c0091;
      public static final int sedPebble = 0x7f0c0092;
      public static final int sedCobble = 0x7f0c0093;
      public static final int sedBoulder = 0x7f0c0094;
      public static final int igneousFine = 0x7f0c0086;
      public static final int igneousVeryFine = 0x7f0c0085;
      public static final int igneousMedium = 0x7f0c0087;
      public static final int igneousCoarse = 0x7f0c0088;
      
      public static final int linearLayoutItemsForRecent = 0x7f0c009c;
      public static final int lowerFaciesLimitEditText = 0x7f0c0077;
      public static final int lowerFaciesLimitRow = 0x7f0c0076;
      public static final int logColumnHeader = 0x7f0c00ab;
      public static final int logColumnHeaderCenterScaleValue = 0x7f0c00a8;
      public static final int logColumnHeaderLogDescription = 0x7f0c00a3;
      public static final int logColumnHeaderLogName = 0x7f0c00a4;
      public static final int logColumnHeaderLeftScaleValue = 0x7f0c00a7;
      public static final int logColumnHeaderRightScaleValue = 0x7f0c00a9;
      public static final int logColumnHeaderScale = 0x7f0c00aa;
      public static final int logColumnHeaderUnit = 0x7f0c00a5;
      public static final int logColumnScaleValuesContent = 0x7f0c00a6;
      public static final int logColumnSingleHeaderContent = 0x7f0c00a2;
      public static final int lblBaseMeasureUnit = 0x7f0c0016;
      public static final int lblLengthMeasureUnit = 0x7f0c0075;
      public static final int lblDepthMeasureUnit = 0x7f0c0028;
      public static final int lblElevationMeasureUnit = 0x7f0c00df;
      public static final int lblResizeBaseMeasureUnit = 0x7f0c001b;
      public static final int lblTopMeasureUnit= 0x7f0c0014;
      public static final int lblResizeTopMeasureUnit = 0x7f0c001a;
      public static final int messageTextview = 0x7f0c0000;
      public static final int newBoxBaseEditText= 0x7f0c0013;
      public static final int newBoxNameEditText = 0x7f0c0015;
      public static final int newBoxTableLayout = 0x7f0c0010;
      public static final int newBoxTopEditText= 0x7f0c0012;
      public static final int newFaciesLengthEditText = 0x7f0c0074;
      public static final int resizeBoxBaseEditText = 0x7f0c0019;
      public static final int resizeBoxTopEditText = 0x7f0c0018;
      public static final int resizeFaciesBaseEditText = 0x7f0c0079;
      public static final int resizeFaciesTopEditText = 0x7f0c0078;

      public static final int optionCheckAll = 0x7f0c0032;
      public static final int progressBar1 = 0x7f0c00d0;
      public static final int progressBarMessageTextView = 0x7f0c0046;
      public static final int recoverProgressBarTableRow = 0x7f0c005f;
      public static final int recoverStatusMessageTableRow = 0x7f0c0060;
      public static final int removeCheckAllTableRow = 0x7f0c0061;
      public static final int removeProgressBarTableRow = 0x7f0c0062;
      public static final int removeStatusMessageTableRow = 0x7f0c0063;
      public static final int repositionContactDepthEditText = 0x7f0c0027;

      public static final int savedDescriptionListItem = 0x7f0c0049;
      public static final int savedDescriptionListItemCheckable = 0x7f0c0048;
      public static final int savedXmlListItem = 0x7f0c0071;

      public static final int searchable_listview = 0x7f0c00cf;
      public static final int searchable_listview_inputSearch = 0x7f0c00ce;

      public static final int spinnerType= 0x7f0c00e0;
      public static final int spinFileFormatExportation = 0x7f0c00b9;
      public static final int spinScaleExportation = 0x7f0c00ba;
      public static final int spnFileFormatExportation = 0x7f0c0037;

      public static final int tableContent = 0x7f0c0064;
      public static final int tableRow1 = 0x7f0c00b5;
      public static final int tableRow2 = 0x7f0c00b7;
      public static final int textScaleNumerator = 0x7f0c00bb;
      public static final int textView1 = 0x7f0c00b6;

      public static final int menu_about = 0x7f0c00f7;
      public static final int menu_close = 0x7f0c00ec;
      public static final int menu_copy = 0x7f0c00e8;
      public static final int menu_export = 0x7f0c00ef;
      public static final int menu_help = 0x7f0c00f3;
      public static final int menu_import = 0x7f0c00ee;
      public static final int menu_mysubscription = 0x7f0c00f5;
      public static final int menu_paste = 0x7f0c00e9;
      public static final int menu_preferences = 0x7f0c00f2;
      public static final int menu_properties = 0x7f0c00f0;
      public static final int menu_redo = 0x7f0c00eb;
      public static final int menu_report = 0x7f0c00ed;
      public static final int menu_report_crash = 0x7f0c00f4;
      public static final int menu_resize_description = 0x7f0c00f1;
      public static final int menu_save = 0x7f0c00e7;
      public static final int menu_subscription = 0x7f0c00f6;
      public static final int menu_undo = 0x7f0c00ea;

      public static final int txtEULAlink = 0x7f0c0002;
      public static final int txtTEULAlink = 0x7f0c0001;
      public static final int thirdPartySoftware = 0x7f0c0008;
      public static final int usedLibraries = 0x7f0c0007;
      public static final int warningMessageTextView = 0x7f0c0026;

      public static final int txtAlertBaseDepth = 0x7f0c004e;
      public static final int txtAlertLat = 0x7f0c00db;
      public static final int txtAlertLong = 0x7f0c00dd;
      public static final int txtAlertMessage = 0x7f0c0065;
      public static final int txtAlertName = 0x7f0c00d9;
      public static final int txtAlertTopDepth = 0x7f0c004d;
      public static final int txtCountry = 0x7f0c00e4;
      public static final int txtDatum = 0x7f0c00de;
      public static final int txtDatumDetailedProperties = 0x7f0c0069;
      public static final int txtDetailedPropertiesBaseDepth = 0x7f0c006d;
      public static final int txtDetailedPropertiesCreationDate = 0x7f0c006e;
      public static final int txtDetailedPropertiesLasEditionDate = 0x7f0c006f;
      public static final int txtDetailedPropertiesTopDepth = 0x7f0c006c;
      public static final int txtDetailedPropertiesType = 0x7f0c006b;
      public static final int txtDirectoryLocation = 0x7f0c007b;
      public static final int txtElevationDetailedProperties = 0x7f0c006a;
      public static final int txtFileFormatImport = 0x7f0c0043;
      public static final int txtFileFormatImportLog = 0x7f0c0040;
      public static final int txtLabelState = 0x7f0c00e3;
      public static final int txtLatitudeDetailedProperties = 0x7f0c0067;
      public static final int txtLongitudeDetailedProperties = 0x7f0c0068;
      public static final int txtMessage = 0x7f0c00b4;
      
      public static final int user_preferences_fragment= 0x7f0c00d1;
      public static final int verticalSeekBar= 0x7f0c00d5;
      public static final int verticalSeekBarComponent = 0x7f0c00d2;
      public static final int verticalSeekBarEditText = 0x7f0c00d3;
      public static final int verticalSeekBarTextView= 0x7f0c00d4;
      public static final int llayoutWatermark = 0x7f0c00d6;
      public static final int txtOutputLocationExportation = 0x7f0c0038;
      public static final int statusMessageTextView = 0x7f0c003c;
      public static final int exportationStatusMessageTableRow = 0x7f0c003b;
      
      //Report - Exportation
      public static final int gridviewLegendGroupForReportImage = 0x7f0c00cd;
      public static final int txtLabelForLegendGroup = 0x7f0c00cc;
      public static final int llayoutDescriptionForReportImage = 0x7f0c00ca;
      public static final int llayoutLegendForReportImage = 0x7f0c00cb;
   }
}
