package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;

import java.util.Map;

/**
 * The caches of the contact types, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class ContactCache<T, R> {
	private final CacheManagerCollection<T> defaultCache;
	private final CacheManagerSimpleMap<T, R> rockClassCache;

	public ContactCache(CacheManagerCollection<T> defaultCache, CacheManagerSimpleMap<T, R> rockClassCache) {
		this.defaultCache = defaultCache;
		this.rockClassCache = rockClassCache;
	}

	public CacheManagerCollection<T> getDefaultCache() {
		return defaultCache;
	}

	public CacheManagerSimpleMap<T, R> getRockClassCache() {
		return rockClassCache;
	}
}
