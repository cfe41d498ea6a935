/*
 * Limit typed by IFacies inside a facies column, with a rock class, a validator and a link back to
 * its column; DescriptiveModelFactory builds default ones from an upper and a lower facies.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveLimit;
import com.ixtedor.strataledge.descriptive.model.validator.IContactValidator;

public interface IContact extends IDescriptiveLimit<IFacies> {
  public static final String PROPERTY_DEPTH = "PROPERTY_CONTACT_DEPTH";
  public static final String PROPERTY_ROCK_CLASS = "PROPERTY_CONTACT_ROCK_CLASS";
  
  /**
   * Covariant clone returning IContact, so callers need no cast.
   */
  public IContact clone() throws CloneNotSupportedException;
  
  public IFaciesColumn getFaciesColumn();
  
  public OntologyDefinedValueString getRockClass();
  
  public IContactValidator getValidator();
  
  public void setFaciesColumn(IFaciesColumn stratigraphicColumn);
  
  public void setRockClass(OntologyDefinedValueString rockClass);
  
  public void setValidator(IContactValidator validator);
}
