/*
 * Column header for facies that decides whether a single tap is accepted, based on the selection
 * in the shared UI state.
 */
package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnHeaderView;
import com.ixtedor.strataledge.gui.column.state.UIState;

public class FaciesColumnHeaderView extends DefaultColumnHeaderView {
  public FaciesColumnHeaderView(Context context) {
    super(context);
  }

  public FaciesColumnHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FaciesColumnHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected boolean onSingleTap(MotionEvent event) {
    final UIState uiState = this.uiState;

    boolean result;

    // A tap is accepted when the selected facies' current facies is empty or when a contact is
    // selected. Otherwise it is refused.
    if (uiState.isFaciesSelected()) {
      result = uiState.getCurrentFacies().isEmpty();
    }
    else if (uiState.isContactSelected()) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }
}
