package com.ixtedor.common.beans;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A property change listeners host with default implementation.
 * 
 */
public abstract class DefaultPropertyChangeListnersHost implements
		PropertyChangeListnersHost {
	/**
	 * Excluded from serialization. For a serializable subclass, this class's no-arg constructor
	 * runs on deserialization and recreates the support object.
	 */
	private transient PropertyChangeSupport propChangeSupport = null;

	/**
	 * Creates a new {@code DefaultPropertyChangeListnersHost} instance.
	 */
	public DefaultPropertyChangeListnersHost() {
		// Events fired through this support carry the subclass instance as their source.
		this.propChangeSupport = new PropertyChangeSupport(this);
	}

	/**
	 * Adds a PropertyChangeListener for all the bound properties.
	 * 
	 * @param listener
	 *            specifies the PropertyChangeListener to be added
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// A null listener is ignored by PropertyChangeSupport rather than rejected.
		this.propChangeSupport.addPropertyChangeListener(listener);

	}

	/**
	 * Adds a PropertyChangeListener for a specific property.
	 * 
	 * @param propertyName
	 *            specifies the property name to add a listener for
	 * @param listener
	 *            specifies the PropertyChangeListener to be added
	 */
	@Override
	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		this.propChangeSupport.addPropertyChangeListener(propertyName, listener);

	}

	/**
	 * Fires property change event.
	 * 
	 * @param strPropName
	 *            specifies the property name
	 * @param oldValue
	 *            specifies the old property value
	 * @param CurrentValue
	 *            specifies the new property value
	 */
	protected void firePropertyChange(String strPropName, Object oldValue,
			Object CurrentValue) {
		// PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
		// For example, "a" to "a" is silent, while null to null still fires.
		propChangeSupport.firePropertyChange(strPropName, oldValue,
				CurrentValue);
	}

	/**
	 * Gets a PropertyChangeListener array for all the bound properties.
	 * 
	 * @return An array of the registered listeners.
	 */
	@Override
	public PropertyChangeListener[] getPropertyChangeListeners() {
		// Returns a new array. Listeners registered for a named property come back wrapped in
		// PropertyChangeListenerProxy.
		return propChangeSupport.getPropertyChangeListeners();
	}

	/**
	 * Gets a PropertyChangeListener array for a specific property.
	 * 
	 * @param propertyName
	 *            - specifies the property name to add a listener for.
	 * 
	 * @return An array of the listeners registered for the property.
	 */
	@Override
	public PropertyChangeListener[] getPropertyChangeListeners(
			String propertyName) {
		return propChangeSupport.getPropertyChangeListeners(propertyName);
	}

	/**
	 * Removes a specific PropertyChangeListener for all the bound properties.
	 * 
	 * @param listener
	 *            The listener to remove.
	 */
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Removes only the all-properties registration. Registrations of the same listener for
		// named properties remain.
		this.propChangeSupport.removePropertyChangeListener(listener);

	}

	/**
	 * Removes the specific listener for a specific property.
	 * 
	 * @param propertyName
	 *            The bound property name.
	 * @param listener
	 *            The PropertyChangeListener to be removed.
	 */
	@Override
	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		this.propChangeSupport.removePropertyChangeListener(propertyName,
				listener);

	}

}
