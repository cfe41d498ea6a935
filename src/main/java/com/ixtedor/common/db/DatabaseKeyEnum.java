package com.ixtedor.common.db;

/**
 * Static values to identify datasources and connections
 *
 */
public enum DatabaseKeyEnum {

	/**
	 * Key to petroData database
	 */
	KEY_PETRO_DATA,

	/**
	 * Key to petroKnow database
	 */
	KEY_PETRO_KNOW,
	
	/**
         * Key to petroData database to be exported 
         */
	KEY_PETRO_DATA_TO_EXPORT,

}
