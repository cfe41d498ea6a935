/*
 * Serves grain-size nomenclature: lookup by id, its rock class, abbreviations, intervals and
 * listings. It also loads and saves a facies' grain size.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public interface IGrainSizeDAO {
    String TAG = "IGrainSizeDAO";

    OntologyDefinedValueString getGrainSizeById(Long grainSizeID);

    OntologyDefinedValueString getGrainSizeRockClass(OntologyDefinedValueString grainSize);

    /**
     * Maps each grain size to its abbreviation text for each locale.
     */
    Map<OntologyDefinedValueString, Map<Locale, String>> listAbbreviations();

    /**
     * Maps each grain size to one interval string.
     */
    Map<OntologyDefinedValueString, String> listIntervals();

    Collection<OntologyDefinedValueString> listNomenclature();

    Collection<OntologyDefinedValueString> listNomenclature(OntologyDefinedValueString rockClass);

    IGrainSize load(IFacies facies, Long faciesColumnId, Long faciesId);

    void save(IFacies facies, Long faciesId);
}
