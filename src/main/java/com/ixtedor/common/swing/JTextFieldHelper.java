package com.ixtedor.common.swing;

import com.ixtedor.common.validator.gui.InvalidCharTypedException;
import com.ixtedor.common.validator.gui.NumberValidator;
import com.ixtedor.common.validator.gui.TextValidator;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * This class gives standard operations of validation for all text fields on
 * all forms.
 */
public class JTextFieldHelper {

    /**
     * Loaded once when the class initialises. getString throws MissingResourceException for an
     * absent key.
     */
    private static ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

    /**
     * <p>Checks what happens if "Ctrl+V" or "Shift+Insert" was pressed.
     * <p>If length of string in Clipboard more then {@link maxLength} - displays
     * {@link InvalidCharTypedException}'s message on {@link sbInfrmation}.
     * @param evtKey The {@link KeyEvent}.
     * @param sbInformation The {@link JStatusBar}.
     * @param tktToolkit The {@link Toolkit}.
     * @param maxLength An integer length in number of characters.
     */
    public static void checkClipboardLimit(
            KeyEvent evtKey,
            JStatusBar sbInformation,
            Toolkit tktToolkit,
            int maxLength) {
        // Paste is detected only by key code plus modifier. A paste done any other way is not seen
        // here. Unlike the other checks, this shows the exception's own message.
        if ((evtKey.getKeyCode() == KeyEvent.VK_V && evtKey.isControlDown()) ||
                (evtKey.getKeyCode() == KeyEvent.VK_INSERT && evtKey.isShiftDown())) {
            try {
                new TextValidator().testClipboardLimit(evtKey, tktToolkit, maxLength);
            } catch (InvalidCharTypedException e) {
                if (sbInformation != null) {
                    sbInformation.setText(e.getMessage(), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }

    /**
     * <p>Checks what happens if "Ctrl+V" or "Shift+Insert" was pressed.
     * <p>If the string contains quoting characters, or number of characters
     * more then {@link maxLength} - displays {@link InvalidCharTypedException}
     * message on {@link sbInfrmation}.
     * @param evtKey The {@link KeyEvent}.
     * @param sbInformation The {@link JStatusBar}.
     * @param tktToolkit The {@link Toolkit}.
     * @param maxLength An integer length in number of characters.
     */
    public static void checkClipboardValid(
            KeyEvent evtKey,
            JStatusBar sbInformation,
            Toolkit tktToolkit,
            int maxLength) {
        // checking pressing the Tab key
        JTextComponent Cnt = (JTextComponent) evtKey.getSource();
        // Tab and newline are consumed only in a JTextArea; other text components keep them. The
        // check does not return, so the paste check below still runs. The event source must be a
        // JTextComponent, or the cast throws ClassCastException.
        if ((evtKey.getKeyChar() == '\t' || evtKey.getKeyChar() == '\n') && Cnt instanceof JTextArea) {
            evtKey.consume();
            if (sbInformation != null) {
                sbInformation.setText(rsbMsgs.getString("Tab_character_forbidden"), JStatusBar.WARNINGMESSAGE);
            }
        }
        // checking clipboard
        if ((evtKey.getKeyCode() == KeyEvent.VK_V && evtKey.isControlDown()) ||
                (evtKey.getKeyCode() == KeyEvent.VK_INSERT && evtKey.isShiftDown())) {
            // Shows a fixed bundle message rather than the exception's text.
            try {
                new TextValidator().testClipboard(evtKey, tktToolkit, maxLength);
            } catch (InvalidCharTypedException e) {
                if (sbInformation != null) {
                    sbInformation.setText(rsbMsgs.getString("Clipboard_character_forbidden"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }

    /**
     * Checks number of characters into this text field. Stops input of characters
     * more then {@link maxLength}. Displays {@link InvalidCharTypedException}
     * message on {@link sbInfrmation}.
     * @param evtKey The {@link KeyEvent}.
     * @param sbInformation The {@link JStatusBar}.
     * @param maxLength An integer length in number of characters.
     */
    public static void checkComponentLimit(
            KeyEvent evtKey,
            JStatusBar sbInformation,
            int maxLength) {
        // Same ClassCastException rule for the event source as in the paste checks.
        JTextComponent txtField = (JTextComponent) evtKey.getSource();
        // The whole current text is counted, selected text included. Example: maxLength 10 with 10
        // characters present blocks every key except backspace, so the user can still shorten the
        // text.
        if (txtField.getText().length() >= maxLength && evtKey.getKeyChar() != '\b') {
            evtKey.consume();
            if (sbInformation != null) {
                sbInformation.setText(rsbMsgs.getString("Text_too_long!"), JStatusBar.WARNINGMESSAGE);
            }
        }

    }

    /**
     * <p>Checks what happens if "Ctrl+V" or "Shift+Insert" was pressed.
     * <p>If the string contains not intagers or number of characters
     * more then {@link maxLength} - displays {@link InvalidCharTypedException}
     * message on {@link sbInfrmation}.
     * @param evtKey The {@link KeyEvent}.
     * @param sbInformation The {@link JStatusBar}.
     * @param tktToolkit The {@link Toolkit}.
     * @param maxLength An integer length in number of characters.
     */
    public static void checkIntegerClipboardValid(
            KeyEvent evtKey,
            JStatusBar sbInformation,
            Toolkit tktToolkit,
            int maxLength) {
        // checking pressing the Tab key
        JTextComponent Cnt = (JTextComponent) evtKey.getSource();
        if ((evtKey.getKeyChar() == '\t' || evtKey.getKeyChar() == '\n') && Cnt instanceof JTextArea) {
            evtKey.consume();
            if (sbInformation != null) {
                sbInformation.setText(rsbMsgs.getString("Tab_character_forbidden"), JStatusBar.WARNINGMESSAGE);
            }
        }
        // checking clipboard
        if ((evtKey.getKeyCode() == KeyEvent.VK_V && evtKey.isControlDown()) ||
                (evtKey.getKeyCode() == KeyEvent.VK_INSERT && evtKey.isShiftDown())) {
            try {
                // Same as checkNumericClipboardValid except that the last argument is true.
                new NumberValidator().testClipboard(evtKey, tktToolkit, maxLength, true);
            } catch (InvalidCharTypedException e) {
                if (sbInformation != null) {
                    sbInformation.setText(rsbMsgs.getString("Clipboard_character_forbidden"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }

    /**
     * Checks typing any invalid character for file name. Stops input of characters
     * if they are not valid for file name'. Checks number of characters into this
     * text field. Stops input of characters more then {@link maxLength}. Displays
     * {@link InvalidCharTypedException} message on {@link sbInfrmation}.
     * @param evtKey The {@link KeyEvent}.
     * @param sbInformation The {@link JStatusBar}.
     * @param maxLength An integer length in number of characters.
     */
    public static void checkNotValidFileNameChar(
            KeyEvent evtKey,
            JStatusBar sbInformation,
            int maxLength) {
        JTextComponent txtField = (JTextComponent) evtKey.getSource();
        try {
            // Sets only the status message. The event is consumed here only by the length check
            // below.
            new TextValidator().testInvalidFileNameChar(evtKey);
        } catch (InvalidCharTypedException e) {
            if (sbInformation != null) {
                sbInformation.setText(rsbMsgs.getString("Character_not_allowed"), JStatusBar.WARNINGMESSAGE);
            }
        }
        // If both checks fail, this message replaces the invalid-character one, because each
        // setText overwrites the status text.
        if (txtField.getText().length() >= maxLength && evtKey.getKeyChar() != '\b') {
            evtKey.consume();
            if (sbInformation != null) {
                sbInformation.setText(rsbMsgs.getString("Text_too_long!"), JStatusBar.WARNINGMESSAGE);
            }
        }
    }

    /**
     * <p>Checks what happens if "Ctrl+V" or "Shift+Insert" was pressed.
     * <p>If the string contains not numeric or number of characters
     * more then {@link maxLength} - displays {@link InvalidCharTypedException}
     * message on {@link sbInfrmation}.
     * @param evtKey The {@link KeyEvent}.
     * @param sbInformation The {@link JStatusBar}.
     * @param tktToolkit The {@link Toolkit}.
     * @param maxLength An integer length in number of characters.
     */
    public static void checkNumericClipboardValid(
            KeyEvent evtKey,
            JStatusBar sbInformation,
            Toolkit tktToolkit,
            int maxLength) {
        // checking pressing the Tab key
        JTextComponent Cnt = (JTextComponent) evtKey.getSource();
        if ((evtKey.getKeyChar() == '\t' || evtKey.getKeyChar() == '\n') && Cnt instanceof JTextArea) {
            evtKey.consume();
            if (sbInformation != null) {
                sbInformation.setText(rsbMsgs.getString("Tab_character_forbidden"), JStatusBar.WARNINGMESSAGE);
            }
        }
        // checking clipboard
        if ((evtKey.getKeyCode() == KeyEvent.VK_V && evtKey.isControlDown()) ||
                (evtKey.getKeyCode() == KeyEvent.VK_INSERT && evtKey.isShiftDown())) {
            try {
                new NumberValidator().testClipboard(evtKey, tktToolkit, maxLength, false);
            } catch (InvalidCharTypedException e) {
                if (sbInformation != null) {
                    sbInformation.setText(rsbMsgs.getString("Clipboard_character_forbidden"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }

    /**
     * Checks the value of {@param cntText}. If the {@link Text} property of
     * cntText is numeric - displays text message, that there are only numbers
     * typed into this text field. There was an expectation, that text field must
     * not contain only number.
     * @param cntText The {@link JTextComponent}.
     * @param sbInformation The {@link JStatusBar}.
     */
    public static void checkOnlyNumbersTyped(
            JTextComponent cntText,
            JStatusBar sbInformation) {
        // The field's text is trimmed in place whether or not it is numeric. parseDouble accepts
        // forms such as "1e3", "NaN" and "Infinity", so these also count as only numbers. Empty
        // text fails to parse, so it produces no message.
        cntText.setText(cntText.getText().trim());
        try {
            Double.parseDouble(cntText.getText());
            if (sbInformation != null) {
                sbInformation.setText(rsbMsgs.getString("Only_numbers_typed"), JStatusBar.WARNINGMESSAGE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Checks number of characters into this text field. Stops input of characters
     * more then {@link maxLength}. Displays {@link InvalidCharTypedException}
     * message on {@link sbInfrmation}.
     * @param evtKey The {@link KeyEvent}.
     * @param sbInformation The {@link JStatusBar}.
     * @param maxLength An integer length in number of characters.
     */
    public static void checkQuotingLimit(
            KeyEvent evtKey,
            JStatusBar sbInformation,
            int maxLength) {
        JTextComponent txtField = (JTextComponent) evtKey.getSource();
        try {
            new TextValidator().testQuoting(evtKey);
        } catch (InvalidCharTypedException e) {
            if (sbInformation != null) {
                sbInformation.setText(rsbMsgs.getString("Quoting_character_forbidden"), JStatusBar.WARNINGMESSAGE);
            }
        }
        if (txtField.getText().length() >= maxLength && evtKey.getKeyChar() != '\b') {
            evtKey.consume();
            if (sbInformation != null) {
                sbInformation.setText(rsbMsgs.getString("Text_too_long!"), JStatusBar.WARNINGMESSAGE);
            }
        }
    }

    /**
     * Verifies the {@link cntTextField} if the {@link Text} property can be
     * converted to {@link Double} value. If not - displays a message to the
     * {@link sbInfrmation}, that input is wrong, and the {@link Focus} was
     * placed back to the {@link cntTextField}.
     * @param cntTextField The {@link JTextComponent}.
     * @param sbInfrmation The {@link JStatusBar}.
     */
    public static void verifyNumericConsistency(JTextComponent cntTextField,
            JStatusBar sbInfrmation) {
        // Surrounding spaces parse, since parseDouble trims them. Non-empty text that is not a
        // number is cleared and focus is requested, with a warning. Empty text is set to "0.0"
        // with an error, red and with icon. Example: "12a" becomes "", and a second call turns ""
        // into "0.0".
        try {
            Double.parseDouble(cntTextField.getText());
        } catch (NumberFormatException e) {
            if (!cntTextField.getText().equals("")) {
                if (sbInfrmation != null) {
                    sbInfrmation.setText(rsbMsgs.getString("Format_Error") + " " +
                            rsbMsgs.getString("Enter_with_a_numeric_value._Ex:100.0"),
                            JStatusBar.WARNINGMESSAGE);
                }
                cntTextField.setText("");
                cntTextField.requestFocus();
            } else {
                if (sbInfrmation != null) {
                    sbInfrmation.setText(rsbMsgs.getString("Attention!_You_didn't_enter_any_number!"), JStatusBar.ERRORMESSAGE);
                }
                cntTextField.setText("0.0");
            }
        }

    }
}
