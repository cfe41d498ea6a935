package com.ixtedor.strataledge.gui.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DescriptionImportXMLDialog extends AbstractOkCancelDialogFragment implements AdapterView.OnItemClickListener,FileExplorerDialog.FileExplorerListener, DescriptionImportXMLTaskFragment.ImportTaskCallbacks
{
    /** LOG identification tag */
    public static final String TAG = "IMPORT_DIALOG";
    
    /** Identifier key for the importation directory from which the xml files will be read */
    private static final String FILE_DIRECTORY_TAG = "FILE_DIRECTORY_TAG";
    /** The file extension for xml files */
    private static final String FILE_EXT_XML = ".xml";
    /** Status message bundle tag */
    private static final String STATUS_MESSAGE_TAG = "STATUS_MESSAGE_TAG";
    /** Bundle tag for dialog elements */
    private static final String BUNDLE_FIELD_DIRECTORY_ENABLED = "BUNDLE_FIELD_DIRECTORY_ENABLED";
    private static final String BUNDLE_OK_BUTTON_ENABLED = "BUNDLE_OK_BUTTON_ENABLED";           
    private static final String BUNDLE_SELECT_ALL_ENABLED= "BUNDLE_SELECT_ALL_ENABLED";
    private static final String BUNDLE_SELECT_ALL_CHECKED = "BUNDLE_SELECT_ALL_CHECKED";
    private static final String BUNDLE_SELECTED_ITEM_LIST = "BUNDLE_SELECTED_ITEM_LIST";
    
    /** The internal fragment that takes care of importing descriptions */
    private DescriptionImportXMLTaskFragment importTaskFragment;
    /** File explorer where importation directory can be navigated */
    private FileExplorerDialog fileExplorerDialog;
    /** The importation files format */
    private String fileFormat = FILE_EXT_XML;
    /** The directory to import from*/
    private File filesDirectory = UserStorageManager.getInstance().getApplicationXMLExportationDirectory();
    /** The list of files from which the description will be imported */
    private final List<String> fileNames = new ArrayList<String>();
    
    /** Current dialog state */
    private DialogState dialogState = DialogState.INITIALIZING;
    
    /** Current system configuration */
    private final SystemConfig systemConfig = SystemConfig.getInstance();
        
    /* Dialog layout elements */
    
    private TextView fieldDirectory;
    private TextView fieldFileFormat;
    private TableRow checkAllTableRow;
    private CheckedTextView optionCheckAll;
    private TableRow progressBarTableRow;
    private TableRow statusMessageTableRow;
    private TextView progressBarMessageTextView;
    private TextView statusMessageTextView;    
    private ListView listDescriptions;
    private Button btnImport;
    private Button btnCancel;
    
    /* Dialog internal information */
    
    private String statusMessage;    
        
    /**
     * Disables all views and show the message showing the importation status
     */
    private void disableViewsBeforeImporting()
    {
        //disable the list of xml directories
        fieldDirectory.setEnabled(false);        
        
        //disable the description selection list
        listDescriptions.setEnabled(false);
        listDescriptions.setBackgroundResource(R.color.light_gray);
        
        //disable the select all checkbox
        optionCheckAll.setEnabled(false);
        
        //show the importation progress bar and hide the status message
        progressBarTableRow.setVisibility(View.VISIBLE);
        statusMessageTableRow.setVisibility(View.GONE);
   
        //disable the import and cancel buttons
        setImportButtonEnabled(false);                
        btnCancel.setEnabled(false);
    }
        
    /**
     * Enables all views after an importation error.     
     */
    private void enableViewsAfterImportingError()
    {        
        progressBarTableRow.setVisibility(View.GONE);
        
        // After an error the import button stays disabled, so the dialog can only be closed with
        // cancel.
        setImportButtonEnabled(false);
        btnCancel.setEnabled(true);
                                
        setCancelable(true);
    }
    
    /**
     * Enables all views after the importation of xml files has finished
     */
    private void enableViewsAfterImporting()
    {
        // The import button is relabeled as close; onClick treats it as close only when
        // dialogState is AFTER_IMPORT.
        listDescriptions.setBackgroundResource(R.color.light_gray);

        // enable the close button
        btnImport.setText(R.string.menu_close);        
        setImportButtonEnabled(true);
        
        //hide the progress bar
        progressBarTableRow.setVisibility(View.GONE);
        
        setCancelable(true);
    }
    
    /**
     * Starts the task of importing the selected descriptions. 
     * At this point the selected descriptions from the description list
     * will be imported to the description storage in STRATA. 
     */
    private void importDescriptions()
    {
        List<String> selectedXmlDescriptions = new ArrayList<String>();
        
        int descriptionCount = listDescriptions.getCount();
        
        // List positions map directly to fileNames indices, because the adapter is built on that
        // list.
        for(int iter = 0; iter < descriptionCount; iter++)
        {
            if(listDescriptions.isItemChecked(iter))
                selectedXmlDescriptions.add(fileNames.get(iter));
        }       
        
        dialogState = DialogState.IMPORTING;
        // The directory is taken from the text field, which is always set from filesDirectory.
        importTaskFragment.importDescriptions(selectedXmlDescriptions,fieldDirectory.getText().toString());
    }
    
    /**
     * Initializes all the views in the dialog, namely it sets the initial text to the {@link #fieldDirectory},
     * clears the list selection and resets the check all option and the buttons
     */
    private void initializeDialogElements()
    {   
        fieldDirectory.setText(filesDirectory.getAbsolutePath());
                
        if(fileNames.isEmpty())
        {
            checkAllTableRow.setVisibility(View.GONE);
            optionCheckAll.setEnabled(false);
        }else
        {
            checkAllTableRow.setVisibility(View.VISIBLE);
            optionCheckAll.setEnabled(true);
        }
                
        // Clears the previous selection, because the same positions may now refer to different
        // files.
        listDescriptions.clearChoices();
        listDescriptions.setBackgroundResource(R.color.white);
                
        optionCheckAll.setChecked(false);
        
        setImportButtonEnabled(false);
        btnCancel.setEnabled(true);
    }
    
    /**
     * Sets the values of the dialog elements according to the state
     * in which the dialog was when it was destroyed
     */
    private void restoreDialogElements()
    {        
        if(fileNames.isEmpty())
        {
            checkAllTableRow.setVisibility(View.GONE);
            optionCheckAll.setEnabled(false);
        }else
        {
            checkAllTableRow.setVisibility(View.VISIBLE);
            optionCheckAll.setEnabled(true);
            
            // The check all state and the import button are derived from the restored checks
            // instead of being read from the bundle.
            int descriptionCount = listDescriptions.getAdapter().getCount();
            int checkedItemCount =  listDescriptions.getCheckedItemCount();
            
            //set the check all option according to the number of checked items
            // it will be checked if all are checked and unchecked otherwise
            optionCheckAll.setChecked(checkedItemCount == descriptionCount && descriptionCount > 0);
            
            // set the import button enable according to checked items
            setImportButtonEnabled(checkedItemCount > 0);
        }
                               
        btnCancel.setEnabled(true);
    }
    
    /**
     * Sets the  check state of all the items in the specified list. 
     * Precondition, the adapter must be set before calling this method
     * @param importList the list for which all elements will be checked.
     */
    private void setAllItemsChecked(ListView importList, boolean checked)
    {
        int itemCount = importList.getAdapter().getCount();
      
        for(int viewIter = 0; viewIter < itemCount; viewIter++)
        {           
            importList.setItemChecked(viewIter,checked);            
        }
    }
    
    /**
     * Enables or disables the import button based on the input value and the value returned by {@link SystemConfig#canImportDescription()}. The button is disabled
     * if either the input value is false or the evaluation to {@link SystemConfig#canImportDescription()} returns false
     * @param enable indicates whether to enable or disable the button
     */
    private void setImportButtonEnabled(boolean enable)
    {
        // Import is never enabled while the system configuration disallows importing, whatever the
        // caller asks.
        btnImport.setEnabled(enable && systemConfig.canImportDescription());
    }
    
    /**
     * Shows the status information view with the specified message
     * @param message the message to be shown in the status information
     */
    private void showMessageView(String message)
    {
        statusMessageTableRow.setVisibility(View.VISIBLE);            
        statusMessageTextView.setText(message);
    }
    
    /**
     * Updates the fileNames list with the names of all the files whose format matches
     * the description format for the imported files. 
     */
    private void updateFilesList()
    {
        fileNames.clear();                
        // File.list returns null when the path is not a readable directory; in that case the list
        // simply stays empty.
        String[] files = filesDirectory.list();
        
        if(files != null)            
        {
            for(String fileName : files)
            {               
                // The suffix check is case sensitive, so a name such as "A.XML" is not listed.
                if(fileName.endsWith(fileFormat))
                    fileNames.add(fileName);
            }
        }  
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
        super.onActivityCreated(savedInstanceState);  
        // This runs after onCreateView has rebuilt the adapter, and before onStart, whose
        // restoreDialogElements reads the checked item count set here.
        if(savedInstanceState != null)
        {
            //retrieve the checked state of the list view components
            boolean [] checkedItems = savedInstanceState.getBooleanArray(BUNDLE_SELECTED_ITEM_LIST);
            
            //restore the selection state of the list items
            int listItemCount = checkedItems.length;
            for(int iter = 0 ; iter < listItemCount; iter++)
                listDescriptions.setItemChecked(iter, checkedItems[iter]);            
        
            optionCheckAll.setChecked(savedInstanceState.getBoolean(BUNDLE_SELECT_ALL_CHECKED));
            optionCheckAll.setEnabled(savedInstanceState.getBoolean(BUNDLE_SELECT_ALL_ENABLED));
            btnOk.setEnabled(savedInstanceState.getBoolean(BUNDLE_OK_BUTTON_ENABLED));
            fieldDirectory.setEnabled(savedInstanceState.getBoolean(BUNDLE_FIELD_DIRECTORY_ENABLED));            
        }
    }
    
    @Override
    public void onClick(View view) 
    {
        switch (view.getId()) 
        {
            case  R.id.btnOk : 
            {
                //if this is after import, the OK button will work as the
                //close button otherwise it will start the importation process                
                if(dialogState == DialogState.AFTER_IMPORT)                
                    super.onClick(view);                
                else
                    importDescriptions();   
                break;
            }
            case  R.id.btnCancel : {
                super.onClick(view); 
                break;
            }
            case  R.id.optionCheckAll : {         
                // CheckedTextView does not toggle itself when clicked, so the toggle is done here
                // before its state is read.
                optionCheckAll.toggle();
                boolean checkAll = optionCheckAll.isChecked();
                setAllItemsChecked(listDescriptions,checkAll);
                // Checking all enables import and unchecking all disables it; the check all row is
                // hidden when there are no files, so "all" always means at least one item.
                setImportButtonEnabled(checkAll);                
                break;
            }            
            case  R.id.importDirectoryTextView:
            {
                if(fileExplorerDialog == null)
                    fileExplorerDialog = new FileExplorerDialog();
                
                // The tag check keeps repeated clicks from showing a second file explorer while
                // one is already open.
                if(getFragmentManager().findFragmentByTag(FileExplorerDialog.TAG) == null)
                {
                    fileExplorerDialog.setOnDirectorySelectedListener(this);
                    fileExplorerDialog.setDirectory(filesDirectory);
                    fileExplorerDialog.setFileFormat(fileFormat);  
                    fileExplorerDialog.show(getFragmentManager(),FileExplorerDialog.TAG);
                }
                break;
            }
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        super.onCreateView(inflater, container, savedInstanceState);
        
        FragmentManager fragmentManager = getFragmentManager();
        
        // The task fragment is looked up by tag so that an import still running across recreation
        // keeps reporting to the new dialog; a new one is added only when none exists.
        importTaskFragment = (DescriptionImportXMLTaskFragment)fragmentManager.findFragmentByTag(DescriptionImportXMLTaskFragment.TAG);
        
        if(importTaskFragment == null)
        {
            importTaskFragment = new DescriptionImportXMLTaskFragment();
            fragmentManager.beginTransaction().add(importTaskFragment, DescriptionImportXMLTaskFragment.TAG).commit();            
        }
                       
        //restore the state of the dialog if there was one
        if(savedInstanceState != null)
        {
            String dialogStateStr = savedInstanceState.getString(DialogState.TAG());
            // valueOf needs the name written by onSaveInstanceState, which always stores one of
            // the enum names.
            dialogState = DialogState.valueOf(dialogStateStr);
            statusMessage = savedInstanceState.getString(STATUS_MESSAGE_TAG);
            filesDirectory = new File(savedInstanceState.getString(FILE_DIRECTORY_TAG));
            
            // does nothing in case there's another fragment for directory navigation
            fileExplorerDialog = (FileExplorerDialog)fragmentManager.findFragmentByTag(FileExplorerDialog.TAG);
            
            if(fileExplorerDialog != null)
                fileExplorerDialog.dismiss();
        }  
        
        //initialize the description file names list
        updateFilesList();
        
        getDialog().setTitle(R.string.xml_import_dialog_title);
        
        View rootView = inflater.inflate(R.layout.description_import_xml_dialog_layout, container,false);
        
        fieldDirectory = (TextView)rootView.findViewById(R.id.importDirectoryTextView);
        fieldFileFormat = (TextView)rootView.findViewById(R.id.txtFileFormatImport);
        fieldFileFormat.setText(R.string.array_item_xml);
        
        // configure the list of descriptions with the files directory
        View emptyTextView = rootView.findViewById(R.id.msgEmpty);
        listDescriptions = (ListView) rootView.findViewById(R.id.lstDescriptions);
        listDescriptions.setEmptyView(emptyTextView);
        listDescriptions.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.description_xml_list_item_checkable_layout,fileNames));
        disallowVScrollInterceptionByParent(listDescriptions);        
        
        //adjust the height of the list view according to the item numbers to show
        fileNames.add("Temporary Name");
        ViewGroup.LayoutParams params = listDescriptions.getLayoutParams();
        
        View listItemView = listDescriptions.getAdapter().getView(0, null, listDescriptions);
        listItemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The list is sized to show four and a half rows; for example, a row measured at 48 pixels
        // gives a height of 216 pixels.
        params.height = (int) (listItemView.getMeasuredHeight() * 4.5f);
        // Removes the placeholder before the list is shown, so fileNames again holds only the
        // files read from the directory.
        fileNames.remove(fileNames.size() - 1);        
                
        checkAllTableRow = (TableRow)rootView.findViewById(R.id.importCheckAllTableRow);
        optionCheckAll = (CheckedTextView) rootView.findViewById(R.id.optionCheckAll);
        
        progressBarTableRow = (TableRow) rootView.findViewById(R.id.importProgressBarTableRow);
        progressBarTableRow.setVisibility(View.GONE);
        progressBarMessageTextView = (TextView) rootView.findViewById(R.id.progressBarMessageTextView);
        
        statusMessageTableRow = (TableRow)rootView.findViewById(R.id.importStatusMessageTableRow);
        statusMessageTableRow.setVisibility(View.GONE);
        statusMessageTextView = (TextView) rootView.findViewById(R.id.statusMessageTextView);        
        
        btnImport = (Button) rootView.findViewById(R.id.btnOk);
        btnImport.setText(R.string.button_import);
        btnImport.setFocusable(true);
        
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        btnCancel.setFocusable(true);
        
        // check if the description importation is enabled at the current version
        if(!systemConfig.canImportDescription())
        {
            Context dialogContext = getDialog().getContext();
            switch(systemConfig.getVersion())
            {
                case TRIAL_LICENSE:
                    statusMessage = dialogContext.getString(R.string.trial_version_message) + dialogContext.getString(R.string.description_importation_disabled);
                    break;
                default:
                    statusMessage = dialogContext.getString(R.string.description_importation_disabled);
            }
            
            showMessageView(statusMessage);            
        }
        
        return encapsulateWithScrolling(rootView,inflater,container);   
    }
    
    @Override
    public void onDestroy() 
    { 
        super.onDestroy();
        importTaskFragment = null;
        // Drops the listener so that a surviving file explorer cannot call back into this
        // destroyed dialog.
        if(fileExplorerDialog != null)
            fileExplorerDialog.setOnDirectorySelectedListener(null);
    }
    
    @Override
    public void onDirectorySelected(File directory) 
    {  
        // Choosing a new directory reloads the files and clears every selection; the adapter is
        // then notified because fileNames, its backing list, was changed in place.
        filesDirectory = directory;
        updateFilesList();
        initializeDialogElements();
        ((BaseAdapter)listDescriptions.getAdapter()).notifyDataSetChanged();
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) 
    {
        super.onDismiss(dialog);
        // Removing the task fragment on dismiss means the next dialog creates a new one, and the
        // state returns to INITIALIZING.
        if(importTaskFragment != null)
            getFragmentManager().beginTransaction().remove(importTaskFragment).commit();
        importTaskFragment = null;
        dialogState = DialogState.INITIALIZING;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
        // ListView updates the checked state before calling this listener, so the counts already
        // include this click.
        ListView list = (ListView) parent;
        int descriptionCount = list.getAdapter().getCount();    
        int checkedItemCount = list.getCheckedItemCount();
            
        //set the check all option according to the number of checked items
        // it will be checked if all are checked and unchecked otherwise
        optionCheckAll.setChecked(checkedItemCount == descriptionCount && descriptionCount > 0);
            
        // set the import button enable according to checked items
        setImportButtonEnabled(checkedItemCount > 0);       
    }
    
    @Override
    public void onPostExecute(boolean success,List<String> remainingFiles,int filesSucceded,String importMessageInformation) 
    {
        Resources res = getResources();
                
        if(success)
        {
            // Exactly one imported file uses the singular message; any other count, including
            // zero, is shown as a number followed by the plural message.
            if(filesSucceded == 1)
                statusMessage = res.getString(R.string.xml_importation_dialog_status_single_file_success_msg) + " " + importMessageInformation; 
            else
                statusMessage = filesSucceded + " " + res.getString(R.string.xml_importation_dialog_status_multi_file_success_msg) + " " + importMessageInformation;
        
            enableViewsAfterImporting();
            dialogState = DialogState.AFTER_IMPORT;
        }else
        {
            if(remainingFiles.isEmpty())
                statusMessage = res.getString(R.string.xml_importation_dialog_status_error_msg);
            else
            {
                // Each remaining file name is appended followed by ", " and the final two
                // characters are cut off; for example "a.xml, b.xml, " becomes "a.xml, b.xml".
                statusMessage = res.getString(R.string.xml_importation_dialog_status_file_error_msg);
                StringBuilder builder = new StringBuilder(statusMessage);
                Iterator<String> fileIter = remainingFiles.iterator();
                while(fileIter.hasNext())
                    builder.append(fileIter.next()).append(", ");
            
                statusMessage = builder.substring(0, builder.length() - 2);
            }
            dialogState = DialogState.AFTER_IMPORT_ERROR;
            
            enableViewsAfterImportingError();
        }
        
        ((HomeActivity)getActivity()).listRecentDescriptions();
        
        showMessageView(statusMessage);                 
    }
    
    @Override
    public void onPreExecute()
    {
        // The dialog cannot be dismissed while files are being imported; cancelling is allowed
        // again only when the task reports a result.
        setCancelable(false);
        disableViewsBeforeImporting();        
    }
    
    @Override
    public void onProgressUpdate(String xmlImportedFile) 
    {
        progressBarMessageTextView.setText(getResources().getString(R.string.importation_dialog_status)+" "+xmlImportedFile);            
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState); 
        
        //Stores the current state of the dialog
        switch(dialogState)
        {
            // INITIALIZING and STABLE are saved as RESTORING so that the next onStart rebuilds the
            // views from the saved bundle instead of clearing the selection the user made.
            case INITIALIZING:
            case STABLE:
                outState.putString(DialogState.TAG(),DialogState.RESTORING.name());
                break;            
            // Import states are saved unchanged, so that onStart can rebuild the progress view or
            // the result view after recreation.
            default:
                outState.putString(DialogState.TAG(),dialogState.name());
        }
        
        outState.putString(STATUS_MESSAGE_TAG, statusMessageTextView.getText().toString()); // get the text from the fields, not from the variable, because the variable may have changed, but it has not been shown
        outState.putString(FILE_DIRECTORY_TAG, filesDirectory.getAbsolutePath());
        
        //store the state of the list view elements
        SparseBooleanArray listItemCheckedState = listDescriptions.getCheckedItemPositions();
        // Checked states are saved by position; on restore they are matched to fileNames rebuilt
        // from the saved directory, so they refer to the same files only if that directory lists
        // the same names in the same order.
        int listItemCount = listDescriptions.getCount();
        boolean[] itemCheckedState = new boolean[listItemCount];
        for(int iter = 0 ; iter < listItemCount ; iter++)
            itemCheckedState[iter] = listItemCheckedState.get(iter);
            
        outState.putBooleanArray(BUNDLE_SELECTED_ITEM_LIST,itemCheckedState);        
    
        //store the state of all the other views except the progress bar and status message
        outState.putBoolean(BUNDLE_SELECT_ALL_CHECKED,optionCheckAll.isChecked());
        outState.putBoolean(BUNDLE_SELECT_ALL_ENABLED,optionCheckAll.isEnabled());
        outState.putBoolean(BUNDLE_OK_BUTTON_ENABLED,btnOk.isEnabled());
        outState.putBoolean(BUNDLE_FIELD_DIRECTORY_ENABLED,fieldDirectory.isEnabled());
    }
    
    @Override
    public void onStart() 
    {
        super.onStart();        
        fieldDirectory.setOnClickListener(this);
        optionCheckAll.setOnClickListener(this);
        listDescriptions.setOnItemClickListener(this);

        //display the selected import directory
        fieldDirectory.setText(filesDirectory.getAbsolutePath());
        
        switch(dialogState)
        {
            // The views are new after recreation, so they are first disabled and then partly
            // re-enabled; this leaves the directory field, the list and the check all option
            // disabled, as they were at the end of the live import.
            case AFTER_IMPORT:
                disableViewsBeforeImporting();
                enableViewsAfterImporting();
                showMessageView(statusMessage);  
                break;
            case AFTER_IMPORT_ERROR:
                disableViewsBeforeImporting();
                enableViewsAfterImportingError();
                showMessageView(statusMessage);
                break;
            case IMPORTING:
                //just disable all views, wait until importation is complete
                //to reestablish dialog elements
                disableViewsBeforeImporting();
                break;
            case INITIALIZING:
                initializeDialogElements();
                // Moving to STABLE means a later onStart, for example after returning from the
                // background, leaves the current selection as it is.
                dialogState = DialogState.STABLE;
                break;
            case RESTORING:
                restoreDialogElements();
                dialogState = DialogState.STABLE;
                break;
            case STABLE:
                //purposefully left blank
                break;
        }        
    }
    
    @Override
    public void onStop()
    {
        super.onStop();      
   
        // remove any possible handler for the field that shows current directory 
        fieldDirectory.setOnClickListener(null);
        optionCheckAll.setOnClickListener(null);
        listDescriptions.setOnItemClickListener(null);               
    }
    
    /** Available fragment states */
    private enum DialogState
    {
        INITIALIZING,
        RESTORING,
        IMPORTING,
        AFTER_IMPORT,
        AFTER_IMPORT_ERROR,
        STABLE;
        
        public static String TAG()
        {
            return "DIALOG_STATE";
        }
    }    
}
