package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Renderer que mostra, numa JList, o nome completo dos atributos de ontologia.
 */
public class OntologyAttributeListCellRenderer extends DefaultListCellRenderer implements ListCellRenderer<Object> {

  private static final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

  /**
   * Devolve a borda a usar quando a célula não tem o focus: a borda por omissão
   * se não houver SecurityManager, senão uma borda vazia.
   */
  private static Border getNoFocusBorder() {
    // Outside a SecurityManager the inherited noFocusBorder is used, otherwise this class's own
    // one-pixel empty border.
    if (System.getSecurityManager() == null) {
      return noFocusBorder;
    } else {
      return SAFE_NO_FOCUS_BORDER;
    }
  }

  /**
   * Return a component that has been configured to display the specified value. That component's <code>paint</code>
   * method is then called to "render" the cell.  If it is necessary to compute the dimensions
   * of a list because the list cells do not have a fixed size, this method is called to
   * generate a component on which <code>getPreferredSize</code> can be invoked.<p>
   *
   * @param list         The JList we're painting.
   * @param value        The value returned by list.getModel().getElementAt(index).
   * @param index        The cells index.
   * @param isSelected   True if the specified cell was selected.
   * @param cellHasFocus True if the specified cell has the focus.
   * @return A component whose paint() method will render the specified value.
   * @see JList
   * @see ListSelectionModel
   * @see ListModel
   */
  public Component getListCellRendererComponent(JList list,
                                                Object value, int index, boolean isSelected, boolean cellHasFocus) {

    // Null and values that are not ItfOntologyAttribute show a single space rather than an empty
    // string, so the cell keeps a row height.
    setText((value != null && value instanceof ItfOntologyAttribute) ?
      ((ItfOntologyAttribute) value).getFullName() : " ");

    if (!isSelected) {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    } else {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    }

    Border border = null;

    if (!cellHasFocus) {
      border = getNoFocusBorder();
    } else {
      // A focused selected cell first tries the focusSelectedCellHighlightBorder. If the look and
      // feel gives none, it falls back to the plain focus border.
      if (!isSelected) {
        border = null;
      } else {
        border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
      }
      if (border == null) {
        border = UIManager.getBorder("List.focusCellHighlightBorder");
      }
    }
    setBorder(border);

    setEnabled(list.isEnabled());
    setFont(list.getFont());
    // Opaque so the backgrounds set above are actually painted.
    setOpaque(true);
    // The same component is reused for every cell, so every property is set again on each call.
    return this;
  }
}
