/*
 * Extends the generic attribute controller for structure collections. Structure types are browsed
 * on two levels: the groups available for a rock type, then the structures within one group of
 * that rock type, while getGroup maps a structure type back to its group. A collection is edited
 * by adding or removing structures and by setting its main structure.
 */
package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

public interface IStructureController
		extends
		IAttributeController<IStructureCollection, IOntologyDefinedValueStringIcon> {

	void addStructure(IStructureCollection collection, IOntologyDefinedValueStringIcon structure);

	OntologyDefinedValueString getGroup(IOntologyDefinedValueStringIcon structureType);

	IOntologyDefinedValueStringIcon getStructureByID(Long structureId);

	OntologyDefinedValueString getStructureGroupByID(Long structureGroupId);

	List<OntologyDefinedValueString> getStructureGroups(OntologyDefinedValueString rockType);

	List<IOntologyDefinedValueStringIcon> getStructuresByGroup(
			OntologyDefinedValueString rockType, OntologyDefinedValueString group);

	void removeStructure(IStructureCollection collection, IOntologyDefinedValueStringIcon structure);

	void setMainStructure(IStructureCollection collection, IOntologyDefinedValueStringIcon mainStructure);
}
