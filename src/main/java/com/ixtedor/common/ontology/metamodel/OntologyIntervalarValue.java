package com.ixtedor.common.ontology.metamodel;

/**
 * This class represents a concept value which represents 
 * a value with interval.  It could be a closed or an open
 * OntologyIntervarlarValue (a closed interval is where you can fit a line segment inside it, being it a 
 * single point or a large segment). It could be a left open, right closed or left closed, right open interval.
 * The interval could be an unbounded interval or a bounded interval, i.e. you know some lower limit or upper limit
 * and from that limit (including or not it) you have an interval.
 * The interval adds a distance/closeness in the ontology, if you have the type temperature with the metric unit C
 * you can interpret/asociate or ask for some "warm place" as being a place in a closed 
 * interval between some temperature.  
 * 
 * 
 */
public interface OntologyIntervalarValue<T> extends OntologyValue
{
  
    /**
     * Gets the low value limit.
     * @return the low value.
     */
    T getLowValue();
    /**
     * Gets the high value limit.
     * @return the high value.
     */
    T getHighValue();
    
    /**
     * The method <code>constains</code> is used to check if the value is included
     * in the interval, if the interval is non definite a comparison 
     * that includes the limit is done (using <code>equals</code>). 
     * Otherwise, the value has to be less than the low parameter and higher 
     * than the high parameter. If <code>T</code> should be of an
     * specific number type, or any other with compareTo correctly implemented.
     * @return <code>true</code> if the interval contains the value.
     */
    boolean constains(T value);
    
    /**
     * The method <code>constainsLeftOpenRightClosed</code> is used to check if the value is included
     * in the interval bounded to the left hand and to the right hand (not necesarily infinity), 
     * including the left hand value and not including the right hand value. If the value is a number or
     * any class with a total identity (reflexive, anti-simmetric, transitive) for comparison of the order, 
     * is easily to check the oposite operation.  If is not a total order we have to define that using 
     * the notation of partial order constraint.
     * Alias method for <code>constaints<code>
     * @return <code>true</code> if the interval contains the value.
     */
    boolean constainsLeftOpenRightClosed(T value);
    
    /**
     * Check out if the value is a proper interval, i.e. low value is not less than 
     * high value for this intervalar value.
     * @return <code>true</code> if the intervalar value is a proper interval.
     */
    public boolean isProperInterval();
       
}
