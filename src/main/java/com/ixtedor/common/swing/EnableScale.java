package com.ixtedor.common.swing;

import javax.swing.JTextField;

public class EnableScale {

  /**
   * Constructor.
   */
  public EnableScale() {
  }

  /**
   * Enables or disables fields according to the combo box
   * selection for the scale unity.
   * @param obj
   * @param txtScaleMin1
   * @param txtScaleMin2
   */
  public static void enableScale(Object obj,
                                 JTextField txtScaleMin1, JTextField txtScaleMin2) {
    // Only null or an object equal to "" disables both fields; any other selection enables them.
    if(obj == null || obj.equals("")){
      txtScaleMin1.setEnabled(false);
      txtScaleMin2.setEnabled(false);
    }
    else{
      txtScaleMin1.setEnabled(true);
      txtScaleMin2.setEnabled(true);
    }
  }
}
