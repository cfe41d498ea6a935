/*
 * Makes the ontology-value attribute hold an interval metric over any Number type T. The given
 * interval value becomes the initial data after the parent constructor runs, and clone returns the
 * metric attribute interface.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeOVIntervalarMetric;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;

import java.util.Locale;
import java.util.Map;

public abstract class AbstractAttributeOVIntervalarMetric<T extends Number>
extends AbstractAttributeOV<OntologyIntervalarMetricValue<T>> 
implements IAttributeOVIntervalarMetric<T> {

	protected AbstractAttributeOVIntervalarMetric(Locale defaultLocale,
			Map<Locale, String> nomenclature, 
			OntologyIntervalarMetricValue<T> data,
			IAttributeOVValidator<OntologyIntervalarMetricValue<T>> validator ) {
		super(defaultLocale, nomenclature, validator);
		this.data = data;
	}


	/**
	 * The cast is unchecked because T is erased at run time; only the raw interface type of the
	 * object from super.clone() is checked.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IAttributeOVIntervalarMetric<T> clone() throws CloneNotSupportedException {
		return (IAttributeOVIntervalarMetric<T>) super.clone();
	}

}
