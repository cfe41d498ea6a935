package com.ixtedor.common.beans;

import com.ixtedor.common.string.StringHelper;

import java.io.Serializable;

/**
 * Represents basic identity information.
 * 
 */
public class IDObject implements Serializable {
	static final long serialVersionUID = -3845692970229797781L;

	// Fake ID.
	public static final Double FAKE_IDOBJECT_CODE = -1d;

	// Identifier.
	private Double intCode;
	// Name.
	private String strName;

	/**
	 * Creates a new {@code IDObject} instance.
	 */
	public IDObject() {
	}

	/**
	 * 
	 * Creates a new {@code IDObject} instance.
	 * 
	 * @param code
	 * @param name
	 */
	public IDObject(Double code, String name) {
		super();
		this.intCode = code;
		this.strName = name;
	}

	/**
	 * Indicates whether some other object is "equal to" this one.
	 * 
	 * @param obj
	 *            specifies the reference object with which to compare
	 * 
	 * @return {@code true} if the specified object is "equal to" this one,
	 *         otherwise {@code false}
	 * 
	 * 
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Two IDObjects are equal when their codes are equal. Names play no part in the
		// comparison.
		if ((obj != null) && (obj instanceof IDObject)) {
			IDObject oa = (IDObject) obj;
			// Double.equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
			return (getCode() == null) ? (oa.getCode() == null) : getCode().equals((oa.getCode()));
		} else
			return super.equals(obj);
	}

	/**
	 * Gets code.
	 * 
	 * @return code
	 */
	public Double getCode() {
		return intCode;
	}

	/**
	 * Converts name to friendly file name.
	 * 
	 * @return formatted name
	 */
	public String getFriendlyFileName() {
		return StringHelper.getFriendlyFileName(strName);
	}

	public String getName() {
		return strName;
	}

	/**
	 * Returns a hash code value for this object.
	 * 
	 * @return the hash code
	 * 
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The hash uses only the code, matching equals. A null code gives 203, and a code of 1.0
		// gives 1072693248 + 203 = 1072693451.
		int intHash = 0;
		int mult = 203;

		intHash = ((this.intCode == null) ? 0 : intCode.hashCode());

		intHash = mult + intHash;

		return intHash;
	}

	/**
	 * Sets code.
	 * 
	 * @param code
	 */
	public void setCode(Double code) {
		// Changing the code changes equals and hashCode, so never change it while the object sits
		// in a hash set or map.
		this.intCode = code;
	}

	public void setName(String name) {
		this.strName = name;
	}

	/**
	 * Returns a {@code String} representation for this object.
	 * 
	 * @return a {@code String} representation for this object
	 */
	@Override
	public String toString() {
		return strName;
	}

}
