package com.ixtedor.common.swing;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Shows a yes/no confirmation dialog whose buttons read "OK" and a localized "Cancel". The button
 * labels are changed only while the dialog is open.
 */
public class DelayBox {

  private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
  private String strTitle = "";
  private String strMsg = "";


  private Component frm;
  /**
   * Creates an instance of this class.
   */
  public DelayBox() {
  }

  /**
   * Creates an instance of this class.
   * @param frm Frame parent for this
   * @param strTitle Confirmation dialog title
   * @param strMsg Message to be displayed in the confirmation dialog
   */
  public DelayBox(Component frm, String strTitle, String strMsg) {
    this.frm = frm;
    this.strTitle = strTitle;
    this.strMsg = strMsg;
  }

  /**
   * Sets the parent frame.
   * @param frm Parent frame.
   */
  public void setComponent (Component frm) {
    this.frm = frm;
  }

  /**
   * Sets the message to be displayed in the dialog box.
   * @param strMsg Message to be displayed.
   */
  public void setMsg(String strMsg) {
    this.strMsg = strMsg;
  }

  /**
   * Sets the title of the confirmation dialog.
   * @param strTitle Title to be set.
   */
  public void setTitle(String strTitle) {
    this.strTitle = strTitle;
  }

  /**
   * This method is responsible for displaying the dialog
   * and returning the user's answer.
   * @return The user's answer.
   */
  public boolean show () {
    boolean response = false;

    // UIManager defaults are global, so the current labels are saved here and put back after the
    // dialog. If the look and feel has no such key, get returns null and toString throws.
    String oldNoMessage = UIManager.get("OptionPane.noButtonText").toString();
    String oldYesMessage = UIManager.get("OptionPane.yesButtonText").toString();

    // Labels must be in UIManager before showConfirmDialog runs, because the option pane reads
    // them when it builds its buttons.
    UIManager.put("OptionPane.noButtonText", rsbMsgs.getString("Cancel"));
    UIManager.put("OptionPane.yesButtonText", "OK");

    JOptionPane dialog = new JOptionPane();

    // Only YES_OPTION (the "OK" button) gives true. The other button and closing the window both
    // leave the answer false.
    switch(dialog.showConfirmDialog(frm, strMsg, strTitle, JOptionPane.YES_NO_OPTION)){
      case JOptionPane.YES_OPTION:
        response = true;
        break;
    }

    // Restores the saved labels so later option panes keep their usual text.
    UIManager.put("OptionPane.noButtonText", oldNoMessage);
    UIManager.put("OptionPane.yesButtonText", oldYesMessage);
    return(response);
  }

  /**
   * This method is responsible for displaying the dialog box
   * and returning the user's answer.
   * @param component Parent frame of the dialog box
   * @param title Title of the dialog box
   * @param msg Message to be displayed.
   * @return The user's answer.
   */
  public boolean show (Component component, String title, String msg) {
    // This overload stores its arguments in the fields, so a later show() without arguments reuses
    // them.
    boolean response = false;
    setComponent(component);
    setTitle(title);
    setMsg(msg);

    String oldNoMessage = UIManager.get("OptionPane.noButtonText").toString();
    String oldYesMessage = UIManager.get("OptionPane.yesButtonText").toString();

    UIManager.put("OptionPane.noButtonText", rsbMsgs.getString("Cancel"));
    UIManager.put("OptionPane.yesButtonText", "OK");

    JOptionPane dialog = new JOptionPane();

    switch(dialog.showConfirmDialog(component, strMsg, strTitle, JOptionPane.YES_NO_OPTION)){
          case JOptionPane.YES_OPTION:
            response = true;
            break;
    }
    UIManager.put("OptionPane.noButtonText", oldNoMessage);
    UIManager.put("OptionPane.yesButtonText", oldYesMessage);
    return(response);
  }

}
