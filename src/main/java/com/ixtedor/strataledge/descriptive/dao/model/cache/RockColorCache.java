package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.Map;

/**
 * The caches of the rock colours, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class RockColorCache {
	private final CacheManagerCollection<IOntologyColorValue> defaultCache;
	private final CacheManagerSimpleMap<IOntologyColorValue, OntologyDefinedValueString> rockClassCache;

	public RockColorCache(CacheManagerCollection<IOntologyColorValue> defaultCache, CacheManagerSimpleMap<IOntologyColorValue, OntologyDefinedValueString> rockClassCache) {
		this.defaultCache = defaultCache;
		this.rockClassCache = rockClassCache;
	}

	public CacheManagerCollection<IOntologyColorValue> getDefaultCache() {
		return defaultCache;
	}

	public CacheManagerSimpleMap<IOntologyColorValue, OntologyDefinedValueString> getRockClassCache() {
		return rockClassCache;
	}
}
