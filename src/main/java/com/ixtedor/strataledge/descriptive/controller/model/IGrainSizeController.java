package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Grain size controller.
 * 
 */
public interface IGrainSizeController {

    /**
     * Gets the grain size from the ontology.
     * 
     * @param grainSizeId the identification value of the grain size to search
     * @return The grain size by its identification value
     */
    OntologyDefinedValueString getGrainSizeByID(Long grainSizeId);

    /**
     * Gets the rock class related to a given grain size.
     * 
     * @param grainSize grain size to search the rock class
     * @return the rock class related to the given grain size
     */
    OntologyDefinedValueString getGrainSizeRockClass(OntologyDefinedValueString grainSize);

    /**
     * Gets a map with the igneous and metamorphic ascendant nomenclature of the grain sizes and its
     * abbreviations.
     * 
     * @return the ascendant nomenclature and abbreviations of the grain sizes of igneous and
     *         metamorphic rock class.
     */
    Map<OntologyDefinedValueString, String> getIgneMetaAscendantNomenclatureAbbreviationMap();

    /**
     * A map with the sedimentary ascendant nomenclature of grain sizes and its abbreviations
     * 
     * @return a map of grain size with abbreviations of its nomenclature.
     */
    Map<OntologyDefinedValueString, String> getSedimentaryAscendantNomenclatureAbbreviationMap();

    /**
     * Gets the list from the ontology.
     * 
     * @return List with all the grain size abbreviations existing with its respective nomenclature
     *         in ontology.
     */
    Map<OntologyDefinedValueString, Map<Locale, String>> listAbbreviations();

    /**
     * Gets all nomenclature from all ontology used in the grain size attribute.
     * 
     * @return a list with all the nomenclature from all ontology.
     */
    Collection<OntologyDefinedValueString> listNomenclature();

    /**
     * Gets all the nomenclature from a rock class used in the grain size attribute.
     * 
     * @param rockClass the rock class to search the grain sizes
     * 
     * @return the list with all the grain sizes existing in the ontology
     */
    Collection<OntologyDefinedValueString> listNomenclature(OntologyDefinedValueString rockClass);

    /**
     * Sets the grain size in the facies.<br/>
     * <br/>
     * Note: Inputs may be <code>null</code>.<br/>
     * - facies: If <code>null</code>, no action takes place.<br/>
     * - grainSize: used as default to set some information of the grain size.<br/>
     * - grainSizeValue: new grain size value to be associate to the facies.
     * 
     * @param facies the facies to set the grain size
     * @param grainSize grain size of the facies
     * @param grainSizeValue new OntologyValue of the grain size value to be used to create a new
     *            grain size
     * @param sizeValue the variant of the rock class
     */
    void setGrainSize(IFacies facies, IGrainSize grainSize, OntologyDefinedValueString grainSizeValue, Integer sizeValue);
}
