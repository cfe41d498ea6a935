/*
 * Holds seven lithology cache managers as final fields, set once in the constructor and returned
 * by getters. T is the lithology value type and G the group-like value type. Three maps go from T
 * to G, one G key leads to a nested map of lists of T, and one G key lists further G values. This
 * class never fills or clears a cache, so changes made through any getter are seen by all holders.
 */
package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;

import java.util.List;
import java.util.Map;

/**
 * The caches of the lithologies, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class LithologyCache<T, G> {
	private final CacheManagerCollection<T> defaultCache;
	private final CacheManagerCollection<G> lithologyGroupsCache;
	/**
	 * Three fields share the T-to-G shape: this one, lithologyGroupMap and
	 * lithologyGrainSizeMapping. Only their names and the code that fills them tell them apart, so
	 * passing them in the wrong order still compiles.
	 */
	private final CacheManagerSimpleMap<T, G> rockClassCache;
	private final CacheManagerSimpleMap<T, G> lithologyGroupMap;
	/**
	 * An outer G key gives a map from a second G to the lists of T filed under both keys.
	 */
	private final CacheManagerSimpleMap<G, Map<G, List<T>>> lithologyByRockClassGroup;
	/**
	 * Each G key gives a list of G values, with no T involved.
	 */
	private final CacheManagerSimpleMap<G, List<G>> lithologyGroupsByRockClass;
	private final CacheManagerSimpleMap<T, G> lithologyGrainSizeMapping;

	/**
	 * The argument order matches the field order; references are stored unchecked, and a null
	 * surfaces only when its getter's result is used.
	 */
	public LithologyCache(CacheManagerCollection<T> defaultCache, CacheManagerCollection<G> lithologyGroupsCache, CacheManagerSimpleMap<T, G> rockClassCache, CacheManagerSimpleMap<T, G> lithologyGroupMap, CacheManagerSimpleMap<G, Map<G, List<T>>> lithologyByRockClassGroup, CacheManagerSimpleMap<G, List<G>> lithologyGroupsByRockClass, CacheManagerSimpleMap<T, G> lithologyGrainSizeMapping) {
		this.defaultCache = defaultCache;
		this.lithologyGroupsCache = lithologyGroupsCache;
		this.rockClassCache = rockClassCache;
		this.lithologyGroupMap = lithologyGroupMap;
		this.lithologyByRockClassGroup = lithologyByRockClassGroup;
		this.lithologyGroupsByRockClass = lithologyGroupsByRockClass;
		this.lithologyGrainSizeMapping = lithologyGrainSizeMapping;
	}

	public CacheManagerCollection<T> getDefaultCache() {
		return defaultCache;
	}

	public CacheManagerCollection<G> getLithologyGroupsCache() {
		return lithologyGroupsCache;
	}

	public CacheManagerSimpleMap<T, G> getRockClassCache() {
		return rockClassCache;
	}

	public CacheManagerSimpleMap<T, G> getLithologyGroupMap() {
		return lithologyGroupMap;
	}

	public CacheManagerSimpleMap<G, Map<G, List<T>>> getLithologyByRockClassGroup() {
		return lithologyByRockClassGroup;
	}

	public CacheManagerSimpleMap<G, List<G>> getLithologyGroupsByRockClass() {
		return lithologyGroupsByRockClass;
	}

	public CacheManagerSimpleMap<T, G> getLithologyGrainSizeMapping() {
		return lithologyGrainSizeMapping;
	}
}
