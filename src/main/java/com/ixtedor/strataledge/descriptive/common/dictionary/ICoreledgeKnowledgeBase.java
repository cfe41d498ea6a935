/*
 * Holds fixed names and numeric codes for the macro-description data: string keys for record
 * fields, table names that all begin with MACR_, and int or long codes for sample types, column
 * kinds, contacts, grain properties, structures and log settings. It adds no methods or state of
 * its own. Interface fields are implicitly public static final, so any class can read these, and
 * each is a compile-time constant that javac copies into its callers; a changed value reaches a
 * caller only after that caller is recompiled.
 */
package com.ixtedor.strataledge.descriptive.common.dictionary;

import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;

public interface ICoreledgeKnowledgeBase extends IKnowledgeBase {
    public final static String KEY_MACRO_ID = "ID";
    /**
     * The core key holds the string NR_WELL_ID, so a search for that string finds it under the
     * core constant.
     */
    public final static String KEY_MACRO_CORE_ID = "NR_WELL_ID";
    public final static String KEY_MACRO_CORE_LABEL = "NM_LABEL";
    public final static String KEY_MACRO_LOG_LAS_FILES_PATH = "PATH";
    public final static String KEY_MACRO_ORIGIN_ID = "NM_ID";
    /**
     * KEY_MACRO_ORIGIN_NAME, KEY_MACRO_BOX_NAME and KEY_MACRO_DESCRIPTION_NAME all hold NM_NAME,
     * so code that maps the string back to a constant cannot tell these three apart, and changing
     * one leaves the other two unchanged.
     */
    public final static String KEY_MACRO_ORIGIN_NAME = "NM_NAME";
    public final static String KEY_MACRO_ORIGIN_STATE = "NM_STATE";
    public final static String KEY_MACRO_ORIGIN_TYPE = "NR_ORIGIN_TYPE";
    public final static String KEY_MACRO_ORIGIN_COUNTRY = "NR_COUNTRY";
    public final static String KEY_MACRO_ORIGIN_DATUM = "NR_DATUM";
    public final static String KEY_MACRO_ORIGIN_LOCATION = "NM_LOCATION";
    public final static String KEY_MACRO_ORIGIN_ELEVATION = "NR_ELEVATION";
    public final static String KEY_MACRO_ORIGIN_LATITUDE = "NR_LATITUDE";
    public final static String KEY_MACRO_ORIGIN_LONGITUDE = "NR_LONGITUDE";
    public final static String KEY_MACRO_ORIGIN_BASIN_NAME = "NM_BASIN_NAME";
    public final static String KEY_MACRO_ORIGIN_ADDITIONAL_OBS = "NM_ADDITIONAL_OBS";
    public final static String KEY_MACRO_BOX_NAME = "NM_NAME";
    /**
     * The box and description top and bottom keys share the strings NR_TOP_MEASURE and
     * NR_BOTTOM_MEASURE, so the same key names both measures for either entity.
     */
    public final static String KEY_MACRO_BOX_TOP_MEASURE = "NR_TOP_MEASURE";
    public final static String KEY_MACRO_BOX_BOTTOM_MEASURE = "NR_BOTTOM_MEASURE";
    public final static String KEY_MACRO_DESCRIPTION_ID = "NR_DESCRIPTION_ID";
    public final static String KEY_MACRO_DESCRIPTION_ORIGIN_ID = "NR_ID_ORIGIN";
    public final static String KEY_MACRO_DESCRIPTION_AUTHOR = "NM_AUTHOR";
    public final static String KEY_MACRO_DESCRIPTION_NAME = "NM_NAME";
    public final static String KEY_MACRO_DESCRIPTION_OBSERVATION = "NM_OBSERVATION";
    public final static String KEY_MACRO_DESCRIPTION_CREATION_DATE = "DT_CREATION_DATE";
    public final static String KEY_MACRO_DESCRIPTION_LAST_EDITION_DATE = "DT_LAST_EDITION_DATE";
    public final static String KEY_MACRO_DESCRIPTION_TOP_MEASURE = "NR_TOP_MEASURE";
    public final static String KEY_MACRO_DESCRIPTION_BOTTOM_MEASURE = "NR_BOTTOM_MEASURE";
    public final static String KEY_MACRO_COLUMN_ID = "NR_COLUMN_ID";
    public final static String KEY_MACRO_COLUMN_TYPE = "NR_COLUMN_TYPE";
    public final static String KEY_MACRO_COLUMN_ORIENTATION = "NR_ORIENTATION";
    public final static String KEY_MACRO_FACIES_ID = "NR_FACIES_ID";
    public final static String KEY_MACRO_FACIES_NOTES = "NM_NOTES";
    public final static String KEY_MACRO_FACIES_EMPTY = "BL_EMPTY";
    public final static String KEY_MACRO_DYN_ATTRIBUTE_ID = "NR_DYN_ATTRIBUTE_ID";
    public final static String KEY_MACRO_DYN_ATTRIBUTE_NUMBER = "NR_NUMBER_VALUE";
    public final static String KEY_MACRO_DYN_ATTRIBUTE_MEASURE_UNIT_ID = "NR_MEASURE_UNIT_ID";
    public final static String KEY_MACRO_OUTCROP_HEIGHT = "NR_OUTCROP_HEIGHT";
    public final static String KEY_MACRO_OUTCROP_LATERAL_LENGTH = "NR_OUTCROP_LATERAL_LENGTH";
    public final static String KEY_MACRO_CONTACT_ID = "NR_CONTACT_ID";
    public final static String KEY_MACRO_CONTACT_BASE_FACIES_ID = "NR_BASE_FACIES_ID";
    public final static String KEY_MACRO_CONTACT_TOP_FACIES_ID = "NR_TOP_FACIES_ID";
    /**
     * KEY_MACRO_ROCK_COLOR_ID and KEY_ROCK_COLOR_ID further down hold the same string
     * NR_ROCK_COLOR_ID, so either constant matches the same key.
     */
    public final static String KEY_MACRO_ROCK_COLOR_ID = "NR_ROCK_COLOR_ID";
    public final static String KEY_MACRO_FOSSIL_ID = "NR_FOSSIL_ID";
    public final static String KEY_MACRO_GRAIN_SIZE_ID = "NR_GRAIN_SIZE_ID";
    public final static String KEY_MACRO_GRAIN_SIZE_POS_INDEX = "NR_POS_INDEX";
    public final static String KEY_MACRO_SORTING_ID = "NR_SORTING_ID";
    public final static String KEY_MACRO_SPHERICITY_ID = "NR_SPHERICITY_ID";
    public final static String KEY_MACRO_ROUNDNESS_ID = "NR_ROUNDNESS_ID";
    public final static String KEY_MACRO_STRUCTURE_ID = "NR_STRUCTURE_ID";
    public final static String KEY_MACRO_LITHOLOGY_ID = "NR_LITHOLOGY_ID";
    public final static String KEY_MACRO_WELL_FIELD_NAME = "NM_WELL_FIELD_NAME";
    public final static String KEY_MACRO_WELL_TYPE = "NM_WELL_TYPE";
    public final static String KEY_MACRO_WELL_ORIENTATION = "NM_WELL_ORIENTATION";
    public final static String KEY_MACRO_WELL_DIAMETER = "NR_WELL_DIAMETER";
    public final static String KEY_MACRO_WELL_MEASURED_DEPTH = "NR_WELL_MEASURED_DEPTH";
    public final static String KEY_MACRO_WELL_TRUE_VERTICAL_DEPTH = "NR_WELL_TRUE_VERTICAL_DEPTH";
    public final static String KEY_MACRO_WELL_TOTAL_DEPTH = "NR_WELL_TOTAL_DEPTH";
    public final static String KEY_MACRO_WELL_DRILLING_DATE = "DT_WELL_DRILLING_DATE";
    public final static String KEY_MACRO_WELL_RESPONSIBLE_DRILLER = "NM_WELL_RESPONSIBLE_DRILLER";
    public final static String KEY_MACRO_WELL_DRILLING_METHOD = "NM_WELL_DRILLING_METHOD";
    public final static String KEY_DYN_ATTRIBUTE_TYPE = "ATTRIBUTE_TYPE";
    public final static String KEY_STRATA_ID = "PETRO_ID";
    public final static String KEY_ROCK_COLOR_ID = "NR_ROCK_COLOR_ID";
    /**
     * The three abbreviation keys differ only in their suffix, ENUS, PTBR or ESAR, so each suffix
     * selects its own abbreviation value.
     */
    public final static String KEY_VALUE_ABBREVIATION_ENUS = "VALUE_ABBR_ENUS";
    public final static String KEY_VALUE_ABBREVIATION_PTBR = "VALUE_ABBR_PTBR";
    public final static String KEY_VALUE_ABBREVIATION_ESAR = "VALUE_ABBR_ESAR";
    public final static String KEY_LITHOLOGY_GROUP_ID = "NR_LITHOLOGY_GROUP_ID";
    public final static String KEY_FOSSIL_GROUP_ID = "NR_FOSSIL_GROUP_ID";
    public final static String KEY_STRUCTURE_GROUP_ID = "NR_STRUCTURE_GROUP_ID";
    public final static String KEY_ROCK_CLASS_ID = "NR_ROCK_CLASS_ID";
    public final static String KEY_STRUCTURE_CLASS_ID = "NR_STRUCTURE_CLASS_ID";

    /**
     * Codes are plain ints, not enums, so nothing keeps one family apart from another:
     * WELL_SAMPLE, FACIES_COLUMN, CONTACT_UNDEFINED and SORTING_VERY_WELL are all 1, and passing
     * one where another is expected still compiles and runs.
     */
    public final static int WRAP_VALUE = 1;
    public final static int VERSION_VALUE = 1;
    /**
     * SPLIT_FIRST_SECTION is 0, which selects the first element when used as an index into a
     * zero-based Java array or list.
     */
    public final static int SPLIT_FIRST_SECTION = 0;
    /**
     * Sample types run from 1 to 3 with no 0, so a value of 0 matches none of them.
     */
    public final static int WELL_SAMPLE = 1;
    public final static int OUTCROP_SAMPLE = 2;
    public final static int CUTTING_SAMPLE = 3;
    public final static int LITHOLOGY_GROUP_CARBONATE = 2;
    /**
     * Contact kinds are numbered 1 to 6, with CONTACT_UNDEFINED taking 1 rather than 0.
     */
    public final static int CONTACT_UNDEFINED = 1;
    public final static int CONTACT_EROSIVE = 2;
    public final static int CONTACT_SHARP = 3;
    public final static int CONTACT_GRADATIONAL = 4;
    public final static int CONTACT_FAULTED = 5;
    public final static int CONTACT_LAG_DEPOSIT = 6;
    public final static int FOSSIL_GROUP_FOSSIL = 1;
    public final static int FOSSIL_GROUP_ICHNOFOSSIL = 2;
    /**
     * Column kinds cover 1 to 6 across two blocks: FACIES_COLUMN 1 and BOX_COLUMN 2 come after
     * LOG_COLUMN 3 through COMMENT_COLUMN 6, so 7 is the next unused value.
     */
    public final static int LOG_COLUMN = 3;
    public final static int PETROGRAPHIC_COLUMN = 4;
    public final static int MEDIA_COLUMN = 5;
    public final static int COMMENT_COLUMN = 6;
    public final static int FACIES_COLUMN = 1;
    public final static int BOX_COLUMN = 2;
    public final static int DYN_ATTRIBUTE_HYDROCARBON_LEVEL = 1;
    public final static int DYN_ATTRIBUTE_BIOTURBATION_LEVEL = 2;
    public final static int DYN_ATTRIBUTE_ORGANIC_CARBONACEOUS_MATTER_LEVEL = 3;
    /**
     * Dynamic attribute type codes start at 0, unlike the attribute level codes just above, which
     * start at 1: numeric with measure unit is 0, string is 1 and text is 2.
     */
    public final static int DYN_ATTRIBUTE_TYPE_NUMERIC_MEASURE_UNIT = 0;
    public final static int DYN_ATTRIBUTE_TYPE_STRING = 1;
    public final static int DYN_ATTRIBUTE_TYPE_TEXT = 2;
    public final static int MEASURE_UNIT_PERCENT = 1;
    /**
     * Both bounds are int, and 15000000 is far below Integer.MAX_VALUE of 2147483647, so the
     * maximum fits, and the minimum of 1000 is below the maximum.
     */
    public static final int DESCRIPTION_MIN_LENGTH = 1000;
    public static final int DESCRIPTION_MAX_LENGTH = 15000000;
    /**
     * Log scale and log type codes are long, unlike the int codes around them; an int compared
     * with them is widened, so an int 0 still equals LOG_SCALE_LINEAR.
     */
    public static final long LOG_SCALE_LINEAR = 0;
    public static final long LOG_SCALE_LOGARITHMIC = 1;
    public static final long LOG_TYPE_UNKNOW = 14;
    /**
     * The MNEM indexes place unit at 1, value at 2 and description at 3. The GENERAL indexes place
     * the mnemonic at 1 and so move unit, value and description one step higher, to 2, 3 and 4. An
     * index taken from the wrong set therefore reads the neighbouring position, for example value
     * 2 from the MNEM set gives unit in the GENERAL set.
     */
    public final static int MNEM_GENERAL_PATTERN_INDEX = 1;
    public final static int UNIT_MNEM_PATTERN_INDEX = 1;
    public final static int UNIT_GENERAL_PATTERN_INDEX = 2;
    public final static int VALUE_MNEM_PATTERN_INDEX = 2;
    public final static int VALUE_GENERAL_PATTERN_INDEX = 3;
    public final static int DESCRIPTION_MNEM_PATTERN_INDEX = 3;
    public final static int DESCRIPTION_GENERAL_PATTERN_INDEX = 4;
    /**
     * Sphericity 1 to 3, sorting 1 to 5 and roundness 1 to 6 each rise in the order declared, from
     * high sphericity, very well sorted and very angular, so comparing codes with less-than or
     * greater-than follows that order.
     */
    public final static int SPHERICITY_HIGH = 1;
    public final static int SPHERICITY_MEDIUM = 2;
    public final static int SPHERICITY_LOW = 3;
    public final static int SORTING_VERY_WELL = 1;
    public final static int SORTING_WELL = 2;
    public final static int SORTING_MODERATELY = 3;
    public final static int SORTING_POORLY = 4;
    public final static int SORTING_VERY_POORLY = 5;
    public final static int ROUNDNESS_VERY_ANGULAR = 1;
    public final static int ROUNDNESS_ANGULAR = 2;
    public final static int ROUNDNESS_SUB_ANGULAR = 3;
    public final static int ROUNDNESS_SUB_ROUNDED = 4;
    public final static int ROUNDNESS_ROUNDED = 5;
    public final static int ROUNDNESS_WELL_ROUNDED = 6;
    /**
     * Only four structure ids are named, and they are not contiguous (18, 23, 28 and 34), so the
     * ids between them have no constant here.
     */
    public final static int STRUCTURE_SED_DEFORMATION_BRECCIATED = 18;
    public final static int STRUCTURE_SED_DEFORMATION_DISH_AND_PILLAR = 23;
    public final static int STRUCTURE_SED_DEFORMATION_FRACTURED = 28;
    public final static int STRUCTURE_SED_DEFORMATION_BOUDINAGE = 34;
    /**
     * Structure groups run from 1 to 7 and structure classes from 1 to 2. A group code and a class
     * code with the same number, such as 1, belong to separate families.
     */
    public final static int STRUCTURE_GROUP_DEPOSITIONALS = 1;
    public final static int STRUCTURE_GROUP_DEFORMATION = 2;
    public final static int STRUCTURE_GROUP_TOP_SURFACE_FEATURES = 3;
    public final static int STRUCTURE_GROUP_BASE_SURFACE_FEATURES = 4;
    public final static int STRUCTURE_GROUP_CHEMICAL_DIAGENETIC = 5;
    public final static int STRUCTURE_GROUP_BIOGENICS = 6;
    public final static int STRUCTURE_GROUP_IGNEOUS_METAMORPHIC = 7;
    public final static int STRUCTURE_CLASS_PRIMARY = 1;
    public final static int STRUCTURE_CLASS_SECONDARY = 2;

    /**
     * Each table name is a distinct string beginning with MACR_, so none of them collide the way
     * several of the key strings above do.
     */
    public static final String TABLE_MACRO_BOX = "MACR_BOX";
    public static final String TABLE_MACRO_COLUMN = "MACR_COLUMN";
    public static final String TABLE_MACRO_CONTACT = "MACR_CONTACT";
    public static final String TABLE_MACRO_LAYER = "MACR_LAYER";
    public static final String TABLE_MACRO_DESCRIPTION = "MACR_DESCRIPTION";
    public static final String TABLE_MACRO_FACIES = "MACR_FACIES";
    public static final String TABLE_MACRO_CORE = "MACR_CORE";
    public static final String TABLE_MACRO_ORIGIN = "MACR_ORIGIN";
    public static final String TABLE_MACRO_DYN_NUMERIC_ATTRIBUTE = "MACR_DYN_NUMERIC_ATTRIBUTE";
    public static final String TABLE_MACRO_LOG_LAS_FILES = "MACR_LOG_LAS_FILES";
    public static final String TABLE_MACRO_LITHOLOGY = "MACR_LITHOLOGY";
    public static final String TABLE_MACRO_FOSSIL = "MACR_FOSSIL";
    public static final String TABLE_MACRO_ROCK_COLOR = "MACR_ROCK_COLOR";
    public static final String TABLE_MACRO_GRAIN_SIZE = "MACR_GRAIN_SIZE";
    public static final String TABLE_MACRO_SORTING = "MACR_SORTING";
    public static final String TABLE_MACRO_SPHERICITY = "MACR_SPHERICITY";
    public static final String TABLE_MACRO_ROUNDNESS = "MACR_ROUNDNESS";
    public static final String TABLE_MACRO_STRUCTURE = "MACR_STRUCTURE";

}
