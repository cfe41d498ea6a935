package com.ixtedor.common.ontology.metamodel;

/**
 * This interface represents a value indexed numbers (so, strings). This means that
 * when you set some value an internal integer value is set, so as a
 * reference for the original value. The most common situation is to 
 * insert value like string and don't care about the integer value.
 * <br>It is <b>mandatory</b> to have an index/ordering to identify the value, normally both
 * parameters have the same number. This identification parameters allow an order
 * using some integers values.
 *  
 * 
 */
public interface OntologyDefinedValueIndex extends OntologyDefinedValueString, Comparable<OntologyDefinedValueIndex>
{
    /**
     * Gets the index of the entity, by default is the same as the ordering parameter.
     * @return The integer index.
     */
    public Integer getIndex();
    
    /**
     * Gets the ordering parameter of the entity, by default is the same as the index parameter.
     * @return The integer ordering.
     */
    public Integer getOrdering();
    
    /**
     * Sets the index of the entity.
     * @param index The integer index as identifier.
     */
    public void setIndex(Integer index);
    
    /**
     * sets the integer ordering parameter.
     * @param ordering The integer ordering.
     */
    public void setOrdering(Integer ordering);

    /**
     * Returns <code>true</code> if the object is an <code>ItfOntologyDefinedValueIndex</code>,
     * has the same index number, and has at least one translation in common, otherwise <code>false</code>.
     */
    @Override
    public boolean equals(final Object o);
}
