package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

/**
 * The caches of the rock colours, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class RockColorCache extends ContactCache<IOntologyColorValue, OntologyDefinedValueString> {

	public RockColorCache(CacheManagerCollection<IOntologyColorValue> defaultCache, CacheManagerSimpleMap<IOntologyColorValue, OntologyDefinedValueString> rockClassCache) {
		super(defaultCache, rockClassCache);
	}
}
