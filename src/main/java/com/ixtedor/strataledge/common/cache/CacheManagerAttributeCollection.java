/*
 * Caches collections of attributes by property name, keeping each collection as given plus a map
 * from each attribute's code to the attribute, so lookups by code need no scan. add fills both
 * maps together. fetchValue reads the code map, and fetchValues copies the stored collection.
 */
package com.ixtedor.strataledge.common.cache;

import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CacheManagerAttributeCollection<T extends IAttribute>
{

    private Map<String, Map<Long, T>> mapCache;
    private Map<String, Collection<T>> mapColCache;

    public CacheManagerAttributeCollection()
    {
        mapCache = new HashMap<>();
        mapColCache = new HashMap<>();
    }

    public CacheManagerAttributeCollection(String propertyName, final Collection<T> data)
    {
        this();
        add(propertyName, data);
    }

    public void add(String propertyName, final Collection<T> collection)
    {
        final Map<Long, T> map = new HashMap<>();
        // A null name or collection leaves the cache unchanged.
        if (propertyName == null || collection == null)
        {
            return;
        }

        // Adding the same name again replaces both its collection and its code map.
        mapColCache.put(propertyName, collection);

        for (final T attributeModel : collection)
        {
            // If two attributes share a code, the later one wins in the map, while both stay in
            // the collection.
            map.put(attributeModel.getCode(), attributeModel);
        }
        mapCache.put(propertyName, map);
    }

    public T fetchValue(final String name, final Long key)
    {
        final Map<Long, T> map = mapCache.get(name);
        // Gives null for an unknown name or an unknown code.
        return map == null ? null : map.get(key);
    }

    public Collection<T> fetchValues(final String attributeName)
    {
        // Returns a fresh list, so callers can change it without touching the cache. A name that
        // was never added gives an empty list.
        final Collection<T> collection = mapColCache.get(attributeName);
        return collection == null ? new ArrayList<T>() : new ArrayList<T>(collection);
    }
    
}
