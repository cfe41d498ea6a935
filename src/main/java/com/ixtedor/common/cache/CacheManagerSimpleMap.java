/*
 * Stores maps by string key, ignoring a null key or map.
 */
package com.ixtedor.common.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheManagerSimpleMap<E, T> {

	private Map<String, Map<E, T>> mapCache = new HashMap<String, Map<E, T>>();

	public CacheManagerSimpleMap(String strKey, Map<E, T> mapValue) {
		this();
		
		add(strKey, mapValue);
	}

	public CacheManagerSimpleMap() {
		super();
	}

	
	public void add(String strKey, Map<E, T> mapValue) {
		if ((strKey == null) || (mapValue == null)) {
			return;
		}

		mapCache.put(strKey, mapValue);
	}

	public Map<E, T> fetchValues(String strKey) {
		// Returns the stored map itself, or null if absent, so changes made by the caller alter
		// the cache.
		return mapCache.get(strKey);
	}
}
