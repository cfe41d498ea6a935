package com.ixtedor.strataledge.descriptive.model.csv.defaultimpl;

import com.ixtedor.strataledge.common.csv.CSVBuilderFactory;
import com.ixtedor.strataledge.common.csv.ICSVModelBuilder;
import com.ixtedor.strataledge.common.las.LASBuilderFactory;

/**
 * <p>
 * Factory for CSV (Comma-Separated Values) builders related with Descriptive Model entities. Both builders are
 * provided by the well description LAS builder.
 * </p>
 * <p>
 * This class follows the Abstract Factory Pattern.
 * </p>
 */
public class ModelCSVBuilderFactoryImpl extends CSVBuilderFactory
{
//methods
	@Override
	public <DATA_TYPE, MODEL_TYPE>
	ICSVModelBuilder<DATA_TYPE, MODEL_TYPE> newLASCSVBuilder()
	{
		// The raw cast returns the well description LAS builder under whatever DATA_TYPE and
		// MODEL_TYPE the caller asks for; those type arguments are not checked here.
		return (ICSVModelBuilder)
			LASBuilderFactory.getInstance().newWellDescriptionLASBuilder();
	}

	@Override
	public <DATA_TYPE, MODEL_TYPE>
	ICSVModelBuilder<DATA_TYPE, MODEL_TYPE> newWellDescriptionCSVBuilder()
	{
		// This returns the same kind of builder as newLASCSVBuilder, so both factory methods give
		// the same behaviour.
		return (ICSVModelBuilder)
			LASBuilderFactory.getInstance().newWellDescriptionLASBuilder();
	}
}
