package com.ixtedor.common.db.h2;

import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;

public class H2DBConnectorNetwork extends AbstractH2DBConnector {

	public H2DBConnectorNetwork() throws DBDriverException {
		super();
	}

	@Override
	protected String getURL(DBParametersStruct dbParams) {
		// IFEXISTS=true stops the server creating a missing database. Unlike the embedded URL, no
		// MODE setting is added.
		return "jdbc:h2:ssl://" + dbParams.getHost() + ":" +
			dbParams.getPort() + "/" + dbParams.getDBName() + ";" +
			"IFEXISTS=true";
	}

	@Override
	protected void loadDriver() throws DBDriverException {
		try {
			Class.forName("org.h2.Driver").newInstance();
		} catch (Exception e) {
			throw new DBDriverException("Driver Error");
		}
	}
}
