/*
 * Embedded Derby connector whose URL is only "jdbc:derby:" plus the database name, so host and
 * port are not read; the name "appdb" gives "jdbc:derby:appdb".
 */
package com.ixtedor.common.db.javadb;

import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;

public class JavaDBConnectorEmbedded extends AbstractJavaDBConnector {

	public JavaDBConnectorEmbedded() throws DBDriverException {
		super();
	}

	@Override
	protected String getURL(DBParametersStruct dbParams) {
		return "jdbc:derby:" + dbParams.getDBName();
	}

	@Override
	protected void loadDriver() throws DBDriverException {
		try {
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
		} catch (Exception e) {
			throw new DBDriverException("Driver Error");
		}
	}
}
