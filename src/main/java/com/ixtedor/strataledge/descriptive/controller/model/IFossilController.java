package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

/**
 * Fossil controller.
 * 
 */
public interface IFossilController extends IAttributeController<IFossilCollection, IOntologyDefinedValueStringIcon> {

    /**
     * Adds a fossil to a collection of fossils, which is associated to a determined facies.
     * 
     * @param fossils fossils where to add the fossil
     * @param newFossil fossil to add
     */
    void addFossil(IFossilCollection fossils, IOntologyDefinedValueStringIcon newFossil);

    /**
     * Gets a fossil by its identifier.
     * 
     * @param search Identifier of the fossil to search
     * @return the fossil, null if none was found.
     */
    IOntologyDefinedValueStringIcon getFossilByID(Long search);

    /**
     * Gets a fossil group by its identifier.
     * 
     * @param search Identifier of the fossil group to search
     * @return the fossil group, null if none was found.
     */
    OntologyDefinedValueString getFossilGroupByID(Long search);

    /**
     * Gets a list with the groups of fossils (first level nomenclature in the ontology for the
     * concept fossil) of a given rock class.
     * 
     * @param rockClass rock class for which to search the fossil groups
     * @return the list with fossil groups
     */
    List<OntologyDefinedValueString> getFossilGroups(OntologyDefinedValueString rockClass);

    /**
     * Gets a list with the fossils of a given rock class and group.
     * 
     * @param rockClass rock class for which to search the fossils
     * @param group group of the fossils
     * @return list with the fossils
     */
    List<IOntologyDefinedValueStringIcon> getFossilsByGroup(OntologyDefinedValueString rockClass,
            OntologyDefinedValueString group);

    /**
     * Gets a list with the information of the nomenclature that represent the group of the
     * OntologyValueIcon to be sent.
     * 
     * @param newFossil fossil to search its group
     * @return the fossil group with all the information of the nomenclature in the ontology.
     */
    OntologyDefinedValueString getGroup(IOntologyDefinedValueStringIcon newFossil);

    /**
     * Removes a fossil from a collection of fossils, which is associated to a determined facies.
     * 
     * @param fossils fossils from where to remove the fossil
     * @param removedFossil fossil to remove
     */
    void removeFossil(IFossilCollection fossils, IOntologyDefinedValueStringIcon removedFossil);
}
