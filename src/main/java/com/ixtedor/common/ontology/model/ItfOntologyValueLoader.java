package com.ixtedor.common.ontology.model;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.List;

/**
 * Both overloads return the valid enum values of an attribute. The first takes the full attribute
 * name, the same form as ItfOntologyAttribute.getFullName, and the second the attribute itself.
 * Either may throw GenericException.
 */
public interface ItfOntologyValueLoader {
    
    /**
     * Gets the valid values of the attribute with the given full name.
     * @param strFullAttributeName the full name of the attribute to load the values for.
     * @return a list of OntologyDefinedValueString that defines the valid enum values for the given attribute name
     */
     public List<OntologyDefinedValueString> loadValues(String strFullAttributeName) throws GenericException;
    
    /**
     * Gets the valid values of an attribute.
     * @param attribute the attribute to load the values for.
     * @return a list of OntologyDefinedValueString that defines the valid enum values for the given attribute
     */
    public List<OntologyDefinedValueString> loadValues(ItfOntologyAttribute attribute) throws GenericException;
}
