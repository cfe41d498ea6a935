package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.exporter.PaperDimensions;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.exporting.AbstractFileExporter;

/** A Fragment keeping state for the {@link ReportExportationDialog}. */
public class ReportExportationTaskFragment extends Fragment
{
	/** The tag used to create and retrieve this object. */
	public static final String TAG = "REPORT_EXPORTATION_TASK_FRAGMENT";
    
	/** Used to inform when the progress dialog must be set to show
	 * that some task was started or ended. */
    public interface ReportExportationTaskCallbacks 
    {
    	/** Called when the exportation can be visualized by the user. */
    	void onPostExecute(boolean successfully, boolean memoryLimitReached, boolean problemCreatingBitmap);
    	
    	/** Called before the exportation be made. */
        void onPreExecute();
    }

    /** The callback to modify the progress dialog. */
    private ReportExportationTaskCallbacks taskCallback;
    /** A handle on the task that does the report exportation. */
    private ExportTaskThread exportTask;
    /** Signal that informs if the background task may finish. It is false
     * while this fragment is detached, so the task waits until it is
     * attached again. */
    private boolean canFinishTask;
   
    /** Creates the object. */
	public ReportExportationTaskFragment()
	{
		super();
		// Starts true, so a task that finishes before any detach returns without waiting.
		this.canFinishTask = true;
	}
 
	/** Initiates the exportation task in the represented description 
	 * to <code>fileExportPath</code> according with the specified file type.
	 * @param fileExportPath -- the path where the resulting file of the operation must be.
	 * @param fileExportExtension -- the file type extension (e.g. .png, .jpg, ...).
	 * @param currentScaleDenominator -- the scale in the report.
	 * @param currentPaperDimensions -- the paper dimension in the report.
	 * @param exporter -- the exporter to use in the operation.
	 * @see AbstractFileExporter */
    public void exportReport(String fileExportPath, 
    		String fileExportExtension, 
    		int currentScaleDenominator,
    		PaperDimensions currentPaperDimensions,
    		AbstractFileExporter exporter)
    {
    	// Start the exporting here.
    	DescriptionRetainedFragment descriptionRetainedFragment = (DescriptionRetainedFragment)
    				  getFragmentManager().findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
    	// A DescriptionRetainedFragment must already be registered under
    	// "RETAINED_MODEL_FRAGMENT_TAG" in the same fragment manager. If it is not, the lookup
    	// gives null and this call throws.
    	exportTask = new ExportTaskThread(descriptionRetainedFragment.getModel(), 
    			currentScaleDenominator,
    			currentPaperDimensions,
    			exporter);	// create the export task.
    	// doInBackground joins path and extension with a dot, e.g. "report" and "png" give
    	// "report.png". onPreExecute runs here on the calling thread, so taskCallback must already
    	// be set.
    	this.exportTask.execute(fileExportPath, fileExportExtension);
    }
    
    /** To handle the attach of this fragment when it's being re-loaded. */
    @Override
    public void onAttach(final Activity activity) 
    {
        super.onAttach(activity);
        // The fragment is retained while the dialog is recreated, so the callback is looked up
        // again on every attach. The fragment found by ReportExportationDialog.TAG must implement
        // the callbacks, or this cast throws.
        taskCallback = (ReportExportationTaskCallbacks) 
        		getFragmentManager().findFragmentByTag(ReportExportationDialog.TAG);
        // test if the task was paused by the screen rotation.
        if(exportTask != null)
        {
	        // The task object is the monitor doInBackground waits on. The notify wakes it after a
	        // rotation so it delivers its result to the newly attached callback.
	        synchronized (exportTask)
			{
				canFinishTask = true;
				exportTask.notify();
			}
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
      // Retained, so exportTask survives configuration changes and onDestroy runs only when the
      // fragment really goes away.
      super.onCreate(savedInstanceState);
      // Retain this fragment across configuration changes.
      this.setRetainInstance(true);      
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState)
    {
    	// This fragment has no UI; it only holds the task.
    	return null;
    }
    
	/** Called when all views are being destroyed. */
	@Override
	public void onDestroy()
	{
		// cancel any task executing or loading.
		if(exportTask != null)
		{
			// cancel(true) interrupts the worker, and onPostExecute is not called for a cancelled
			// AsyncTask.
			exportTask.cancel(true);
			exportTask = null;
		}
    	taskCallback = null;
		super.onDestroy();
	}
	
	/** To handle the detachment of this fragment when it's going to be destroyed. */
	@Override
	public void onDetach()
	{
		// Test if there is a productor-consumer associated.
		if(exportTask != null)
		{
			// With canFinishTask false, doInBackground blocks after the export until onAttach sets
			// it back. This keeps onPostExecute from running while taskCallback is null.
			synchronized(exportTask)
			{
				// let the asynctask finishes or not.
				canFinishTask = false;
			}
		}
		taskCallback = null;
		super.onDetach();
	}
	
	/** Class to handle the background task of exporting the report to a 
	 * file.
	 * @see AbstractFileExporter
	 * @see ReportExportationDialog*/
	private class ExportTaskThread extends AsyncTask<String, Void, Boolean>
	{
		/** The class that does all work of exporting it to the file. */
		private final AbstractFileExporter exporter;
		/** The description to export to the file. */
		protected final IDescription description;
		/** The paper dimension used in the exported report. */
		private final PaperDimensions currentPaperDimensions;
		/** The scale in which the representation is shown. */
		private final int scaleDenominator;
		/** In case an error occurs in the execution, this string
		 * tells the name of the file that was tried to be created. */
		private String exportedFileName;
		/** Signal that a OutOfMemory error has occurred. */
		private boolean memoryLimitReached;
		/** Signal that a problem creating the bitmap occurred. */
		private boolean problemCreatingBitmap;
		
		/** Creates the export task thread.
		 * @param description -- description a graphic object to export.
		 * @param currentScaleDenominator -- the scale in the report.
		 * @param currentPaperDimensions -- the paper dimension in the report.
		 * @param exporter -- the exporter to use in the operation.
		 * @see AbstractFileExporter*/
		public ExportTaskThread(final IDescription description,
				final int currentScaleDenominator,
				final PaperDimensions currentPaperDimensions,
				final AbstractFileExporter exporter)
		{
			this.description = description;
			this.scaleDenominator = currentScaleDenominator;
			this.currentPaperDimensions = currentPaperDimensions;
			this.exporter = exporter;
			// problemCreatingBitmap relies on the field default of false.
			this.memoryLimitReached = false;
		}
		
		/** Effectively exports the drawing to a file and saves it to the hard disk.
		 * @param params -- the file path and its extension. The path must not contain an extension.
		 * @return true if the file was successfully exported, false otherwise. */
		@Override
		protected Boolean doInBackground(String... params)
		{
			// Stays false when flush throws one of the caught errors; the flags tell the callback
			// which one happened.
			Boolean result = false;
			this.exportedFileName = params[0] + "." + params[1];
			try
			{
				result = exporter.flush(this.exportedFileName);
			}
			catch(OutOfMemoryError memError)
			{	// report the memory problem to the user afterwards.
				// Catching the error lets the task end normally and report the problem, instead of
				// the worker dying.
				this.memoryLimitReached = true;
			}
			catch(IllegalArgumentException illegArgExec)
			{
				// An IllegalArgumentException from flush is reported as a bitmap creation problem.
				this.problemCreatingBitmap = true;
			}
			// "this" is the same object the fragment holds in exportTask, so both sides use one
			// monitor. The wait comes after the export, so only delivery of the result is held
			// back, never the file work.
			synchronized(this)
			{	// Waits the progress dialog synchronize again with this asynctask.
				while(!canFinishTask)
				{
					try
					{
						// Waiting inside a loop that rechecks the flag copes with wakeups that
						// arrive while the fragment is still detached.
						wait();
					} 
					catch (InterruptedException e)
					{
						// An interrupt only gets logged; the loop checks the flag again, so an
						// interrupt alone does not end the wait.
						e.printStackTrace();
					}
				}
			}
			return result;
		}
		
		/** It is executed in the UiThread of the calling Activity 
		 * or Fragment. */
		@Override
		protected void onPostExecute(Boolean result)
		{
			// show the dialog with the exported file.
			taskCallback.onPostExecute(result, this.memoryLimitReached, this.problemCreatingBitmap);
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Create the progress dialog.
			taskCallback.onPreExecute();
			// Fill the diagram to export with the current description.
			Pair<Integer, Integer> scale = 
					new Pair<Integer, Integer>(1, this.scaleDenominator);
			// The exporter is filled on the UI thread before doInBackground writes it. The scale
			// is the pair (1, denominator), e.g. 500 gives 1:500.
			exporter.exportDescription(this.description, scale, this.currentPaperDimensions);
		}

	}
	
}
