package com.ixtedor.common.db.h2;

import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.H2DBHelper;
import com.ixtedor.common.db.exceptions.DBDriverException;

public class H2DBConnectorEmbedded extends AbstractH2DBConnector {

	public H2DBConnectorEmbedded() throws DBDriverException {
		super();
	}

	/**
	 *
	 * 		jdbc:h2:[file:][<path>]<databaseName>
	 *		jdbc:h2:~/test
	 *		jdbc:h2:/data/h2db
	 *		jdbc:h2:file:/data/h2db
	 *		jdbc:h2:zip:~/db.zip!/db
	 *		jdbc:h2:mem:test
	 *		jdbc:h2:tcp:<server>/<path>/<databaseName>
	 *		jdbc:h2:ssl:<server>/<path>/<databaseName>
	 */
	@Override
	protected String getURL(DBParametersStruct dbParams) {
		// The name may carry any of the forms above; a plain relative name gets "./". IFEXISTS=TRUE
		// makes opening fail instead of creating a missing database.
		return "jdbc:h2:" + H2DBHelper.getExplicitPath(dbParams.getDBName()) + ";" + "IFEXISTS=TRUE;" + "MODE=Derby";
	}

	@Override
	protected void loadDriver() throws DBDriverException {
		try {
			// Any failure to load or instantiate the driver becomes DBDriverException.
			Class.forName("org.h2.Driver").newInstance();
		} catch (Exception e) {
			throw new DBDriverException("Driver Error");
		}
	}
}
