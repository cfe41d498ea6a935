package com.ixtedor.common.ontology.metamodel;

/**
 * This class represents a concept value which represents 
 * a value with interval and a metric unit.  It could be a closed or an open
 * OntologyIntervalarMetricValue (a closed interval is where you can fit a line segment inside it, being it a 
 * single point or a large segment). It could be a left open, right closed or left closed, right open interval.
 * The interval could be an unbounded interval or a bounded interval, i.e. you know some lower limit or upper limit
 * and from that limit (including or not it) you have an interval.
 * Since the OntologyIntervalarMetricValue has a metric unit, it could be considered as a higer level attribute, since
 * a metric unit is enough to specialize it. Imagine have a metric unit connected to several OntologyIntervalarMetricValue and
 * in the same time the value of the interval is metric for that unit (inherited) and another OntologyIntervalarMetricValue'mean
 * a time.
 * The interval adds a distance/closeness in the ontology, if you have the type temperature with the metric unit C
 * you can interpret/asociate or ask for some "warm place" as being a place in a closed 
 * interval between some temperature.  
 * 
 * 
 */
public interface OntologyIntervalarMetricValue<T> extends
		OntologyIntervalarValue<T>, OntologyMetricValue
{

}
