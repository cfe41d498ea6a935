package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.Map;

/**
 * The caches of the roundness values, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class RoundnessCache {
	private final CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache;
	private final CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rockClassCache;

	public RoundnessCache(CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache, CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rockClassCache) {
		this.defaultCache = defaultCache;
		this.rockClassCache = rockClassCache;
	}

	public CacheManagerCollection<IOntologyDefinedValueStringIcon> getDefaultCache() {
		return defaultCache;
	}

	public CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> getRockClassCache() {
		return rockClassCache;
	}
}
