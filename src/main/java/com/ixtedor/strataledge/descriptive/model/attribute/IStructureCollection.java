/*
 * Declares a collection of ontology values with icons, one of which can be marked as the main
 * structure, either by value or by Long id.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeCollectionOVIcons;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

public interface IStructureCollection extends IAttributeCollectionOVIcons {
	public static final String PROPERTY_CLEAN_DATA = "STRUCTURES_CLEAN_DATA";
	public static final String PROPERTY_REMOVE_STRUCTURE = "STRUCTURES_REMOVE_STRUCTURE";
	public static final String PROPERTY_SET_STRUCTURE = "STRUCTURES_SET_STRUCTURE";

	public void addData(IStructureCollection data);

	public IStructureCollection clone() throws CloneNotSupportedException;

	/**
	 * hasMainStructure, removeMainStructure and the setters below work on that same main-structure
	 * slot, and every mutator returns a boolean result.
	 */
	public IOntologyDefinedValueStringIcon getMainStructure();

	public Long getMainStructureID();

	public boolean hasMainStructure();

	public boolean removeMainStructure();

	public boolean setMainStructure(IOntologyDefinedValueStringIcon od);

	/**
	 * Takes the id and the value together, while setMainStructureID selects by id alone.
	 */
	public boolean setMainStructure(Long id, IOntologyDefinedValueStringIcon od);

	public boolean setMainStructureID(Long id);
}
