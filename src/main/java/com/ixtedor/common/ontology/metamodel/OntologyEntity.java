package com.ixtedor.common.ontology.metamodel;

import java.io.Serializable;

/**
 * This interface represents any and all entities of an ontology-metamodel.
 * Every class should have a name and a description.
 * <br>For language issues, the OntologyEntity interface could be extended by the 
 * LocalizableTermInterface that extends from LabeledEntity, which makes
 * easy to construct and use.
 * 
 * 
 */
public interface OntologyEntity extends Serializable
{

    /**
     * Returns a label name for the entity
     * @return returns the entity label name.
     */
    public String getLabel();
    
}
