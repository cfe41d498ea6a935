/*
 * Supplies the concrete builders of this package through the LAS builder factory's creation
 * methods, plus the LAS importer. Every method creates a new instance on each call. Builders keep
 * their model as state, so they are not shared between callers. FaciesLASBuilderImpl, for example,
 * asks for a fresh builder per attribute on every row it writes.
 */
package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.las.ILASModelBuilder;
import com.ixtedor.strataledge.common.las.LASBuilderFactory;
import com.ixtedor.strataledge.descriptive.model.las.version2.LASParserVersion2;
import com.ixtedor.strataledge.descriptive.model.las.versioncommon.ILASImporter;

/**
 * Default implementation of LASBuilderFactory.
 * 
 * 
 */
public class ModelLASBuilderFactoryImpl extends LASBuilderFactory {

	/**
	 * The casts are unchecked: the caller's type arguments are not verified here. They must match
	 * the concrete builder, whose data type is String and whose model type is the one it declares,
	 * here IContactType.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newContactTypeLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new ContactTypeLASBuilderImpl();
	}

	/**
	 * Called once for each integer-measure dynamic attribute while a facies row is built; the
	 * model type is IAttributeIntegerMeasureUnit.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newPercentageLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new PercentageLASBuilderImpl();
	}

	/**
	 * Returns the top-level builder that writes a whole IDescription, with the version section
	 * included on the LAS path.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newLASCSVBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new LASCSVBuilderImpl();
	}

	/**
	 * Unlike the other methods, this returns an importer rather than a builder, always a
	 * LASParserVersion2.
	 */
	@Override
	public ILASImporter newLASImporter() {
		return new LASParserVersion2();
	}

	/**
	 * Returns the builder that writes a facies as its fixed attribute columns followed by its
	 * percentage columns.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newFaciesLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new FaciesLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newWellDescriptionLASBuilder() {
		// The LAS path of LASCSVBuilderImpl asks for this builder to write the description after
		// the version section.
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new WellDescriptionLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newNameLASBuilder() {
		// Used on its own and also by the box and facies builders for their Name attribute.
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new NameLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newGrainSizeLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new GrainSizeLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newRockColorLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new RockColorLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newLithologyLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new LithologyLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newStructureLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new StructureLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newFossilLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new FossilLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newNotesLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new NotesLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newSortingLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new SortingLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newRoundnessLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new RoundnessLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newSphericityLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new SphericityLASBuilderImpl();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newBoxLASBuilder() {
		return (ILASModelBuilder<DATA_TYPE, MODEL_TYPE>) new BoxLASBuilderImpl();
	}

}
