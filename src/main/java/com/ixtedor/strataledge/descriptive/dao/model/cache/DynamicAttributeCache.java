package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.strataledge.common.cache.CacheManagerAttributeCollection;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

/**
 * The caches of the dynamic attribute definitions, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class DynamicAttributeCache {
	private final CacheManagerAttributeCollection<IAttribute> defaultCache;

	public DynamicAttributeCache(CacheManagerAttributeCollection<IAttribute> defaultCache) {
		this.defaultCache = defaultCache;
	}

	public CacheManagerAttributeCollection<IAttribute> getDefaultCache() {
		return defaultCache;
	}
}
