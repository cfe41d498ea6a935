package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

/**
 * Geodetic datums controller.
 * 
 */
public interface IGeodeticDatumController {

    /**
     * Gets a geodetic datum from the ontology by its ID.
     * 
     * @param id the ID of the geodetic datum to search for
     * @return the geodetic datum with the given ID.
     */
    IOntologyDefinedValueCode getGeodeticDatumByID(Long id);

    /**
     * Gets a list with the geodetic datums existing in the ontology.
     * 
     * @return List with all the geodetic datums.
     */
    List<IOntologyDefinedValueCode> getNomenclature();
}
