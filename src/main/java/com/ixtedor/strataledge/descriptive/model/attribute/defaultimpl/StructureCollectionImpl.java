/*
 * Keeps an ordered collection of structure values, each with an optional ID, in which the entry at
 * index 0 counts as the main structure. Every add and remove override defers to the superclass and
 * fires a STRUCTURES_ event only when that call reports success, so listeners never hear of
 * rejected changes. The main-structure methods map onto those same index-0 calls, and the bulk
 * addData copies another collection entry by entry through the single-entry overrides.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeCollectionOVIcons;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeCollectionValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.Locale;
import java.util.Map;

class StructureCollectionImpl extends AbstractAttributeCollectionOVIcons implements IStructureCollection {

	protected StructureCollectionImpl(IAttributeCollectionValidator<IOntologyDefinedValueStringIcon> validator) {
		super(validator);
	}

	protected StructureCollectionImpl(Locale locale, Map<Locale, String> descLocale,
			IAttributeCollectionValidator<IOntologyDefinedValueStringIcon> valid)
	{
		super(locale, descLocale, valid);
	}

	@Override
	public void addData(IStructureCollection data) {
		// A collection that validateNotNull rejects adds nothing and fires nothing.
		if(ValidatorUtils.validateNotNull(data))
		{
			// The count is taken once before the loop, so the bound stays fixed even when the
			// source is this same collection.
			int size = data.size();
			for(int index=0 ; index<size ; index++)
			{
				Long id = data.getID(index);
				IOntologyDefinedValueStringIcon icon = data.getData(index);
				// Entries without an ID go through the add that takes no ID; each add fires its
				// own STRUCTURES_SET_STRUCTURE event.
				if(id == null)
					addData(icon);
				else
					addData(id, icon);
			}
		}
	}

	@Override
	public boolean addData(int index, IOntologyDefinedValueStringIcon data) {
		boolean put = false;
		if(super.addData(index, data))
		{
			put = true;
			// The old value is null because an add reports only the new entry.
			support.firePropertyChange("STRUCTURES_SET_STRUCTURE", null, data);
		}
		return put;
	}

	@Override
	public boolean addData(int index, Long id, IOntologyDefinedValueStringIcon data) {
		boolean put = false;
		if(super.addData(index, id, data))
		{
			put = true;
			support.firePropertyChange("STRUCTURES_SET_STRUCTURE", null, data);
		}
		return put;
	}

	@Override
	public boolean addData(IOntologyDefinedValueStringIcon data) {
		boolean put = false;
		if(super.addData(data))
		{
			put = true;
			support.firePropertyChange("STRUCTURES_SET_STRUCTURE", null, data);
		}
		return put;
	}

	@Override
	public boolean addData(Long id, IOntologyDefinedValueStringIcon data) {
		boolean put = false;
		if(super.addData(id, data))
		{
			put = true;
			support.firePropertyChange("STRUCTURES_SET_STRUCTURE", null, data);
		}
		return put;
	}

	@Override
	public void clear() {
		super.clear();
		// Fired with null for both values, so listeners learn only that the collection was
		// emptied.
		support.firePropertyChange("STRUCTURES_CLEAN_DATA", null, null);
	}

	@Override
	public IStructureCollection clone() throws CloneNotSupportedException {
		return (IStructureCollection) super.clone();
	}

	@Override
	public IOntologyDefinedValueStringIcon getMainStructure() {
		// Reads index 0 even when the collection is empty, so check hasMainStructure first.
		return getData(0);
	}

	@Override
	public Long getMainStructureID() {
		return getID(0);
	}

	@Override
	public boolean hasMainStructure() {
		return size() > 0;
	}

	@Override
	public boolean removeData(int index) {
		// Read before removal, because the entry is gone once super.removeData succeeds and the
		// event needs it as the old value.
		IOntologyDefinedValueStringIcon lastData = this.getData(index);
		boolean removed = false;
		if(super.removeData(index))
		{
			removed = true;
			support.firePropertyChange("STRUCTURES_REMOVE_STRUCTURE", lastData, null);
		}
		return removed;
	}

	@Override
	public boolean removeData(IOntologyDefinedValueStringIcon data) {
		boolean removed = false;
		if(super.removeData(data))
		{
			removed = true;
			support.firePropertyChange("STRUCTURES_REMOVE_STRUCTURE", data, null);
		}
		return removed;
	}

	@Override
	public boolean removeMainStructure() {
		return removeData(0);
	}

	@Override
	public boolean setMainStructure(IOntologyDefinedValueStringIcon mainStructure) {
		// Goes through this class's addData at index 0, so the same set event fires.
		return addData(0, mainStructure);
	}

	@Override
	public boolean setMainStructure(Long mainStructureID, IOntologyDefinedValueStringIcon mainStructure) {
		return addData(0, mainStructureID, mainStructure);
	}

	@Override
	public boolean setMainStructureID(Long mainStructureID) {
		boolean put = false;
		// Only the ID at index 0 changes, and no event is fired for it.
		if(validator.validateID(mainStructureID))
		{
			setID(0, mainStructureID);
			put = true;
		}
		return put;
	}

}
