/*
 * Holds one factory for the whole process in a static field, written by setInstance and read by
 * getInstance. Subclasses build the identification and entity objects, so setInstance must be
 * called before any description is constructed.
 */
package com.ixtedor.strataledge.descriptive.model.meta;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveEntityValidator;

public abstract class DescriptiveModelMetamodelFactory {
	protected static DescriptiveModelMetamodelFactory INSTANCE;

	protected DescriptiveModelMetamodelFactory() {
	}

	public static DescriptiveModelMetamodelFactory getInstance() {
		return INSTANCE;
	}

	public static void setInstance(DescriptiveModelMetamodelFactory instance) {
		INSTANCE = instance;
	}

	public abstract IDescriptionIdentification newDescriptionIdentification();

	public abstract IDescriptiveEntity newDescriptiveEntity(IDescriptiveEntityValidator validator);
}
