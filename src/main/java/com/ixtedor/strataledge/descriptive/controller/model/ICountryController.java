package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

/**
 * Country controller.
 * 
 */
public interface ICountryController {

    /**
     * Gets a country from its identifier.
     * 
     * @param id the identifier of the country to search
     * @return the country with the given identifier. null if no country was found for that ID
     *         value.
     */
    IOntologyDefinedValueCode getCountryById(Long id);

    /**
     * Gets the nomenclature used in this specific attribute.
     * 
     * @return A list with the nomenclature used in this specific attribute
     */
    List<IOntologyDefinedValueCode> getNomenclature();
}
