package com.ixtedor.common.ontology.metamodel;

/**
 * This class represents a concept value which represents 
 * a value a metric unit to describe the value.
 * 
 */
public interface OntologyMetricValue extends OntologyValue
{

   
    /**
     * Gets the entity (a defined value) included in an enumeration which represents the unit of measure.
     * This type of value is an slight less abstract unit of measure. It describes
     * the unit of measurement, such as miles or Pascal, <br>without referring to a particular quantity.
     * <p> By default this value is initialized to auxiliary values to 
     * process a numeric unit of measure.
     * @return The actual unit of measure for this type.
     */
    OntologyDefinedValue getMetricUnit();
   
    
  
       
}
