/*
 * Abstract column view bound to a facies column model. It adds nothing to the default column view
 * except constructors.
 */
package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnView;

public abstract class FaciesColumnView extends DefaultColumnView<IFaciesColumn> {
  /**
   * The shorter constructors chain down with a null attribute set and a zero default style.
   */
  public FaciesColumnView(Context context) {
    this(context, null);
  }

  public FaciesColumnView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FaciesColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
