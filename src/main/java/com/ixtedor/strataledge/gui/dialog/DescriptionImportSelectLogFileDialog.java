/*
 * Shows the files ending in ".las" in one directory as a checkable list and, on OK, sends the
 * checked file name to the target fragment through onActivityResult. The directory starts as the
 * storage manager's LAS export directory and is replaced when a directory explorer calls
 * onDirectorySelected, which rescans the folder and refreshes the list. The shared fileNames list
 * backs the list adapter, so every rescan changes what the list shows. A DialogState value, kept
 * across recreation together with the directory, checked rows and enabled flags, decides in
 * onStart which controls are enabled. Views exist only after onCreateView, so the helpers that
 * touch them work only from then on.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DescriptionImportSelectLogFileDialog extends
		AbstractOkCancelDialogFragment implements
		FileExplorerDialog.FileExplorerListener,
		AdapterView.OnItemClickListener {

    public static final String TAG = "SELECT_LOG_FILE_DIALOG";

    public static final String FILE_EXTENSION_LAS = ".las";

    private static final String FILE_DIRECTORY_TAG = "FILE_DIRECTORY_TAG";
    private static final String BUNDLE_FIELD_DIRECTORY_ENABLED = "BUNDLE_FIELD_DIRECTORY_ENABLED";
    private static final String BUNDLE_OK_BUTTON_ENABLED = "BUNDLE_OK_BUTTON_ENABLED";
    private static final String BUNDLE_SELECTED_ITEM_LIST = "BUNDLE_SELECTED_ITEM_LIST";
    public static final String BUNDLE_LOG_FILENAME = "BUNDLE_LOG_FILENAME";

    private TextView fieldDirectory;
    private TextView fieldFileFormat;
    private Button btnImport;
    private Button btnCancel;

    private DialogState dialogState;

    /**
     * Suffix used by updateFilesList; the match is case sensitive, so "well.LAS" is not listed.
     */
    private final String fileFormat = FILE_EXTENSION_LAS;
    /**
     * Backs the ArrayAdapter built in onCreateView, so changing this list in place changes the
     * rows once the adapter is notified.
     */
    private final List<String> fileNames = new ArrayList<String>();
    private File filesDirectory;
    private ListView listViewLogFiles;
    private FileExplorerDialog fileExplorerDialog;

    public DescriptionImportSelectLogFileDialog() {
        super();
        // Starts in INITIALIZING so that the first onStart fills the fields and then moves to
        // STABLE.
        filesDirectory = UserStorageManager.getInstance().getApplicationLASExportationDirectory();
        dialogState = DialogState.INITIALIZING;
    }

    /**
     * Used alone for SELECTING_FILE and as the first step for both AFTER_SELECTED states, which
     * then re-enable only what they need.
     */
    private void disableViewsBeforeSelectingFile() {
        fieldDirectory.setEnabled(false);
        listViewLogFiles.setEnabled(false);
        listViewLogFiles.setBackgroundResource(R.color.light_gray);
        btnImport.setEnabled(false);
        btnCancel.setEnabled(false);
    }

    /**
     * Relabels the import button as close, so OK no longer reads as an import.
     */
    private void enableViewsAfterSelectingFile() {
        listViewLogFiles.setBackgroundResource(R.color.light_gray);
        btnImport.setText(R.string.menu_close);
        btnImport.setEnabled(true);
        setCancelable(true);
    }

    private void enableViewsAfterSelectingFileError() {
        btnImport.setEnabled(false);
        btnCancel.setEnabled(true);
        setCancelable(true);
    }

    /**
     * Returns the first checked row, or 0 when no row is checked; with rows 0 to 3 and row 2
     * checked it returns 2.
     */
    private int getItemCheckedPosition() {
        int checkedItemPosition = 0;
        int count = listViewLogFiles.getCount();
        for (int i = 0; i < count; ++i) {
            if (listViewLogFiles.isItemChecked(i)) {
                checkedItemPosition = i;
                break;
            }
        }
        return checkedItemPosition;
    }

    /**
     * Shows the current path, clears any checks and gives the list a white background; onStart and
     * onDirectorySelected both use it.
     */
    private void initializeDialogElements() {
        fieldDirectory.setText(filesDirectory.getAbsolutePath());
        listViewLogFiles.clearChoices();
        listViewLogFiles.setBackgroundResource(R.color.white);
        btnCancel.setEnabled(true);
    }

    /**
     * Re-enables the controls when the dialog is restored; the field
     * dependent elements are left untouched.
     */
    private void restoreDialogElements() {
        btnCancel.setEnabled(true);
    }

    /**
     * File.list returns null when the path is not a readable directory, and then the list is left
     * empty.
     */
    private void updateFilesList() {
        fileNames.clear();
        String[] extractedArray = filesDirectory.list();
        if (extractedArray != null) {
            for (String fileName : extractedArray) {
                if (fileName.endsWith(fileFormat)) {
                    fileNames.add(fileName);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the list exists; the array has one entry per row present
        // when the state was saved.
        if (savedInstanceState != null) {
            boolean[] boolArray = savedInstanceState
                    .getBooleanArray(BUNDLE_SELECTED_ITEM_LIST);
            int length = boolArray.length;

            for (int i = 0; i < length; ++i) {
                listViewLogFiles.setItemChecked(i, boolArray[i]);
            }

            btnOk.setEnabled(savedInstanceState
                    .getBoolean(BUNDLE_OK_BUTTON_ENABLED));

            fieldDirectory.setEnabled(savedInstanceState
                    .getBoolean(BUNDLE_FIELD_DIRECTORY_ENABLED));
        }
    }

    @Override
    public void onClick(View aView) {
        switch (aView.getId()) {
        case R.id.btnOk: {
            // OK is enabled only by onItemClick once a row is checked, so the checked row indexes
            // fileNames here.
            String fileName = fileNames.get(getItemCheckedPosition());

            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putString(BUNDLE_LOG_FILENAME, fileName);
            intent.putExtras(b);
            // The opener must have set a target fragment; the receiver reads the name under
            // BUNDLE_LOG_FILENAME.
            getTargetFragment().onActivityResult(getTargetRequestCode(),
                    Activity.RESULT_OK, intent);

            super.onClick(aView);

            dismiss();
            break;
        }
        case R.id.btnCancel:
            super.onClick(aView);
            break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored by name and read back with DialogState.valueOf in onCreateView.
        outState.putString(DialogState.TAG(), dialogState.name());
        outState.putString(FILE_DIRECTORY_TAG, filesDirectory.getAbsolutePath());

        int count = listViewLogFiles.getCount();
        boolean[] boolArray = new boolean[count];
        for (int i = 0; i < count; ++i) {
            boolArray[i] = listViewLogFiles.isItemChecked(i);
        }
        outState.putBooleanArray(BUNDLE_SELECTED_ITEM_LIST, boolArray);
        outState.putBoolean(BUNDLE_OK_BUTTON_ENABLED, btnImport.isEnabled());
        outState.putBoolean(BUNDLE_FIELD_DIRECTORY_ENABLED, fieldDirectory.isEnabled());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentManager fm = getFragmentManager();

        // The saved directory is restored before updateFilesList, so the list is rebuilt from the
        // folder shown before recreation; a file explorer left open from before is dismissed.
        if (savedInstanceState != null) {
            dialogState = DialogState.valueOf(savedInstanceState
                    .getString(DialogState.TAG()));
            filesDirectory = new File(savedInstanceState
                    .getString(FILE_DIRECTORY_TAG));

            fileExplorerDialog = (FileExplorerDialog) fm
                    .findFragmentByTag(FileExplorerDialog.TAG);
            if (fileExplorerDialog != null) {
                fileExplorerDialog.dismiss();
            }
        }

        // Fills fileNames before the adapter is built, so it starts with the current folder's
        // files.
        updateFilesList();

        getDialog().setTitle(R.string.log_import_dialog_title);

        View view = inflater.inflate(
                R.layout.description_import_select_logfile_dialog_layout,
                container, false);

        fieldDirectory = (TextView) view
                .findViewById(R.id.importDirectoryTextView);
        fieldFileFormat = (TextView) view.findViewById(R.id.txtFileFormatImportLog);
        fieldFileFormat.setText(R.string.array_item_las);

        View emptyListView = view.findViewById(R.id.msgEmpty);
        listViewLogFiles = (ListView) view.findViewById(R.id.lstLogs);
        listViewLogFiles.setEmptyView(emptyListView);
        listViewLogFiles.setAdapter(new ArrayAdapter<String>(getActivity(),
                R.layout.description_xml_list_item_checkable_layout, fileNames));
        disallowVScrollInterceptionByParent(listViewLogFiles);

        // to limit the height of this list view, we include a mocked value;
        // this value allow us to get the view for the list item
        fileNames.add("Temporary Name");

        ViewGroup.LayoutParams layoutParams = listViewLogFiles
                .getLayoutParams();

        // getView(0) needs at least one item, so this relies on the temporary name added just
        // above; ArrayAdapter reads fileNames directly.
        View listElement = listViewLogFiles.getAdapter().getView(0, null,
                listViewLogFiles);
        listElement.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The list is sized to show four and a half rows, so a half-visible row shows that it
        // scrolls. For example, a 48 px row gives 216 px. UNSPECIFIED asks for the row's
        // unconstrained size.
        layoutParams.height = (int) (listElement.getMeasuredHeight() * 4.5f);

        // remove the mocked value
        fileNames.remove(fileNames.size() - 1);

        btnImport = (Button) view.findViewById(R.id.btnOk);
        btnImport.setText(R.string.button_ok);
        btnImport.setFocusable(true);
        // Stays disabled until onItemClick sees at least one checked row.
        btnImport.setEnabled(false);

        btnCancel = (Button) (view.findViewById(R.id.btnCancel));
        btnCancel.setFocusable(true);

        return encapsulateWithScrolling(view, inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches this dialog from the explorer so it cannot call back after this fragment is
        // destroyed.
        if (fileExplorerDialog != null) {
            fileExplorerDialog.setOnDirectorySelectedListener(null);
        }
    }

    @Override
    public void onDirectorySelected(File aDirectory) {
        filesDirectory = aDirectory;
        updateFilesList();
        initializeDialogElements();
        ((BaseAdapter) listViewLogFiles.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogState = DialogState.INITIALIZING;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Counts checks after the click has toggled the row, so unchecking the only checked row
        // disables OK again.
        int checkedItemCount = ((ListView) parent).getCheckedItemCount();
        btnImport.setEnabled(checkedItemCount > 0);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Attached here and removed in onStop, so row clicks are handled only while the dialog is
        // started.
        listViewLogFiles.setOnItemClickListener(this);

        fieldDirectory.setText(filesDirectory.getAbsolutePath());

        // Only INITIALIZING and RESTORING move on to STABLE; STABLE and any other value leave the
        // views as they are.
        switch (dialogState) {
        case AFTER_SELECTED_FILE:
            disableViewsBeforeSelectingFile();
            enableViewsAfterSelectingFile();
            break;
        case AFTER_SELECTED_FILE_ERROR:
            disableViewsBeforeSelectingFile();
            enableViewsAfterSelectingFileError();
            break;
        case INITIALIZING:
            initializeDialogElements();
            dialogState = DialogState.STABLE;
            break;
        case RESTORING:
            restoreDialogElements();
            dialogState = DialogState.STABLE;
            break;
        case SELECTING_FILE:
            disableViewsBeforeSelectingFile();
            break;
        default:
            break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        fieldDirectory.setOnClickListener(null);
        listViewLogFiles.setOnItemClickListener(null);
    }

    /**
     * Phase of the dialog that onStart turns into enabled or disabled controls; saved by name so
     * it survives recreation, and reset to INITIALIZING on dismiss.
     */
    private enum DialogState {
        INITIALIZING, RESTORING, SELECTING_FILE, AFTER_SELECTED_FILE, AFTER_SELECTED_FILE_ERROR, STABLE;

        public static String TAG() {
            return "DIALOG_STATE";
        }
    }

}
