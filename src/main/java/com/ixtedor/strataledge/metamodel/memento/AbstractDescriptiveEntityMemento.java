/*
 * Base for mementos that keep clones of attributes, keyed by attribute name.
 */
package com.ixtedor.strataledge.metamodel.memento;

import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractDescriptiveEntityMemento extends AbstractMemento<String, IAttribute> {

    protected final void putAttribute(String aAttributeName, IAttribute aAttribute) {
        try {
            dataMap.put(aAttributeName, aAttribute.clone());
        } catch (CloneNotSupportedException ex) {
            // When cloning fails, the error is logged and nothing is stored, so any earlier entry
            // under that name stays.
            Logger.getLogger(AbstractDescriptiveEntityMemento.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
