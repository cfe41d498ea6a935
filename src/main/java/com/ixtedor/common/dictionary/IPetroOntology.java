/*
 * Holds the text names of ontology concepts and attributes as string constants, grouped by the
 * line comments. Interface fields are implicitly public, static and final, so callers read them as
 * IPetroOntology.NAME or inherit them by implementing the interface. Any equals comparison against
 * these names depends on the exact text, including case, spaces and punctuation. Several constants
 * share one value, so comparing by text cannot tell those apart.
 */
package com.ixtedor.common.dictionary;

/**
 * Defines entities and attributes for the plug-in.
 */
public interface IPetroOntology {
	
	/**
	 * The three analysis-type concepts capitalize each word, and exact-match lookups must keep
	 * that case.
	 */
	String CONCEPT_ADDITIONAL_ANALYSIS = "Additional Analysis";
	String CONCEPT_LABORATORIAL_ANALYSIS = "Laboratorial Analysis";
	String CONCEPT_PETROGRAPHIC_TECHNICAL_REPORT = "Petrographic Technical Report";
	
	String CONCEPT_CLASSIFICATION_POINTS = "Classification Points";
	
	/**
	 * These values mix case: "Framework composition" has a lowercase second word while "Diagenetic
	 * Composition" does not, so a case-sensitive compare must copy each one as written.
	 */
	String CONCEPT_IDENTIFICATION = "Identification";	
	String CONCEPT_FRAMEWORK_COMPOSITION = "Framework composition";	
	String CONCEPT_CARBONATIC_MATRIX = "Carbonatic matrix";	
	String CONCEPT_DIAGENETIC_COMPOSITION = "Diagenetic Composition";
	String CONCEPT_CARBONATIC_TEXTURAL_CLASSIFICATION = "Carbonatic textural classification";
	
	
	String CONCEPT_PRIMARY_COMPOSITION = "Primary Composition";
	String CONCEPT_PORE_COMPOSITION = "Pore Composition";
	String CONCEPT_PORE_SYSTEM = "Pore System";
	
	/**
	 * "Total" also begins CONCEPT_TOTAL_IGNEOUS_METAMORPHIC, so a startsWith test on it matches
	 * both. CONCEPT_CUSTOM_TOTAL only ends with it.
	 */
	String CONCEPT_TOTAL = "Total"; 
	
	/**
	 * "Macroscopic" and "Microscopic" begin the four igneous and metamorphic variants below, so
	 * prefix matching on either also catches those concepts.
	 */
	String CONCEPT_MACROSCOPIC = "Macroscopic";
	String CONCEPT_MICROSCOPIC = "Microscopic";	
	String CONCEPT_MICROFABRIC = "Microfabric";
	String CONCEPT_VOLCANICLASTIC_CLASSIFICATION = "Volcaniclastic Classification";
	String CONCEPT_CARBONATE_CLASSIFICATION = "Carbonate Classification";
	String CONCEPT_METAMORPHIC_CLASSIFICATION = "Metamorphic Classification";
	String CONCEPT_IGME_COMPOSITION = "Composition - Igneous / Metamorphic";
	String CONCEPT_MACROSCOPIC_IGNEOUS = "Macroscopic - Igneous";
	String CONCEPT_MICROSCOPIC_IGNEOUS = "Microscopic - Igneous";
	String CONCEPT_MACROSCOPIC_METAMORPHIC = "Macroscopic - Metamorphic";
	String CONCEPT_MICROSCOPIC_METAMORPHIC = "Microscopic - Metamorphic";
	String CONCEPT_TOTAL_IGNEOUS_METAMORPHIC = "Total - Igneous / Metamorphic";
	/**
	 * The value is shortened to "Interp.", period included, unlike the spelled-out magma placement
	 * concept on the next line.
	 */
	String CONCEPT_DIAGENETIC_ENVIRONMENT_INTERPRETATION = "Diagenetic Environment Interp.";
	String CONCEPT_MAGMA_PLACEMENT_ENVIRONMENT_INTERPRETATION = "Magma Placement Environment Interpretation";
	String CONCEPT_PETROGENESIS = "Petrogenesis";
	String CONCEPT_COQUINAS_POROSITY = "Porosity - Coquinas";
	/**
	 * The text "Porosity" equals ATTRIBUTE_POROSITY, ATTRIBUTE_PORE_CONSTITUENT_NAME and
	 * ATTRIBUTE_IGNE_META_POROSITY, so a single map keyed by text cannot hold this concept and
	 * those attributes separately.
	 */
	String CONCEPT_PRESALT_POROSITY = "Porosity";
	String CONCEPT_CUSTOM_TOTAL = "Custom Total";
	String CONCEPT_PHOTO = "Photo";
	String CONCEPT_PETROPHYSIC_ANALYSIS = "Petrophysic Analysis";
	
	String ATTRIBUTE_POROSITY = "Porosity";
	
	/**
	 * Grain, crystal and fragment sizes each have a modal attribute. GRAINSIZE, CRYSTALSIZE and
	 * FRAGSIZE further down hold the same size names without "Modal".
	 */
	String ATTRIBUTE_MODAL_GRAIN_SIZE = "Modal grain size";
	String ATTRIBUTE_MODAL_CRYSTAL_SIZE = "Modal crystal size";
	String ATTRIBUTE_MODAL_FRAGMENT_SIZE = "Modal fragment size";
	String ATTRIBUTE_SPHERICITY = "Sphericity";
	String ATTRIBUTE_ROUNDNESS = "Roundness";
	String ATTRIBUTE_PACKING = "Packing";
	String ATTRIBUTE_SUPPORT = "Support";
	/**
	 * "Sorting" and "Orientation" also begin "Sorting (geometry)" and "Orientation (geometry)"
	 * below, which differ from them only by the bracketed suffix.
	 */
	String ATTRIBUTE_SORTING = "Sorting";
	String ATTRIBUTE_ORIENTATION = "Orientation";
	/**
	 * "Observation" differs from ATTRIBUTE_OBSERVATIONS only by the final "s". The next value,
	 * "Shape", is also the first word of "Shape modifiers".
	 */
	String ATTRIBUTE_OBSERVATION = "Observation";
	String ATTRIBUTE_SHAPE = "Shape";
	
	/**
	 * "Paragenetic relation" is a prefix of all three ATTRIBUTE_PARAG_RELATION_CONST values
	 * further down, so prefix matching on it returns those too.
	 */
	String ATTRIBUTE_PARAGENETIC_RELATION = "Paragenetic relation";
	String ATTRIBUTE_INTERPRETATION = "Interpretation";
	String ATTRIBUTE_MICROSCOPIC_EVIDENCES= "Microscopic Evidences";
	String ATTRIBUTE_COMPOSITION_EVIDENCES = "Composition Evidences";
	
	//TIPO NOMINAL
	String ATTRIBUTE_HABIT = "Habit";
	
	//RPOINT
	String ATTRIBUTE_MODIFIER = "Modifier";
	
	//PHOTO
	String ATTRIBUTE_PHOTO_ID = "PhotoID";
	/**
	 * These photo identifiers are single camel-case words with no spaces, unlike most values here.
	 */
	String ATTRIBUTE_DESCRIPTION_ID = "DescriptionID";
	String ATTRIBUTE_SAMPLE_TYPE = "SampleType";
	String ATTRIBUTE_PHOTO_PURPOSE = "PhotoPurpose";
	
	//LEXICALDATA
	String ATTRIBUTE_CONSTITUENT_SET = "Constituent set";
	String ATTRIBUTE_CONSTITUENT_NAME = "Constituent name"; 
	String ATTRIBUTE_OBSERVATIONS = "Observations";
	
	/**
	 * The constant name says pore constituent, but the stored text is just "Porosity", the same as
	 * the other porosity constants.
	 */
	String ATTRIBUTE_PORE_CONSTITUENT_NAME = "Porosity";
	String ATTRIBUTE_PORE_CONSTITUENT_SET = "Pore set";
	String ATTRIBUTE_PARAG_RELATION_CONST = "Paragenetic relation constituent";
	String ATTRIBUTE_PARAG_RELATION_CONST_SET = "Paragenetic relation constituent set";
	String ATTRIBUTE_PARAG_RELATION_CONST_LOCATION = "Paragenetic relation constituent location";
	String ATTRIBUTE_COLORS = "Colors";
	String ATTRIBUTE_STRUCTURES = "Structures";
	String ATTRIBUTE_TEXTURES = "Textures";
	String ATTRIBUTE_USES = "Uses";
	String ATTRIBUTE_PROTOLITH = "Protolith";
	String ATTRIBUTE_IGNE_META_POROSITY = "Porosity";
	
	//TRANSMITED
	String ATTRIBUTE_STATE = "State";
	String ATTRIBUTE_GRANULARITY = "Granularity";
	String ATTRIBUTE_GRAVEL = "Gravel";
	String ATTRIBUTE_SAND = "Sand";
	String ATTRIBUTE_MUD = "Mud";
	String ATTRIBUTE_NON_SILICATE = "Non-Silicate";
	String ATTRIBUTE_SILICATE = "Silicate";
	String ATTRIBUTE_QUALIFIER = "Qualifier";
	String ATTRIBUTE_NOMINAL_AMOUNT = "Nominal amount";
	String ATTRIBUTE_TYPER = "Typer";
	String ATTRIBUTE_COLOR = "Color";
	String ATTRIBUTE_BASE = "Base";
	String ATTRIBUTE_TOP = "Top";
	String ATTRIBUTE_UNIT = "Unit";
	String ATTRIBUTE_BOX_NUMBER = "Box number";
	String ATTRIBUTE_CORE_NUMBER = "Core number";
	/**
	 * The value is "Plug number", though the constant name stops at PLUG.
	 */
	String ATTRIBUTE_PLUG = "Plug number";
	/**
	 * This value ends with ATTRIBUTE_INTERPRETATION's text, so suffix matching on "Interpretation"
	 * picks up both.
	 */
	String ATTRIBUTE_PARTIAL_INTERPRETATION = "Partial Interpretation";
	
	// DETRITAL MATRIX
	String ATTRIBUTE_DETRITAL_MATRIX = "Detrital matrix";
	
	/**
	 * These end with the text of the matching "Original carbonate ..." attribute below, but with a
	 * lowercase "o", so only a case-insensitive comparison links them.
	 */
	String ATTRIBUTE_PRIMARY_PROPORTION_ORIGINAL_CARBONATE_ALLOCHEMS = "Primary proportion of original carbonate allochems";
	String ATTRIBUTE_PRIMARY_PROPORTION_ORIGINAL_CARBONATE_MATRIX = "Primary proportion of original carbonate matrix";
	String ATTRIBUTE_PRIMARY_PROPORTION_ORIGINAL_CARBONATE_BIOCONSTRUCTERS = "Primary proportion of original carbonate bioconstructers";
	
	String ATTRIBUTE_CEMENT_VOLUME = "Cement volume";
	
	//DIAGENETIC CONSTITUENTS
	
	String ATTRIBUTE_DIAGENETIC_CONSTITUENTS = "Diagenetic constituents ";
	/**
	 * The slash is part of the text "Dolomite/Calcite ratio", whose spelling differs from the
	 * constant name.
	 */
	String ATTRIBUTE_DOLMITE_CALCINE_RATIO = "Dolomite/Calcite ratio";
	/**
	 * "Modal particle size" (ATTRIBUTE_MODAL_PARTICLE_SIZE) and "Particle size"
	 * (ATTRIBUTE_PARTICLESIZE) are both suffixes of this value.
	 */
	String ATTRIBUTE_MAIN_MODAL_PARTICLE_SIZE = "Main modal particle size";
	
	//MACROSCOPIC - IGNEOUS -  PETROPHYSIC LIMIT VALUES
	
	String ATTRIBUTE_3D_CRYSTAL_SHAPE = "Three-dimensional crystal shape";
	
	String ATTRIBUTE_CRYSTALLINITY = "Crystallinity";
	String ATTRIBUTE_PERFECTION_CRYSTAL_SHAPE = "Perfection of crystal shape";
	String ATTRIBUTE_RELATIVE_CRYSTAL_SIZE = "Relative crystal size";
	String ATTRIBUTE_FELSIC_MINERALS = "Felsic minerals";
	String ATTRIBUTE_FIELD = "Field";
	
	//MACROSCOPIC - METAMORPHIC
	
	String ATTRIBUTE_LOCATION = "Location";
	String ATTRIBUTE_GRAINSIZE = "Grain size";
	
	//MICROSCOPIC - IGNEOUS -  PETROPHYSIC LIMITS
	
	String ATTRIBUTE_CRYSTALSIZE = "Crystal size";
	String ATTRIBUTE_MAPHIC_MINERALS = "Maphic minerals";
	/**
	 * The original and present bioclast values capitalize every word, unlike the carbonate
	 * allochem, matrix and bioconstructer pairs further down.
	 */
	String ATTRIBUTE_ORIGINAL_CARBONATE_BIOCLAST = "Original Carbonate Bioclast";
	String ATTRIBUTE_PRESENT_CARBONATE_BIOCLAST = "Present Carbonate Bioclast";
	/**
	 * The parentheses are part of the value, the same pattern as "Sorting (geometry)" and
	 * "Orientation (geometry)".
	 */
	String ATTRIBUTE_DISTRIBUTION_GEOMETRY = "Distribution (geometry)";
	
	//MICROSCOPIC - METAMORPHIC -  PETROPHYSIC LIMITS
	
	String ATTRIBUTE_ROCK_CLASS = "Rock type";
	
	//RESERVOIR QUALITY - FACTORS
	
	String ATTRIBUTE_SHAPE_MODIFIER = "Shape modifiers";
	String ATTRIBUTE_MODAL_PARTICLE_SIZE = "Modal particle size";
	String ATTRIBUTE_PARTICLESIZE = "Particle size";
	String ATTRIBUTE_SORTING_GEOMETRY = "Sorting (geometry)";
	String ATTRIBUTE_ORIENTATION_GEOMETRY = "Orientation (geometry)";
	
	//VOLCANICLASTIC - PETROPHYSIC LIMITS
	
	String ATTRIBUTE_VOLCANIC_ROCK_FRAGMENT = "Volcanic rock fragment";
	String ATTRIBUTE_EXTRABASINAL_CONSTITUENTS = "Extrabasinal constituents";
	/**
	 * The fragment-size values hold the comparison signs and units literally, as in "Fragments <
	 * 0.1mm", so "<" and ">" need escaping if the text is placed in XML or HTML.
	 */
	String ATTRIBUTE_FRAGMENT_LESS_01MM = "Fragments < 0.1mm";
	String ATTRIBUTE_FRAGMENT_BETWEEN_01MM_AND_2MM = "Fragments between 0.1mm and 2.0mm";
	String ATTRIBUTE_FRAGMENT_GREATER_2MM = "Fragments > 2.0mm";
	String ATTRIBUTE_RIGID_GRAINS = "Rigid grains";
	String ATTRIBUTE_DUCTILE_GRAINS = "Ductile grains";
	
	//VOLCANICLASTIC - CARBONATE -  PETROPHYSIC RELATIONS
	
	String ATTRIBUTE_FRAGSIZE = "Fragment size";
	
	//CARBONATE - PETROPHYSIC RELATIONS
	
	String ATTRIBUTE_CARBONATE_ROCK_FRAGMENT = "Carbonate rock fragment";
	String ATTRIBUTE_METAMORPHIC_ROCK_FRAGMENT = "Metamorphic rock fragment";
	String ATTRIBUTE_PLUTONIC_ROCK_FRAGMENT = "Plutonic rock fragment";
	String ATTRIBUTE_SEDIMENTARY_ROCK_FRAGMENT = "Sedimentary rock fragment";
	/**
	 * The text is "Grain/NonGrainContacts", with no space before a capitalized "Contacts", unlike
	 * the other contact attributes such as "Long contacts".
	 */
	String ATTRIBUTE_GRAIN_NONGRAIN_CONTACTS = "Grain/NonGrainContacts";
	String ATTRIBUTE_FRAMEWORK_VOLUME = "Framework volume";
	String ATTRIBUTE_MATRIX_VOLUME = "Matrix volume";
	String ATTRIBUTE_INTERGRANULAR_VOLUME = "Intergranular volume";
	String ATTRIBUTE_MICROPOROSITY_VOLUME = "Microporosity volume";
	/**
	 * The stored text begins "Present", which the constant name leaves out; its counterpart
	 * ATTRIBUTE_ORIGINAL_CARBONATE_PRIMARY_CONSITUENTS begins "Original".
	 */
	String ATTRIBUTE_CARBONATE_PRIMARY_CONSITUENTS = "Present primary carbonate constituents";
	String ATTRIBUTE_CONCAVE_CONVEX_CONTACTS = "Concave-convex contacts";
	String ATTRIBUTE_INTRABASINAL_PRIMARY_CONSITUENTS = "Intrabasinal primary constituents";
	/**
	 * The value is spelled "Occurrence name", so a text search using the constant's spelling will
	 * not find it.
	 */
	String ATTRIBUTE_OCCURANCE_NAME = "Occurrence name";
	String ATTRIBUTE_CARBONATE_CEMENT = "Carbonate cement";
	String ATTRIBUTE_DETRITAL_FELDSPAR = "Detrital feldspar";
	String ATTRIBUTE_DETRITAL_QUARTZ = "Detrital quartz";
	
	//CARBONATE - PETROPHYSIC RELATIONS
	
	String ATTRIBUTE_LONG_CONTACTS = "Long contacts";
	/**
	 * These end in "contacts" like ATTRIBUTE_CONCAVE_CONVEX_CONTACTS above, so a suffix test on
	 * "contacts" matches all four.
	 */
	String ATTRIBUTE_POINT_CONTACTS = "Point contacts";
	String ATTRIBUTE_SUTURED_CONTACTS = "Sutured contacts";
	
	//FRAMEWORK COMPOSITION - CARBONATIC TEXTURAL CLASSIFICATION
	
	String ATTRIBUTE_CARBONATE_OOID = "Carbonate ooid";
	String ATTRIBUTE_CARBONATE_INTRACLASTS = "Carbonate intraclast";
	String ATTRIBUTE_CARBONATE_PELOID_PELLET = "Carbonate peloid/pellet";
	
	//PRIMARY COMPOSITION - VOLCANICLASTIC CLASSIFICATION
	
	String ATTRIBUTE_INTRABASINAL_GRAINS = "Intrabasinal grains";
	
	//PRIMARY COMPOSITION - PETROPHYSIC RELATIONS
	
	String ATTRIBUTE_COORDINATION_NUMBER_AVERAGE_SIZE = "Coordination number (average size)";
	
	//PRIMARY COMPOSITION - PETROGENESIS
	
	String ATTRIBUTE_METHOD_NAME = "Method name";
	
	//PRIMARY COMPOSITION - CARBONATE CLASSIFICATION
	
	String ATTRIBUTE_ORIGINAL_CARBONATE_ALLOCHEMS = "Original carbonate allochems";
	/**
	 * Original and present versions come in pairs that differ only in their first word, so
	 * stripping that word makes each pair collide.
	 */
	String ATTRIBUTE_PRESENT_CARBONATE_ALLOCHEMS = "Present carbonate allochems";
	String ATTRIBUTE_ORIGINAL_CARBONATE_MATRIX = "Original carbonate matrix";
	String ATTRIBUTE_PRESENT_CARBONATE_MATRIX = "Present carbonate matrix";
	String ATTRIBUTE_ORIGINAL_CARBONATE_BIOCONSTRUCTERS = "Original carbonate bioconstructers";
	String ATTRIBUTE_PRESENT_CARBONATE_BIOCONSTRUCTERS = "Present carbonate bioconstructers";
	String ATTRIBUTE_ORIGINAL_CARBONATE_PRIMARY_CONSITUENTS = "Original primary carbonate constituents";
	
	//VOLCANICLASTIC CLASSIFICATION - METAMORPHIC CLASSIFICATION - MAGMA PLACEMENT ENVIRONMENT INTERPRETATION
	
	String ATTRIBUTE_ORIGINAL_INTRABASINAL_NON_CARBONATE_GRAINS = "Original intrabasinal non-carbonate grains";
	String ATTRIBUTE_PRESENT_INTRABASINAL_NON_CARBONATE_GRAINS = "Present intrabasinal non-carbonate grains";
	/**
	 * "Extrabasinal grains" shares its first word with ATTRIBUTE_EXTRABASINAL_CONSTITUENTS, so a
	 * prefix test on "Extrabasinal" matches both.
	 */
	String ATTRIBUTE_EXTRABASINAL_GRAINS = "Extrabasinal grains";
	
	// POROSITY - COQUINAS
	
	String ATTRIBUTE_ORIGINAL_BIOCONSTRUCTERS = "Original bioconstructers";
	
	String ATTRIBUTE_WELL_OUTCROP_NAME = "Well/Outcrop name";
	
	//PORE COMPOSITION - PORE SYSTEM
	
	String ATTRIBUTE_THROAT_AVERAGE_SIZE = "Throat (average size)";
	

	//PRE-SAL POROSITY
	
	String ATTRIBUTE_PORE_AVERAGE_SIZE = "Pore (average size)";
	
	//LABORATORIAL ANALYSIS
	
	String ATTRIBUTE_LABORATORY = "Laboratory";
	/**
	 * The laboratorial analysis values drop the word "Laboratorial" and read "Analysis Name" and
	 * "Analysis Tip", with both words capitalized.
	 */
	String ATTRIBUTE_LABORATORIAL_ANALYSIS_NAME = "Analysis Name";
	String ATTRIBUTE_LABORATORIAL_ANALYSIS_TIP = "Analysis Tip";

	String ATTRIBUTE_BASIN = "Basin";
	/**
	 * "Block / Province" has spaces around its slash, unlike "Well/Outcrop name" and
	 * "Dolomite/Calcite ratio".
	 */
	String ATTRIBUTE_BLOCK = "Block / Province";
	String ATTRIBUTE_COUNTRY = "Country";
	
	// Photo	
	String ATTRIBUTE_FIRST_EDITION_DATE = "First edition date";
	String ATTRIBUTE_LAST_EDITION_DATE = "Last edition date";
	String ATTRIBUTE_PROJECT_NAME = "Project name";	
	String ATTRIBUTE_AUTHOR = "Author";	
	String ATTRIBUTE_INSTITUTION = "Institution";	
	
	//City	
	String ATTRIBUTE_PLACE = "Place";
	
	// PLUG
	
	String ATTRIBUTE_THIN_ID = "Thin ID";
	
	/**
	 * "Report Number" and "Report Content" capitalize both words, while the similar "Box number"
	 * and "Core number" keep "number" lowercase.
	 */
	String ATTRIBUTE_REPORT_NUMBER = "Report Number";	
	String ATTRIBUTE_REPORT_CONTENT = "Report Content";	
	
}
