/*
 * Extends the ontology contract with five accessors returning strings: a central table, its key
 * and id key, an initial concept name and a join attribute name.
 */
package com.ixtedor.common.ontology.model;

public interface ItfPetroQueryOntology 
    extends ItfOntology
{
    public abstract String getCentralIdKey();

    public abstract String getCentralKey();

    public abstract String getCentralTable();

    public abstract String getInitialConceptName();

    public abstract String getJoinAttributeName();

}
