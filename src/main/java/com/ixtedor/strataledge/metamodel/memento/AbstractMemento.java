/*
 * Stores captured state in a HashMap that subclasses fill, and reads entries back with an
 * unchecked cast to the caller's type.
 */
package com.ixtedor.strataledge.metamodel.memento;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractMemento<KEY_TYPE, VALUE_TYPE> implements IMemento {

    protected final Map<KEY_TYPE, VALUE_TYPE> dataMap = new HashMap<>();

    protected AbstractMemento() {
    }

    @Override
    public <KEY, VALUE> VALUE getData(KEY aKey) {
        return (VALUE) dataMap.get(aKey);
    }

    @Override
    public Map<?, ?> getData() {
        // Returns the live map, not a copy.
        return dataMap;
    }
}
