/*
 * Holds one lazily created shared instance through which any code can fetch the JFrame given
 * earlier to setParent; it is null until then.
 */
package com.ixtedor.common.swing;

import javax.swing.JFrame;

public class FrameBack {

  private static FrameBack instance = null;
  private JFrame main;

  private FrameBack() {
  }

  public static FrameBack getInstance(){
    if (instance != null){
      return instance;
    } else {
      instance = new FrameBack();
      return instance;
    }
  }

  public JFrame getParent(){
    return main;
  }

  public void setParent(JFrame main){
    this.main = main;
  }

}
