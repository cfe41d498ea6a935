package com.ixtedor.strataledge.activity;

/**
 * An interface used in order to set unique activity request code.
 */
public interface IActivityRequestCode {

   /** The description activity's request code */
   final int DESCRIPTION_ACTIVITY = 1000;

   /**
    * Request code for the description load activity, distinct from DESCRIPTION_ACTIVITY so results
    * can be told apart.
    */
   final int DESCRIPTION_LOAD_ACTIVITY = 2000;

}
