package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Facies column controller.
 * 
 */
public interface IFaciesColumnController {

    /**
     * Gets a list with the user order of all the nomenclatures existing in the facies of a given
     * facies column.
     * 
     * @param faciesColumn the facies column to search for nomenclatures
     * @return the user order of all the nomenclatures existing in the facies of the facies column
     */
    List<String> getNomenclatureAttributesUserOrdering(IFaciesColumn faciesColumn);

    /**
     * Gets a map with the nomenclatures used in the facies of a given facies column. The information
     * given is the name of the attribute of the nomenclatures and the values used in each one.
     * 
     * @param faciesColumn the facies column to search for used nomenclatures
     * @return the existing nomenclature in the facies column
     */
    Map<String, Set<OntologyValue>> getUsedNomenclature(IFaciesColumn faciesColumn);

    /**
     * Repositions a contact from the facies column to a new depth.
     * 
     * @param faciesColumn the facies column from which to reposition the contact.
     * @param contactToRepositionIndex the index of the contact to reposition
     * @param newDepth the new depth position for the contact
     */
    void repositionContact(IFaciesColumn faciesColumn, int contactToRepositionIndex, int newDepth);

    /**
     * Repositions a contact from the facies column to a new depth.
     * 
     * @param faciesColumn the facies column from which to reposition the contact.
     * @param contactToReposition the contact to reposition
     * @param newDepth the new depth position for the contact
     */
    void repositionContact(IFaciesColumn faciesColumn, IContact contactToReposition, int newDepth);

    /**
     * Repositions a facies bottom depth from a facies column to a new depth.
     * 
     * @param faciesColumn the facies column from which to reposition the facies bottom depth.
     * @param faciesToSetBottomIndex the index of the facies which bottom depth will be repositioned
     * @param newDepth the new depth position for the facies
     */
    void repositionFaciesBottom(IFaciesColumn faciesColumn, int faciesToSetBottomIndex, int newDepth);

    /**
     * Repositions a facies bottom depth from a facies column to a new depth.
     * 
     * @param faciesColumn the facies column from which to reposition the facies bottom depth.
     * @param faciesToSetBottom the facies which bottom depth will be repositioned
     * @param newDepth the new depth position for the facies
     */
    void repositionFaciesBottom(IFaciesColumn faciesColumn, IFacies faciesToSetBottom, int newDepth);

    /**
     * Repositions a facies top depth from a facies column to a new depth.
     * 
     * @param faciesColumn the facies column from which to reposition the facies top depth.
     * @param faciesToSetTopIndex the index of the facies which top depth will be repositioned
     * @param newDepth the new depth position for the facies
     */
    void repositionFaciesTop(IFaciesColumn faciesColumn, int faciesToSetTopIndex, int newDepth);

    /**
     * Repositions a facies top depth from a facies column to a new depth.
     * 
     * @param faciesColumn the facies column from which to reposition the facies top depth.
     * @param faciesToSetTop the facies which top depth will be repositioned
     * @param newDepth the new depth position for the facies
     */
    void repositionFaciesTop(IFaciesColumn faciesColumn, IFacies faciesToSetTop, int newDepth);
}
