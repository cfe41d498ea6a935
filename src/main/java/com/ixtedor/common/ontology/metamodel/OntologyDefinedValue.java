package com.ixtedor.common.ontology.metamodel;

/**
 * This class represents base class for value objects.
 * 
 * 
 */
public interface OntologyDefinedValue<T> extends OntologySingleValue<T>
{

}
