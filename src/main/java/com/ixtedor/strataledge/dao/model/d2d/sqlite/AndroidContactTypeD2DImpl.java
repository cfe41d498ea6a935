/*
 * Serves contact-type values, the rock class of each, and their SVG icon and pattern from the
 * TYPE_CONTACT table. The values are cached in the shared CacheSystem under this class. The
 * constructor calls getCache, which either reuses a stored ContactCache or builds one. When
 * building, contact types come from the ontology's "Contact Type" attribute, or from the table
 * when the ontology has none, and a contact-to-rock-class map is read with a raw SQL query.
 * Lookups then read the two managers held in defaultCache and rockClassCache, and refreshCache
 * drops the stored entry and rebuilds both.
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
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.cache.ContactCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IContactTypeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.ontology.OntologyLoader;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;
import com.ixtedor.strataledge.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AndroidContactTypeD2DImpl extends AndroidBaseMetaDAO 
implements IContactTypeD2D {

    /**
     * Holds the contact-type list under the key "TYPE_CONTACT"; getCache sets it, and the ID and
     * nomenclature lookups read it.
     */
    private CacheManagerCollection<IOntologyDefinedValueStringIconTexture> defaultCache;
    /**
     * Maps each contact type to its rock class under the key "TYPE_CONTACT";
     * getContactRockClass(List) fills it when the cache is built.
     */
    private CacheManagerSimpleMap<IOntologyDefinedValueStringIconTexture,OntologyDefinedValueString> rockClassCache;
    
    /**
     * Field initializers run before the constructor body, so ontology, rockClassMetaDAO and
     * cacheEnabled are already set when the constructor calls getCache.
     */
    private ItfOntology ontology = OntologyLoader.loadOntology();
    /**
     * Building this object therefore also asks the factory for a rock-class D2D, which
     * getContactRockClass(List) calls once per table row.
     */
    private IRockClassD2D rockClassMetaDAO = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();
    private boolean cacheEnabled = true;
    
    protected AndroidContactTypeD2DImpl() {
        this.getCache();
    }
    
    private void getCache() {
        if (this.cacheEnabled) {
            final CacheSystem cs = CacheSystem.getInstance();
            // A missing entry yields null and triggers the full build below; an existing one is
            // reused in the else branch.
            ContactCache<IOntologyDefinedValueStringIconTexture,OntologyDefinedValueString> cache = (ContactCache<IOntologyDefinedValueStringIconTexture, OntologyDefinedValueString>) cs.get(this.getClass());

            if (cache == null) {
                ItfOntologyAttribute attributeContactType = this.ontology.getConcept("Contact").getAttribute("Contact Type");
                List<OntologyDefinedValueString> validValues = null;

                try {
                    // A GenericException here is only logged, which leaves validValues null so the
                    // values are read from the table instead.
                    validValues = attributeContactType.getValidValues();
                } catch(GenericException e) {
                    Log.d(this.getClass(), e.getMessage(), e);
                }

                List<IOntologyDefinedValueStringIconTexture> contactValues = null;
                // When the ontology has no values, rows are loaded from TYPE_CONTACT and each is
                // registered on the attribute, so the public getContactByID later finds them
                // through getValueByID.
                if (validValues == null || validValues.size() == 0) {
                    contactValues = super.getSITODValue(attributeContactType, "TYPE_CONTACT");
                    
                    for (IOntologyDefinedValueStringIconTexture item : contactValues) {
                        attributeContactType.addValidValue(item);
                    }
                } else {
                    // Otherwise each ontology value is cast to the icon-texture type; a value of
                    // any other type would throw ClassCastException here.
                    contactValues = new ArrayList<IOntologyDefinedValueStringIconTexture>();
                    
                    for (OntologyDefinedValueString item : validValues) {
                        contactValues.add((IOntologyDefinedValueStringIconTexture) item);
                    }
                }

                CacheManagerCollection<IOntologyDefinedValueStringIconTexture> cacheCode = new CacheManagerCollection<IOntologyDefinedValueStringIconTexture>();
                cacheCode.add("TYPE_CONTACT", contactValues);
                this.defaultCache = cacheCode;

                // The map is keyed by the same objects held in contactValues, so lookups with
                // values taken from the nomenclature list find their entries.
                Map<IOntologyDefinedValueStringIconTexture,OntologyDefinedValueString> contactRockClass = this.getContactRockClass(contactValues);
                CacheManagerSimpleMap<IOntologyDefinedValueStringIconTexture,OntologyDefinedValueString> cacheRockClass = new CacheManagerSimpleMap<IOntologyDefinedValueStringIconTexture,OntologyDefinedValueString>();
                cacheRockClass.add("TYPE_CONTACT", contactRockClass);
                this.rockClassCache = cacheRockClass;
                
                // Both managers are stored together, so a later instance of this class can restore
                // them in the else branch without touching the database.
                ContactCache<IOntologyDefinedValueStringIconTexture,OntologyDefinedValueString> contactCache = new ContactCache<IOntologyDefinedValueStringIconTexture,OntologyDefinedValueString>(cacheCode, cacheRockClass);
                cs.put(this.getClass(), contactCache);
            } else {
                this.defaultCache = cache.getDefaultCache();
                this.rockClassCache = cache.getRockClassCache();
            }
        }
    }
    
    /**
     * On the cached path the code is narrowed to int, and a null code throws NullPointerException;
     * without the cache the value is read through the base class by attribute and table.
     */
    private IOntologyDefinedValueStringIconTexture getContactByID(final ItfOntologyAttribute attribute, final String table, Long code) {
        if(this.cacheEnabled){
            return this.defaultCache.fetchValue(table, code.intValue());
        }
        return super.getSITODValue(attribute, table, code);
    }
    
    /**
     * Reads every TYPE_CONTACT row and pairs the matching contact type with the rock class named
     * by NR_ROCK_CLASS_ID. Matching is a linear search over the list, so a row with PETRO_ID 4
     * pairs with the entry whose getIndex() is 4.
     */
    private Map<IOntologyDefinedValueStringIconTexture,OntologyDefinedValueString> getContactRockClass(List<IOntologyDefinedValueStringIconTexture> lstContactType) {
        Map<IOntologyDefinedValueStringIconTexture, OntologyDefinedValueString> mapRockClass = new HashMap<IOntologyDefinedValueStringIconTexture, OntologyDefinedValueString>();
        
        SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
        Cursor cursor = null;
        String sql = "SELECT PETRO_ID, NR_ROCK_CLASS_ID FROM TYPE_CONTACT";
        
        try
        {
            cursor = db.rawQuery(sql, null);
            
            while(cursor.moveToNext())
            {
                long iContactID = cursor.getLong(cursor.getColumnIndex("PETRO_ID"));
                IOntologyDefinedValueStringIconTexture pContactType = null;
                // If no entry matches, pContactType stays null and the row is skipped.
                for(int iof = 0; iof < lstContactType.size(); iof++){
                        // The index is narrowed with intValue and then widened back to long for
                        // the comparison with PETRO_ID.
                        if(iContactID == lstContactType.get(iof).getIndex().intValue()) {
                                pContactType = lstContactType.get(iof);
                                break;
                        }
                }
                
                long rockClassID = cursor.getLong(cursor.getColumnIndex("NR_ROCK_CLASS_ID"));
                // The rock class is looked up for every row, including rows whose contact type was
                // not found in the list.
                OntologyDefinedValueString pRockClass = this.rockClassMetaDAO.getRockClassByID(rockClassID);
                if (pContactType != null)
                    mapRockClass.put(pContactType, pRockClass);
            }
            
            return mapRockClass;
        } catch(SQLException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if(cursor != null)
                cursor.close();
        }
    }
    
    private List<IOntologyDefinedValueStringIconTexture> getNomenclature(final ItfOntologyAttribute attribute, final String table) {
        if (this.cacheEnabled) {
            return (List<IOntologyDefinedValueStringIconTexture>) this.defaultCache.fetchValues(table);
        }
        return super.getSITODValue(attribute, table);
    }

    /**
     * Asks the ontology attribute first. When it has no value for the code, or throws
     * GenericException (which is logged), the method falls back to the cache or table and adds the
     * result to the attribute, so the next call is answered by the ontology.
     */
    @Override
    public IOntologyDefinedValueStringIconTexture getContactByID(Long code) {
        final ItfOntologyAttribute attributeContactType = this.ontology.getConcept("Contact").getAttribute("Contact Type");
        IOntologyDefinedValueStringIconTexture pContactType = null;;

        try {
            pContactType = (IOntologyDefinedValueStringIconTexture) attributeContactType.getValueByID(code.intValue());
        } catch(GenericException e) {
            Log.d(this.getClass(), e.getMessage(), e);
        }

        if (pContactType == null) {
            pContactType = this.getContactByID(attributeContactType, "TYPE_CONTACT", code);
            attributeContactType.addValidValue(pContactType);
        }
        
        return pContactType;
    }

    /**
     * Returns the rock class mapped to value, or null when value has no entry. With the cache on,
     * this reads the stored map; with it off, the map is rebuilt from the database on every call.
     */
    @Override
    public OntologyDefinedValueString getContactRockClass(IOntologyDefinedValueStringIconTexture value) {
        Map<IOntologyDefinedValueStringIconTexture, OntologyDefinedValueString> nomenclature = null;
        
        if (this.cacheEnabled) {
            nomenclature = this.rockClassCache.fetchValues("TYPE_CONTACT");
        } else {
            nomenclature = this.getContactRockClass(this.getNomenclature());
        }
        
        return nomenclature.get(value);
    }

    @Override
    public OntologyDefinedValueString getContactRockClassByID(Long code) {
        final IOntologyDefinedValueStringIconTexture contactType = this.getContactByID(code);
        return this.getContactRockClass(contactType);
    }

    /**
     * Passes a null attribute: the cached path ignores it, and the uncached path hands it on to
     * getSITODValue.
     */
    @Override
    public List<IOntologyDefinedValueStringIconTexture> getNomenclature() {
        return this.getNomenclature(null, "TYPE_CONTACT");
    }

    /**
     * Asks getSvgMedia for the single column VALUE_ICON_SVG of the row with value's index, then
     * returns the first element of the result.
     */
    @Override
    public String getContactSVGIcon(IOntologyDefinedValueStringIconTexture value) {
        final String[] map = super.getSvgMedia("TYPE_CONTACT", new String[]{"VALUE_ICON_SVG"}, value.getIndex().longValue());
        return map[0];
    }

    @Override
    public String getContactSVGPattern(IOntologyDefinedValueStringIconTexture value) {
        final String[] map = super.getSvgMedia("TYPE_CONTACT", new String[]{"VALUE_PATTERN_SVG"}, value.getIndex().longValue());
        return map[0];
    }

    /**
     * Keeps the contact types whose mapped rock class equals rockClass, in nomenclature order;
     * types with no mapping are skipped. The map is read from rockClassCache whatever cacheEnabled
     * holds.
     */
    @Override
    public List<OntologyDefinedValueString> getNomenclature(OntologyDefinedValueString rockClass) {
        final List<OntologyDefinedValueString> list = new ArrayList<OntologyDefinedValueString>();
        final List<IOntologyDefinedValueStringIconTexture> lstContactType = this.getNomenclature();
        final Map<IOntologyDefinedValueStringIconTexture, OntologyDefinedValueString> mapContactRockClass = this.rockClassCache.fetchValues("TYPE_CONTACT");
        
        for (IOntologyDefinedValueStringIconTexture item : lstContactType) {
            OntologyDefinedValueString rcItem = mapContactRockClass.get(item);
            
            // equals is called on the mapped value, so a null rockClass argument matches nothing.
            if (rcItem != null && rcItem.equals(rockClass)) {
                list.add(item);
            }
        }
        
        return list;
    }

    /**
     * The entry is removed first so that getCache finds none and rebuilds both managers from the
     * ontology and the database.
     */
    @Override
    public void refreshCache() {
        final CacheSystem cs = CacheSystem.getInstance();
        cs.remove(this.getClass());
        this.getCache();
    }

}
