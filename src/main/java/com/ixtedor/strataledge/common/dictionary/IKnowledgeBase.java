/*
 * Extends the shared knowledge-base interface with constants naming the knowledge tables this
 * application reads and the value keys used inside them. The two int constants are the
 * alternatives 0 and 1 of one configuration setting.
 */
package com.ixtedor.strataledge.common.dictionary;

public interface IKnowledgeBase extends com.ixtedor.common.dictionary.IKnowledgeBase {
	// =========================================================================
	// CONSTANTE DE CONFIGURAÇÃO
	// =========================================================================
	int DESCENDANT_COLUMN = 0;
	/**
	 * DESCENDANT_COLUMN and ASCENDANT_COLUMN must keep distinct values, since code tells the two
	 * choices apart only by value.
	 */
	int ASCENDANT_COLUMN = 1;
	
	// =========================================================================
	// TABELAS DE CONHECIMENTO
	// =========================================================================
	String TABLE_KNOW_COLUMN_TYPE = "TYPE_COLUMN";
	String TABLE_KNOW_CONTACT = "TYPE_CONTACT";
	String TABLE_KNOW_COUNTRY = "TYPE_COUNTRY";
	String TABLE_KNOW_DYN_ATTRIBUTE = "TYPE_DYN_ATTRIBUTE";
	String TABLE_KNOW_FOSSIL = "TYPE_FOSSIL";
	String TABLE_KNOW_FOSSIL_GROUP = "TYPE_FOSSIL_GROUP";
	String TABLE_KNOW_GRAIN_SIZE = "TYPE_GRAIN_SIZE";
	/**
	 * Some constants differ from their string: the lithology, log and datum constants map to
	 * tables ending in _VIEW, so look tables up by value, not by constant name.
	 */
	String TABLE_KNOW_LITHOLOGY = "TYPE_LITHOLOGY_VIEW";
	String TABLE_KNOW_LITHOLOGY_COLOR = "TYPE_LITHOLOGY_COLOR";
	String TABLE_KNOW_LITHOLOGY_GRAIN_SIZE_MAPPING = "TYPE_LITHOLOGY_GRAIN_SIZE_MAPPING";
	String TABLE_KNOW_LITHOLOGY_GROUP = "TYPE_LITHOLOGY_GROUP";
	String TABLE_KNOW_LOG = "TYPE_LOG_VIEW";
	String TABLE_KNOW_LOG_MEASURE_UNIT = "TYPE_LOG_MEASURE_UNIT";
	/**
	 * TABLE_KNOW_LOG_SCALE_TYPE holds TYPE_LOG_SCALE, without the TYPE suffix.
	 */
	String TABLE_KNOW_LOG_SCALE_TYPE = "TYPE_LOG_SCALE";
	String TABLE_KNOW_MEASURE_UNIT = "TYPE_MEASURE_UNIT";
	String TABLE_KNOW_ORIGIN = "TYPE_ORIGIN";
	String TABLE_KNOW_ROCK_CLASS = "TYPE_ROCK_CLASS";
	String TABLE_KNOW_ROCK_COLOR = "TYPE_ROCK_COLOR";
	String TABLE_KNOW_ROUNDNESS = "TYPE_ROUNDNESS";
	String TABLE_KNOW_SORTING = "TYPE_SORTING";
	String TABLE_KNOW_SPHERICITY = "TYPE_SPHERICITY";
	String TABLE_KNOW_STRUCTURE = "TYPE_STRUCTURE";
	String TABLE_KNOW_STRUCTURE_CLASS = "TYPE_STRUCTURE_CLASS";
	String TABLE_KNOW_STRUCTURE_GROUP = "TYPE_STRUCTURE_GROUP";
	String TABLE_KNOW_DATUM = "TYPE_DATUM_VIEW";
	
	
	// =========================================================================
	// CHAVES DE VALORES DAS TABELAS DE CONHECIMENTO
	// =========================================================================
	String KEY_VALUE_CODE = "VALUE_CODE";
	/**
	 * Icon and pattern keys come in pairs, the _SVG key naming a separate value next to the plain
	 * one.
	 */
	String KEY_VALUE_ICON = "VALUE_ICON";
	String KEY_VALUE_ICON_SVG = "VALUE_ICON_SVG";
	String KEY_VALUE_SYMBOL = "VALUE_SYMBOL";
	String KEY_VALUE_PATTERN = "VALUE_PATTERN";
	String KEY_VALUE_PATTERN_SVG = "VALUE_PATTERN_SVG";
}
