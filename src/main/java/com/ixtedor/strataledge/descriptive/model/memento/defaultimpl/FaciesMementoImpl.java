/*
 * Captures a facies' rock class, ten named standard attributes and its integer-measure dynamic
 * attributes, then writes them back into a facies on restore. The constructor stores a clone of
 * each attribute in dataMap under its attribute name. restoreMemento reads those entries with
 * getData and copies their values into the attribute objects the target facies already holds,
 * instead of replacing those objects. The rock class is kept in its own field rather than in
 * dataMap. Each key string must be the same on the save side and the restore side for a value to
 * round-trip.
 */
package com.ixtedor.strataledge.descriptive.model.memento.defaultimpl;

import java.util.Arrays;
import java.util.Iterator;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;
import com.ixtedor.strataledge.metamodel.memento.AbstractMemento;

/*
 * Default implementation of a facies memento object.
 */

class FaciesMementoImpl extends AbstractMemento<String, IAttribute>  {

	/**
	 * Held by reference rather than cloned like the attributes, and written back with setRockClass
	 * before any attribute is restored.
	 */
	private final OntologyDefinedValueString rockClass;

	protected FaciesMementoImpl(IFacies facies) {
		rockClass = facies.getRockClass();
		
		// Each standard attribute is expected to be present on the facies; a null one fails at its
		// clone call with a NullPointerException. If a clone throws CloneNotSupportedException,
		// the trace is printed and every attribute after it in this sequence is left out of the
		// memento, since the rest of the try block is skipped.
		try {
			// Clones intrinsic (standard) attributes.
			IGrainSize grainSize = (IGrainSize) facies.getAttribute("Grain Size");
			// Stores a clone, a separate object from the one the facies keeps, under the same key
			// that restoreMemento later reads.
			dataMap.put("Grain Size", grainSize.clone());
			
			IRockColor rockColor = (IRockColor) facies.getAttribute("Rock Color");
			dataMap.put("Rock Color", rockColor.clone());
			
			IName name = (IName) facies.getAttribute("Name");
			dataMap.put("Name", name.clone());
			
		    ILithology lithology = (ILithology) facies.getAttribute("Lithology");
			dataMap.put("Lithology", lithology.clone());
			
			IStructureCollection structures = (IStructureCollection) facies.getAttribute("Structure"); 
			dataMap.put("Structure", structures.clone());
			
			IFossilCollection fossils = (IFossilCollection) facies.getAttribute("Fossil"); 
			dataMap.put("Fossil", fossils.clone());
			
			ISorting sorting = (ISorting) facies.getAttribute("Sorting");
			dataMap.put("Sorting", sorting.clone());
			
			IRoundness roundness = (IRoundness) facies.getAttribute("Roundness");
			dataMap.put("Roundness", roundness.clone());
			
			ISphericity sphericity = (ISphericity) facies.getAttribute("Sphericity");
			dataMap.put("Sphericity", sphericity.clone());
			
			INotes notes = (INotes) facies.getAttribute("Notes"); 
			dataMap.put("Notes", notes.clone());
			
			// Clones dynamic attributes being measurable attributes.
			Iterator<String> iter = Arrays.asList(facies.getDynamicAttributesNames()).iterator();
			while(iter.hasNext()) {
				String attributeName = iter.next();
				IAttribute dynamicAttribute = facies.getDynamicAttribute(attributeName);
				
				// Dynamic attributes of any other type are not saved here, and the restore loop
				// skips them as well.
				if (dynamicAttribute instanceof IAttributeIntegerMeasureUnit) {
					dataMap.put(attributeName, dynamicAttribute.clone());
				}				
			}
		}
		catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True for any IFacies and false for null or other types; restoreMemento casts without
	 * checking, so a non-IFacies argument fails there with a ClassCastException.
	 */
	public boolean isDataOfType(Object o) {
		return IFacies.class.isInstance(o);
	}

	public void restoreMemento(Object o) {
		IFacies facies = (IFacies) o;
		
		facies.setRockClass(rockClass);
		
		// Each standard attribute is restored in place: the saved value is copied into the facies'
		// existing attribute object through its setter, so the facies keeps the same attribute
		// instances.
		IGrainSize savedGrainSize = (IGrainSize) getData("Grain Size");
		IGrainSize restoredGrainSize = (IGrainSize) facies.getAttribute("Grain Size");
		restoredGrainSize.setData(savedGrainSize.getData(), savedGrainSize.getIndex());

		IRockColor savedRockColor = (IRockColor) getData("Rock Color");
		IRockColor restoredRockColor = (IRockColor) facies.getAttribute("Rock Color");
		// Rock color carries its own rock class alongside its data, and both are copied back.
		restoredRockColor.setData(savedRockColor.getData(), savedRockColor.getRockClass());
		
		IName savedName = (IName) getData("Name");
		IName restoredName = (IName) facies.getAttribute("Name");
		restoredName.setText(savedName.getText());
		
		ILithology savedLithology = (ILithology) getData("Lithology");
		ILithology restoredLithology =  (ILithology) facies.getAttribute("Lithology");
		restoredLithology.setData(savedLithology.getData());
		
		IStructureCollection savedStructures = (IStructureCollection) getData("Structure");
		IStructureCollection restoredStructures =  (IStructureCollection) facies.getAttribute("Structure");
		// Clearing first makes the collection match the saved one; without it the saved items
		// would be added to the ones the facies holds now.
		restoredStructures.clear();
		restoredStructures.addData(savedStructures);
		
		IFossilCollection savedFossils = (IFossilCollection) getData("Fossil");
		IFossilCollection restoredFossils =  (IFossilCollection) facies.getAttribute("Fossil");
		restoredFossils.clear();
		restoredFossils.addData(savedFossils);	
		
		ISorting savedSorting = (ISorting) getData("Sorting");
		ISorting restoredSorting = (ISorting) facies.getAttribute("Sorting");
		restoredSorting.setData(savedSorting.getData());
		
		IRoundness savedRoundness = (IRoundness) getData("Roundness");
		IRoundness restoredRoundness = (IRoundness) facies.getAttribute("Roundness");
		restoredRoundness.setData(savedRoundness.getData());
		
		ISphericity savedSphericity = (ISphericity) getData("Sphericity");
		ISphericity restoredSphericity = (ISphericity) facies.getAttribute("Sphericity");
		restoredSphericity.setData(savedSphericity.getData());
		
		INotes savedNotes = (INotes) getData("Notes");
		INotes restoredNotes = (INotes) facies.getAttribute("Notes");
		restoredNotes.setText(savedNotes.getText());
		
		// Restores dynamic attributes being measurable attributes.
		Iterator<String> iter = Arrays.asList(facies.getDynamicAttributesNames()).iterator();
		// Walks the facies' current dynamic attributes; one with no saved entry is left as it is.
		// Only the value is copied back, not the unit.
		while(iter.hasNext()) {
			String attributeName = iter.next();
			IAttribute dynamicAttribute = facies.getDynamicAttribute(attributeName);
			
			// An attribute that was saved but has since been removed from the facies is not
			// visited, because the loop walks the facies' current names rather than the saved
			// keys.
			if (dynamicAttribute instanceof IAttributeIntegerMeasureUnit && getData(attributeName) != null) {
				IAttributeIntegerMeasureUnit savedMeasure = (IAttributeIntegerMeasureUnit) getData(attributeName);
				IAttributeIntegerMeasureUnit restoredMeasure = (IAttributeIntegerMeasureUnit) dynamicAttribute;
				restoredMeasure.setValue(savedMeasure.getValue());
			}
		}
	}
}
