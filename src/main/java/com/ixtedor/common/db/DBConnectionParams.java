/*
 * Contract for holding separate data and knowledge connection parameters and a same-user flag. It
 * also covers saving them to and loading them from a file, and resetting both or one to defaults
 * selected by an int.
 */
package com.ixtedor.common.db;

import java.io.IOException;

public interface DBConnectionParams
{
	public DBParametersStruct getDataParam();

	public DBParametersStruct getKnowParam();

	public boolean getSameUser();

	public void loadFromFile() throws Exception;

	public void saveToFile() throws IOException;

	public void setDataParam(DBParametersStruct data);

	public void setKnowParam(DBParametersStruct know);

	public void setSameUser(boolean b);

	public void setToDefault(int dbToLoad);

	public void setToDefaultData(int dbToLoad);

	public void setToDefaultKnow(int dbToLoad);

}
