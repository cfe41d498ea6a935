/*
 * Key and paste checks for general text components; each refusal consumes the KeyEvent and throws
 * InvalidCharTypedException. test allows only characters on a whitelist as they are typed.
 * testClipboard and testClipboardLimit read the clipboard string and add its length to the source
 * component's current text against a limit, and the first also rejects quotes, tab and newline.
 * testInvalidFileNameChar and testQuoting block single typed characters from fixed lists. The
 * methods share only the static message bundle, which testClipboardLimit uses.
 */
package com.ixtedor.common.validator.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.text.JTextComponent;

/* ================================================================
*   This class is used to validate text entry on text components. 
*   Text characters that are invalid will not be added to the text.
*   ================================================================ */
public class TextValidator {

  /**
   * Loaded once when the class is initialised; if the bundle cannot be found, class initialisation
   * fails and no method can be used.
   */
  private static ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
   
  /**
   * Allowed characters return normally and all others are consumed and reported by exception, so
   * callers must catch it. For example '/' (47) falls in the first range and passes, while '@'
   * (64) is outside every range and is refused.
   */
  public void test(KeyEvent ke) throws InvalidCharTypedException {
    char charD = ke.getKeyChar();
    // Allow '-' through '9', letters, backspace, delete, tab, space,
    // the control characters 17, 3 and 22 (Ctrl+Q, Ctrl+C, Ctrl+V)
    // and the underscore.
    if ( ((charD >= (char)45) && (charD <= (char)57)) || 
         ((charD >= (char)65) && (charD <= (char)90)) ||
         ((charD >= (char)97) && (charD <= (char)122)) ||
         (charD == KeyEvent.VK_BACK_SPACE) ||
         (charD == KeyEvent.VK_DELETE) ||
         (charD == KeyEvent.VK_TAB) ||
         (charD == KeyEvent.VK_SPACE) ||
         (charD == 17) ||             
         (charD == 3) ||                   
         (charD == 22) ||                           
         (charD == '_') ) { 
     } else {
      ke.consume();                                      
      throw new InvalidCharTypedException("Invalid character typed"); 
     }
  }

  /**
   * ke's source must be a JTextComponent. The length is checked before the content, so an
   * over-long paste that also holds quotes is reported as too long.
   */
  public void testClipboard(KeyEvent ke, 
                            Toolkit tk,
                            int limit) throws InvalidCharTypedException {
    String data;

    //  Contents of clipboard
    Transferable conts = tk.getSystemClipboard().getContents(null);
    if (conts == null) return;

    try {
      // Contents that are not a string or cannot be read end in the catch blocks below, and the
      // method returns without consuming ke.
      data = (String)(conts.getTransferData(DataFlavor.stringFlavor));
      String existingData = ((JTextComponent)ke.getSource()).getText();

      int numClipChars = data.length();

      // Reject the paste if the resulting text would exceed the limit.
      if ((existingData.length() + numClipChars) > (limit)) {
        ke.consume();
        throw new InvalidCharTypedException("Text too long"); 
      } 

      //  Inspect the clipboard data, char by char, and if an illegal char is found
      //  then use the InvalidCharTypedException exception to get out of here.
      for (int i=0; i<data.length(); i++) {
        char pastedChar = data.charAt(i);
        // Both straight quotes and the curly U+2019 and U+201D are refused, along with tab and
        // newline; any other character is allowed.
        if ( (pastedChar == '\'') ||
             (pastedChar == '\"') ||
             (pastedChar == '\t') ||
             (pastedChar == '\n') ||
             (pastedChar == '\u2019') ||
             (pastedChar == '\u201D') ) {
          ke.consume();
          throw new InvalidCharTypedException("Invalid character pasted");
        }
      }
    } catch (IOException ioe) {
    } catch (UnsupportedFlavorException ufe) {
    }
  }

  /**
   * Applies only the length part of testClipboard, taking its message from the bundle. Example: 95
   * characters present plus 10 pasted with a limit of 100 gives 105 > 100 and is refused; exactly
   * 100 passes.
   */
  public void testClipboardLimit(KeyEvent ke, 
                                 Toolkit tk,
                                 int limit) 
                                 throws InvalidCharTypedException {

    String data;

    //  Contents of clipboard
    Transferable conts = tk.getSystemClipboard().getContents(null);
    if (conts == null) return;

    try {
      data = (String)(conts.getTransferData(DataFlavor.stringFlavor));
      String existingData = ((JTextComponent)ke.getSource()).getText();

      if ((data.length() + existingData.length()) > limit) {
        ke.consume();
        // If the key is absent, getString throws MissingResourceException, which then propagates
        // instead of InvalidCharTypedException.
        throw new InvalidCharTypedException(rsbMsgs.getString("Text_too_long!")); 
      } 

    } catch (IOException ioe) {
    } catch (UnsupportedFlavorException ufe) {
    }
  }

  /**
   * Refuses the listed file-name characters as they are typed; typing ':' is consumed and thrown,
   * and every other character, quotes included, passes.
   */
  public void testInvalidFileNameChar(KeyEvent ke)
    throws InvalidCharTypedException {

    char charD = ke.getKeyChar();
    if ((charD == '*') ||
        (charD == ':') ||
        (charD == '<') ||
        (charD == '>') ||
        (charD == '?') ||
        (charD == '/') ||
        (charD == '\\') ||
        (charD == '|') ) {
      ke.consume();                                      
      throw new InvalidCharTypedException("Invalid character pasted"); 
    }
  }
  
  /**
   * Refuses the same quote set at typing time that testClipboard refuses in pasted text.
   */
  public void testQuoting(KeyEvent ke)
    throws InvalidCharTypedException {

    char charD = ke.getKeyChar();
    if ((charD == '\'') ||
        (charD == '\"') ||
        (charD == '\u2019') ||
        (charD == '\u201D') ) {
      ke.consume();                                      
      throw new InvalidCharTypedException("Invalid character pasted"); 
    }
  }
}
