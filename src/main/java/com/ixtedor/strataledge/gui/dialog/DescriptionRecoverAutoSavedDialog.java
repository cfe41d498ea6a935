/*
 * Dialog offering to recover or discard an auto-saved description, listing the file name given by
 * AutoSaveManager. Recover is the OK button, and its click goes to the superclass. Discard opens
 * an ActionConfirmationDialog; confirming it removes the auto-saved file and dismisses this
 * dialog. The file name list survives recreation through the bundle, and a confirmation dialog
 * left from before recreation is dismissed. The dialog cannot be cancelled, so the user must pick
 * one of the two buttons.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableRow;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.AutoSaveManager;

import java.util.ArrayList;
import java.util.List;

public class DescriptionRecoverAutoSavedDialog extends AbstractOkCancelDialogFragment
        implements ActionConfirmationDialog.ActionConfirmationListener {

    private static final String FILE_NAME_LIST_TAG = "FILE_NAME_LIST_TAG";
    public static final String TAG = "RECOVER_AUTO_SAVED_DESCRIPTION_TAG";

    /**
     * Backing list of the list view adapter; it is created as an ArrayList, which the cast in
     * onSaveInstanceState relies on.
     */
    private final List<String> fileName = new ArrayList<>();

    private ListView listDescription;
    private TableRow progressBarTableRow;
    private TableRow statusMessageTableRow;

    /**
     * Created on the first Discard click and reused afterwards.
     */
    private ActionConfirmationDialog discardConfirmationDialog;

    private Button btnRecover;
    private Button btnDiscard;

    @Override
    public void onActionConfirmed() {
        AutoSaveManager autoSaveMgr = AutoSaveManager.getInstance();
        autoSaveMgr.removeAutoSavedFile();
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                super.onClick(v);
                break;
            case R.id.btnCancel:
                if (this.discardConfirmationDialog == null) {
                    this.discardConfirmationDialog = new ActionConfirmationDialog();
                }

                FragmentManager fragmentCtrl = this.getFragmentManager();
                Fragment fragment = fragmentCtrl
                        .findFragmentByTag(ActionConfirmationDialog.FRAGMENT_TAG);

                // Shows the confirmation only when no fragment holds its tag yet, so repeated
                // Discard taps do not stack dialogs.
                if (fragment == null) {
                    this.discardConfirmationDialog
                            .setActionConfirmation(ActionConfirmationDialog.ActionConfirmation.DISCARD_AUTO_SAVE);
                    this.discardConfirmationDialog.setListener(DescriptionRecoverAutoSavedDialog.this);
                    this.discardConfirmationDialog.show(fragmentCtrl,
                            ActionConfirmationDialog.FRAGMENT_TAG);
                }

                break;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.getDialog().setTitle(R.string.recover_description_dialog_title);

        View fragmentLayout =
                inflater.inflate(R.layout.description_recover_dialog_layout, container, false);

        // On recreation the name comes from the bundle instead of AutoSaveManager. A confirmation
        // dialog restored by the fragment manager lost its listener in the old instance's
        // onDestroy, so it is dismissed rather than reused.
        if (savedInstanceState != null) {
            this.fileName.addAll(savedInstanceState.getStringArrayList(FILE_NAME_LIST_TAG));

            this.discardConfirmationDialog =
                    (ActionConfirmationDialog) this.getFragmentManager()
                            .findFragmentByTag(ActionConfirmationDialog.FRAGMENT_TAG);
            if (this.discardConfirmationDialog != null) {
                this.discardConfirmationDialog.dismiss();
            }
        } else {
            final AutoSaveManager autoSavedMgr = AutoSaveManager.getInstance();
            final String recoveredFileName = autoSavedMgr.getRecoveredFileName();
            this.fileName.add(recoveredFileName);
        }

        this.listDescription = (ListView) fragmentLayout.findViewById(R.id.lstDescription);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this.getActivity(),
                R.layout.description_list_item_layout,
                this.fileName);
        this.listDescription.setAdapter(adapter);
        // The list only displays the name; disabling it blocks item interaction.
        this.listDescription.setEnabled(false);

        this.progressBarTableRow = (TableRow) fragmentLayout.findViewById(R.id.recoverProgressBarTableRow);
        // GONE removes both rows from the layout so they take no space.
        this.progressBarTableRow.setVisibility(View.GONE);
        this.statusMessageTableRow = (TableRow) fragmentLayout.findViewById(R.id.recoverStatusMessageTableRow);
        this.statusMessageTableRow.setVisibility(View.GONE);

        this.btnRecover = (Button) fragmentLayout.findViewById(R.id.btnOk);
        this.btnRecover.setText(R.string.button_recover);
        this.btnRecover.setFocusable(true);
        this.btnRecover.setEnabled(true);

        this.btnDiscard = (Button) fragmentLayout.findViewById(R.id.btnCancel);
        this.btnDiscard.setText(R.string.button_discard);
        this.btnDiscard.setFocusable(true);
        this.btnDiscard.setEnabled(true);

        // Back presses and outside taps do not close the dialog.
        this.setCancelable(false);

        return this.encapsulateWithScrolling(fragmentLayout, inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the listener, so a confirmation dialog that outlives this one cannot call
        // onActionConfirmed on it.
        if (this.discardConfirmationDialog != null) {
            this.discardConfirmationDialog.setListener(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // The cast holds because fileName is always the ArrayList created at construction.
        bundle.putStringArrayList(FILE_NAME_LIST_TAG, (ArrayList<String>) this.fileName);
    }
}
