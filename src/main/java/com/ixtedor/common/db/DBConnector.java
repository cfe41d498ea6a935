package com.ixtedor.common.db;

import com.ixtedor.common.db.exceptions.DBHostException;
import com.ixtedor.common.db.exceptions.DBPortException;
import com.ixtedor.common.db.exceptions.DBSimultaneousConnectionException;
import com.ixtedor.common.db.exceptions.DBUnknowException;
import com.ixtedor.common.db.exceptions.DBWrongDBNameException;
import com.ixtedor.common.db.exceptions.DBWrongUserPassException;

import java.sql.Connection;

/**
 * Connects to the database performing some "common" tasks that should (or at least it is highly recommended) be used
 * everywhere.
 */
public interface DBConnector
{
	/**
	 * Creates a new Connection to the database and returns it.
	 */
	public Connection newConnection() throws DBHostException, DBPortException, DBUnknowException, DBWrongDBNameException, DBWrongUserPassException, DBSimultaneousConnectionException;

	/**
	 * Sets the parameters for later newConnection calls. AbstractWatchdogConnection calls
	 * newConnection to replace a dead connection and shows any failure in a retry dialog.
	 */
	public void setConnectionParameters(DBParametersStruct dbpsParameters);

}
