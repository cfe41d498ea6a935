/*
 * Holds the six structure cache managers with fixed types. The icon-bearing
 * IOntologyDefinedValueStringIcon values are the structures, and plain OntologyDefinedValueString
 * values serve as groups and keys. Two collections list each kind, two maps send a structure to a
 * string value, and two maps keyed by a string value give nested structure lists or lists of
 * further string values. The fields are final and set once, and the getters return those same
 * instances, so every holder sees one shared state. This class never fills or clears a cache.
 */
package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;
import java.util.Map;

/**
 * The caches of the structures, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class StructureCache {
	private final CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache;
	private final CacheManagerCollection<OntologyDefinedValueString> structureGroupCache;
	/**
	 * This field and structureGroupMap have the same key and value types, so the compiler cannot
	 * catch the two being swapped in the constructor call.
	 */
	private final CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rockClassCache;
	private final CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> structureGroupMap;
	/**
	 * Two levels: an outer string key gives a map from a second string value to the list of
	 * structures filed under both.
	 */
	private final CacheManagerSimpleMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> sructuresByRockClassGroup;
	/**
	 * Each string key lists further string values; no structures appear in this map.
	 */
	private final CacheManagerSimpleMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> groupsByRockClassStructureClass;

	/**
	 * References are kept as passed, with no copy and no null check.
	 */
	public StructureCache(CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache, CacheManagerCollection<OntologyDefinedValueString> structureGroupCache, CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rockClassCache, CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> structureGroupMap, CacheManagerSimpleMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> sructuresByRockClassGroup, CacheManagerSimpleMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> groupsByRockClassStructureClass) {
		this.defaultCache = defaultCache;
		this.structureGroupCache = structureGroupCache;
		this.rockClassCache = rockClassCache;
		this.structureGroupMap = structureGroupMap;
		this.sructuresByRockClassGroup = sructuresByRockClassGroup;
		this.groupsByRockClassStructureClass = groupsByRockClassStructureClass;
	}

	public CacheManagerCollection<IOntologyDefinedValueStringIcon> getDefaultCache() {
		return defaultCache;
	}

	public CacheManagerCollection<OntologyDefinedValueString> getStructureGroupCache() {
		return structureGroupCache;
	}

	public CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> getRockClassCache() {
		return rockClassCache;
	}

	public CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> getStructureGroupMap() {
		return structureGroupMap;
	}

	/**
	 * Hands out the live map, not a copy, so a write made by one caller is seen by all others.
	 */
	public CacheManagerSimpleMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> getSructuresByRockClassGroup() {
		return sructuresByRockClassGroup;
	}

	public CacheManagerSimpleMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> getGroupsByRockClassStructureClass() {
		return groupsByRockClassStructureClass;
	}
}
