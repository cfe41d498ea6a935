/*
 * Caches maps of lists by string key, without checks on add, and returns copies on fetch.
 */
package com.ixtedor.common.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheManagerList<E, T>  {

	private Map<String, Map<E, List<T>>> mapCache = new HashMap<String, Map<E, List<T>>>();

	public CacheManagerList() {
		super();
	}

	public void add(String strKey, Map<E, List<T>> mapValue) {
		mapCache.put(strKey, mapValue);
	}

	/**
	 * Returns null if either the key or the inner entry is missing; the list returned is a fresh
	 * copy, though its elements are shared.
	 */
	public List<T> fetchValues(String strKey, E intIndex) {
		Map<E, List<T>> mapData = mapCache.get(strKey);

		if (mapData == null) {
			return null;
		}
		List<T> listData = mapData.get(intIndex);
		return listData == null ? null : new ArrayList<T>(listData);
	}

	public Map<E, List<T>> fetchValues(String strKey) {
		Map<E, List<T>> mapCached = mapCache.get(strKey);

		if (mapCached == null)
			return null;

		return new HashMap<E, List<T>>(mapCached);
	}
}
