package com.ixtedor.strataledge.gui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * This abstraction allows to define the 'hide-display dialog content/show next dialog' style.
 * To show the next dialog, the current dialog is removed from the fragment manager and the next dialog is added
 * with its own tag. To recreate the current dialog's layout later, its view state is saved in a special view state bundle,
 * which is passed to the restore view state function when the dialog is shown again or recreated.
 *
 */

@SuppressLint("ValidFragment")
@SuppressWarnings("deprecation")
public abstract class AbstractWizardStyleDialogFragment extends AbstractOkCancelDialogFragment  {
  public AbstractWizardStyleDialogFragment() {
    super();
  }
  
  /**
   * CLOSED until the first resume or after a dismiss; OPEN while shown; WIZARD_HIDDEN while the
   * next dialog replaces this one; RESTORING from a view-state restore until the next resume.
   */
  private enum DialogState {
    CLOSED, RESTORING, OPEN, WIZARD_HIDDEN;
  }
  
  
  private Bundle viewStateBundle;
  private DialogState dialogState = DialogState.CLOSED;
  private DialogFragment nextDialog;
  
  private Bundle getViewStateBundle() {
    // A hidden or restoring dialog keeps the bundle captured earlier instead of reading its views.
    if (DialogState.OPEN.equals(dialogState)) {
      viewStateBundle = createViewStateBundle();
    }
    
    // Never null, so onSaveInstanceState can always call putAll.
    return viewStateBundle != null ? viewStateBundle : new Bundle();
  }
  
  protected DialogFragment newNextDialog() {
    nextDialog = createNextDialog();
    setNextDialogListener(nextDialog);
    return nextDialog;
  }
  
  /**
   * Save dialog view state into a bundle
   * @return
   */
  protected abstract Bundle createViewStateBundle();

  /**
   * Restores dialog fields and view state from the bundle
   * @param bundle
   */
  protected abstract void restoreViewStateBundle(Bundle bundle);

  /**
   * Creates the next dialog
   * @return
   */
  protected abstract DialogFragment createNextDialog();

  /**
   * Tag used for storing the next dialog fragment into the fragment manager and for finding it again.
   * @return
   */
  protected abstract String getNextDialogTag();
  
  /**
   * Listener is set that we have an event to treat fragment as closed
   */
  protected abstract void setNextDialogListener(DialogFragment dialogToSet);
  
  /**
   * Remove listener in case we have on dialog replaced by another and this doesn't mean that we close whole dialog wizard, but just one dialog
   * in case where we have hide content scenario.
   */
  protected abstract void removeNextDialogListener(DialogFragment dialogToRemove);
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    
    // onAttach runs before onCreate, so marking this dialog hidden here lets onCreate keep the
    // saved bundle of a dialog whose next dialog already exists.
    String tag = getNextDialogTag();
    nextDialog = (DialogFragment)getFragmentManager().findFragmentByTag(tag);
    if (nextDialog != null) {
      setNextDialogListener(nextDialog);
      dialogState = DialogState.WIZARD_HIDDEN;
    }
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    
    // Restore the view state from the saved instance state, or, if there is none and this dialog was hidden
    // by the next dialog, from the stored view state bundle.
    if (savedInstanceState != null) {
      // Saved instance state takes precedence over the stored view state bundle.
      dialogState = DialogState.RESTORING;
      restoreViewStateBundle(savedInstanceState);
    } else if (DialogState.WIZARD_HIDDEN.equals(dialogState)) {
      dialogState = DialogState.RESTORING;
      
      if (viewStateBundle != null) {
        restoreViewStateBundle(viewStateBundle);
      }
    }
  }
  
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Keep the saved state of a hidden dialog so its view state can be restored once it is shown again.
    if (DialogState.WIZARD_HIDDEN.equals(dialogState)) {
      if (bundle != null) {
        viewStateBundle = bundle;
      }
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putAll(getViewStateBundle());
  }

  @Override
  public void onResume() {
    super.onResume();
    
    // Refresh only on a fresh show, not when resuming after a restore.
    if (DialogState.CLOSED.equals(dialogState)) {
      update();
    }
    
    if (!DialogState.WIZARD_HIDDEN.equals(dialogState)) {
      dialogState = DialogState.OPEN;
    }
  }
  
  /**
   * Marks an open dialog as closed when it is dismissed.
   */
  public void onDismiss(android.content.DialogInterface dialog) {
    // Actually on dismiss also calls after 'hide' functionality calling, and for user he looks like dialog has been closed, but actually not.
    if (DialogState.OPEN.equals(dialogState)) {
      // Only OPEN becomes CLOSED: the dismiss caused by the remove in showNextDialog leaves
      // WIZARD_HIDDEN, so the wizard is not treated as closed.
      dialogState = DialogState.CLOSED;
    }
    
    super.onDismiss(dialog);
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    
    // Only this dialog goes away, so the next dialog's listener is removed rather than treating
    // the wizard as closed.
    if (nextDialog != null) {
      removeNextDialogListener(nextDialog);
      nextDialog = null;
    }
  }
  
  protected void showNextDialog(DialogFragment dialogToShow) {
    // The snapshot must be taken before the state becomes WIZARD_HIDDEN, because
    // getViewStateBundle reads the live views only while OPEN.
    viewStateBundle = createViewStateBundle();
    dialogState = DialogState.WIZARD_HIDDEN;

    FragmentManager fm = getFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // The remove and the add share one back-stack transaction, so Back re-adds this dialog, and
    // onActivityCreated restores it from viewStateBundle.
    ft.remove(this);
    
    ft.add(dialogToShow, getNextDialogTag());
    ft.addToBackStack(null);
    ft.commit();
  }
  
  protected abstract void update();
}
