/*
 * Filters key events for numeric text components. Typed characters other than digits, backspace,
 * delete and tab (plus '.' in the decimal filter) are consumed so the component never inserts
 * them. The paste check reads the system clipboard and refuses text that would pass a length limit
 * or holds a non-numeric character, by consuming the event and throwing InvalidCharTypedException.
 * Constructors that take a KeyEvent run the matching filter at once, so building the object is
 * itself the check.
 */
package com.ixtedor.common.validator.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.text.JTextComponent;

/* ================================================================
 *   This class is used to validate numbers.  
 * ================================================================ */
public class NumberValidator {

  public NumberValidator() {
  }

  /**
   * Runs the decimal filter on ke at once; the object keeps no state, so it can be dropped after
   * construction.
   */
  public NumberValidator(KeyEvent ke) {
    test(ke);
  }

  /**
   * The int argument is never read; it only picks this overload, which applies the integer filter
   * instead of the decimal one.
   */
  public NumberValidator(KeyEvent ke, int dummy) {
    integerNumbers(ke);
  }

  /**
   * Allowed keys are left untouched and every other character is consumed, so '-' or '.' is
   * dropped. Nothing is returned, so callers see the outcome only through ke.isConsumed().
   */
  public void integerNumbers(KeyEvent ke) {
    if ( (ke.getKeyChar() == '0') ||
         (ke.getKeyChar() == '1') ||
         (ke.getKeyChar() == '2') ||
         (ke.getKeyChar() == '3') ||
         (ke.getKeyChar() == '4') ||
         (ke.getKeyChar() == '5') ||
         (ke.getKeyChar() == '6') ||
         (ke.getKeyChar() == '7') ||
         (ke.getKeyChar() == '8') ||
         (ke.getKeyChar() == '9') ||
         (ke.getKeyChar() == KeyEvent.VK_BACK_SPACE) ||
         (ke.getKeyChar() == KeyEvent.VK_DELETE) ||
         (ke.getKeyChar() == KeyEvent.VK_TAB) ) {  
    } else 
      ke.consume();                                      
  }

  /**
   * Like integerNumbers but also lets '.' through; each key is checked alone, so a second '.' is
   * not caught here.
   */
  public void test(KeyEvent ke) {
    if ( (ke.getKeyChar() == '0') ||
         (ke.getKeyChar() == '1') ||
         (ke.getKeyChar() == '2') ||
         (ke.getKeyChar() == '3') ||
         (ke.getKeyChar() == '4') ||
         (ke.getKeyChar() == '5') ||
         (ke.getKeyChar() == '6') ||
         (ke.getKeyChar() == '7') ||
         (ke.getKeyChar() == '8') ||
         (ke.getKeyChar() == '9') ||
         (ke.getKeyChar() == KeyEvent.VK_BACK_SPACE) ||
         (ke.getKeyChar() == KeyEvent.VK_DELETE) ||
         (ke.getKeyChar() == KeyEvent.VK_TAB) ||
         (ke.getKeyChar() == '.') ) {  
    } else 
      ke.consume();                                      
  }

  /**
   * ke's source must be a JTextComponent, or the cast throws ClassCastException. The limit is
   * compared with the current text length plus the full clipboard length.
   */
  public void testClipboard(KeyEvent ke, 
                            Toolkit tk,
                            int limit,
                            boolean integersOnly) throws InvalidCharTypedException {

    String data;

    //  Contents of clipboard
    Transferable conts = tk.getSystemClipboard().getContents(null);
    // An empty clipboard leaves nothing to check, so the event is left as it is.
    if (conts == null)
      return;

    try {
      // Contents that are not text or cannot be read raise exceptions that are caught below, and
      // the method returns without consuming ke.
      data = (String)(conts.getTransferData(DataFlavor.stringFlavor));
      String existingData = ((JTextComponent)ke.getSource()).getText();

      int numClipChars = data.length();

      // Reject the paste if the resulting text would exceed the limit.
      if ((existingData.length() + numClipChars) >
          (limit)) {
        // Example: 8 characters present, 3 on the clipboard and a limit of 10 give 11 > 10, so the
        // paste is consumed and refused.
        ke.consume();
        throw new InvalidCharTypedException("Text too long"); 
      } 

      //  Inspect the clipboard data, char by char, and if an illegal char is found
      //  then use the InvalidCharTypedException exception to get out of here.
      //  Digits are always allowed; '.' only when integersOnly is false.
      for (int i=0; i<data.length(); i++) {
        char pastedChar = data.charAt(i);
        // With integersOnly set, the last clause is true for every character, so only digits pass;
        // otherwise it is true unless the character is '.'. So "12.5" fails at '.' when
        // integersOnly is true and passes when it is false.
        if ( (pastedChar != '0') &&
             (pastedChar != '1') &&
             (pastedChar != '2') &&
             (pastedChar != '3') &&
             (pastedChar != '4') &&
             (pastedChar != '5') &&
             (pastedChar != '6') &&
             (pastedChar != '7') &&
             (pastedChar != '8') &&
             (pastedChar != '9') &&
             ( (integersOnly) || 
               ( (!integersOnly) && (pastedChar != '.') ) ) ) {
          ke.consume();
          throw new InvalidCharTypedException("Invalid character pasted");
        }
      }
    } catch (IOException ioe) {
    } catch (UnsupportedFlavorException ufe) {
    }
  }  
}
