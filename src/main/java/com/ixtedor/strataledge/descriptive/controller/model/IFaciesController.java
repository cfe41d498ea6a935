package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

/**
 * Facies controller.
 * 
 */
public interface IFaciesController {

    /**
     * Clears all the information in the facies.
     * 
     * @param facies the facies to clear
     */
    void clearFacies(IFacies facies);

    /**
     * Pastes the information of a memento to the facies.
     * 
     * @param facies the facies to paste the information
     * @param memento the memento that stores the information to paste
     */
    void pasteFacies(IFacies facies, IMemento memento);

    /**
     * Sets whether the empty interval is missing information or not missing, but empty.
     * 
     * @param facies the facies
     * @param isRealEmptyInterval if the interval should be set as a real empty interval or a
     *            missing information one
     */
    void setEmptyInterval(IFacies facies, boolean isRealEmptyInterval);

    /**
     * Sets the name of the facies.
     * 
     * @param name the new name of the facies
     * @param facies the facies to rename
     */
    void setName(final String name, final IFacies facies);

    /**
     * Sets the notes of a facies.
     * 
     * @param notes the new notes
     * @param facies the facies to change the notes
     */
    void setNotes(final String notes, final IFacies facies);

    /**
     * Sets the rock class of the facies.
     * 
     * @param rockClassIndex the rock class of the facies
     * @param facies the facies to set the rock class
     */
    void setRockClass(final OntologyDefinedValueIndex rockClassIndex, final IFacies facies);

    /**
     * Splits a facies at a determinate depth to two new facies.
     * 
     * @param strat facies to split
     * @param depth depth at which perform the split
     * @param newBottomFacies if the new facies will be inserted below the old one
     */
    void split(IFacies strat, int depth, boolean newBottomFacies);

    /**
     * Splits a facies at a determinate depth to two new facies and changes the top or bottom facies
     * to an empty interval if the depth is not equals from old top or depth.
     * 
     * @param oldFacies the old facies to split
     * @param depth the depth where the facies will be split
     * @param topEmpty if the new top facies will be set as an empty interval, false otherwise
     * 
     */
    void splitAndSetEmptyInterval(IFacies oldFacies, int depth, boolean topEmpty);

    /**
     * Splits a facies at a determinate depth to two new facies and changes the top or a bottom new
     * facies to the given the grain size and the grain size value. The size parameter has the
     * purpose to discover to which rock class some old grain sizes belong.
     * 
     * @param oldFacies the old facies to split
     * @param depth the depth where the facies will be split
     * @param newGrainSize the new grain size to use in one of the two new facies
     * @param size the size of the given grain size. Some grain sizes can have different sizes, so a
     *            size is needed to choose the nomenclature to use in the new grain size.
     * @param parent the parent or top facies of the two new facies
     * 
     */
    void splitAndSetGrainSize(IFacies oldFacies, int depth, OntologyDefinedValueString newGrainSize, Integer size,
            boolean parent);
}
