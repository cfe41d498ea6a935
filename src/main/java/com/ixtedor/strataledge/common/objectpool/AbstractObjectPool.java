package com.ixtedor.strataledge.common.objectpool;

import java.util.HashMap;
import java.util.Map;

/**
 * MÃ³dulo Common /ObjectPool
 * 
 * A simple {@link AbstractObjectPool} implementation that permits clients of this class to store and retrieve
 * objects by type or a key defined by the client.
 * 
 */
public abstract class AbstractObjectPool {

	/**
	 * The two maps are independent. clearPrototypePool empties only the string-keyed map, so
	 * registrations by type last for the pool's lifetime.
	 */
	private Map<Class<?> , Object> instancesMap = new HashMap<Class<?>, Object>();
	private Map<String, Object> prototypePool   = new HashMap<String, Object>();
 
	protected AbstractObjectPool() {
	}
	
	public void clearPrototypePool() {
	    prototypePool.clear();
	}
	
	@SuppressWarnings("unchecked")
    public <T> T getObject(Class<?> clazz) {
	    // The cast is unchecked. A wrong T fails with ClassCastException at the caller's
	    // assignment, not here. Returns null when nothing is registered for the type.
	    return (T)instancesMap.get(clazz);
	}
	
	@SuppressWarnings("unchecked")
    public <T> T getObject(String id) {
		return (T)prototypePool.get(id);
	}

	// The first registration for a type wins; later ones are ignored.
	public void registerObject(Class<?> clazz, Object object) {
		if (!instancesMap.containsKey(clazz)) {
			instancesMap.put(clazz, object);
		}
	}

	// The first registration for a key wins; later ones are ignored.
	public void registerObject(String id, Object object) {
		if (!prototypePool.containsKey(id)) {
			prototypePool.put(id, object);
		}
	}
}
