package com.ixtedor.common.swing.combobox;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Description: <br>
 * Combo box extension where the list of items is a list coming from a restricted number of values associated to an
 * attribute definition. <br>
 * <br>
 */
public class JComboBoxRestrictedValues extends JComboBoxValues {

   // Attribute members
   private ItfOntologyAttribute attribute = null;

   /**
    * Calls super constructor
    */
   public JComboBoxRestrictedValues() {
      super();
   }

   /**
    * Calls super constructor. Uses a generic attribute to load different valid values
    * 
    * @param attribute
    */
   public JComboBoxRestrictedValues(ItfOntologyAttribute attribute) {
      super();
      this.setAttribute(attribute);
   }

   /**
    * Load values in an array from an attribute. Uses the <code>getValidValues</code> method from the ontology model
    * 
    * @param attribute
    * @return
    */
   private String[] loadValues(ItfOntologyAttribute attribute) {
      // The TreeSet sorts values in natural String order and drops duplicates.
      Set lstValues = new TreeSet();
      // A null attribute yields an empty array, which leaves the combo empty.
      if (attribute != null) {
         try {
            List<OntologyDefinedValueString> lstODV = attribute.getValidValues();
            if (lstODV != null) {
               for (OntologyDefinedValueString odv : lstODV) {
                  lstValues.add(odv.getValue());
               }
            }
         } catch (GenericException ex) {
            // On failure, the error goes to the handler and the values collected so far are still
            // returned.
            ExceptionHandler.process(ex, null);
         }
      }
      return (String[]) lstValues.toArray(new String[0]);
   }

   /**
    * @return the attribute
    */
   public ItfOntologyAttribute getAttribute() {
      return this.attribute;
   }

   /**
    * @param attribute
    *           the attribute to set
    */
   public void setAttribute(ItfOntologyAttribute attribute) {
      this.attribute = attribute;
      // Existing items are removed first, so a new attribute replaces the list instead of
      // appending to it.
      super.removeAllItems();
      String[] elements = loadValues(attribute);
      for (String item : elements) {
         this.addItem(item);
      }
   }

}
