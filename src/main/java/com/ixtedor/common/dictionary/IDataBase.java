package com.ixtedor.common.dictionary;

/**
 * Defines database entities and attributes for the plug-in.
 */
public interface IDataBase {
	
	/**
	 * Fields are implicitly public static final, and the String values are inlined into callers.
	 */
	String TABLE_SHAPES = "PHOTO_SHAPE";
	
	String TABLE_USER = "PLEN_USER";
	
	String TABLE_PICTURES = "PHOTO_DESCRIPTION";
	
	String TABLE_STAGE_POINT = "STAGE_POINT";
	
	String TABLE_POINTS = "PHOTO_RPOINT";
	
	String TABLE_LOG = "PLEN_SEC_LOG";
	
	final static Integer WELL_NON_BR_TYPE = 1; 

}
