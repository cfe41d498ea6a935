package com.ixtedor.common.swing.combobox;

import javax.swing.JComboBox;

/**
 * Description: <br>
 * Combo box whose items are string values. <br>
 * <br>
 */
public class JComboBoxValues extends JComboBox {

   /**
    * Calls super constructor
    */
   public JComboBoxValues() {
      super();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getSelectedItem() {
      // Only String items may be added; any other selected item makes this cast throw
      // ClassCastException.
      return (String) super.getSelectedItem();
   }

}
