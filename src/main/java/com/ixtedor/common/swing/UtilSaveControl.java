package com.ixtedor.common.swing;

/**
 * Keeps track of whether the current state is saved
 */
public class UtilSaveControl {

   // Members
   private boolean bSaved;

   /**
    * Default constructor
    */
   public UtilSaveControl() {
      super();
      // A new instance reports saved until unSaved is called.
      bSaved = true;
   }

   /**
    * Sets the states of the class to save
    */
   public void saved() {
      bSaved = true;
   }

   /**
    * Sets the states of the class to unsave
    */
   public void unSaved() {
      bSaved = false;
   }

   /**
    * Returns whether the state is saved or not
    */
   public boolean isSave() {
      return bSaved;
   }
}
