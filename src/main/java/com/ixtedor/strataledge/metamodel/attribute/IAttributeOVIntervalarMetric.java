/*
 * Ontology value attribute holding an intervalar metric value over numeric type T.
 */
package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;

public interface IAttributeOVIntervalarMetric<T extends Number> extends IAttributeOV<OntologyIntervalarMetricValue<T>>{

}
