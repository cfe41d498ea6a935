/*
 * Represents a column as a table name and an attribute name. Their joined "table.attribute" form
 * is computed once in the constructor and serves as the full name, the string form and the key for
 * both equality and hashing. Two instances are equal when their full names match, and this also
 * holds against other implementations of the same interface.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfTableAttribute;

public class DefaultTableAttributeImpl implements ItfTableAttribute {

	static final long	serialVersionUID	= 491875575841488279L;
	private String strTable = null;
	private String strAttrib = null;
	private String strComplete = null;

	public DefaultTableAttributeImpl(
	        String strTable, String strAttrib
	) {
		this.strTable = strTable;
		this.strAttrib = strAttrib;
		// The parts are never changed afterwards, so the joined text stays in step with them; a
		// null part appears as "null", as in "null.id".
		this.strComplete = this.strTable + "."
				+ this.strAttrib;
	}

	@Override
	public boolean equals(
	        Object obj
	) {
		if (
				obj instanceof ItfTableAttribute
			)
		{
			ItfTableAttribute compare = (ItfTableAttribute)obj;
			// Equality is decided by full name alone, and hashCode below uses the same key so
			// hashed collections stay consistent.
			return compare.getFullname(
					).equals(
							this.getFullname(
									)
							);
		}
		return false;
	}

	@Override
	public int hashCode(
	)
	{
		return this.getFullname(
				).hashCode(
						);
	}

	@Override
	public String getAttribute(
	)
	{
		return this.strAttrib;
	}

	@Override
	public String getFullname(
	)
	{
		return this.strComplete;
	}

	@Override
	public String getTable(
	)
	{
		return this.strTable;
	}

	@Override
	public String toString(
	)
	{
		return this.strComplete;
	}

}
