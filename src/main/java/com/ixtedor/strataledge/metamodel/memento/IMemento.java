/*
 * Contract for captured state: keyed or whole-map reads, a type test, and restoring.
 */
package com.ixtedor.strataledge.metamodel.memento;

import java.util.Map;

public interface IMemento {

    public <KEY, VALUE> VALUE getData(KEY aKey);

    public Map<?, ?> getData();

    public boolean isDataOfType(Object aClass);

    public void restoreMemento(Object aCaptureState);
}
