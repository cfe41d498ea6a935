package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

/**
 * The caches of the geodetic datums, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class DatumCache {
	private final CacheManagerCollection<IOntologyDefinedValueCode> defaultCache;

	public DatumCache(CacheManagerCollection<IOntologyDefinedValueCode> defaultCache) {
		this.defaultCache = defaultCache;
	}

	public CacheManagerCollection<IOntologyDefinedValueCode> getDefaultCache() {
		return defaultCache;
	}
}
