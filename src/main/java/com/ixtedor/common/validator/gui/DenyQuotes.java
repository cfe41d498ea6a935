package com.ixtedor.common.validator.gui;

import java.awt.event.KeyEvent;

/* ================================================================
*   This class is used to deny single and double quotes from being 
*   typed in text components or used in strings.
*   ================================================================ */
public class DenyQuotes {   
    
  public DenyQuotes() {
  }

  /**
   * Strips only the ASCII ' and " characters. A null argument comes back as null.
   */
  public String removeQuotes(String txt) {
    if (txt == null ) return null;
    return txt.replaceAll("'", "").replaceAll("\"", "");
  }

  /**
   * Uses getKeyChar, so it acts on KEY_TYPED events. A quote is consumed and false is returned.
   */
  public boolean testKey(KeyEvent evt) {
    boolean charOkay = false;
    if (  (evt.getKeyChar() == '\'')
       || (evt.getKeyChar() == '\"') ) { 
      evt.consume();                  
    } else { 
      charOkay = true; 
    }
    return charOkay;
  }

}
