/*
 * Shows a Yes/No confirmation whose title and warning text come from the ActionConfirmation value
 * set before the dialog is shown. Yes calls the registered listener and then dismisses, and No
 * only dismisses. The chosen action is written to the saved state under its enum name and read
 * back when the view is recreated. The listener is not saved, so after recreation Yes only
 * dismisses until setListener is called again.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixtedor.strataledge.R;

public class ActionConfirmationDialog extends AbstractOkCancelDialogFragment {
  /**
   * The bundle key for the action. FRAGMENT_TAG is the fragment manager tag.
   */
  private static final String ACTION_CONFIRMATION_TAG = "ACTION_CONFIRMATION_TAG";

  public static final String FRAGMENT_TAG = "ActionConfirmationDialog";
  
  public enum ActionConfirmation {
    REMOVE_DESCRIPTION, DISCARD_AUTO_SAVE
  }
  
  private ActionConfirmation actionConfirmation;
  private ActionConfirmationListener caller;
  
  public interface ActionConfirmationListener {
    void onActionConfirmed();
  }
  
  /**
   * Must be called before the view is created, because onCreateView switches on this value and
   * onSaveInstanceState calls name() on it, and neither step can work with null.
   */
  public void setActionConfirmation(ActionConfirmation actionConfirmation) {
    this.actionConfirmation = actionConfirmation;
  }
  
  public void setListener(ActionConfirmationListener listener) {
    caller = listener;
  }

  // UI
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnOk:
        // The listener is optional; when none is set, Yes behaves the same as No.
        if (caller != null) {
          caller.onActionConfirmed();
        }
        dismiss();
        break;
      case R.id.btnCancel:
        dismiss();
        break;

    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    
    // On recreation the saved name replaces any value set earlier, and valueOf needs the exact
    // constant name that onSaveInstanceState wrote.
    if (savedInstanceState != null) {
      actionConfirmation = ActionConfirmation.valueOf(savedInstanceState.getString(ACTION_CONFIRMATION_TAG));
    }
    
    View v = inflater.inflate(R.layout.confirmation_dialog_layout, container, false);
    
    TextView editDescriptionConfirmationDialogWarning = (TextView)v.findViewById(R.id.warningMessageTextView);

    Button okButton = (Button)v.findViewById(R.id.btnOk);
    okButton.setText(R.string.button_yes);
    Button cancelButton = (Button)v.findViewById(R.id.btnCancel);
    cancelButton.setText(R.string.button_no);
    
    // Each action brings its own title and warning, and the fallback branch pairs a generic title
    // with the removal message.
    switch (actionConfirmation) {
      case REMOVE_DESCRIPTION:
        getDialog().setTitle(R.string.remove_confirmation_dialog_title);
        editDescriptionConfirmationDialogWarning.setText(R.string.remove_description_cant_undone_message);
        break;
      case DISCARD_AUTO_SAVE:
        getDialog().setTitle(R.string.discard_confirmation_dialog_title);
        editDescriptionConfirmationDialogWarning.setText(R.string.discard_confirmation_dialog_msg);
        break;
      default:
        getDialog().setTitle(R.string.confirmation_dialog_default_title);
        editDescriptionConfirmationDialogWarning.setText(R.string.remove_description_cant_undone_message);
    }
    
    return v;
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(ACTION_CONFIRMATION_TAG, actionConfirmation.name());
  }
}
