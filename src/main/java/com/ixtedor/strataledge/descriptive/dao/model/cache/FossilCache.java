/*
 * Bundles the six fossil cache managers as final fields, set once by the constructor and handed
 * out by getters. Nothing here fills, clears or checks the caches, so whoever builds the object
 * owns their contents, and every caller of a getter shares the same instance.
 */
package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;

import java.util.List;
import java.util.Map;

/**
 * The caches of the fossils, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class FossilCache<T, G> {
	private final CacheManagerCollection<T> defaultCache;
	private final CacheManagerCollection<G> fossilGroupCache;
	/**
	 * Both this map and fossilGroupMap go from a T to a G; only their names and the callers that
	 * fill them tell them apart.
	 */
	private final CacheManagerSimpleMap<T, G> rockClassCache;
	private final CacheManagerSimpleMap<T, G> fossilGroupMap;
	/**
	 * Two levels: an outer G key leads to a map from a second G to the list of T filed under both.
	 */
	private final CacheManagerSimpleMap<G, Map<G, List<T>>> fossilsByRockClassGroup;
	/**
	 * Each G key lists the G values filed under it, with no T values involved.
	 */
	private final CacheManagerSimpleMap<G, List<G>> groupsByRockClassFossilClass;

	/**
	 * Stores the references exactly as given, with no null checks, so a null argument only shows
	 * up when its getter's result is used.
	 */
	public FossilCache(CacheManagerCollection<T> defaultCache, CacheManagerCollection<G> fossilGroupCache, CacheManagerSimpleMap<T, G> rockClassCache, CacheManagerSimpleMap<T, G> fossilGroupMap, CacheManagerSimpleMap<G, Map<G, List<T>>> fossilsByRockClassGroup, CacheManagerSimpleMap<G, List<G>> groupsByRockClassFossilClass) {
		this.defaultCache = defaultCache;
		this.fossilGroupCache = fossilGroupCache;
		this.rockClassCache = rockClassCache;
		this.fossilGroupMap = fossilGroupMap;
		this.fossilsByRockClassGroup = fossilsByRockClassGroup;
		this.groupsByRockClassFossilClass = groupsByRockClassFossilClass;
	}

	public CacheManagerCollection<T> getDefaultCache() {
		return defaultCache;
	}

	public CacheManagerCollection<G> getFossilGroupCache() {
		return fossilGroupCache;
	}

	public CacheManagerSimpleMap<T, G> getRockClassCache() {
		return rockClassCache;
	}

	public CacheManagerSimpleMap<T, G> getFossilGroupMap() {
		return fossilGroupMap;
	}

	public CacheManagerSimpleMap<G, Map<G, List<T>>> getFossilsByRockClassGroup() {
		return fossilsByRockClassGroup;
	}

	public CacheManagerSimpleMap<G, List<G>> getGroupsByRockClassFossilClass() {
		return groupsByRockClassFossilClass;
	}
}
