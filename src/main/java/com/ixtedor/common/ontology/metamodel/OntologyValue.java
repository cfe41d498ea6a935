package com.ixtedor.common.ontology.metamodel;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

/**
 * This interface represents any and all value entities of an ontology-metamodel.
 * Every value class should have a value to keep its "content". 
 * 
 * 
 */
public interface OntologyValue extends OntologyEntity
{
    /**
     * Returns the attribute that owns the value.
     * @return the parent.
     */
    public ItfOntologyAttribute getParent();
    /**
     * Sets the parent of the value. 
     * @param pParent the attribute that owns the value. 
     */
    public void setParent(ItfOntologyAttribute pParent);
    /**
     * Returns the representation of a value depending on each implementation 
     * of the value itself. The toString of the ancestor must never be called
     * nor redefined.
     * @return String with the representation of the value, depending on the 
     * implementation.
     */
    @Override
    public String toString();
   
   
}
