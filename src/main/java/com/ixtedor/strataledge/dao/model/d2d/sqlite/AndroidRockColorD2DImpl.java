/*
 * Serves rock-color values and the rock class each one belongs to. On first use the color list
 * comes from the ontology's "Rock Color" attribute, or from the table when that attribute is
 * empty. A second map links each color to a rock class, read from the same table's
 * NR_ROCK_CLASS_ID column and resolved through the rock-class lookup. Both structures are stored
 * together in CacheSystem, so later instances reuse them, and refreshCache drops them and rebuilds
 * them.
 */
package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyColorValueIndexImpl;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.cache.RockColorCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockColorD2D;
import com.ixtedor.strataledge.ontology.OntologyLoader;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class AndroidRockColorD2DImpl extends AndroidBaseMetaDAO implements IRockColorD2D {

	/**
	 * Field initializers run before the constructor body, so ontology and rockClassMetaDAO are
	 * ready when getCache uses them.
	 */
	private ItfOntology ontology = OntologyLoader.loadOntology();
	
	/**
	 * Maps color to rock class under the TYPE_ROCK_COLOR key; it is either built here or copied
	 * from the shared RockColorCache.
	 */
	private CacheManagerSimpleMap<IOntologyColorValue, OntologyDefinedValueString> rockClassCache;

	private CacheManagerCollection<IOntologyColorValue> defaultCache;
	
	private boolean cacheEnabled = true;
	
	private final IRockClassD2D rockClassMetaDAO = DescriptiveModelD2DFactory
                                                     .getInstance()
                                                     .newRockClassD2D();

	protected AndroidRockColorD2DImpl() {
		getCache();
	}

	private void getCache() {
		if (cacheEnabled) {
			CacheSystem s = CacheSystem.getInstance();
			RockColorCache cs = s.get(this.getClass());
			if (cs == null) {
				ItfOntologyAttribute oa = this.ontology
						.getConcept("Sedimentary Facies").getAttribute(
								"Rock Color");
				List<OntologyDefinedValueString> l;
                try {
                    l = oa.getValidValues();
                } catch (GenericException e) {
                    // A failed read is logged and treated like an empty list, so the database path
                    // below is taken.
                    l = null;
                    Log.d(getClass(), e.getMessage(), e);
                }
                List<IOntologyColorValue> values;
                if (l == null || l.size() == 0) {
					values = super.getCODValue(null, "TYPE_ROCK_COLOR");
					// Registering the loaded values on the attribute means the next build, for
					// example after refreshCache, takes the else branch and reads the colors from
					// the ontology rather than the table.
					for (IOntologyColorValue odvs : values) {
						oa.addValidValue((OntologyDefinedValueString) odvs);
					}
				} else{
					values = new ArrayList<IOntologyColorValue>();
					for (OntologyDefinedValueString odvs : l) {
						// Assumes every valid value of the attribute is an IOntologyColorValue;
						// any other type throws ClassCastException.
						values.add((IOntologyColorValue) odvs);
					}
				}

				CacheManagerCollection<IOntologyColorValue> defaultCache = new CacheManagerCollection<IOntologyColorValue>();
				
				defaultCache.add("TYPE_ROCK_COLOR", values);
				
				this.defaultCache = defaultCache;
				
				// Runs a query for every build, even when the colors came from the ontology.
				Map<IOntologyColorValue, OntologyDefinedValueString> rrc = getRockColorRockClass(values);
				
				CacheManagerSimpleMap<IOntologyColorValue, OntologyDefinedValueString> rakClassCache = new CacheManagerSimpleMap<IOntologyColorValue, OntologyDefinedValueString>();
				
				rakClassCache.add("TYPE_ROCK_COLOR", rrc);
				
				this.rockClassCache = rakClassCache;
				
				// The list and the mapping are published together, so another instance picks up
				// both in its else branch.
				s.put(this.getClass(), new RockColorCache(defaultCache, rakClassCache));
			} else {
				this.defaultCache = cs.getDefaultCache();
				this.rockClassCache = cs.getRockClassCache();
			}
		}
	}
	
	private List<IOntologyColorValue> getNomenclature(ItfOntologyAttribute oa, String type) {
		return cacheEnabled ? (List<IOntologyColorValue>) defaultCache.fetchValues(type) : super.getCODValue(oa, type);
	}
	
	private IOntologyColorValue getRockColorByID(ItfOntologyAttribute oa, String type, Long id) {
		return cacheEnabled ? defaultCache.fetchValue(type, id.intValue()) : super.getCODValue(oa, type, id);
	}
	
	/**
	 * Reads every PETRO_ID and NR_ROCK_CLASS_ID pair from TYPE_ROCK_COLOR and keys the rock class
	 * by the color whose index equals PETRO_ID. For example, a row with 4 and 2 maps the color
	 * with index 4 to rock class 2. Rows that match no color are skipped, and a later row for the
	 * same color overwrites an earlier one.
	 */
	private Map<IOntologyColorValue, OntologyDefinedValueString> getRockColorRockClass(List<IOntologyColorValue> values) {
		Map<IOntologyColorValue, OntologyDefinedValueString> map = new HashMap<IOntologyColorValue, OntologyDefinedValueString>();
    	final SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
    	StringBuilder selectSQL = new StringBuilder();
        selectSQL.append("SELECT ");
        selectSQL.append("PETRO_ID");
        selectSQL.append(", ");
        selectSQL.append("NR_ROCK_CLASS_ID");
        selectSQL.append(" ");
        selectSQL.append("FROM ");
        selectSQL.append("TYPE_ROCK_COLOR");
        
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(selectSQL.toString(), null);
		    OntologyDefinedValueString t;
		    IOntologyColorValue model = null;
		    while(cursor.moveToNext()) {
				long petroID = cursor.getLong(cursor.getColumnIndex("PETRO_ID"));
				model = null;
		    	// Linear search for each row, so cost grows with rows times values; the int index
		    	// is widened to long for the comparison.
		    	for(int i = 0; i<values.size(); i++) {
		    		IOntologyColorValue igc = values.get(i);
		    		// Every value must be an OntologyColorValueIndexImpl, or this cast throws
		    		// ClassCastException.
		    		OntologyColorValueIndexImpl igci = (OntologyColorValueIndexImpl)igc;
					if(petroID == igci.getIndex().intValue()) {
			    		model = igc;
			    		break;
			    	}
		    	}
		    	long rockClassid = cursor.getLong(cursor.getColumnIndex("NR_ROCK_CLASS_ID"));
		    	t = rockClassMetaDAO.getRockClassByID(rockClassid);
		    	if(model != null) {
		    		map.put(model, t);
		    	}
		    }
        } catch (SQLException e) {
        	e.printStackTrace();
        	// Rethrown after printing, so a failed query aborts the cache build; the finally block
        	// still closes the cursor.
        	throw e;
        } finally {
        	if(cursor != null) {
        		cursor.close();
        	}
        }
		return map;
	}

	@Override
	public List<IOntologyColorValue> getNomenclature() {
		return getNomenclature(null, "TYPE_ROCK_COLOR");
	}
	
	/**
	 * 根据岩石类型，获取对应岩石颜色列表
	 */
	@Override
	public List<IOntologyColorValue> getNomenclature(OntologyDefinedValueString rockClass) {
		// Keeps the order of getNomenclature. Colors with no mapped rock class are left out, and
		// so is every color when rockClass is null.
		List<IOntologyColorValue> results = new ArrayList<IOntologyColorValue>();
		Collection<IOntologyColorValue> c = getNomenclature();
		Map<IOntologyColorValue, OntologyDefinedValueString> rr = rockClassCache.fetchValues("TYPE_ROCK_COLOR");
		OntologyDefinedValueString rc = null;
		for(Iterator<IOntologyColorValue> it = c.iterator(); it.hasNext();) {
			IOntologyColorValue o = it.next();
			rc = rr.get(o);
			if(rc != null && rc.equals(rockClass)) {
				results.add(o);
			}
		}
		return results;
	}

	@Override
	public IOntologyColorValue getRockColorByID(Long id) {
		return getRockColorByID(null, "TYPE_ROCK_COLOR", id);
	}

	@Override
	public OntologyDefinedValueString getRockColorRockClass(IOntologyColorValue ogc) {
		Map<IOntologyColorValue, OntologyDefinedValueString> map;
		if(cacheEnabled) {
			map = rockClassCache.fetchValues("TYPE_ROCK_COLOR");
		} else {
			map = getRockColorRockClass(getNomenclature());
		}
		// Null when the color had no matching row in TYPE_ROCK_COLOR.
		return map.get(ogc);
	}

	@Override
	public OntologyDefinedValueString getRockColorRockClassByID(Long id) {		
		IOntologyColorValue ogc = getRockColorByID(id);
		return getRockColorRockClass(ogc);
	}

	@Override
	public void refreshCache() {
		CacheSystem s = CacheSystem.getInstance();
		s.remove(this.getClass());
		// The color list is rebuilt from the attribute values registered earlier, while the
		// rock-class mapping is queried from the table again.
		getCache();
	}

}
