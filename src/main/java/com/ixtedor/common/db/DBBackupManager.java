/*
 * Contract for backing up a database to, and restoring it from, a file given as a File or a path.
 */
package com.ixtedor.common.db;

import java.io.File;

public interface DBBackupManager
{
	public boolean backup(File f) throws Exception;

	public boolean backup(String strPath) throws Exception;
	
	public boolean restore(File f) throws Exception;

	public boolean restore(String strPath) throws Exception;
}
