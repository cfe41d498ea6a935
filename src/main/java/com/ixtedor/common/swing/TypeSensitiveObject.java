/*
 * Links a text field to a list so that typing completes the field from the first list item that
 * starts with the typed text, and moving through the list copies the selected item back into the
 * field. The field's key listener sends Up and Down to the list's selection and focus, and sends
 * typed characters and paste through setBestMatch, which rewrites both the field and the list
 * selection. The list's selection and key-release listeners both call setTextFieldText. That
 * method does nothing while editingTextfield is set, so the selection change made during typing
 * does not overwrite the field a second time.
 */
package com.ixtedor.common.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Description: <br>
 * Implements the type sensitive control over its inner components<br>
 * <br>
 */
public class TypeSensitiveObject {

   /**
    * Set only for the length of keyTyped; being static, it is one flag shared by every instance
    * rather than one per field.
    */
   private static boolean editingTextfield;
   private JList listRef = null;
   private JTextField textFieldRef = null;

   public TypeSensitiveObject(JTextField text, JList list) {
      listRef = list;
      textFieldRef = text;

      editingTextfield = false;

      textFieldRef.addKeyListener(new KeyAdapter() {

         @Override
         public void keyPressed(KeyEvent e) {
            boolean moveUp;
            JTextField text = (JTextField) e.getSource();
            switch (e.getKeyCode()) {

               case KeyEvent.VK_BACK_SPACE:
                  // Backspace over the auto-completed tail also takes the last typed character:
                  // "granite" with 2..7 selected becomes selection 1..7, so the deletion leaves
                  // "g".
                  if (text.getSelectedText() != null) {

                     int sp = text.getSelectionStart();
                     int ep = text.getSelectionEnd();

                     try {
                        text.setCaretPosition(ep);
                        text.moveCaretPosition(sp - 1);
                     } catch (IllegalArgumentException ex) {
                        // When the selection starts at 0, sp - 1 is -1 and moveCaretPosition
                        // throws, so the original selection is put back instead.
                        text.select(sp, ep);
                     }
                  }
                  break;

               case KeyEvent.VK_UP:
                  moveUp = true;
                  // The index is clamped at -1: from item 0, or with nothing selected (-1 - 1 =
                  // -2), it becomes -1; focus then moves to the list, whose own key listener takes
                  // over.
                  listRef.setSelectedIndex(Math.max(-1, listRef.getSelectedIndex() + (moveUp ? -1 : 1)));
                  listRef.ensureIndexIsVisible(listRef.getSelectedIndex());
                  listRef.requestFocus();
                  break;

               case KeyEvent.VK_DOWN:
                  moveUp = false;
                  // With nothing selected, -1 + 1 selects the first item.
                  listRef.setSelectedIndex(listRef.getSelectedIndex() + (moveUp ? -1 : 1));
                  listRef.ensureIndexIsVisible(listRef.getSelectedIndex());
                  listRef.requestFocus();
                  break;

               case KeyEvent.VK_PASTE:
                  setBestMatch(text, listRef, e);
                  break;
            }
         }

         @Override
         public void keyTyped(KeyEvent e) {
            // Raised around setBestMatch so the selection listener fired by its setSelectedIndex
            // does not copy the item back over the text being typed.
            editingTextfield = true;

            JTextField textField = (JTextField) e.getSource();
            setBestMatch(textField, listRef, e);

            editingTextfield = false;
         }
      });

      listRef.addListSelectionListener(new ListSelectionListener() {
         @Override
         public void valueChanged(ListSelectionEvent e) {
            setTextFieldText();
         }
      });

      listRef.addKeyListener(new KeyAdapter() {
         @Override
         public void keyReleased(KeyEvent e) {
            // Arrow keys handled by the list itself sync the field on release, once the selection
            // has moved.
            switch (e.getKeyCode()) {
               case KeyEvent.VK_UP:
               case KeyEvent.VK_DOWN:
                  setTextFieldText();
                  break;
            }
         }
      });
   }

   /**
    * @param textBox
    * @param listBox
    * @param e
    */
   private void setBestMatch(JTextField textBox, JList listBox, KeyEvent e) {
      int offset = 0;
      int sp; // Selection start
      int ep; // Selection end
      int itemOffset = 1;

      int listBoxSize = listBox.getModel().getSize();
      String searchStr = textBox.getText();
      // A plain typed character is appended, so "gr" plus 'a' gives "gra"; action keys and Ctrl
      // combinations add nothing.
      String userMatch = searchStr;
      if (!e.isActionKey() && !e.isControlDown()) {
         userMatch += e.getKeyChar();
      }
      // With a selection, the typed character replaces the selected range: "granite" with 3..7
      // selected and 'n' typed gives "gra" + "n" = "gran".
      if (textBox.getSelectedText() != null) {
         sp = textBox.getSelectionStart();
         ep = textBox.getSelectionEnd();
         userMatch = "";
         for (int n = 0; n < searchStr.length(); n++) {
            if (n != sp) {
               if ((n < sp) || (n >= ep)) {
                  userMatch += searchStr.charAt(n);
               }
            } else {
               userMatch += e.getKeyChar();
            }
         }
      }
      // The first item in model order whose toString starts with userMatch wins, case-sensitively;
      // null items are skipped, and with no match the event is left for normal typing.
      for (int n = 0; n < listBoxSize; n++) {
         String item;
         Object it = listBox.getModel().getElementAt(n);
         item = (it != null) ? it.toString() : null;
         if ((item != null) && (item.startsWith(userMatch))) {
            // Consumed so the field does not also insert the character, which setText already
            // includes.
            e.consume();

            if (!e.isControlDown()) {
               // For a typed character, offset 1 places the selection start just past it; for Ctrl
               // (paste) it stays 0.
               offset = itemOffset;
            }

            sp = textBox.getSelectionStart();
            textBox.setText(item);
            try {
               // Moves the caret back from where setText left it, leaving the completion after the
               // typed part selected.
               textBox.moveCaretPosition(sp + offset);
            } catch (IllegalArgumentException ex) {
               // Raised when the selectionStart> than the string length
            }
            // On the paste path editingTextfield is not set, so the selection listener writes the
            // same item into the field again.
            listBox.setSelectedIndex(n);
            listBox.ensureIndexIsVisible(n);
            break;
         }
      }
   }

   private void setTextFieldText() {
      Object selectedItem = listRef.getSelectedValue();
      // Skipped while a keystroke is being completed, and when nothing is selected.
      if ((selectedItem != null) && (!editingTextfield)) {
         textFieldRef.setText(selectedItem.toString());
      }
   }

}
