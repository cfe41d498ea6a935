/*
 * Renders list cells as text, showing the wrapped value of an OntologyDefinedValueString and the
 * toString of any other value. Colours, font and enabled state come from the list, and the focus
 * border comes from the look and feel. As with DefaultListCellRenderer, the same label is
 * reconfigured and returned for every cell.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Used to render the elements of a list of ontology defined values <br>
 * <br>
 */
public class ValueListCellRenderer extends DefaultListCellRenderer implements ListCellRenderer<Object> {

   private static final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

   /**
    * Gets the non focused border
    * 
    * @return the border
    */
   private static Border getNoFocusBorder() {
      // Without a security manager the inherited shared noFocusBorder is used; otherwise a private
      // one-pixel empty border is used.
      if (System.getSecurityManager() == null) {
         return noFocusBorder;
      } else {
         return SAFE_NO_FOCUS_BORDER;
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList , java.lang.Object,
    * int, boolean, boolean)
    */
   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
         boolean cellHasFocus) {

      // A null value, or a wrapper holding null, renders as a single space.
      String text = " ";
      if (value != null) {
         if (!(value instanceof OntologyDefinedValueString)) {
            text = value.toString();
         } else {
            Object o = ((OntologyDefinedValueString) value).getValue();
            if (o != null) {
               text = o.toString();
            }
         }
      }
      setText(text);

      if (isSelected == false) {
         setBackground(list.getBackground());
         setForeground(list.getForeground());
      } else {
         setBackground(list.getSelectionBackground());
         setForeground(list.getSelectionForeground());
      }

      Border border = null;
      if (cellHasFocus == false) {
         border = getNoFocusBorder();
      } else {
         if (isSelected) {
            // A focused, selected cell prefers the selected-focus border and falls back to the
            // plain focus-cell border when the look and feel defines none.
            border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
         }
         if (border == null) {
            border = UIManager.getBorder("List.focusCellHighlightBorder");
         }
      }
      setBorder(border);

      setEnabled(list.isEnabled());
      setFont(list.getFont());
      // Opaque so that the background set above is actually painted.
      setOpaque(true);

      return this;
   }
}
