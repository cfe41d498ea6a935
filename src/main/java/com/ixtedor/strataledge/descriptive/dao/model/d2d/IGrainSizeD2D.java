package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * GrainSize values are plain OntologyDefinedValueString, and each maps to one RockClass.
 * Abbreviations come per Locale, and intervals are strings such as "4-64mm". Each single-value
 * getter has a bulk map counterpart keyed by GrainSize. getNomenclature returns a Collection, so
 * no order or index access is promised.
 */
public interface IGrainSizeD2D {

    /**
     * Its value is "IGrainSizeDAO", so anything that matches on this tag must use that exact
     * string.
     */
    public static final String TAG = "IGrainSizeDAO";

    /**
     * Retrieve the GrainSize with the specified ID.
     *
     * @param id - the ID of the desired GrainSize
     * @return - the GrainSize with the specified ID
     */
    public OntologyDefinedValueString getGrainSizeByID(Long id);

    /**
     * Retrieve the Nomenclature of GrainSize.
     *
     * @return enumerated GrainSize
     */
    public Collection<OntologyDefinedValueString> getNomenclature();

    /**
     * Retrieve the GrainSize belonging to the specified RockClass.
     *
     * @param rockClass - the RockClass to which the desired GrainSize belong
     * @return - a list of GrainSize belonging to the specified RockClass
     */
    public Collection<OntologyDefinedValueString> getNomenclature(OntologyDefinedValueString rockClass);

    /**
     * Retrieve the abbreviation of the specified GrainSize.
     *
     * @param grainSize - the abbreviation of this GrainSize
     * @return - Abbreviations of the specified GrainSize
     */
    public Map<Locale, String> getGrainSizeAbbreviation(OntologyDefinedValueString grainSize);

    /**
     * Retrieve the mapping of abbreviations to GrainSize.
     *
     * @return - Mapping of abbreviations to GrainSize
     */
    public Map<OntologyDefinedValueString, Map<Locale, String>> getGrainSizeAbbreviations();

    /**
     * Retrieve the interval of the specified GrainSize.
     *
     * @param grainSize - the GrainSize in question
     * @return - the interval of the specified GrainSize
     */
    public String getGrainSizeInteval(OntologyDefinedValueString grainSize);

    /**
     * Retrieve the mapping of GrainSize intervals (ex 4-64mm).
     *
     * @return - the mapping of GrainSize intervals
     */
    public Map<OntologyDefinedValueString, String> getGrainSizeIntervals();

    /**
     * Retrieve the RockClass to which the specified GrainSize belongs.
     *
     * @param grainSize - the GrainSize in question
     * @return - the RockClass to which the specified GrainSize belongs
     */
    public OntologyDefinedValueString getGrainSizeRockClass(OntologyDefinedValueString grainSize);

    /**
     * Retrieve the mapping of GrainSize to RockClasses.
     *
     * @return - mapping of GrainSize to RockClasses
     */
    public Map<OntologyDefinedValueString, OntologyDefinedValueString> getGrainSizeRockClasses();

    /**
     * Refresh the cached GrainSize.
     *
     */
    public void refreshCache();
}
