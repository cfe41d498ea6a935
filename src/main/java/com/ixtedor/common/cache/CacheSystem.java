/*
 * Process-wide registry holding one cached object per Class key, created lazily by getInstance.
 */
package com.ixtedor.common.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheSystem {
	private static CacheSystem instance = null;
	private Map<Class, Object> mapCache = null;

	private CacheSystem() {
		mapCache = new HashMap<Class, Object>();
	}

	public static void destroyInstance() {
		// The next getInstance call then builds a new, empty registry.
		instance = null;
	}

	public static CacheSystem getInstance() {
		if (instance == null) {
			instance = new CacheSystem();
		}

		return instance;
	}

	/**
	 * Unchecked cast: a mismatched T throws ClassCastException where the result is assigned.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(Class classObject) {
		return (T) mapCache.get(classObject);
	}

	public void put(Class classObject, Object o) {
		mapCache.put(classObject, o);
	}

	public void remove(Class classObject) {
		mapCache.remove(classObject);
	}

	public void removeAll() {
		mapCache.clear();
	}
}
