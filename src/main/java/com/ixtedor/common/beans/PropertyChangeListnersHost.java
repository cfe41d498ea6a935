package com.ixtedor.common.beans;

import java.beans.PropertyChangeListener;

/**
 * The interface that defines a collection of {@link java.beans.PropertyChangeListener} methods.
 *
 */
public interface PropertyChangeListnersHost {

	/**
     * Adds a PropertyChangeListener for all the bound properties.
     * 
     * @param listener  specifies the PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);
    
    /**
     * Adds a PropertyChangeListener for a specific property.
     * 
     * @param propertyName    specifies the property name to add a listener for
     * @param listener        specifies the PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(String propertyName,  PropertyChangeListener listener);
    
    /**
     * Gets a PropertyChangeListener array for all the bound properties.
     *
     * @return        An array of the registered listeners.
     */
    public PropertyChangeListener[] getPropertyChangeListeners();
    
    /**
     * Gets a PropertyChangeListener array for a specific property.
     *
     * @param    propertyName    - specifies the property name to add a listener for.
     *
     * @return            An array of the listeners registered for the property.
     */
    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName);
    
    /**
     * Removes a specific PropertyChangeListener for all the bound properties.
     *
     * @param        listener The listener to remove.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener);
    
    /**
     * Removes the specific listener for a specific property.
     *
     * @param        propertyName The bound property name.
     * @param        listener The PropertyChangeListener to be removed.
     */
    public void removePropertyChangeListener(String propertyName,  PropertyChangeListener listener);
    
}
