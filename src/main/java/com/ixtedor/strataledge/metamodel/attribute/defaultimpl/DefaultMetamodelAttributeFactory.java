/*
 * Supplies measure-unit attributes for the metamodel. Integer measure units act as prototypes kept
 * by attribute name. The three-argument overload builds one and registers it with registerObject
 * on first use, and both overloads return a clone of the one getObject finds. Number measure units
 * are never registered, so each call builds a new one. Each unit built here gets a fresh number
 * validator from the MetamodelAttributeValidatorFactory singleton.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeNumberMeasureUnit;
import com.ixtedor.strataledge.metamodel.attribute.MetamodelAttributeFactory;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeNumberValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.MetamodelAttributeValidatorFactory;

import java.util.Locale;
import java.util.Map;

public class DefaultMetamodelAttributeFactory extends MetamodelAttributeFactory {

	@Override
	public IAttributeIntegerMeasureUnit newAttributeIntegerMeasureUnit(String attrName) {
		// This overload has no locale or display names to build from, so when no prototype is
		// registered under attrName it returns null.
		IAttributeIntegerMeasureUnit result = (IAttributeIntegerMeasureUnit) getObject(attrName);
		if (result == null) {
			return null;
		}
		try {
			return result.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public IAttributeIntegerMeasureUnit newAttributeIntegerMeasureUnit(String attrName, Locale locale,
			Map<Locale, String> displayNames) {
		// If a prototype already exists, locale and displayNames are ignored, and the clone
		// carries the values given on the first call for attrName.
		IAttributeIntegerMeasureUnit result = (IAttributeIntegerMeasureUnit) getObject(attrName);
		if (result == null) {
			IAttributeNumberValidator validator = MetamodelAttributeValidatorFactory.getInstance().newAttributeNumberValidator();
			result = new AttributeIntegerMeasureUnitImpl(locale, displayNames, validator);
			registerObject(attrName, result);
		}

		try {
			return result.clone();
		} catch (CloneNotSupportedException e) {
			// A failed clone has its trace printed and yields null, as in the overload above.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public <T extends Number, MU extends OntologyDefinedValue> IAttributeNumberMeasureUnit<T, MU> newAttributeNumberMeasureUnit(
			Locale locale, Map<Locale, String> displayNames) {
		IAttributeNumberValidator validator = MetamodelAttributeValidatorFactory.getInstance().newAttributeNumberValidator();
		return new AttributeNumberMeasureUnitImpl<T, MU>(locale, displayNames, validator);
	}

	@Override
	public <T extends Number, MU extends OntologyDefinedValue> IAttributeNumberMeasureUnit<T, MU> newAttributeNumberMeasureUnit(
			Locale locale, Map<Locale, String> displayNames, MU defaultMeasureUnit) {
		IAttributeNumberValidator validator = MetamodelAttributeValidatorFactory.getInstance().newAttributeNumberValidator();
		return new AttributeNumberMeasureUnitImpl<T, MU>(locale, displayNames, defaultMeasureUnit, validator);
	}

}
