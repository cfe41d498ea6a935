package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;

/**
 * The caches of the sphericity values, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class SphericityCache<T, R> extends ContactCache<T, R> {

	public SphericityCache(CacheManagerCollection<T> defaultCache, CacheManagerSimpleMap<T, R> rockClassCache) {
		super(defaultCache, rockClassCache);
	}
}
