/*
 * Attribute combo box that, for the four composition concepts, lists only the attributes whose
 * names belong to a fixed set of main composition attribute names. All other concepts get the base
 * JComboBoxAttributes behaviour. Concept and attribute names are looked up in the localization
 * bundle and compared without case, so matching follows the current locale's strings. The bundle
 * and name set must exist before setConcept runs, and the concept constructor ensures this by
 * chaining to the default constructor first.
 */
package com.ixtedor.common.swing.combobox;

import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.swing.JComboBoxAttributes;

import java.util.Collection;
import java.util.ResourceBundle;
import java.util.TreeSet;

/**
 * Description: <br>
 * Combo box. Shown Main attributes for Composition concepts. <br>
 * <br>
 */
public class JComboBoxCompositionMainAttributes extends JComboBoxAttributes {

   // Lower-cased names of the main composition attributes
   Collection<String> lstCompAttrNames;

   // Localization bundle
   private ResourceBundle rsbMsgs;

   /**
    * Default Constructor
    */
   public JComboBoxCompositionMainAttributes() {
      super();
      // Must be loaded before initAttribNames and setConcept, which both read it.
      rsbMsgs = I18NProviderCommon.getInstance().getBundle();
      initAttribNames();
   }

   /**
    * Constructor
    * 
    * @param concept
    */
   public JComboBoxCompositionMainAttributes(ItfOntologyConcept concept) {
      this();
      // Runs after this() has filled lstCompAttrNames, which the composition branch of setConcept
      // depends on.
      this.setConcept(concept);
   }

   /**
    * Initialize Composition main attributes names. 
    */
   private void initAttribNames() {
      //Ordered collection
      lstCompAttrNames = new TreeSet<String>();
      // Each key is resolved through the bundle and lower-cased so it can be compared with
      // attribute names lower-cased at the same point in setConcept; a missing key makes
      // ResourceBundle.getString throw.
      lstCompAttrNames.add(rsbMsgs.getString("Constituent_name").toLowerCase());
      lstCompAttrNames.add(rsbMsgs.getString("Constituent_Set").toLowerCase());
      lstCompAttrNames.add(rsbMsgs.getString("Location").toLowerCase());
      lstCompAttrNames.add(rsbMsgs.getString("Modifier").toLowerCase());
      lstCompAttrNames.add(rsbMsgs.getString("Qualifier").toLowerCase());
      lstCompAttrNames.add(rsbMsgs.getString("Habit").toLowerCase());
      lstCompAttrNames.add(rsbMsgs.getString("Paragenetic_Relation").toLowerCase());
      lstCompAttrNames.add(rsbMsgs.getString("Paragenetic_Relation_Constituent").toLowerCase());
      lstCompAttrNames.add(rsbMsgs.getString("Paragenetic_Relation_Constituent_Set").toLowerCase());
      lstCompAttrNames.add(rsbMsgs.getString("Paragenetic_Relation_Constituent_Location").toLowerCase());
      // Suitable for pore composition
      lstCompAttrNames.add(rsbMsgs.getString("Porosity").toLowerCase());
      lstCompAttrNames.add(rsbMsgs.getString("Pore_Set").toLowerCase());
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setConcept(ItfOntologyConcept concept) {
      ItfOntologyAttribute[] attrs;
      String item;

      String conceptName = (concept != null) ? concept.getName() : null;
      // A null concept takes this branch and simply empties the box; names are compared
      // case-insensitively against the localized composition concept names.
      if (concept == null || conceptName.equalsIgnoreCase(rsbMsgs.getString("Primary_Composition"))
            || conceptName.equalsIgnoreCase(rsbMsgs.getString("Diagenetic_Composition"))
            || conceptName.equalsIgnoreCase(rsbMsgs.getString("Pore_Composition"))
            || conceptName.equalsIgnoreCase(rsbMsgs.getString("IGME_Composition"))) {

         super.removeAllItems();
         if (concept != null) {
            attrs = concept.getAttributes();
            // Items keep the order of concept.getAttributes(); the TreeSet is only used for
            // lookup. For example, an attribute named "Location", when that is the localized name,
            // lower-cases to a set member and is added.
            for (int i = 0; i < attrs.length; i++) {
               item = attrs[i].getName().toLowerCase();
               if (lstCompAttrNames.contains(item)) {
                  super.addItem(attrs[i]);
               }
            }
         }
      } else {
         // Concepts other than these four are handled by the parent class unchanged.
         super.setConcept(concept);
      }
   }

}
