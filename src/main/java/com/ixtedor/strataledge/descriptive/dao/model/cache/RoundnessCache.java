package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

/**
 * The caches of the roundness values, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class RoundnessCache extends ContactCache<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> {

	public RoundnessCache(CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache, CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rockClassCache) {
		super(defaultCache, rockClassCache);
	}
}
