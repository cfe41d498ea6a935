package com.ixtedor.common.beans;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public class IDObjectODVS extends IDObject {
	OntologyDefinedValueString odvsName;

	public IDObjectODVS(Double code, OntologyDefinedValueString name) {
		// The name must not be null. Its value is also copied into the parent's name field.
		super(code, name.getValue());
		
		odvsName = name;
	}

	@Override
	public String getName() {
		// The name is always read from the defined value, never from the parent's stored copy.
		return odvsName.getValue();
	};

	public OntologyDefinedValueString getValue() {
		return odvsName;
	}

	/**
	 * Not usable
	 * 
	 * @see IDObject#setName(String)
	 */
	@Override
	public void setName(String name) {
		// The name is fixed by the defined value.
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns a {@code String} representation for this object.
	 * 
	 * @return a {@code String} representation for this object
	 */
	@Override
	public String toString() {
		return getName();
	}

}
