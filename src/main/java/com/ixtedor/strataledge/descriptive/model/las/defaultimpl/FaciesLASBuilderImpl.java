/*
 * Writes one facies as a row of cells. toLAS looks up ten named attributes on the facies model and
 * hands each to a fresh builder from the LAS builder factory. Every builder then appends its cells
 * to the shared data table in a fixed order. After the fixed columns comes one percentage cell for
 * each dynamic attribute that is an integer measure. toCSV takes the same path, so both formats
 * get identical cells.
 */
package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.las.ILASModelBuilder;
import com.ixtedor.strataledge.common.las.LASBuilderFactory;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation to build Facies data.
 * 
 * 
 */
class FaciesLASBuilderImpl extends AbstractLASModelBuilder<String, IFacies> {

	/**
	 * Constructor.
	 */
	FaciesLASBuilderImpl() {
	}

	/**
	 * Delegates so that CSV and LAS rows stay identical, column for column.
	 */
	@Override
	public void toCSV(DataTable<String> dataTable) {
		// LAS is the same with CSV
		toLAS(dataTable);
	}

	/**
	 * Setup and output are split. Every builder is created and given its model first, and nothing
	 * is written until all are ready, so only the write order below sets the column order. The
	 * model is dereferenced at once, so it must be set before this is called.
	 */
	@Override
	public void toLAS(DataTable<String> dataTable) {
		// Grain Size
		IGrainSize grainSize = (IGrainSize) model.getAttribute("Grain Size");
		// A missing attribute gives a null model. The builders shown in this package then write a
		// null cell rather than skipping one, which keeps the later columns in place.
		ILASModelBuilder<String, IGrainSize> grainSizeBuilder = LASBuilderFactory.getInstance().newGrainSizeLASBuilder();
		grainSizeBuilder.setModel(grainSize);

		// Rock Color
		IRockColor rockColor = (IRockColor) model.getAttribute("Rock Color");
		ILASModelBuilder<String, IRockColor> rockColorBuilder = LASBuilderFactory.getInstance().newRockColorLASBuilder();
		rockColorBuilder.setModel(rockColor);

		// Name
		IName name = (IName) model.getAttribute("Name");
		ILASModelBuilder<String, IName> nameBuilder = LASBuilderFactory.getInstance().newNameLASBuilder();
		nameBuilder.setModel(name);

		// Lithology
		ILithology lithology = (ILithology) model.getAttribute("Lithology");
		ILASModelBuilder<String, ILithology> lithologyBuilder = LASBuilderFactory.getInstance().newLithologyLASBuilder();
		lithologyBuilder.setModel(lithology);

		// Structure
		IStructureCollection structure = (IStructureCollection) model.getAttribute("Structure");
		ILASModelBuilder<String, IStructureCollection> structureBuilder = LASBuilderFactory.getInstance().newStructureLASBuilder();
		structureBuilder.setModel(structure);

		// Sorting
		ISorting sorting = (ISorting) model.getAttribute("Sorting");
		ILASModelBuilder<String, ISorting> sortingBuilder = LASBuilderFactory.getInstance().newSortingLASBuilder();
		sortingBuilder.setModel(sorting);

		// Roundness
		IRoundness roundness = (IRoundness) model.getAttribute("Roundness");
		ILASModelBuilder<String, IRoundness> roundnessBuilder = LASBuilderFactory.getInstance().newRoundnessLASBuilder();
		roundnessBuilder.setModel(roundness);

		// Fossil
		IFossilCollection fossil = (IFossilCollection) model.getAttribute("Fossil");
		ILASModelBuilder<String, IFossilCollection> fossilBuilder = LASBuilderFactory.getInstance().newFossilLASBuilder();
		fossilBuilder.setModel(fossil);

		// Sphericity
		ISphericity sphericity = (ISphericity) model.getAttribute("Sphericity");
		ILASModelBuilder<String, ISphericity> sphericityBuilder = LASBuilderFactory.getInstance().newSphericityLASBuilder();
		sphericityBuilder.setModel(sphericity);

		// Notes
		INotes notes = (INotes) model.getAttribute("Notes");
		ILASModelBuilder<String, INotes> notesBuilder = LASBuilderFactory.getInstance().newNotesLASBuilder();
		notesBuilder.setModel(notes);

		// prepare multiple Percentage builder
		List<ILASModelBuilder<String, IAttributeIntegerMeasureUnit>> percentageBuilderList = new ArrayList<ILASModelBuilder<String, IAttributeIntegerMeasureUnit>>();
		// Only dynamic attributes that are integer measures get a builder. Any other kind, or a
		// null lookup, fails the instanceof test and adds no cell. With names A, B and C where
		// only A and C are integer measures, two percentage cells follow the notes cell: A's, then
		// C's.
		String[] dynamicAttributesNames = model.getDynamicAttributesNames();
		for (int a = 0; a < dynamicAttributesNames.length; a++) {
			IAttribute attribute = model.getDynamicAttribute(dynamicAttributesNames[a]);
			if (attribute instanceof IAttributeIntegerMeasureUnit) {
				ILASModelBuilder<String, IAttributeIntegerMeasureUnit> builder = LASBuilderFactory.getInstance().newPercentageLASBuilder();
				builder.setModel((IAttributeIntegerMeasureUnit) attribute);
				percentageBuilderList.add(builder);
			}
		}

		// populate facies data
		grainSizeBuilder.toLAS(dataTable);
		rockColorBuilder.toLAS(dataTable);
		nameBuilder.toLAS(dataTable);
		lithologyBuilder.toLAS(dataTable);
		structureBuilder.toLAS(dataTable);
		// Fossil is written before sorting, roundness and sphericity even though it is prepared
		// after them. The write order, not the preparation order, fixes the columns.
		fossilBuilder.toLAS(dataTable);
		sortingBuilder.toLAS(dataTable);
		roundnessBuilder.toLAS(dataTable);
		sphericityBuilder.toLAS(dataTable);
		notesBuilder.toLAS(dataTable);
		// Percentage cells come last, in the order returned by getDynamicAttributesNames, so their
		// count can differ from one facies to the next.
		for (ILASModelBuilder<String, IAttributeIntegerMeasureUnit> builder : percentageBuilderList) {
			builder.toLAS(dataTable);
		}

	}

}
