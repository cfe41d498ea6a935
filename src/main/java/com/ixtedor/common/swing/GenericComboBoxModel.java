package com.ixtedor.common.swing;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

/**
 * This is an extension of DefaultComboBoxModel
 * that uses generics.
 * @param <T> Type of the items in the combo
 */
public class GenericComboBoxModel<T> extends DefaultComboBoxModel {

  /**
   * Constructor.
   * @param coll Items to be added to the combo.
   */
  public GenericComboBoxModel (Collection<T> coll) {
    // A null collection gives an empty model; items keep the collection's iteration order.
    if (coll != null) {
      for (T currentObject : coll) {
        this.addElement(currentObject);
      }
    }
  }

  /**
   * Constructor.
   * @param objects An array containing the objects to be added to the model
   */
  public GenericComboBoxModel(Object[] objects) {
    // This constructor does not check that the elements are of type T.
    super (objects);
  }

  /**
   * Returns the selected object.
   * @return The selected object.
   */
  @Override
  public T getSelectedItem () {
    // The cast is unchecked. A wrong element type only fails where the caller uses the result, and
    // no selection returns null.
    return (T) super.getSelectedItem();
  }
}
