package com.ixtedor.common.ontology.metamodel;

/**
 * This class represents a string value to be used with an enumeration to
 * represent some value. Strings values (normally names) are taken from
 * enumerations.
 * 
 * 
 */
public interface OntologyDefinedValueString extends OntologyDefinedValue<String>
{
}
