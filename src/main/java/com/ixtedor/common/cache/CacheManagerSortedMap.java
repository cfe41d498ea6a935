/*
 * Caches sorted maps by string key and indexes each entry as a one-entry sorted map under an
 * integer index. The indices are held in a TreeMap, so they stay in ascending order. Both fetch
 * methods return TreeMap copies.
 */
package com.ixtedor.common.cache;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class CacheManagerSortedMap<E, T> implements
		Serializable {

	private Map<String, Map<Integer, SortedMap<E, T>>> mapCache = new HashMap<String, Map<Integer, SortedMap<E, T>>>();
	private Map<String, SortedMap<E, T>> mapColCache = new HashMap<String, SortedMap<E, T>>();

	public CacheManagerSortedMap(String strKey, SortedMap<E, T> mapValue) {
		this();

		add(strKey, mapValue);
	}

	public CacheManagerSortedMap() {
		super();

		mapCache = new HashMap<String, Map<Integer, SortedMap<E, T>>>();
	}

	public void add(String strKey, SortedMap<E, T> mapValue) {
		Map<Integer, SortedMap<E, T>> mapRef = new TreeMap<Integer, SortedMap<E, T>>();

		if ((strKey == null) || (mapValue == null)) {
			return;
		}

		mapColCache.put(strKey, mapValue);

		// Add map item for each value in list.
		for (E objKey : mapValue.keySet()) {
			T objVal = mapValue.get(objKey);

			// Index values take the index from the value. Intervalar values take it from the key,
			// which must then be an OntologyDefinedValueIndex or the cast throws. Any other value
			// throws.
			if (objVal instanceof OntologyDefinedValueIndex) {
				// Per-entry maps use natural key ordering, not any comparator of mapValue, so keys
				// of type E must be Comparable.
				SortedMap<E, T> mapEntry = new TreeMap<E, T>();

				mapEntry.put(objKey, objVal);
				
				mapRef.put(((OntologyDefinedValueIndex) objVal).getIndex(),
						mapEntry);
			} else if (objVal instanceof OntologyIntervalarValue) {
				SortedMap<E, T> mapEntry = new TreeMap<E, T>();

				mapEntry.put(objKey, objVal);

				// Interval values are indexed by their key.
				mapRef.put(((OntologyDefinedValueIndex) objKey).getIndex(),
						mapEntry);
			} else {
				throw new RuntimeException("Unsupported object");
			}
		}

		mapCache.put(strKey, mapRef);
	}

	public SortedMap<E, T> fetchValue(String strKey, Integer intIndex) {
		Map<Integer, SortedMap<E, T>> mapValue;
		mapValue = mapCache.get(strKey);

		if ((mapValue == null) || (mapValue.get(intIndex) == null)) {
			return null;
		} else
			return new TreeMap<E, T>(mapValue.get(intIndex));
	}

	public SortedMap<E, T> fetchValues(String strKey) {
		SortedMap<E, T> mapCached = mapColCache.get(strKey);

		if (mapCached == null)
			return null;

		// The copy keeps the stored map's comparator, because the TreeMap constructor taking a
		// SortedMap does so.
		return new TreeMap<E, T>(mapCached);
	}

}
