package com.ixtedor.strataledge.common.propertychange;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * MÃ³dulo Common /PropertyChange
 * 
 * Implements a {@link PropertyChangeEvent} that groups other {@link PropertyChangeEvent}  that are related in
 * a semantic way to be notified together.  
 * 
 */
public class PropertyChangeGroupEvent extends PropertyChangeEvent {

    /**
     * SerialVersionUID.
     */
    private static final long serialVersionUID = 1155080047650232096L;

    /**
     * Member events are kept in insertion order and duplicates are allowed. The group's own old
     * and new values are independent of its members.
     */
    private final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();

    /**
     * Constructor.
     * 
     * @param source The object on which the Event initially occured.
     * @param propertyName The programmatic name of the property that was changed.
     * @param oldValue The old value of the property.
     * @param newValue The new value of the property.
     */
    public PropertyChangeGroupEvent(final Object source, final String propertyName, final Object oldValue, final Object newValue) {
        super(source, propertyName, oldValue, newValue);
    }

    /**
     * Appends a {@link PropertyChangeEvent} to this group of events.
     * 
     * @param event the {@link PropertyChangeEvent} to append
     */
    public void addPropertyChangeEvent(final PropertyChangeEvent event) {
        events.add(event);
    }
    
    /**
     * Obtains a {@link PropertyChangeEvent} of the group in the given position.
     * 
     * @param index the index of event to return
     * @return the requested event, or <code>null</code> if the index is not less than the number of events
     */
    public PropertyChangeEvent getEvent(int index) {
        // Only the upper bound is checked. A negative index still throws IndexOutOfBoundsException
        // from the list.
        return index < events.size() ? events.get(index) : null;
    }
    
    /**
     * Obtains the number of {@link PropertyChangeEvent} in this group.
     * 
     * @return the number of {@link PropertyChangeEvent} in this group.
     */
    public int getEventsCount() {
        return events.size();
    }

    /**
     * Removes a PropertyChangeEvent from this group of events.
     * 
     * @param event the event to remove
     */
    public void removePropertyChangeEvent(final PropertyChangeEvent event) {
        // Removes only the first matching occurrence. An event not in the group leaves it
        // unchanged.
        events.remove(event);
    }
}
