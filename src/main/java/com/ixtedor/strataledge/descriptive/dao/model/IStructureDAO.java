/*
 * Serves sedimentary structure nomenclature, grouped by rock class and structure group. It looks
 * up structures and groups by id, finds a structure's group and SVG icon, and lists groups or the
 * structures in a group. It also loads and saves a facies' structure collection.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

public interface IStructureDAO {
    String TAG = "IStructureDAO";

    IOntologyDefinedValueStringIcon getStructureByID(Long structureId);

    OntologyDefinedValueString getStructureGroup(IOntologyDefinedValueStringIcon structure);

    OntologyDefinedValueString getStructureGroupByID(Long structureGroupId);

    List<OntologyDefinedValueString> getStructureGroups(OntologyDefinedValueString rockClass);

    String getStructureSVGIcon(IOntologyDefinedValueStringIcon structure);

    /**
     * Both rock class and group are needed to narrow the structures returned.
     */
    List<IOntologyDefinedValueStringIcon> getStructuresByGroup(OntologyDefinedValueString rockClass,
            OntologyDefinedValueString structureGroup);

    /**
     * Returns a collection, so one facies can carry several structures.
     */
    IStructureCollection load(IFacies facies, Long faciesColumnId, Long faciesId);

    void save(IFacies facies, Long faciesId);
}
