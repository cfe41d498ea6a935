/*
 * Shows a dialog that exports one description, or a set of descriptions the user checks in a list,
 * to XML, LAS or CSV files. The export itself is handed to a DescriptionExportationTaskFragment,
 * which is looked up by tag in the fragment manager and added there if it is missing. A caller
 * first calls one of the setDescription overloads, which picks the mode and seeds the task
 * fragment, and then shows the dialog. onCreateView builds the layout for that mode, onStart sets
 * the views for the current dialogState, and the Export button calls export. The task fragment
 * reports back through onPreExecute and onPostExecute, which move the dialog from EXPORTING to
 * AFTER_EXPORTATION or RETRY_EXPORTATION. Selections, messages and state are saved to the Bundle
 * and read back in onCreateView and onActivityCreated after recreation.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.FileNameCreator;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives list item clicks, output-file radio changes and the export task callbacks itself;
 * clicks on the check-all option and on the OK and Cancel buttons arrive through the onClick
 * override.
 */
public class DescriptionExportationDialog extends
		AbstractOkCancelDialogFragment implements
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		DescriptionExportationTaskFragment.ExportationTaskCallbacks {

	/**
	 * 状态。
	 */

	private static enum DialogState {
		/** 初始化数据 */
		INITIALIZING,
		/** 恢复视图 */
		RESTORING,
		/** 导出数据... */
		EXPORTING,
		/** 导出完成后 */
		AFTER_EXPORTATION,
		/** 重新执行  */
		RETRY_EXPORTATION,
		/** 稳定状态 */
		STABLE;

		/**
		 * Bundle key under which onSaveInstanceState stores the state; INITIALIZING and STABLE are
		 * stored as RESTORING.
		 */
		public static final String TAG() {
			return "STATE_TAG";
		}
	}

	/** Enum containing the exportation modes. */
	private static enum Mode {
		/** 导出单个描述... */
		SINGLE_DESCRIPTION,
		/** 导出多个描述... */
		MULTIPLE_DESCRIPTIONS;

		/**
		 * Bundle key under which the mode is stored, so onCreateView can read it back before
		 * choosing a layout.
		 */
		public static final String TAG() {
			return "MODE_TAG";
		}
	}

	/**
	 * Each format pairs a fixed file extension with an output directory that can be changed; enum
	 * constants are shared by the whole process, so the directories set in onCreateView apply to
	 * every dialog, and getExportationDirectory returns null until onCreateView has run once.
	 */
	public static enum ExportationFormat {
		/** xml... */
		XML("xml"),
		/** LAS... */
		LAS("las"),
		/** CSV... */
		CSV("csv");

		private final String fileExtension;
		private File exportationDirectory;

		ExportationFormat(String fileExtension) {
			this.fileExtension = fileExtension;
		}

		public File getExportationDirectory() {
			return exportationDirectory;
		}

		public String getFileExtension() {
			return fileExtension;
		}

		public void setExportationDirectory(File exportationDirectory) {
			this.exportationDirectory = exportationDirectory;
		}
	}

	// Listener --------------------------------------------------------------------------

	private class FileFormatSelectionListener implements
			AdapterView.OnItemSelectedListener {
		private final Resources resources;

		public FileFormatSelectionListener(Resources resources) {
			this.resources = resources;
		}

		/**
		 * Maps the spinner text to a format by comparing it, ignoring case, with the three
		 * resource strings. Only XML leaves the single/multiple file choice open. LAS and CSV
		 * force one file per description. Text that matches none of them leaves exportationFormat
		 * unchanged, and the directory field is refreshed either way.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			String selectedFileFormat = parent.getItemAtPosition(position).toString();

			if (resources.getString(R.string.array_item_xml).equalsIgnoreCase(
					selectedFileFormat)) {
				exportationFormat = ExportationFormat.XML;
				setOutputFilesRadioGroupEnabled(true);
			}

			else if (resources.getString(R.string.array_item_las)
					.equalsIgnoreCase(selectedFileFormat)) {
				exportationFormat = ExportationFormat.LAS;
				setOutputFilesRadioGroupEnabled(false);
			}

			else if (resources.getString(R.string.array_item_csv)
					.equalsIgnoreCase(selectedFileFormat)) {
				exportationFormat = ExportationFormat.CSV;
				setOutputFilesRadioGroupEnabled(false);
			}

			fieldDirectory.setText(exportationFormat.getExportationDirectory()
					.getAbsolutePath());
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) { }
	}

	// Bundle SaveInstance Tags --------------------------------------------------------------------------
	/** Bundle tag for the state of the progress bar TableRow.进度条状态变量容器 */
	private static final String BUNDLE_PROGRESS_BAR_TABLE_ROW = "BUNDLE_PROGRESS_BAR_TABLE_ROW";

	/** Bundle tag for the state of the "generation status message" TableRow. */
	private static final String BUNDLE_STATUS_MESSAGE_TABLE_ROW = "BUNDLE_STATUS_MESSAGE_TABLE_ROW";

	/** Bundle tag for the state of the "Single output file" RadioButton. */
	private static final String BUNDLE_SINGLE_FILE_RADIO = "BUNDLE_SINGLE_FILE_RADIO";

	/** Bundle tag for the state of the "Multiple output files" RadioButton. */
	private static final String BUNDLE_MULTIPLE_FILE_RADIO = "BUNDLE_MULTIPLE_FILE_RADIO";

	/** Bundle tag for the state of the output files RadioGroup. */
	private static final String BUNDLE_RADIO_OUTPUT_FILES = "BUNDLE_RADIO_OUTPUT_FILES";

	/** Bundle tag for the state (selection) of the file format spinner. */
	private static final String BUNDLE_SPIN_FILE_FORMAT = "BUNDLE_SPIN_FILE_FORMAT";

	/** Bundle tag for an array with the state (checked/unchecked) of the different selectable items. */
	private static final String BUNDLE_SELECTED_ITEM_LIST = "SELECTED_ITEM_LIST";

	/** Bundle tag for the "ONE_FILE_PER_DESCRIPTION" variable. */
	private static final String BUNDLE_ONE_FILE_PER_DESCRIPTION_TAG = "ONE_FILE_PER_DESCRIPTION_TAG";

	/** Bundle tag for the status message String. */
	private static final String BUNDLE_STATUS_MESSAGE_TAG = "STATUS_MESSAGE_TAG";

	/** Dialog tag. */
	public static final String TAG = "EXPORTATION_DIALOG";

	/** Fragment that does the export task. */
	private DescriptionExportationTaskFragment exportationTaskFragment;

	/**
	 * Starts at INITIALIZING and becomes STABLE in onStart; export, onPostExecute and onDismiss
	 * move it on, and the Export button only starts an export in STABLE or RETRY_EXPORTATION.
	 */
	private DialogState dialogState = DialogState.INITIALIZING;

	private TableRow progressBarTableRow;
	private TableRow statusMessageTableRow;
	private ListView listDescriptions;
	private CheckedTextView optionCheckAll;
	private RadioGroup outputFilesRadioGroup;
	private RadioButton outputFilesRadioButtonSingle;
	private RadioButton outputFilesRadioButtonMultiple;
	private Spinner spinFileFormat;
	private Button btnExport;
	private Button btnCancel;
	private TextView statusMessageTextView;
	private TextView fieldDirectory;
	/**
	 * Last message shown after an export, kept so onStart can show it again after the views are
	 * recreated.
	 */
	private String statusMessage;
	
	/**
	 * True when the "multiple output files" radio button is checked, as set by onCheckedChanged;
	 * it is passed to the task fragment as the one-file-per-description flag.
	 */
	private boolean oneFilePerDescription = false;

	/**
	 * Null until a setDescription overload or the saved Bundle sets it; onCreateView switches on
	 * it, and a switch on a null enum throws, so one of these must come first.
	 */
	private Mode mode = null;

	/**
	 * Changed only by FileFormatSelectionListener; export reads it for both the extension and the
	 * output directory.
	 */
	private ExportationFormat exportationFormat = ExportationFormat.XML;
	
	private final SystemConfig systemConfig;

	public DescriptionExportationDialog() {
		super();
		systemConfig = SystemConfig.getInstance();
	}
	
	// Export button/subroutines --------------------------------------------------------------------------
	
	/**
	 * 导出前屏幕 视图变化
	 */
	private void disableViewsBeforeExporting() {
		// Locks every input while the task runs; setCancelable(false) keeps back presses and
		// outside touches from closing the dialog mid-export. In multiple mode the list is greyed
		// out as well.
		spinFileFormat.setEnabled(false);
		progressBarTableRow.setVisibility(TableRow.VISIBLE);
		setStatusMessageTableRowVisibility(TableRow.GONE);
		setExportButtonEnabled(false);
		btnCancel.setEnabled(false);

		if (mode == Mode.MULTIPLE_DESCRIPTIONS) {
			// 避免在多个文件描述活动导出活动
			listDescriptions.setEnabled(false);
			listDescriptions.setBackgroundResource(R.color.light_gray);
			optionCheckAll.setEnabled(false);
			outputFilesRadioButtonSingle.setEnabled(false);
			outputFilesRadioButtonMultiple.setEnabled(false);
		}

		setCancelable(false);
	}

	/**
	 * Relabels Export as Close and re-enables it while Cancel stays disabled. Because dialogState
	 * is then neither STABLE nor RETRY_EXPORTATION, a press of this button falls through in
	 * onClick to the base close handling instead of exporting again.
	 */
	private void enableViewsAfterExporting() {
		btnExport.setText(R.string.menu_close);
		setExportButtonEnabled(true);
		btnExport.clearFocus();
		btnCancel.setEnabled(false);
		progressBarTableRow.setVisibility(TableRow.GONE);

		if (mode == Mode.MULTIPLE_DESCRIPTIONS) {
			outputFilesRadioButtonSingle.setEnabled(false);
			outputFilesRadioButtonMultiple.setEnabled(false);
		}

		setCancelable(true);
	}

	/**
	 * Gives the inputs back after an out-of-memory failure so the user can change the selection,
	 * format or file mode and press Export again.
	 */
	private void enableViewsToRetryExporting() {
		if (mode == Mode.MULTIPLE_DESCRIPTIONS) {
			listDescriptions.setEnabled(true);
			listDescriptions.setBackgroundResource(R.color.white);
			optionCheckAll.setEnabled(true);
			outputFilesRadioButtonSingle.setEnabled(true);
			outputFilesRadioButtonMultiple.setEnabled(true);
		}
		spinFileFormat.setEnabled(true);
		progressBarTableRow.setVisibility(TableRow.GONE);
		setExportButtonEnabled(true);
		btnCancel.setEnabled(true);
		progressBarTableRow.setVisibility(TableRow.GONE);

		setCancelable(true);
	}
	
	/**
	 * 测试导出条件 触发多文件导出或单个文件导出
	 */
	private void export() {
		// The state is set before the task starts so that setOutputFilesRadioGroupEnabled ignores
		// format changes and onSaveInstanceState keeps EXPORTING if the dialog is recreated during
		// the run.
		dialogState = DialogState.EXPORTING;

		switch (mode) {
		case MULTIPLE_DESCRIPTIONS :
			exportMultipleDescriptions();
			break;
		case SINGLE_DESCRIPTION :
			exportSingleDescription();
			break;
		}
	}

	/**
	 * Collects the checked rows and builds the output path from the current format's directory
	 * before handing everything to the task fragment.
	 */
	private void exportMultipleDescriptions() {
		// Output directory + Export file name
		List<IDObject> selectedDescriptionsIDs = getSelectedDescriptions();
		Context ctx = getActivity().getApplicationContext();
		final String outputDirectory = exportationFormat.getExportationDirectory().getAbsolutePath();
		final String fullExportFileName = getCompleteFileName(ctx, outputDirectory, selectedDescriptionsIDs);
		
		exportationTaskFragment.exportMultipleDescription(
				exportationFormat, selectedDescriptionsIDs,
				outputDirectory, fullExportFileName, oneFilePerDescription);
	}
	
	/**
	 * In single mode the task fragment already holds the description from setDescription, so only
	 * the format is passed.
	 */
	private void exportSingleDescription() {
		exportationTaskFragment.exportSingleDescription(exportationFormat);
	}
	
	/**
	 * Creates the full name of the file where to export the description data (directory + file name + extension).
	 * 目录 文件 扩展名 
	 */
	private String getCompleteFileName(Context ctx, final String outputDirectory,
			List<IDObject> selectedDescriptionsIDs) {
		
		// Builds directory + separator + dated name. One selected item uses that item's name. With
		// three items the suffix is "3 " followed by the localized descriptions word, and no name
		// is used. An empty list gets neither a name nor a suffix. FileNameCreator supplies the
		// date part and the extension in each case.
		StringBuilder fileName = new StringBuilder();
		int size = selectedDescriptionsIDs.size();
		
		//只有一个描述被导出 为这个描述命名
		if (size == 1) {
			IDObject description = selectedDescriptionsIDs.get(0);
			String descriptionName = description.getName();
			
			fileName.append(outputDirectory)
					.append(File.separator)
					.append(FileNameCreator.createDatedFileName(descriptionName, null, exportationFormat.getFileExtension()));
		}
		
		//导出一个以上的描述，导出文件名将与题词'描述”，而不是著名的任何描述（A和B）
		else if (size > 0) {
			Resources resources = ctx.getResources();
			String fileNameSuffix = size
					+ " "
					+ resources
							.getString(R.string.exportation_dialog_file_name_suffix_descriptions);
			
			fileName.append(outputDirectory)
					.append(File.separator)
					.append(FileNameCreator.createDatedFileName(null, fileNameSuffix, exportationFormat.getFileExtension()));
		}
		
		//没有描述导出,导出文件名不含描述名和后缀
		else {
			fileName.append(outputDirectory).append(File.separator)
					.append(FileNameCreator.createDatedFileName(null, null, exportationFormat.getFileExtension()));
		}

		return fileName.toString();
	}

	/**
	 * Row i of the list was built from getDescriptionNames, so it is taken to match entry i of
	 * getDescriptionIDs. The result keeps list order and contains only the checked positions.
	 */
	private List<IDObject> getSelectedDescriptions() {
		ArrayList<IDObject> selectedDescriptionsIDs = new ArrayList<IDObject>();
		SparseBooleanArray selectedItems = listDescriptions
				.getCheckedItemPositions();
		int listSize = listDescriptions.getCount();

		for (int i = 0; i < listSize; i++) {
			if (selectedItems.get(i))
				selectedDescriptionsIDs.add(exportationTaskFragment
						.getDescriptionIDs().get(i));
		}

		return selectedDescriptionsIDs;
	}

	/**
	 * Resets a new dialog. In multiple mode nothing is checked and the single-file radio is
	 * selected, so Export stays disabled until a row is checked. Setting the spinner to position 0
	 * fires the format listener, which sets exportationFormat and the directory text.
	 */
	private void initializeDialogElements() {
		if (mode.equals(Mode.MULTIPLE_DESCRIPTIONS)) {
			listDescriptions.setBackgroundResource(R.color.white);
			setAllItemsChecked(listDescriptions, false);
			optionCheckAll.setChecked(false);
			outputFilesRadioGroup.check(R.id.exportationOutputFilesSingleRadioButton);
			outputFilesRadioButtonSingle.setEnabled(true);
			outputFilesRadioButtonMultiple.setEnabled(true);
			setExportButtonEnabled(false);
		}

		else
			setExportButtonEnabled(true);

		spinFileFormat.setSelection(0);
		oneFilePerDescription = false;
		progressBarTableRow.setVisibility(TableRow.GONE);
		setStatusMessageTableRowVisibility(TableRow.GONE);
	}

	// Creation methods --------------------------------------------------------------------------
	
	/**
	 * 创建多个描述导出的视图
	 */
	private View onCreateViewMultipleDescriptions(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Number of list rows shown in the visible list height
		final float adjustmentConstant = 4.5f;
		
		// Inflates the multiple-description layout; the list adapter shows the names the task
		// fragment got from setDescription.
		View v = inflater.inflate(
				R.layout.description_export_multiple_dialog_layout, container,
				false);

		listDescriptions = (ListView) v.findViewById(R.id.lstDescriptions);
		listDescriptions.setAdapter(new ArrayAdapter<>(getActivity(),
				R.layout.description_list_item_checkable_layout, exportationTaskFragment.getDescriptionNames()));

		listDescriptions.setOnItemClickListener(this);
		disallowVScrollInterceptionByParent(listDescriptions);
		
		
		// Sizes the list to 4.5 rows by measuring the first row unconstrained. A 40-pixel row
		// gives (int)(40 × 4.5) = 180 pixels. With no rows the layout height is left unchanged.
		if (exportationTaskFragment.getDescriptionNames().size() > 0) {
			android.view.ViewGroup.LayoutParams lp = listDescriptions.getLayoutParams();

			View listChild = listDescriptions.getAdapter().getView(0, null, listDescriptions);
			
			// These 2 statements force android to actually calculate the height of the view according to the layout parameters.
			listChild.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			lp.height = (int) (listChild.getMeasuredHeight() * adjustmentConstant);
		}

		optionCheckAll = (CheckedTextView) v.findViewById(R.id.optionCheckAll);
		// Check-all clicks go to this class's onClick, which toggles the option and applies it to
		// every row.
		optionCheckAll.setOnClickListener(this);

		outputFilesRadioGroup = (RadioGroup) v.findViewById(R.id.exportationOutputFilesRadioGroup);
		outputFilesRadioGroup.setOnCheckedChangeListener(this);

		outputFilesRadioButtonSingle = (RadioButton) v.findViewById(R.id.exportationOutputFilesSingleRadioButton);
		outputFilesRadioButtonMultiple = (RadioButton) v.findViewById(R.id.exportationOutputFilesMultipleRadioButton);

		spinFileFormat = (Spinner) v.findViewById(R.id.spnFileFormatExportation);
		ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(
				getActivity(),
				R.array.exportation_file_formats_array,
				android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinFileFormat.setAdapter(spinnerAdapter);
		spinFileFormat.setOnItemSelectedListener(new FileFormatSelectionListener(getResources()));

		fieldDirectory = (TextView) v.findViewById(R.id.txtOutputLocationExportation);

		progressBarTableRow = (TableRow) v.findViewById(R.id.exportationProgressBarTableRow);
		statusMessageTableRow = (TableRow) v.findViewById(R.id.exportationStatusMessageTableRow);
		statusMessageTextView = (TextView) v.findViewById(R.id.statusMessageTextView);

		// The OK button acts as Export; onClick tells it from Cancel by view id.
		btnExport = (Button) v.findViewById(R.id.btnOk);
		btnExport.setText(R.string.button_export);
		btnExport.setFocusable(true);

		btnCancel = (Button) v.findViewById(R.id.btnCancel);
		btnCancel.setFocusable(true);
		
		return v;
	}
	
	/**
	 * 创建单个描述导出的视图
	 */
	private View onCreateViewSingleDescription(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The single-description layout has no list, check-all option or radio group, so those
		// fields stay null in this mode; every method that touches them checks the mode first.
		View v = inflater.inflate(R.layout.description_export_single_dialog_layout, container, false);

		//SPINNER EXPORTATION
		spinFileFormat = (Spinner) v.findViewById(R.id.spnFileFormatExportation);
		ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(
						getActivity(),
						R.array.exportation_file_formats_array,
						android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinFileFormat.setAdapter(spinnerAdapter);
		spinFileFormat.setOnItemSelectedListener(new FileFormatSelectionListener(getResources()));

		fieldDirectory = (TextView) v.findViewById(R.id.txtOutputLocationExportation);

		progressBarTableRow = (TableRow) v.findViewById(R.id.exportationProgressBarTableRow);
		statusMessageTableRow = (TableRow) v.findViewById(R.id.exportationStatusMessageTableRow);
		statusMessageTextView = (TextView) v.findViewById(R.id.statusMessageTextView);

		btnExport = (Button) v.findViewById(R.id.btnOk);
		btnExport.setText(R.string.button_export);
		btnExport.setFocusable(true);
		setExportButtonEnabled(true);

		btnCancel = (Button) v.findViewById(R.id.btnCancel);
		btnCancel.setFocusable(true);
		btnCancel.setEnabled(true);
		
		return v;
	}

	// Initialization methods --------------------------------------------------------------------------

	private void restoreViews() {
		// Rebuilds the derived controls from the checked rows restored by the list. Check-all is
		// set only when every row is checked and the list is not empty. Export is enabled when at
		// least one row is checked.
		if (mode.equals(Mode.MULTIPLE_DESCRIPTIONS)) {
			int selectedItemsCount = listDescriptions.getCheckedItemCount();
			int listSize = listDescriptions.getAdapter().getCount();

			optionCheckAll.setChecked((selectedItemsCount == listSize)
					&& (listSize > 0));
			btnExport.setEnabled(selectedItemsCount > 0);
		}

		else
			setExportButtonEnabled(true);

		progressBarTableRow.setVisibility(TableRow.GONE);
		setStatusMessageTableRowVisibility(TableRow.GONE);
	}

	/**
	 * Applies one checked value to every row the adapter holds; the check-all option and
	 * initializeDialogElements use it.
	 */
	private void setAllItemsChecked(ListView v, boolean checked) {
		int listSize = v.getAdapter().getCount();

		for (int i = 0; i < listSize; i++) {
			v.setItemChecked(i, checked);
		}
	}

	/**
	 * The export button is only enabled when requested and the system configuration allows
	 * exporting descriptions.
	 */
	private void setExportButtonEnabled(boolean enable) {
		// The configuration is checked on every call, so a caller asking for enabled still gets a
		// disabled button when exporting is not allowed.
		btnExport.setEnabled(enable && SystemConfig.getInstance().canExportDescription());
	}

	/**
	 * Enables/disables the output file RadioButtons
	 * IFF in mode is "multiple descriptions" and dialog state is not "Exporting in progress" nor 
	 * "after exportation".
	 * 启用，禁用多文件描述 导出
	 */
	private void setOutputFilesRadioGroupEnabled(boolean enable) {
		// Does nothing in single mode, or while an export is running or finished, so a spinner
		// event in those states cannot reopen the radios.
		if ( mode != Mode.MULTIPLE_DESCRIPTIONS
				|| ( dialogState == DialogState.EXPORTING
						|| dialogState == DialogState.AFTER_EXPORTATION) )
			return;

		// Checking the "multiple" radio fires onCheckedChanged, which sets oneFilePerDescription
		// to true; LAS and CSV therefore always write one file per description.
		if (!enable)
			outputFilesRadioButtonMultiple.setChecked(true);

		int childCount = outputFilesRadioGroup.getChildCount();

		for (int i = 0; i < childCount; i++) {
			outputFilesRadioGroup.getChildAt(i).setEnabled(enable);
		}
	}

	/**
	 * When exporting is not allowed the row is kept visible whatever is asked, so the license
	 * message from onCreateView stays on screen.
	 */
	private void setStatusMessageTableRowVisibility(int visibility) {
		if (systemConfig.canExportDescription())
			statusMessageTableRow.setVisibility(visibility);
		else
			statusMessageTableRow.setVisibility(TableRow.VISIBLE);
	}

	private void showMessageView(String msg) {
		setStatusMessageTableRowVisibility(TableRow.VISIBLE);
		statusMessageTextView.setText(msg);
	}

	// Override methods --------------------------------------------------------------------------
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so the views exist here. It puts back the saved selections, and
		// onStart then runs with the state restored in onCreateView.
		super.onActivityCreated(savedInstanceState);	
		
		if (savedInstanceState == null) return;

		switch (mode) {
		case MULTIPLE_DESCRIPTIONS :
			// 记忆选择什么像（多）导出
			boolean[] checkedItems = savedInstanceState
					.getBooleanArray(BUNDLE_SELECTED_ITEM_LIST);
			// The loop length comes from the saved array, which onSaveInstanceState sized to the
			// list at save time.
			int listItemCount = checkedItems.length;

			for (int i = 0; i < listItemCount; i++) {
				listDescriptions.setItemChecked(i, checkedItems[i]);
			}

			outputFilesRadioButtonSingle.setChecked(savedInstanceState.getBoolean(
					BUNDLE_SINGLE_FILE_RADIO));
			outputFilesRadioButtonMultiple.setChecked(savedInstanceState.getBoolean(
					BUNDLE_MULTIPLE_FILE_RADIO));
			outputFilesRadioGroup.setEnabled(
					savedInstanceState.getBoolean(BUNDLE_RADIO_OUTPUT_FILES));
			break;
		}

		// Restoring the spinner position fires the format listener again, which sets
		// exportationFormat and the directory text for the restored format.
		spinFileFormat.setSelection(savedInstanceState
				.getInt(BUNDLE_SPIN_FILE_FORMAT));
		statusMessageTextView.setText(savedInstanceState
				.getString(BUNDLE_STATUS_MESSAGE_TAG));
		oneFilePerDescription = savedInstanceState
				.getBoolean(BUNDLE_ONE_FILE_PER_DESCRIPTION_TAG);
		statusMessageTableRow.setVisibility(savedInstanceState
				.getInt(BUNDLE_STATUS_MESSAGE_TABLE_ROW));
		progressBarTableRow.setVisibility(savedInstanceState
				.getInt(BUNDLE_PROGRESS_BAR_TABLE_ROW));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int radioButtonID) {
		// Keeps oneFilePerDescription in step with the radio group; any other id leaves it
		// unchanged.
		switch (radioButtonID) {
		case R.id.exportationOutputFilesSingleRadioButton :
			oneFilePerDescription = false;
			break;
		case R.id.exportationOutputFilesMultipleRadioButton :
			oneFilePerDescription = true;
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The check-all option is toggled here, and its new state is applied to all rows and to
		// the Export button.
		switch (v.getId()) {
		case R.id.optionCheckAll :
			optionCheckAll.toggle();
			boolean checked = optionCheckAll.isChecked();

			setAllItemsChecked(listDescriptions, checked);
			setExportButtonEnabled(checked);
			break;

		case R.id.btnOk :
			// Only STABLE and RETRY_EXPORTATION start an export. In any other state, such as
			// AFTER_EXPORTATION when the button reads Close, the case falls through and is handled
			// like Cancel by the base class.
			switch (dialogState) {
			case STABLE :
			case RETRY_EXPORTATION :
				export();
				return;
			}
			// Outside the stable state the button closes the dialog
		case R.id.btnCancel :
			super.onClick(v);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Reuses the task fragment found under its tag so a running export survives recreation.
		// Otherwise it adds the instance set by setDescription, or a new one.
		super.onCreateView(inflater, container, savedInstanceState);
		//设置标题
		this.getDialog().setTitle(R.string.exportation_dialog_title);
		FragmentManager fm = getFragmentManager();

		Fragment currentFragment = fm
				.findFragmentByTag(DescriptionExportationTaskFragment.TAG);

		if (currentFragment == null) {
			if (exportationTaskFragment == null) {
				exportationTaskFragment = new DescriptionExportationTaskFragment();
			}
			fm.beginTransaction()
					.add(exportationTaskFragment,
							DescriptionExportationTaskFragment.TAG)
					.commit();
		} else {
			// Dialog orientation change or activity recreation version
			exportationTaskFragment = (DescriptionExportationTaskFragment) currentFragment;
		}
		 
		if (savedInstanceState != null) {
			// Mode and state must be read before the layout switch below; the saved message and
			// flag are taken here too so onStart can use them.
			mode = (Mode) savedInstanceState.getSerializable(Mode.TAG());
			dialogState = (DialogState) savedInstanceState
					.getSerializable(DialogState.TAG());

			statusMessage = savedInstanceState
					.getString(BUNDLE_STATUS_MESSAGE_TAG);
			oneFilePerDescription = savedInstanceState
					.getBoolean(BUNDLE_ONE_FILE_PER_DESCRIPTION_TAG);
		}

		View v = null;
		
		switch (mode) {
		case MULTIPLE_DESCRIPTIONS :
			v = onCreateViewMultipleDescriptions(inflater, container, savedInstanceState);
			break;
		case SINGLE_DESCRIPTION :
			v = onCreateViewSingleDescription(inflater, container, savedInstanceState);
			break;
		}

		//输出路径
		ExportationFormat.XML.setExportationDirectory(UserStorageManager.getInstance()
						.getApplicationXMLExportationDirectory());
		
		ExportationFormat.LAS.setExportationDirectory(UserStorageManager.getInstance()
						.getApplicationLASExportationDirectory());
		
		ExportationFormat.CSV.setExportationDirectory(UserStorageManager.getInstance()
						.getApplicationCSVExportationDirectory());

		//不允许导出时显示提示信息
		if (!systemConfig.canExportDescription()) {
			Context ctx = this.getDialog().getContext();
			String message;
			//根据许可证类型选择提示信息
			switch(systemConfig.getVersion()) {
			
				//以试用版运行
				case TRIAL_LICENSE:
					message = ctx.getString(R.string.trial_version_message)
								+ ctx.getString(R.string.description_exportation_disabled);
					break;
					
				//其他许可证
				default:
					message = ctx.getString(R.string.description_exportation_disabled);
					break;
			}
			
			showMessageView(message);
			
		}
		
		//用可以滚动的内容包装视图
		return encapsulateWithScrolling(v, inflater, container);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only this dialog's reference is dropped here; the task fragment stays in the fragment
		// manager until onDismiss removes it.
		exportationTaskFragment = null;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Removes the task fragment so the next dialog starts with fresh data, and resets the
		// state so a reused instance initializes again.
		super.onDismiss(dialog);

		if (exportationTaskFragment != null) {
			getFragmentManager().beginTransaction()
					.remove(exportationTaskFragment).commit();
			exportationTaskFragment = null;
		}

		dialogState = DialogState.INITIALIZING;
	}

	/**
	 * After each click, check-all follows whether every row is checked, and Export follows whether
	 * any row is checked.
	 */
	@Override
	public void onItemClick(AdapterView<?> list, View item, int pos, long id) {
		// Handling the description selection|deselection in the list.
		ListView lstDescriptions_private = (ListView) list;
		int listSize = lstDescriptions_private.getAdapter().getCount();
		int selectedItems = lstDescriptions_private.getCheckedItemCount();

		optionCheckAll.setChecked(selectedItems == listSize);
		setExportButtonEnabled(selectedItems > 0);
	}

	@Override
	public void onPostExecute(boolean success, boolean outOfMemoryError) {
		// Success turns Export into Close and shows the task fragment's message. An out-of-memory
		// error moves to RETRY_EXPORTATION and gives the inputs back. Any other failure shows the
		// error message and ends in AFTER_EXPORTATION.
		if (success) {
			statusMessage = exportationTaskFragment
					.getOnSuccessMessage(getResources());

			btnExport.setText(R.string.menu_close);
			setExportButtonEnabled(true);
			enableViewsAfterExporting();
			dialogState = DialogState.AFTER_EXPORTATION;

		}

		else if (outOfMemoryError) {
			statusMessage = getResources().getString(
					R.string.exportation_dialog_outofmemory_error_msg);
			dialogState = DialogState.RETRY_EXPORTATION;
			enableViewsToRetryExporting();

		}

		else {
			statusMessage = getResources().getString(
					R.string.exportation_dialog_status_error_msg);
			dialogState = DialogState.AFTER_EXPORTATION;
			enableViewsAfterExporting();
		}

		showMessageView(statusMessage);
	}

	@Override
	public void onPreExecute() {
		// Called by the task fragment as the export begins, so the inputs lock before any work is
		// done.
		disableViewsBeforeExporting();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// INITIALIZING and STABLE are saved as RESTORING, so after recreation onStart calls
		// restoreViews instead of clearing the user's choices. The other states are saved as they
		// are, so a recreated dialog shows the running, finished or retry layout.
		super.onSaveInstanceState(outState);

		// 保存导出模式
		outState.putSerializable(Mode.TAG(), mode);
		
		// 保存处于稳定状态时，恢复视图
		switch (dialogState) {
		case INITIALIZING:
		case STABLE:
			outState.putSerializable(DialogState.TAG(), DialogState.RESTORING);
			break;
			
		// 不变的
		default:
			outState.putSerializable(DialogState.TAG(), dialogState);
			break;
		}

		switch (mode) {
		case MULTIPLE_DESCRIPTIONS:
			// 记录的描述列表显示
			SparseBooleanArray checkedItemsAsArray = listDescriptions
					.getCheckedItemPositions();
			int listItemCount = listDescriptions.getCount();
			// SparseBooleanArray cannot go into a Bundle directly, so it is copied into a boolean
			// array with one entry per row; unchecked or missing positions become false.
			boolean[] checkedItems = new boolean[listItemCount];

			for (int i = 0; i < listItemCount; i++) {
				checkedItems[i] = checkedItemsAsArray.get(i);
			}

			outState.putBooleanArray(BUNDLE_SELECTED_ITEM_LIST, checkedItems);
			outState.putBoolean(BUNDLE_SINGLE_FILE_RADIO,
					outputFilesRadioButtonSingle.isChecked());

			outState.putBoolean(BUNDLE_MULTIPLE_FILE_RADIO,
					outputFilesRadioButtonMultiple.isChecked());

			outState.putBoolean(BUNDLE_RADIO_OUTPUT_FILES,
					outputFilesRadioGroup.isEnabled());
			break;
		}

		outState.putInt(BUNDLE_SPIN_FILE_FORMAT,
				spinFileFormat.getSelectedItemPosition());
		// The message is read from the text view rather than the field, so it includes the license
		// notice shown in onCreateView.
		outState.putString(BUNDLE_STATUS_MESSAGE_TAG, statusMessageTextView
				.getText().toString());
		outState.putBoolean(BUNDLE_ONE_FILE_PER_DESCRIPTION_TAG,
				oneFilePerDescription);
		outState.putInt(BUNDLE_STATUS_MESSAGE_TABLE_ROW,
				statusMessageTableRow.getVisibility());
		outState.putInt(BUNDLE_PROGRESS_BAR_TABLE_ROW,
				progressBarTableRow.getVisibility());
	}

	@Override
	public void onStart() {
		super.onStart();

		// Sets up the views for the current state. The finished and retry states first lock
		// everything and then unlock only what that state allows before showing the saved message.
		// Only INITIALIZING and RESTORING move on to STABLE here.
		switch (dialogState) {
		case AFTER_EXPORTATION:
			disableViewsBeforeExporting();
			enableViewsAfterExporting();
			showMessageView(statusMessage);
			break;

		case EXPORTING:
			disableViewsBeforeExporting();
			break;

		case INITIALIZING:
			initializeDialogElements();
			dialogState = DialogState.STABLE;
			break;

		case RESTORING:
			restoreViews();
			dialogState = DialogState.STABLE;
			break;

		case RETRY_EXPORTATION:
			disableViewsBeforeExporting();
			enableViewsToRetryExporting();
			showMessageView(statusMessage);
			break;
		}
	}

	/**
	 * Must be called before the dialog is shown. It selects single mode and fills the existing
	 * task fragment, or a new one that onCreateView will add to the manager.
	 */
	public void setDescription(IDescription description, FragmentManager fm) {
		mode = Mode.SINGLE_DESCRIPTION;

		exportationTaskFragment = (DescriptionExportationTaskFragment) fm
				.findFragmentByTag(DescriptionExportationTaskFragment.TAG);

		if (exportationTaskFragment == null) {
			exportationTaskFragment = new DescriptionExportationTaskFragment();
		}

		exportationTaskFragment.initializeDescriptionData(description);
	}

	/**
	 * Multiple-mode counterpart; each pair holds a description and its origin type, and the task
	 * fragment builds the names and ids that the list shows from them.
	 */
	public void setDescription(List<Pair<IDObject, EnumOriginType>> data, FragmentManager fm) {
		mode = Mode.MULTIPLE_DESCRIPTIONS;

		exportationTaskFragment = (DescriptionExportationTaskFragment) fm
				.findFragmentByTag(DescriptionExportationTaskFragment.TAG);
		if (exportationTaskFragment == null) {
			exportationTaskFragment = new DescriptionExportationTaskFragment();
		}

		exportationTaskFragment.initializeDescriptionData(data);
	}
}
