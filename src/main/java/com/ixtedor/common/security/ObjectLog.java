/*
 * Holds one log record: an ID, a user kept as text, an action, a date string and an IP, readable
 * only through getters.
 */
package com.ixtedor.common.security;

public class ObjectLog {
    private Integer p_id;
	private String p_strAction;
	private String p_strDate;
	private String p_strIP;
	private String p_usr;
	
	public ObjectLog(Integer id, Object usr, String strAction, String strDate) {
		this.p_id = -1;
		this.p_usr = "";
		this.p_strAction = "";
		this.p_strDate = "";
		this.p_strIP = "";
		this.p_id = id;
		// A null user keeps the empty string; otherwise the user's toString result is stored.
		if (usr != null)
			this.p_usr = usr.toString();
		this.p_strAction = strAction;
		this.p_strDate = strDate;
	}
	
	public ObjectLog(Integer id, String usr, String strAction, String strDate, String strIP) {
        // Sets the shared fields first; the IP otherwise stays the empty string.
        this(id, usr, strAction, strDate);
		this.p_strIP = strIP;
	}
	
	public String getAction() {
		 return this.p_strAction; 
	}
	
	public String getDate() {
		return this.p_strDate; 
	}
	
	public Integer getID(){ 
		return this.p_id; 
	}

	public String getIP() {
		return this.p_strIP; 
	}
	
	public String getUser() {
		return this.p_usr; 
	}
}
