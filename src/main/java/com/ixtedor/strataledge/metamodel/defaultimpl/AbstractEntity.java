package com.ixtedor.strataledge.metamodel.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.IDObjectImpl;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.IAbstractEntity;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ObjectStreamException;

/**
 * Class that comprises the basic of a Strata-Ledge entity.
 */
public abstract class AbstractEntity implements IAbstractEntity {
	/**
	 * Shared by all entities; initTransientMembers reads it to hand out instanceId values.
	 */
	protected static int INSTANCE_COUNT = 1;
	
	protected transient int instanceId;

	/**
	 * A Property Change helper to fire property change events of the entity 
	 * @see java.beans.PropertyChangeSupport
	 */
	protected transient PropertyChangeSupport support;

	/**
	 * The ID data for the entity 
	 */
	private transient IDObject idObject;
	
	/**
	 * Creates an <code>AbstractEntity</code> with no parameters. All properties are initialized to a default value
	 */
	protected AbstractEntity(){
		initTransientMembers();
	}
	
	/**
	 * Creates an <code>AbstractEntity</code> with the given <code>IDObject</code> 
	 * @param idObject The identification object for the entity
	 */
	protected AbstractEntity(IDObject idObject){
		// this() runs first and installs a default IDObjectImpl, which the given object then
		// replaces. Unlike setIDObject, this makes no null check.
		this();
		this.idObject = idObject;
	}

	/**
	 * Returns a boolean value indicating if the specified listener is already in the property change listeners list
	 * @param listener The listener we want to check if it's already added 
	 * @return <code>true</code> when the listener is already added, <code>false</code> otherwise
	 */
	private boolean containsListener(PropertyChangeListener listener){
		PropertyChangeListener[] listeners = support.getPropertyChangeListeners();
		boolean found = false;
		int i = 0;
		
		while ( (i < listeners.length) && (!found)) {
			// Identity comparison: the same listener instance is never registered twice, while
			// distinct but equal listeners are both registered.
			if (listeners[i] == listener)
				found = true;
			
			i++;
		}
		
		return found;
	}
	
	
	/**
	 * Initializes all transient members like the <code>PropertChangeSupport</code> and some other non serializable members
	 */
	private void initTransientMembers(){
		// The entity takes the current count, then the counter advances. Once the counter reaches
		// Integer.MAX_VALUE it restarts at 1, so ids lie in 1..MAX_VALUE-1 and repeat after the
		// wrap. Example: a count of MAX_VALUE-1 is assigned and the counter goes back to 1.
		instanceId  = INSTANCE_COUNT++;
		
		if (INSTANCE_COUNT == Integer.MAX_VALUE)
			INSTANCE_COUNT = 1;
		
		
		support = new PropertyChangeSupport(this);
		// idObject is transient, so a deserialized entity gets a new IDObjectImpl rather than the
		// one it was written with.
		idObject = new IDObjectImpl();
	}
	
	private Object readResolve() throws ObjectStreamException{
		// Deserialization does not restore transient fields, so they are rebuilt here, including a
		// new instanceId.
		initTransientMembers();
		
		return this;
	}


	
	/**
	 * Adds a <code>PropertyChangeListener</code> when it's not already added to the list
	 * @param listener The listener to be added to the list of listeners when it's not already added
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener){
		if (containsListener(listener) == false)
			support.addPropertyChangeListener(listener);
	}

	
	@Override
	public IAbstractEntity clone() throws CloneNotSupportedException {
		// super.clone() copies fields shallowly. The id object is cloned, and a new
		// PropertyChangeSupport makes the clone fire its own events with no listeners. instanceId
		// is copied unchanged, so the clone shares it.
		AbstractEntity result=(AbstractEntity)super.clone();
		
		result.idObject = idObject.clone();
		result.support=new PropertyChangeSupport(result);
		
		return result;
	}

	/**
	 * Returns the code property of the entity
	 * @return A long value that uniquely identifies the entity
	 */
	@Override
	public Long getCode(){
		return idObject.getCode();
	}
	
	@Override
	public IDObject getIDObject() {
		return idObject;
	}
	
	/**
	 * Returns The name field of the entity
	 * @return A String with the name of the entity
	 */
	@Override
	public String getName(){
		return idObject.getName();
	}


	/**
	 * Removes a <code>PropertyChangeListener</code> from the entity
	 * @param listener The listener to be removed
	 */
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener){
		support.removePropertyChangeListener(listener);
	}


	/**
	 * Sets the code property of the entity
	 * @param code The new code for the entity
	 */
	@Override
	public void setCode(Long code){
		idObject.setCode(code);
	}


	/**
	 * Sets the entity ID data as a <code>IDObject</code> 
	 * @param idObject A <code>IDObject</code> that contains the ID data for the entity
	 */
	@Override
	public void setIDObject(IDObject idObject) {
		if (ValidatorUtils.validateNotNull(idObject))
			this.idObject = idObject;
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Sets the name property of the entity
	 * @param name The new name for the entity
	 */
	@Override
	public void setName(String name){
		idObject.setName(name);
	}
}
