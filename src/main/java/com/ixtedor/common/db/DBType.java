/*
 * Maps between integer database codes and display names for six engines; getDatabaseCode and
 * getDatabaseName are inverses over these six pairs.
 */
package com.ixtedor.common.db;

public class DBType {
	
	public static final String JAVADB10_EMBEDDED_NAME = "JavaDB Embedded 10.x+";
	public static final String JAVADB10_SERVER_NAME = "JavaDB Server 10.x+";
	public static final String ORACLE9I_NAME = "Oracle 9i/10g/11g+";
	public static final String MYSQL5_NAME = "MySQL 5.x+";
	public static final String H2_EMBEDDED_NAME = "H2 Embedded";
	public static final String H2_SERVER_NAME = "H2 Server";
	
	/**
	 * The numbering does not follow the order of the name constants above: ORACLE9I is 1 and
	 * JAVADB10_SERVER is 2.
	 */
	public static final int JAVADB10_EMBEDDED = 0;
	public static final int ORACLE9I = 1;
	public static final int JAVADB10_SERVER = 2;
	public static final int H2_EMBEDDED = 3;
	public static final int H2_SERVER = 4;
	public static final int MYSQL5 = 5;
	
	/**
	 * Matches dbName.toString() against the display names, ignoring case, e.g. "h2 server" gives
	 * 4; null or any other text gives -1, the same value as RunningDBType.UNDEFINED.
	 */
	public static final int getDatabaseCode(Object dbName){
		int codigo = -1;
		if (dbName != null) {
			String dbn = dbName.toString();
			if (JAVADB10_EMBEDDED_NAME.equalsIgnoreCase(dbn)) {
				codigo = DBType.JAVADB10_EMBEDDED;
			} else if (JAVADB10_SERVER_NAME.equalsIgnoreCase(dbn)) {
				codigo = DBType.JAVADB10_SERVER;
			} else if (ORACLE9I_NAME.equalsIgnoreCase(dbn)) {
				codigo = DBType.ORACLE9I;
			} else if (H2_EMBEDDED_NAME.equalsIgnoreCase(dbn)) {
				codigo = DBType.H2_EMBEDDED;
			} else if (H2_SERVER_NAME.equalsIgnoreCase(dbn)) {
				codigo = DBType.H2_SERVER;
			} else if (MYSQL5_NAME.equalsIgnoreCase(dbn)) {
				codigo = DBType.MYSQL5;
			}
		}
		return codigo;
	}

	/**
	 * Returns the display name for a code, e.g. 5 gives "MySQL 5.x+"; an unknown code gives an
	 * empty string, not null.
	 */
	public static final String getDatabaseName(int dbCode){
		String nome = ""; 
		if (DBType.JAVADB10_EMBEDDED == dbCode) {
			nome = DBType.JAVADB10_EMBEDDED_NAME;
		} else if (DBType.JAVADB10_SERVER == dbCode) {
			nome = DBType.JAVADB10_SERVER_NAME;
		} else if (DBType.ORACLE9I == dbCode) {
			nome = DBType.ORACLE9I_NAME;
		} else if (DBType.H2_EMBEDDED == dbCode) {
			nome = DBType.H2_EMBEDDED_NAME;
		} else if (DBType.H2_SERVER == dbCode) {
			nome = DBType.H2_SERVER_NAME;
		} else if (DBType.MYSQL5 == dbCode) {
			nome = DBType.MYSQL5_NAME;
		}
		return nome;
	}
	
}
