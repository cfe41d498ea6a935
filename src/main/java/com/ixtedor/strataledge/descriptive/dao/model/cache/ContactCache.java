package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;

/**
 * The caches of the contact types, kept together in CacheSystem
 * under the D2D class that built them: the values and their rock
 * classes. The other values mapped to rock classes keep theirs alike.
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
