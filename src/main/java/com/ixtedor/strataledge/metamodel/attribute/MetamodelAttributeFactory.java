/*
 * Replaceable process-wide factory for measure-unit number attributes, built on the object pool
 * base. getInstance creates the default implementation on its first call, unless setInstance
 * installed another factory before that. setInstance may swap the factory at any later time, and
 * the next getInstance returns whatever was set. If null was set, getInstance builds a fresh
 * default again.
 */
package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.strataledge.common.objectpool.AbstractObjectPool;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.DefaultMetamodelAttributeFactory;

import java.util.Locale;
import java.util.Map;

public abstract class MetamodelAttributeFactory extends AbstractObjectPool {

	/**
	 * Shared instance; being protected, subclasses can also assign it directly.
	 */
	protected static MetamodelAttributeFactory INSTANCE = null;

	protected MetamodelAttributeFactory() {
	}

	public static MetamodelAttributeFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DefaultMetamodelAttributeFactory();
		}
		return INSTANCE;
	}

	public static void setInstance(MetamodelAttributeFactory factory) {
		INSTANCE = factory;
	}

	public abstract IAttributeIntegerMeasureUnit newAttributeIntegerMeasureUnit(
			String nombre);

	public abstract IAttributeIntegerMeasureUnit newAttributeIntegerMeasureUnit(
			String nombre, Locale esLocale, Map<Locale, String> mapa);

	/**
	 * The number and unit type parameters are inferred from the call site, so the caller picks
	 * them.
	 */
	public abstract <T extends Number, MU extends OntologyDefinedValue>
			IAttributeNumberMeasureUnit<T, MU>
			newAttributeNumberMeasureUnit(Locale esLocale,
					Map<Locale, String> mapa);

	public abstract <T extends Number, MU extends OntologyDefinedValue>
			IAttributeNumberMeasureUnit<T, MU>
			newAttributeNumberMeasureUnit(Locale esLocale,
					Map<Locale, String> mapa, MU xmu);

}
