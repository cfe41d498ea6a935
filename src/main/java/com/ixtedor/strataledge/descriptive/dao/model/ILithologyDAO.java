/*
 * Serves lithology nomenclature with icon, texture and colour. It finds lithologies by rock class
 * and group or by id. It maps lithologies to grain sizes and to groups. It gives a lithology's
 * rock class and its SVG icon and pattern strings. It also loads and saves a facies' lithology.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.List;
import java.util.Map;

public interface ILithologyDAO {
    String TAG = "ILithologyDAO";

    List<IOntologyDefinedValueStringIconTextureColor> getLithologiesByRockClassGroup(
            OntologyDefinedValueString rockClass, OntologyDefinedValueString group);

    IOntologyDefinedValueStringIconTextureColor getLithologyByID(Long lithologyId);

    /**
     * Each lithology maps to one grain-size value. A map cannot hold several grain sizes for the
     * same lithology key.
     */
    Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString>
    getLithologyGrainSizeMapping();

    OntologyDefinedValueString getLithologyGroupById(Long lithologyGroupId);

    /**
     * Links each lithology to its group in a single map, for use in place of per-item lookups.
     */
    Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString>
    getLithologyGroupMapping();

    List<OntologyDefinedValueString> getLithologyGroups(OntologyDefinedValueString rockClass);

    OntologyDefinedValueString getLithologyRockClass(
            IOntologyDefinedValueStringIconTextureColor lithology);

    String getLithologySVGIcon(IOntologyDefinedValueStringIconTextureColor lithology);

    String getLithologySVGPattern(IOntologyDefinedValueStringIconTextureColor lithology);

    ILithology load(IFacies facies, Long faciesColumnId, Long faciesId);

    void save(IFacies facies, Long faciesId);
}
