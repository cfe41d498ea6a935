/*
 * Caches collections by string key and also indexes each collection's elements by their
 * OntologyDefinedValueIndex index. Callers fetch either a whole collection or one element by key
 * and index.
 */
package com.ixtedor.common.cache;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CacheManagerCollection<T> implements Serializable {
	private Map<String, Map<Integer, T>> mapCache = new HashMap<String, Map<Integer, T>>();
	private Map<String, Collection<T>> mapColCache = new HashMap<String, Collection<T>>();

	public CacheManagerCollection(String strKey, Collection<T> lstValue) {
		this();

		add(strKey, lstValue);
	}

	public CacheManagerCollection() {
		super();

		mapCache = new HashMap<String, Map<Integer, T>>();
	}

	/**
	 * A null key or collection is ignored; adding under an existing key replaces both the
	 * collection and its index map.
	 */
	public void add(String strKey, Collection<T> lstValue) {
		Map<Integer, T> mapValue = new HashMap<Integer, T>();

		if ((strKey == null) || (lstValue == null)) {
			return;
		}

		mapColCache.put(strKey, lstValue);

		// Add map item for each value in list.
		for (T objVal : lstValue) {
			// Elements sharing an index overwrite each other: for indices 3 and 3, only the later
			// element is kept. Any element that is not an OntologyDefinedValueIndex throws.
			if (objVal instanceof OntologyDefinedValueIndex)
				mapValue.put(((OntologyDefinedValueIndex) objVal).getIndex(),
						objVal);
			else {
				throw new RuntimeException("Unsupported object");
			}
		}

		mapCache.put(strKey, mapValue);
	}

	public T fetchValue(String strKey, Integer intIndex) {
		Map<Integer, T> mapValue;
		mapValue = mapCache.get(strKey);

		if (mapValue == null) {
			return null;
		} else
			return mapValue.get(intIndex);
	}

	public Collection<T> fetchValues(String strKey) {
		Collection<T> lstCached = mapColCache.get(strKey);

		if (lstCached == null)
			return null;

		// Returns a copy, so caller changes to the list do not reach the cache.
		return new ArrayList<T>(lstCached);
	}

}
