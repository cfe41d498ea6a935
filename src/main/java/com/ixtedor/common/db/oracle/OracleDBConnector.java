/*
 * Opens Oracle JDBC connections and turns connection failures into the project's typed exceptions.
 * The constructor loads the driver. setConnectionParameters must run before newConnection, because
 * newConnection reads those parameters on each call. It uses them to build a thin-driver URL and
 * driver properties, then returns the connection with autocommit on.
 */
package com.ixtedor.common.db.oracle;

import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;
import com.ixtedor.common.db.exceptions.DBHostException;
import com.ixtedor.common.db.exceptions.DBPortException;
import com.ixtedor.common.db.exceptions.DBUnknowException;
import com.ixtedor.common.db.exceptions.DBWrongDBNameException;
import com.ixtedor.common.db.exceptions.DBWrongUserPassException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Class that deals with connections to Oracle
 */
public class OracleDBConnector implements DBConnector {
	
	private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

	/**
	 * Stays null until setConnectionParameters runs, and newConnection dereferences it without a
	 * check, so calling newConnection first throws NullPointerException.
	 */
	DBParametersStruct dbpsParams = null;
	
	public OracleDBConnector() throws DBDriverException {
		try	{
			// Loading this class registers the driver with DriverManager; any failure, such as the
			// driver jar being absent, becomes DBDriverException.
			Class.forName("oracle.jdbc.OracleDriver").newInstance();
		} catch (Exception e) {
			throw new DBDriverException("Driver Error");
		}
	}
	
    public Connection newConnection()  
    throws DBHostException, DBPortException, DBUnknowException, DBWrongDBNameException, DBWrongUserPassException {        
    	String url;
		// Without this property, host "db1", port 1521 and name "ORCL" give
		// "jdbc:oracle:thin:@db1:1521:ORCL". With it set, only the name follows the "@" and is
		// resolved as a TNS alias, and host and port are ignored.
		String tns_admin = System.getProperty("oracle.net.tns_admin"); 

		if(tns_admin == null){
			url= "jdbc:oracle:thin:@"+ dbpsParams.getHost()
					+ ":"+ dbpsParams.getPort()+":"+ dbpsParams.getDBName();
		}else{
			url= "jdbc:oracle:thin:@"+ dbpsParams.getDBName();
		}

        try {
        	
        	Properties props = new Properties();
			if(dbpsParams.getSoftware() !=null){
				props.put("v$session.program",dbpsParams.getSoftware());
			}
			if(dbpsParams.getUser() !=null){
				props.put("user",dbpsParams.getUser());
			}
			if(dbpsParams.getPassword() !=null){
				props.put("password",dbpsParams.getPassword());
			}
            Connection conn= DriverManager.getConnection(url,props);
            conn.setAutoCommit(true);
            
            return conn;
        } catch (SQLException E) {
    		 // Checks run in order and the first match wins: a null message gives an unknown
    		 // error, "Connection refused" at the end gives wrong database name, "could not
    		 // establish the connection" gives host or port, vendor code 1017 gives wrong user or
    		 // password, and anything else gives unknown.
    		 String msgs=E.getMessage();
			
    			if (msgs == null) {
					throw new DBUnknowException(rsbMsgs
					        .getString("IntMsgConnection_ServerConn_DataUnknownError"));
				} 
    			
    			if (msgs.endsWith("Connection refused") ) {
					throw new DBWrongDBNameException(rsbMsgs
					        .getString("IntMsgConnection_ServerConn_DataWrongDBName"));
				}
    			
    			if (msgs.endsWith("could not establish the connection") ) {
					throw new DBHostException(rsbMsgs
					        .getString("IntMsgConnection_ServerConn_DataWrongPortHost"));
				} 
    			
    			if (E!=null){    				
					int code=E.getErrorCode();    						
    				if ( code == 1017 ) {
    					throw new DBWrongUserPassException(rsbMsgs
    					        .getString("IntMsgConnection_ServerConn_DataWrongUserPass"));
    				}
    			}
    			
    			throw new DBUnknowException(rsbMsgs
				        .getString("IntMsgConnection_ServerConn_DataUnknownError"));	

    	}
        
    }
    
	public void setConnectionParameters(DBParametersStruct params) {
		dbpsParams=params;
	}
	
	

}
