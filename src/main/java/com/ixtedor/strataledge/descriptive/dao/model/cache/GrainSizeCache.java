/*
 * Keeps the four grain-size cache managers together as final fields set once by the constructor.
 * The collection holds the values, and three maps key extra data by the same
 * OntologyDefinedValueString. None of them is filled or cleared here.
 */
package com.ixtedor.strataledge.descriptive.dao.model.cache;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Locale;
import java.util.Map;

/**
 * The caches of the grain sizes, kept together in CacheSystem
 * under the D2D class that built them.
 */
public class GrainSizeCache {
	private final CacheManagerCollection<OntologyDefinedValueString> defaultCache;
	/**
	 * A single value can carry one abbreviation per Locale, held in an inner map, so a lookup
	 * needs both the value and the locale.
	 */
	private final CacheManagerSimpleMap<OntologyDefinedValueString, Map<Locale, String>> abbreviationCache;
	/**
	 * Maps a value to another OntologyDefinedValueString of the same type.
	 */
	private final CacheManagerSimpleMap<OntologyDefinedValueString, OntologyDefinedValueString> rockClassCache;
	/**
	 * Holds one String per value; its format is set by whoever fills this cache.
	 */
	private final CacheManagerSimpleMap<OntologyDefinedValueString, String> intervalsCache;

	/**
	 * No null checks; each getter returns the very instance given here.
	 */
	public GrainSizeCache(CacheManagerCollection<OntologyDefinedValueString> defaultCache, CacheManagerSimpleMap<OntologyDefinedValueString, Map<Locale, String>> abbreviationCache, CacheManagerSimpleMap<OntologyDefinedValueString, OntologyDefinedValueString> rockClassCache, CacheManagerSimpleMap<OntologyDefinedValueString, String> intervalsCache) {
		this.defaultCache = defaultCache;
		this.abbreviationCache = abbreviationCache;
		this.rockClassCache = rockClassCache;
		this.intervalsCache = intervalsCache;
	}

	public CacheManagerCollection<OntologyDefinedValueString> getDefaultCache() {
		return defaultCache;
	}

	public CacheManagerSimpleMap<OntologyDefinedValueString, Map<Locale, String>> getAbbreviationCache() {
		return abbreviationCache;
	}

	public CacheManagerSimpleMap<OntologyDefinedValueString, OntologyDefinedValueString> getRockClassCache() {
		return rockClassCache;
	}

	public CacheManagerSimpleMap<OntologyDefinedValueString, String> getIntervalsCache() {
		return intervalsCache;
	}
}
