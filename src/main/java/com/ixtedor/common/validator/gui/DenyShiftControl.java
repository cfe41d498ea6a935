package com.ixtedor.common.validator.gui;

import java.awt.event.KeyEvent;

/* ================================================================
 *   This class is used to deny presses of the control or shift
 *   keys in a text component.
 * ================================================================ */
public class DenyShiftControl {          
  
  public DenyShiftControl() {    
  }

  /**
   * Uses getKeyCode, which is VK_UNDEFINED for KEY_TYPED events, so this only acts on pressed or
   * released events.
   */
  public boolean test(KeyEvent e) {
    boolean charOkay = false;	
    int key = e.getKeyCode();
    if (  (key == KeyEvent.VK_CONTROL)
       || (key == KeyEvent.VK_SHIFT) ) { 
      e.consume();                 
    } else { 
      charOkay = true; 
    }
    return charOkay;
  }

}
