package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import javax.swing.DefaultListModel;

/**
 * Description: <br>
 * List model whose items are ontology defined values <br>
 * <br>
 */
public class ValueListModel extends DefaultListModel {

   /**
    * {@inheritDoc}
    */
   @Override
   public OntologyDefinedValueString get(int index) {
      // Any element that is not an OntologyDefinedValueString makes this cast throw
      // ClassCastException.
      return (OntologyDefinedValueString) super.get(index);
   }
}
