/*
 * Basin groups Field objects in an insertion-ordered list and sits between ThinHierarchy above and
 * the wells and outcrops of each Field below. Lookups rely on the Field equality inherited from
 * IdentifiedObject, so a match depends on equal IDObjects, not on the same instance.
 */
package com.ixtedor.common.model.datamodel.identificationhierarchy;

import com.ixtedor.common.beans.IDObject;

import java.util.ArrayList;
import java.util.List;

public class Basin extends IdentifiedObject {

	private final List<Field> fields = new ArrayList<Field>();

	public Basin(final IDObject idObject) {
		super(idObject);
	} // constructor

	public void addField(final Field field) {
		fields.add(field);
	} // addField

	public void addFields(final List<Field> someFields) {
		fields.addAll(someFields);
	} // addFields

	public boolean containsField(final Field field) {
		return fields.contains(field);
	} // containsField

	/**
	 * Returns the stored instance equal to the probe; an absent field makes indexOf return -1, and
	 * get then throws IndexOutOfBoundsException.
	 */
	public Field getField(final Field field) {
		final int indexField = fields.indexOf(field);
		return fields.get(indexField);
	} // getField

	/**
	 * The live list is returned, so changes made by the caller alter this Basin.
	 */
	public List<Field> getFields() {
		return fields;
	} // getFields

	public void setFields(final List<Field> someFields) {
		fields.clear();
		fields.addAll(someFields);
	} // setFields

} // class
