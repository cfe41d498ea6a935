/*
 * Caches maps by string key and splits each into single-entry maps indexed by the
 * OntologyDefinedValueIndex index of the value. fetchValue returns the one key/value pair for an
 * index, and fetchValues returns a copy of the whole map.
 */
package com.ixtedor.common.cache;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.util.HashMap;
import java.util.Map;

public class CacheManagerMap<E, T> {

	private Map<String, Map<Integer, Map<E, T>>> mapCache = new HashMap<String, Map<Integer, Map<E, T>>>();
	private Map<String, Map<E, T>> mapColCache = new HashMap<String, Map<E, T>>();

	public CacheManagerMap(String strKey, Map<E, T> mapValue) {
		this();

		add(strKey, mapValue);
	}

	public CacheManagerMap() {
		super();

		mapCache = new HashMap<String, Map<Integer, Map<E, T>>>();
	}

	public void add(String strKey, Map<E, T> mapValue) {
		Map<Integer, Map<E, T>> mapRef = new HashMap<Integer, Map<E, T>>();

		if ((strKey == null) || (mapValue == null)) {
			return;
		}

		mapColCache.put(strKey, mapValue);

		// Add map item for each value in list.
		for (E objKey : mapValue.keySet()) {
			T objVal = mapValue.get(objKey);

			// Each map value must be an OntologyDefinedValueIndex or this throws; two values with
			// the same index leave only the entry seen later in key-set order.
			if (objVal instanceof OntologyDefinedValueIndex) {
				HashMap<E, T> mapEntry = new HashMap<E, T>();

				mapEntry.put(objKey, objVal);

				mapRef.put(((OntologyDefinedValueIndex) objVal).getIndex(),
						mapEntry);
			} else {
				throw new RuntimeException("Unsupported object");
			}
		}

		mapCache.put(strKey, mapRef);
	}

	public Map<E, T> fetchValue(String strKey, Integer intIndex) {
		Map<Integer, Map<E, T>> mapValue;
		mapValue = mapCache.get(strKey);

		// A missing key or index gives null; otherwise a copy of the one-entry map is returned.
		if ((mapValue == null) || (mapValue.get(intIndex) == null)) {
			return null;
		} else
			return new HashMap<E, T>(mapValue.get(intIndex));
	}

	public Map<E, T> fetchValues(String strKey) {
		Map<E, T> mapCached = mapColCache.get(strKey);

		if (mapCached == null)
			return null;

		return new HashMap<E, T>(mapCached);
	}

}
