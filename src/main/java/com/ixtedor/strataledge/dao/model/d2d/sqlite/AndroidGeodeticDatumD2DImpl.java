/*
 * Caches the geodetic datum values read from TYPE_DATUM_VIEW, ordered by its ORDERING column, in
 * the process-wide CacheSystem keyed by this class. The constructor loads the cache, or reuses it
 * when another instance already stored one. The ID lookup and the full-list getter both read from
 * it. refreshCache removes the entry and reloads it.
 */
package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import android.database.SQLException;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.strataledge.descriptive.dao.model.cache.DatumCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IGeodeticDatumD2D;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

public class AndroidGeodeticDatumD2DImpl extends AndroidBaseMetaDAO implements IGeodeticDatumD2D {
	private CacheManagerCollection<IOntologyDefinedValueCode> defaultCache;
	private boolean cacheEnabled = true;

	public AndroidGeodeticDatumD2DImpl() {
		getCache();
	}

	private void getCache() throws SQLException {
		if (cacheEnabled) {
			CacheSystem cs = CacheSystem.getInstance();
			DatumCache datumCache = (DatumCache) cs.get(this.getClass());
			if (datumCache == null) {
				// The list is loaded in ORDERING order, so getNomenclature returns datums in that
				// order.
				List<IOntologyDefinedValueCode> list = super.getSCODValue(null, "TYPE_DATUM_VIEW", "ORDERING");
				CacheManagerCollection<IOntologyDefinedValueCode> field = new CacheManagerCollection<IOntologyDefinedValueCode>();
				field.add("TYPE_DATUM_VIEW", list);
				defaultCache = field;
				datumCache = new DatumCache(defaultCache);
				cs.put(this.getClass(), datumCache);
			} else
				defaultCache = datumCache.getDefaultCache();
		}
	}

	/**
	 * The lookup always uses "TYPE_DATUM_VIEW", whatever entity is passed. The ID is narrowed with
	 * intValue, and a null id throws NullPointerException.
	 */
	private IOntologyDefinedValueCode getDatumByID(String entity, Long id) {
		IOntologyDefinedValueCode v = null;
		if (cacheEnabled)
			v = defaultCache.fetchValue("TYPE_DATUM_VIEW", id.intValue());
		else
			v = super.getSCODValue(null, "TYPE_DATUM_VIEW", id);
		return v;
	}

	private List<IOntologyDefinedValueCode> getNomenclature(String entity) {
		List<IOntologyDefinedValueCode> v = null;
		if (cacheEnabled)
			v = (List<IOntologyDefinedValueCode>) defaultCache.fetchValues(entity);
		else
			v = super.getSCODValue(null, entity);
		return v;
	}

	public IOntologyDefinedValueCode getGeodeticDatumByID(Long id) {
		return getDatumByID("TYPE_DATUM_VIEW", id);
	}

	public List<IOntologyDefinedValueCode> getNomenclature() {
		return getNomenclature("TYPE_DATUM_VIEW");
	}

	public void refreshCache() {
		CacheSystem cs = CacheSystem.getInstance();
		// Removing the entry forces getCache to query the view again instead of reusing the shared
		// DatumCache.
		cs.remove(this.getClass());
		getCache();
	}
}
