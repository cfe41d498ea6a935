package com.ixtedor.common.beans;

import java.beans.PropertyChangeEvent;

/**
 * A multiple <code>PropertyChangeEvent</code> that provides a method to return an
 * additional sub property new values.
 * 
 */
public class MultiPropertyChangeEvent extends PropertyChangeEvent {

	private Object objSubOldValue;
	private Object objSubNewValue;

	private String strMainPropName;
	private String strSubPropName;

	/**
	 * Constructs a new {@code MultiPropertyChangeEvent} instance.
	 * 
	 * @param source
	 *            specifies the bean that fired the event
	 * @param strMainPropName
	 *            - specifies the primary property name that was changed.
	 * @param strSubPropName
	 *            specifies the secondary property name that was changed.
	 * @param oldValue
	 *            the old value of the main property.
	 * @param newValue
	 *            the new value of the main property.
	 * @param objSubOldValue
	 *            the old value of the sub property.
	 * @param objSubNewValue
	 *            new object to be used as the new sub property value
	 */
	public MultiPropertyChangeEvent(Object source, String strMainPropName,
			String strSubPropName, Object oldValue, Object newValue,
			Object objSubOldValue, Object objSubNewValue) {
		// The base property name joins the two parts, so "place" and "name" give "place.name". A
		// null sub name gives "place.null". Listeners matched by property name see only this
		// combined form.
		super(source, strMainPropName + "." + strSubPropName, oldValue,
				newValue);

		// The sub values travel alongside the event. The base old and new values belong to the
		// main property.
		this.objSubOldValue = objSubOldValue;
		this.objSubNewValue = objSubNewValue;

		this.strMainPropName = strMainPropName;
		// Kept separately because getPropertyName returns only the joined "main.sub" string.
		this.strSubPropName = strSubPropName;
	}

	/**
	 * Gets the main property name.
	 * 
	 * @return the main property name which values were modified.
	 */
	public String getMainPropertyName() {
		return strMainPropName;
	}

	/**
	 * Gets the sub property name.
	 * 
	 * @return the sub property name which values were modified.
	 */
	public String getSubPropertyName() {
		return strSubPropName;
	}

	/**
	 * Get sub property new value.
	 * 
	 * @return sub property new value.
	 */
	public Object getSubPropertyNewValue() {
		return objSubNewValue;
	}

	/**
	 * Get sub property old value.
	 * 
	 * @return sub property old value.
	 */
	public Object getSubPropertyOldValue() {
		return objSubOldValue;
	}
}
