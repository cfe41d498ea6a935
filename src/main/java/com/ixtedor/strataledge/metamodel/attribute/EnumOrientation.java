/*
 * Maps the two table orientations to fixed integer IDs, 0 and 1. fromID turns a stored ID back
 * into its constant and returns null for any other value.
 */
package com.ixtedor.strataledge.metamodel.attribute;

public enum EnumOrientation {
	DESCENDANT_COLUMN_TYPE(0),
	ASCENDANT_COLUMN_TYPE(1);
	
	private final int intID;

	private EnumOrientation(int id) {
		intID = id;
	}
	
	public static EnumOrientation fromID(int id){
		EnumOrientation oEnum = null;
		if (id == DESCENDANT_COLUMN_TYPE.getID()){
			oEnum = DESCENDANT_COLUMN_TYPE;
		} else if (id == ASCENDANT_COLUMN_TYPE.getID()){
			oEnum = ASCENDANT_COLUMN_TYPE;
		}
		return oEnum;
	}
	
	public int getID(){return intID;}
}
