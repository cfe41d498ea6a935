package com.ixtedor.common.db.javadb;

import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;

public class JavaDBConnectorNetwork extends AbstractJavaDBConnector {

	public JavaDBConnectorNetwork() throws DBDriverException {
		super();
	}

	@Override
	protected String getURL(DBParametersStruct dbParams) {
		// create=true makes the server create a missing database, so a wrong name gives an empty
		// database rather than an error.
		return "jdbc:derby://" + dbParams.getHost() + ":" +
			dbParams.getPort() + "/" + dbParams.getDBName() + ";" +
			"create=true";
	}

	@Override
	protected void loadDriver() throws DBDriverException {
		try {
			Class.forName("org.apache.derby.jdbc.ClientDriver").newInstance();
		} catch (Exception e) {
			throw new DBDriverException("Driver Error");
		}
	}
}
