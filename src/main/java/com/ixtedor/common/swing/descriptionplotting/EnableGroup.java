package com.ixtedor.common.swing.descriptionplotting;

import java.awt.Component;
import java.util.Vector;

/**
 * Description: <br>
 * Group of components that can be enabled/disabled at once by changing the <code>enabled</code> state of the group. When
 * this <code>EnableGroup</code>'s state changes all <code>Component</code>s included are enabled/disabled.<br>
 * <br>
 */
public class EnableGroup {

   /**
    * Holds Components only; addComponent is the only way in and rejects null.
    */
   private Vector components;

   /**
    * Constructor : initializes the operations vector in order to add/remove internal components
    */
   public EnableGroup() {
      components = new Vector();
   }

   /**
    * Adds the component passed by parameter to the group.
    * 
    * @param comp
    *           The component to be added. Not null.
    * @throws IllegalArgumentException
    *            if the param is null
    */
   public void addComponent(Component comp) {
      if (comp == null) {
         throw new IllegalArgumentException();
      }

      // Duplicates are kept; remove drops only the first occurrence.
      components.add(comp);
   }

   /**
    * Removes the component passed by parameter from the group.
    * 
    * @param comp
    *           The component to be removed. Not null.
    * @throws IllegalArgumentException
    *            if the param is null
    */
   public void remove(Component comp) {
      if (comp == null) {
         throw new IllegalArgumentException();
      }

      components.remove(comp);
   }

   /**
    * Based on the parameter, enables or disables all the components contained in the group.
    * 
    * @param enabled
    *           True if the component should be enabled, otherwise false
    */
   public void setEnabled(boolean enabled) {
      // The state is not remembered, so components added later keep their own enabled state.
      for (int i = 0; i < components.size(); i++) {
         ((Component) components.get(i)).setEnabled(enabled);
      }
   }

} // end class definition
