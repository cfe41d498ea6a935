package com.ixtedor.common.security;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Represents a class for users
 * 
 */
public class UserClass implements Serializable {
	/** Integer ID. */
	private Integer p_intID = null;

	/** Class name. */
	private String p_strName = null;
	
	/** Class description. */
	private String p_strDesc = null;
	
	/**
	 * Constructor.
	 * 
	 * @param intID
	 *            A <code>Integer</code> value representing the class ID.
	 * @param strName
	 *            A <code>String</code> value representing the class name.
	 */
	public UserClass(Integer intID, String strName) {
		this.p_intID = intID;
		this.p_strName = strName;
		this.p_strDesc = null;
	}

	/**
	 * Constructor.
	 * 
	 * @param intID
	 *            A <code>Integer</code> value representing the class ID.
	 * @param strName
	 *            A <code>String</code> value representing the class name.
	 * @param strDesc
	 *            A <code>String</code> value representing the class description.
	 */
	public UserClass(Integer intID, String strName, String strDesc) {
		this.p_intID = intID;
		this.p_strName = strName;
		this.p_strDesc = strDesc;
	}

	/**
	 * Gets a comparator for <code>UserClass</code>.
	 * 
	 * @return A comparator for <code>UserClass</code>.
	 */
	public static Comparator getComparator() {
		return UserClassComparator.getInstance();
	}

	/**
	 * Equals method.
	 * 
	 * @param uc
	 *            A <code>UserClass</code> instance to be compared.
	 * @return True if both object represents the same class, otherwise false.
	 */
	public boolean equals(UserClass uc) {
		return this.p_intID.equals(uc.getID());
	}

	@Override
	public boolean equals(Object obj) {
		return obj == this || (obj instanceof UserClass && this.p_intID != null && equals((UserClass) obj));
	}

	@Override
	public int hashCode() {
		return this.p_intID == null ? 0 : this.p_intID.hashCode();
	}
	
	/**
	 * Gets the class description.
	 * 
	 * @return The class description.
	 */
	public String getDescription() {
		return this.p_strDesc;
	}

	/**
	 * Gets the class ID.
	 * 
	 * @return The class ID.
	 */
	public Integer getID() {
		return this.p_intID;
	}

	/**
	 * Gets the class name.
	 * 
	 * @return The class name.
	 */
	public String getName() {
		return this.p_strName;
	}

	/**
	 * overridden to show a nice string representation.
	 * 
	 * @return A nice String representation of this <code>UserClass</code>
	 *         instance
	 */
	@Override
	public String toString() {
		return this.p_strName;
	}

	/**
	 * A comparator for <code>UserClass</code> instances. It's built over
	 * Singleton over here pattern.
	 * 
	 */
	private static class UserClassComparator implements Comparator<UserClass> {

	    /** Static single instance. */
	    private static UserClassComparator instance = null;

	    /**
	     * Constructor.
	     */
	    private UserClassComparator() {
	    	//nothing to do
	    }

	    /**
	     * Gets a comparator for <code>UserClass</code>.
	     * 
	     * @return A comparator for <code>UserClass</code>.
	     */
	    private static Comparator getInstance() {
	    	if (instance == null) {
	    	    instance = new UserClassComparator();
	    	}
	    	return instance;
	    }

	    /**
	     * Compare method implementation.
	     * 
	     * @param uc0
	     *            First <code>UserClass</code> to be compared.
	     * @param uc1
	     *            Second <code>UserClass</code> to be compared.
	     * @return The value <code>0</code> if the both UserClass instances are
	     *         equal; a value less than <code>0</code> if the first User
	     *         Class is smaller than the second one and a value greater than
	     *         <code>0</code> if the first UserClass is greater than the
	     *         UserClass instance argument being compared.
	     */
	    @Override
		public int compare(UserClass uc0, UserClass uc1) {
	    	if (uc0 == null) {
	    	    return uc1 == null ? 0 : -1;
	    	}
	    	if (uc0 != null && uc1 == null) {
	    	    return 1;
	    	}
	    	if (uc0.p_strName == null) {
	    	    return uc1.p_strName == null ? 0 : -1;
	    	}
	    	if (uc0.p_strName != null && uc1.p_strName == null) {
	    	    return 1;
	    	}
	    	return uc0.p_strName.compareTo(uc1.p_strName);
	    }
	}
}
