/*
 * Lets the user browse folders, starting from a chosen directory, and pick one that holds files
 * with a given extension. Each folder change goes through updateDialogElements, which refills the
 * name list held in the retained fragment and tells the adapter. Because the adapter shares that
 * list, the rows survive rotation, while selectedDirectory and fileFormat are saved in the
 * instance bundle. setDirectory and setFileFormat are meant to be called before the dialog starts,
 * since updateDialogElements reads both. OK stays enabled only while the current folder holds a
 * matching file and differs from the starting folder, and it passes that folder to the listener.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileExplorerDialog
extends AbstractOkCancelDialogFragment
implements
AdapterView.OnItemClickListener
{
	public static class RetainedFragment
	extends Fragment
	{
		public static final String FRAGMENT_TAG = "FILE_EXPLORER_FRAGMENT_TAG";
		
		private final List<String> fileNames = new ArrayList<String>();
		private String initialDirectory;
		
		public List<String> getFileNames(){
			return fileNames;
		}
		
		public String getInitialDirectory(){
			return initialDirectory;
		}
		
		
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// Keeps this instance, and its name list, alive when the activity is recreated, so the
			// dialog finds the same list again by tag.
			setRetainInstance(true);
		}

		@Override
		public void onDestroy(){
			super.onDestroy();
			// Clears the shared list so the adapter built over it shows nothing stale once the
			// fragment is gone.
			fileNames.clear();
			initialDirectory = null;
		}


		public void setInitialDirectory(String initialDirectory){
			this.initialDirectory = initialDirectory;
		}
	}
	
	
	public interface FileExplorerListener {
		public void onDirectorySelected(File directory);
	}
	
	
	private static final String FILE_FORMAT_TAG = "FILE_FORMAT_TAG";
	
	private static final String SELECTED_DIRECTORY_TAG = "SELECTED_DIRECTORY_TAG";
	
	public static final String TAG = "SelectImportDirectoryDialog";
	
	
	private FileExplorerListener caller;
	private TextView fieldDirectory;
	private String fileFormat;
	private ImageView imageUpDirectory;
	private FileExplorerAdapter listAdapter;
	private ListView listOfFiles;
	
	/**
     * Retained fragment that keeps the file list across screen rotation
     */
	private RetainedFragment retainedFragment;
	
	/**
	 * Starts at the XML export directory unless setDirectory or a saved bundle replaces it.
	 */
	private File selectedDirectory = 
	UserStorageManager.getInstance().getApplicationXMLExportationDirectory();
	
	
	/**
	 * Recreates the files and folders structure in the file explorer
	 */
	private void  updateDialogElements()
	{
		// The list is refilled in place rather than replaced, because the adapter holds this same
		// list object.
		List<String> names = retainedFragment.getFileNames();
		names.clear();
		
		String[] namesFromFile = selectedDirectory.list();
		// File.list returns null when the path is not a readable directory, which is then treated
		// as an empty folder.
		if (namesFromFile == null) {
			namesFromFile = new String[0];
		}
		boolean enablePositiveButton = false;
		
		for(String s : namesFromFile){
			
			// With fileFormat ".xml", "a.xml" is listed and enables OK, "sub" is listed as a
			// folder, and "b.txt" is skipped. An empty fileFormat matches every name here.
			if( s.endsWith(fileFormat) ){
				names.add(s);
				enablePositiveButton = true;
			}
			//adds only names without an extension (folders) to the list
			else if(!s.contains("."))
			{
				names.add(s);
			}
		}
		
		if( names.isEmpty() )
		{
			// The placeholder text must be one of the two strings the adapter checks, or the row
			// would be styled as a folder or a file.
			if (fileFormat.equals(DescriptionImportSelectLogFileDialog.
					FILE_EXTENSION_LAS))
			{
				names.add(getString(R.string.
				file_explorer_dialog_msg_no_log_files));
				
			}else names.add(getString(R.string.file_explorer_dialog_msg_no_description_files));
			
		}
		
		listAdapter.update();
		
		String currentDirectory = selectedDirectory.getAbsolutePath();
		fieldDirectory.setText(currentDirectory);
		
		// At a file system root there is no parent, so the up image is disabled and onClick never
		// calls getParentFile on the root.
		if (selectedDirectory.getParentFile() == null)
		{
			imageUpDirectory.setEnabled(false);
		}
		else{
			imageUpDirectory.setEnabled(true);
		}
		
		// The starting folder is compared as an absolute path string, so OK stays off there even
		// when it holds matching files.
		if( enablePositiveButton && !currentDirectory.equals( 
				retainedFragment.getInitialDirectory() ) ){
			super.setButtonOkEnabled(true);
		}
		else{
			super.setButtonOkEnabled(false);
		}
	}
	
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnOk:
				// A null listener is allowed. The dialog then just closes.
				if(caller!=null){
					caller.onDirectorySelected(selectedDirectory);
				}
				dismiss();
				break;
				
			case R.id.btnCancel:
				dismiss();
				break;
				
			case R.id.imageUpDirectory:
				selectedDirectory=selectedDirectory.getParentFile();
				updateDialogElements();
				break;
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		if(savedInstanceState!=null)
		{
			// A restored bundle overrides the values set by setDirectory and setFileFormat before
			// the rotation.
			selectedDirectory = new File(savedInstanceState.getString(SELECTED_DIRECTORY_TAG));
			fileFormat = savedInstanceState.getString(FILE_FORMAT_TAG);
		}
		
		FragmentManager fm = getFragmentManager();
		retainedFragment = (RetainedFragment) fm.findFragmentByTag( 
				RetainedFragment.FRAGMENT_TAG );
		
		// A new retained fragment is made only on first creation, so initialDirectory keeps the
		// folder the dialog was opened in across rotations.
		if( retainedFragment == null ){
			retainedFragment = new RetainedFragment();
			retainedFragment.setInitialDirectory(selectedDirectory.getAbsolutePath());
			fm.beginTransaction().add(retainedFragment, RetainedFragment.FRAGMENT_TAG).commit();
		}
		
		getDialog().setTitle(R.string.file_explorer_dialog_title);
		
		View view = inflater.inflate(R.layout.file_explorer_dialog_layout, container, false);
		
		imageUpDirectory = (ImageView) view.findViewById(R.id.imageUpDirectory);
		imageUpDirectory.setOnClickListener(this);
		
		fieldDirectory = (TextView) view.findViewById(R.id.txtDirectoryLocation);
		
		listOfFiles = (ListView) view.findViewById(R.id.lstFiles);
		List<String> files = retainedFragment.getFileNames();
		listAdapter = new FileExplorerAdapter(getActivity(), listOfFiles, files);
		listOfFiles.setAdapter(listAdapter);
		listOfFiles.setOnItemClickListener(this);
		
		//Keeps vertical scroll gestures on the list instead of the parent
		disallowVScrollInterceptionByParent(listOfFiles);
		
		//Adds a temporary item to measure one row, so the list shows 4.5 items
		files.add("Temporary Name");
		// The list height is set to 4.5 row heights, e.g. rows 40 px tall give 180 px. A name
		// without a dot is added so that, if the list is empty, row 0 is measured as a folder row.
		// It is removed at once so it never shows.
		ViewGroup.LayoutParams params = listOfFiles.getLayoutParams();
		View item = listOfFiles.getAdapter().getView(0, null, listOfFiles);
		item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		params.height = (int) (item.getMeasuredHeight() * 4.5f);
		files.remove(files.size()-1);
		
		final Button buttonOk = (Button) view.findViewById(R.id.btnOk);
		buttonOk.setText(R.string.button_select);
		buttonOk.setFocusable(true);

		final Button buttonCancel=(Button)view.findViewById(R.id.btnCancel);
		buttonCancel.setFocusable(true);
		buttonCancel.setEnabled(true);

		return encapsulateWithScrolling(view, inflater, container);
	}
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		retainedFragment = null;
	}

	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		// Removing the retained fragment on dismiss stops the next dialog from reusing its list
		// and its starting folder.
		if( retainedFragment != null ) {
			FragmentManager fm = getFragmentManager();
			fm.beginTransaction().remove(retainedFragment).commit();
		}
		retainedFragment = null;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The new path joins the shown folder path and the clicked row text, e.g. "/data/export"
		// and "wells" give "/data/export/wells". This relies on each row's root view being a
		// TextView.
		String fileName = fieldDirectory.getText() + File.separator + 
		((TextView)view).getText().toString();
		
		selectedDirectory = new File(fileName);
		updateDialogElements();
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString(SELECTED_DIRECTORY_TAG, selectedDirectory.getAbsolutePath());
		outState.putString(FILE_FORMAT_TAG, fileFormat);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Fills the list each time the dialog starts, after onCreateView has created the adapter
		// and views.
		updateDialogElements();
	}
	
	
	/**
	 * Sets the current folder. If null, the system defaults to the xml exportation folder
	 */
	public void setDirectory(File directory){
		
		if(directory==null){
			this.selectedDirectory = UserStorageManager.getInstance().
			getApplicationXMLExportationDirectory();
		}
		else selectedDirectory = directory;
	}
	
	
	/**
	 * Sets the file extension of the files shown in the list; null means any file
	 */
	public void setFileFormat(String fileFormat)
	{
		if(fileFormat==null){
			this.fileFormat="";
		}
		else this.fileFormat = fileFormat;
	}
	
	
	/**
	 * Sets the listener that will be notified when a directory is selected.
	 */
	public void setOnDirectorySelectedListener(FileExplorerListener caller){
		// Passing null removes the listener. OK then only dismisses.
		this.caller = caller;
	}
}
