package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

/**
 * The caches of the rock classes, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class RockClassCache {
	private final CacheManagerCollection<OntologyDefinedValueString> defaultCache;

	public RockClassCache(CacheManagerCollection<OntologyDefinedValueString> defaultCache) {
		this.defaultCache = defaultCache;
	}

	public CacheManagerCollection<OntologyDefinedValueString> getDefaultCache() {
		return defaultCache;
	}
}
