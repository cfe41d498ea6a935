package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.List;

/**
 * Lithology controller.
 * 
 */
public interface ILithologyController extends IAttributeController<ILithology, IOntologyDefinedValueStringIconTextureColor> {

    /**
     * Gets the list of lithologies of a rock class and group.
     * 
     * @param rockClass rock class of the lithology
     * @param group group of the lithology
     * @return the list of lithologies of a sub group
     */
    List<IOntologyDefinedValueStringIconTextureColor> getLithologiesByRockClassGroup(OntologyDefinedValueString rockClass,
            OntologyDefinedValueString group);

    /**
     * Gets a lithology by its ID in the database.
     * 
     * @param search the database ID to search the lithology
     * @return the lithology
     */
    IOntologyDefinedValueStringIconTextureColor getLithologyByID(Long search);

    /**
     * Gets the groups of the lithologies according to the rock class.
     * 
     * @param rockClass the rock class to search the groups.
     * @return the groups of lithologies according to the rock class.
     */
    List<OntologyDefinedValueString> getLithologyGroups(OntologyDefinedValueString rockClass);

    /**
     * Checks if the given lithology is a carbonatic lithology.
     * 
     * @param lithology lithology to check
     * @return if a lithology is carbonatic
     */
    boolean isCarbonaticLithology(IOntologyDefinedValueStringIconTextureColor lithology);

    /**
     * Removes the lithology in the given attribute.
     * 
     * @param lithologyAttribute lithology attribute where to remove the information.
     */
    void removeLithology(ILithology lithologyAttribute);

    /**
     * Sets a new lithology in the facies. If the given facies is <code>null</code>, no action takes
     * place.
     * 
     * @param facies the facies to change the lithology
     * @param newLithology the new lithology to set
     */
    void setLithology(IFacies facies, IOntologyDefinedValueStringIconTextureColor newLithology);
}
