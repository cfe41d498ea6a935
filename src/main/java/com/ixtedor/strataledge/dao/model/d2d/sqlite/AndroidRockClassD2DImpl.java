/*
 * Serves the rock-class values stored under the TYPE_ROCK_CLASS key, loaded once through
 * getSODValue and kept in a RockClassCache that CacheSystem shares per class. The rock-color and
 * roundness lookups below call getRockClassByID to resolve each NR_ROCK_CLASS_ID, so this cache
 * backs their mappings.
 */
package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import android.database.SQLException;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.strataledge.descriptive.dao.model.cache.RockClassCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;

import java.util.Collection;
import java.util.List;

public class AndroidRockClassD2DImpl extends
		AndroidBaseMetaDAO implements IRockClassD2D {

	private boolean cacheEnabled = true;
	private CacheManagerCollection<OntologyDefinedValueString> defaultCache;

	/**
	 * Field initializers run first, so cacheEnabled is already true when getCache reads it.
	 */
	protected AndroidRockClassD2DImpl() {
		getCache();
	}

	/**
	 * android.database.SQLException is unchecked, so callers are not forced to catch it.
	 */
	private void getCache() throws SQLException {
		if (cacheEnabled) {
			CacheSystem s = CacheSystem.getInstance();
			RockClassCache cs = s.get(this.getClass());
			// Only an instance that finds no entry queries the table and publishes the result for
			// the others.
			if (cs == null) {
				List<OntologyDefinedValueString> l = super.getSODValue(
						null, "TYPE_ROCK_CLASS");
				CacheManagerCollection<OntologyDefinedValueString> defaultCache = new CacheManagerCollection<OntologyDefinedValueString>();
				defaultCache.add("TYPE_ROCK_CLASS", l);

				s.put(this.getClass(), new RockClassCache(defaultCache));
				this.defaultCache = defaultCache;
			} else {
				this.defaultCache = cs.getDefaultCache();
			}

		}
	}

	private Collection<OntologyDefinedValueString> getNomenclature(
			ItfOntologyAttribute oa, String type) {
		return cacheEnabled ? defaultCache.fetchValues(type)
				: super.getSODValue(oa, type);
	}

	private OntologyDefinedValueString getRockClassByID(ItfOntologyAttribute oa,
			String type, Long id) {
		// The id is narrowed with intValue, so 12L is passed as 12; a null id throws
		// NullPointerException.
		return cacheEnabled ? defaultCache.fetchValue(type, id.intValue())
				: super.getSODValue(oa, type, id);
	}

	@Override
	public Collection<OntologyDefinedValueString> getNomenclature() {
		return getNomenclature(null, "TYPE_ROCK_CLASS");
	}

	@Override
	public OntologyDefinedValueString getRockClassByID(Long id) {
		return getRockClassByID(null, "TYPE_ROCK_CLASS", id);
	}

	@Override
	public void refreshCache() {
		CacheSystem s = CacheSystem.getInstance();
		// Instances built earlier keep their old collection after this call.
		s.remove(this.getClass());
		getCache();
	}

}
