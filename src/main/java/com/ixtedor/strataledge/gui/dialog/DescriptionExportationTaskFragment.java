/*
 * Runs description exports in XML, CSV or LAS format on an AsyncTask, started from a retained
 * fragment so the work outlives activity recreation. The caller first loads either one
 * IDescription or a list of selected IDs, then calls exportSingleDescription or
 * exportMultipleDescription, which picks a task subclass and passes it the target path or paths.
 * Each task reports start and finish to an ExportationTaskCallbacks, which is the fragment found
 * under the dialog's tag. Before returning, the background work waits on the task's monitor while
 * canFinishTask is false, so results are held back while the fragment is detached. onAttach
 * releases them.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.FileNameCreator;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionLASFileNotFoundException;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IApplicationController;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DescriptionExportationTaskFragment extends Fragment {
	public static final String TAG = "EXPORT_TASK_FRAGMENT";

	/**
	 * Set in onAttach and cleared in onDetach and onDestroy. The tasks call it from onPreExecute
	 * and onPostExecute.
	 */
	private ExportationTaskCallbacks taskCallback;
	/**
	 * Most recently started task. It is also the monitor shared by onAttach, onDetach and the
	 * task's wait loop.
	 */
	private ExportationTask exportationTask;

	/**
	 * Filled by the list overload of initializeDescriptionData. The names list matches it index
	 * for index.
	 */
	private List<IDObject> descriptionIDs;
	private List<String> descriptionNames;
	/**
	 * Must be set through initializeDescriptionData before exportSingleDescription runs, since
	 * that method reads its name first.
	 */
	private IDescription description;

	/**
	 * The descriptionIDs parameter shadows the field, so the list handed in is exported, not the
	 * one loaded earlier. XML gets both directory and fileName because its task reads two params.
	 * CSV and LAS get only the directory.
	 */
	public void exportMultipleDescription(DescriptionExportationDialog.ExportationFormat selectedFormat, List<IDObject> descriptionIDs, String directory, String fileName, boolean oneFilePerDescription) {
		switch (selectedFormat) {
			case XML: // XML File
				exportationTask = new ExportXMLMultipleDescriptions(descriptionIDs, oneFilePerDescription);
				exportationTask.execute(directory, fileName);
				break;
			case CSV: // CSV File
				exportationTask = new ExportCSVMultipleDescriptions(descriptionIDs);
				exportationTask.execute(directory);
				break;
			case LAS: // LAS File
				exportationTask = new ExportLASMultipleDescriptions(descriptionIDs);
				exportationTask.execute(directory);
				break;
			default:
				break;
		}
	}

	public void exportSingleDescription(DescriptionExportationDialog.ExportationFormat selectedFormat) {
		// Builds directory absolute path + separator + a dated name from the description name and
		// the format's extension. For example, name "Core" and directory /sd/exp give /sd/exp/
		// followed by the dated "Core" file name.
		String descriptionName = description.getName();
		String completeFileName = selectedFormat.getExportationDirectory().getAbsolutePath() +
				File.separator +
				FileNameCreator.createDatedFileName(descriptionName, null, selectedFormat.getFileExtension());

		switch (selectedFormat) {
			case XML: // XML File
				exportationTask = new ExportXMLSingleDescription(description);
				exportationTask.execute(completeFileName);
				break;
			case CSV: // CSV File
				exportationTask = new ExportCSVSingleDescription(description);
				exportationTask.execute(completeFileName);
				break;
			case LAS: // LAS File
				exportationTask = new ExportLASSingleDescription(description);
				exportationTask.execute(completeFileName);
				break;
			default:
				break;
		}
	}

	public List<IDObject> getDescriptionIDs() {
		return descriptionIDs;
	}

	public List<String> getDescriptionNames() {
		return descriptionNames;
	}

	/**
	 * Returns an empty string when no task has been started or onDestroy has cleared it.
	 */
	public String getOnSuccessMessage(Resources resources) {
		return exportationTask == null ? "" : exportationTask.getOnSuccessMessage(resources);
	}

	public void initializeDescriptionData(IDescription description) {
		this.description = description;
	}

	/**
	 * Both lists are reused and cleared when both exist, and otherwise recreated. Only the
	 * IDObject half of each pair is used. Two pairs (a, X) and (b, Y) give IDs [a, b] and names
	 * [a.getName(), b.getName()].
	 */
	public void initializeDescriptionData(List<Pair<IDObject, EnumOriginType>> selectedDescriptionsData) {
		if (this.descriptionIDs != null && this.descriptionNames != null) {
			this.descriptionIDs.clear();
			this.descriptionNames.clear();
		} else {
			this.descriptionIDs = new ArrayList<IDObject>();
			this.descriptionNames = new ArrayList<String>();
		}
		for (Pair<IDObject, EnumOriginType> selectedDescriptionData : selectedDescriptionsData) {
			IDObject descriptionID = selectedDescriptionData.getFirst();
			this.descriptionIDs.add(descriptionID);
			this.descriptionNames.add(descriptionID.getName());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		//Get reference to the ExportTaskCallbacks
		FragmentManager fm = getFragmentManager();
		// The dialog fragment under that tag must implement ExportationTaskCallbacks or the cast
		// throws. If no fragment has the tag, the field becomes null.
		taskCallback = (ExportationTaskCallbacks) fm.findFragmentByTag(DescriptionExportationDialog.TAG);

		// After a reattach, this lets a worker blocked in its wait loop return so onPostExecute
		// can reach the new callback.
		if (exportationTask != null) {
			synchronized (exportationTask) {
				canFinishTask = true;
				exportationTask.notify();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// retain the state of this fragment
		setRetainInstance(true);
	}

	@Override
	public void onDestroy() {
		// cancel(true) may interrupt the worker. Per AsyncTask, a cancelled task gets onCancelled
		// rather than onPostExecute, so the dropped callback is not called.
		if (exportationTask != null) {
			exportationTask.cancel(true);
			exportationTask = null;
		}
		taskCallback = null;
		description = null;
		if (descriptionIDs != null) {
			descriptionIDs.clear();
			descriptionIDs = null;
		}
		if (descriptionNames != null) {
			descriptionNames.clear();
			descriptionNames = null;
		}
		super.onDestroy();
	}

	/**
	 * Gate for the workers' wait loops. It is false only between onDetach and the next onAttach,
	 * and it is changed under the task's monitor.
	 */
	private boolean canFinishTask = true;

	@Override
	public void onDetach() {
		if (exportationTask != null) {
			synchronized (exportationTask) {
				// Holds the worker before it returns, so onPostExecute is not reached while
				// taskCallback is null.
				canFinishTask = false;
			}
		}
		taskCallback = null;
		super.onDetach();
	}

	public static interface ExportationTaskCallbacks {
		void onPostExecute(boolean successful, boolean memoryLimitReached);

		void onPreExecute();
	}

	/**
	 * Params are path strings and the result is the export's success flag. Each subclass reads its
	 * own arg positions.
	 */
	private abstract class ExportationTask extends AsyncTask<String, Void, Boolean> {
		protected final IApplicationController applicationController;
		protected List<IDObject> selectedDescriptionIDs;
		protected IDescription description;
		protected String directory;
		protected String completeFileName;
		/**
		 * Set when an OutOfMemoryError is caught during the export, and passed to the callback
		 * alongside the result.
		 */
		protected boolean memoryLimitReached;
		protected boolean lasFileNotFound;

		private ExportationTask() {
			this.memoryLimitReached = false;
			this.lasFileNotFound = false;
			// Every task gets its own controller from the factory.
			this.applicationController = DescriptiveModelControllerFactory.getInstance().newApplicationController();
		}

		public ExportationTask(List<IDObject> selectedDescriptionIDs) {
			this();
			this.selectedDescriptionIDs = selectedDescriptionIDs;
		}

		public ExportationTask(IDescription description) {
			this();
			this.description = description;
		}

		public abstract String getOnSuccessMessage(Resources resources);

		@Override
		protected void onPostExecute(Boolean successful) {
			super.onPostExecute(successful);
			// Runs on the UI thread after doInBackground returns. The wait gate is what keeps
			// taskCallback attached at this point.
			taskCallback.onPostExecute(successful, this.memoryLimitReached);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the thread that called execute, before doInBackground starts.
			taskCallback.onPreExecute();
		}
	}

	private class ExportCSVMultipleDescriptions extends ExportationTask {
		public ExportCSVMultipleDescriptions(List<IDObject> descriptionIDs) {
			super(descriptionIDs);
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			// Stays false when the export throws one of the caught errors.
			boolean result = false;
			this.directory = arg[0];
			try {
				result = this.applicationController.toCsv(selectedDescriptionIDs, this.directory);
			} catch (OutOfMemoryError oome) {
				oome.printStackTrace();
				this.memoryLimitReached = true;
			} catch (DescriptionLASFileNotFoundException notFound) {
				notFound.printStackTrace();
				this.lasFileNotFound = true;
			}

			// Loops to recheck the flag after each wakeup. Interrupts are swallowed, so only
			// onAttach setting the flag ends the wait.
			synchronized (this) {
				while (!canFinishTask) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			return result;
		}

		@Override
		public String getOnSuccessMessage(Resources resources) {
			// For 3 IDs and directory /d this gives "3 " + the multiple-success text + "/d/".
			return selectedDescriptionIDs.size() + " " + resources.getString(R.string.exportation_dialog_status_success_msg_multiple) + this.directory + File.separator;
		}
	}

	private class ExportCSVSingleDescription extends ExportationTask {
		public ExportCSVSingleDescription(IDescription description) {
			super(description);
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			boolean result = false;
			this.completeFileName = arg[0];
			try {
				// Writes the single description to the full path built by exportSingleDescription.
				result = this.applicationController.toCsv(description, this.completeFileName);
			} catch (OutOfMemoryError oome) {
				oome.printStackTrace();
				this.memoryLimitReached = true;
			}
			synchronized (this) {
				while (!canFinishTask) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			return result;
		}

		@Override
		public String getOnSuccessMessage(Resources resources) {
			return resources.getString(R.string.exportation_dialog_status_success_msg) + this.completeFileName;
		}
	}

	private class ExportLASMultipleDescriptions extends ExportationTask {
		public ExportLASMultipleDescriptions(List<IDObject> descriptionIDs) {
			super(descriptionIDs);
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			boolean result = false;
			this.directory = arg[0];
			try {
				// The LAS exporter gets the directory. Per-file names are left to the controller.
				result = this.applicationController.toLas(selectedDescriptionIDs, this.directory);
			} catch (OutOfMemoryError oome) {
				oome.printStackTrace();
				this.memoryLimitReached = true;
			} catch (DescriptionLASFileNotFoundException notFound) {
				notFound.printStackTrace();
				this.lasFileNotFound = true;
			}

			synchronized (this) {
				while (!canFinishTask) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			return result;
		}

		@Override
		public String getOnSuccessMessage(Resources resources) {
			return selectedDescriptionIDs.size() + " " + resources.getString(R.string.exportation_dialog_status_success_msg_multiple) + this.directory + File.separator;
		}
	}

	private class ExportLASSingleDescription extends ExportationTask {
		public ExportLASSingleDescription(IDescription description) {
			super(description);
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			boolean result = false;
			this.completeFileName = arg[0];
			try {
				// A missing LAS source file is not caught here, unlike in the multiple-description
				// LAS task.
				result = this.applicationController.toLas(description, this.completeFileName);
			} catch (OutOfMemoryError oome) {
				oome.printStackTrace();
				this.memoryLimitReached = true;
			}
			synchronized (this) {
				while (!canFinishTask) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			return result;
		}

		@Override
		public String getOnSuccessMessage(Resources resources) {
			return resources.getString(R.string.exportation_dialog_status_success_msg) + this.completeFileName;
		}
	}

	private class ExportXMLMultipleDescriptions extends ExportationTask {
		private boolean oneFilePerDescription;

		public ExportXMLMultipleDescriptions(List<IDObject> descriptionIDs, boolean oneFilePerDescription) {
			super(descriptionIDs);
			this.oneFilePerDescription = oneFilePerDescription;
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			boolean result = false;
			directory = arg[0];
			// arg[1] is read whether or not it is used, so this task must be executed with two
			// params.
			completeFileName = arg[1];
			try {
				// One file per description writes into the directory. Otherwise everything goes
				// into the single named file.
				result = oneFilePerDescription ?
						this.applicationController.exportDescriptionsOneFilePerDescription(selectedDescriptionIDs, directory) :
						this.applicationController.exportDescriptions(selectedDescriptionIDs, completeFileName);
			} catch (OutOfMemoryError oome) {
				oome.printStackTrace();
				this.memoryLimitReached = true;
			} catch (DescriptionLASFileNotFoundException notFound) {
				notFound.printStackTrace();
				this.lasFileNotFound = true;
			}

			synchronized (this) {
				while (!canFinishTask) {
					try {
						wait();
					} catch (InterruptedException e) {
					}
				}
			}
			return result;
		}

		@Override
		public String getOnSuccessMessage(Resources resources) {
			// Reports the directory when each description got its own file, and the single file
			// path otherwise.
			String fileDir = oneFilePerDescription ? directory + File.separator : completeFileName;
			return selectedDescriptionIDs.size() + " " + resources.getString(R.string.exportation_dialog_status_success_msg_multiple) + fileDir;
		}

		@Override
		protected void onCancelled(Boolean aBoolean) {
			super.onCancelled(aBoolean);
		}
	}

	private class ExportXMLSingleDescription extends ExportationTask {
		public ExportXMLSingleDescription(IDescription description) {
			super(description);
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			boolean result = false;
			this.completeFileName = arg[0];
			try {
				// XML export of one description to the full dated path.
				result = this.applicationController.exportDescription(description, this.completeFileName);
			} catch (OutOfMemoryError oome) {
				oome.printStackTrace();
				this.memoryLimitReached = true;
			}
			synchronized (this) {
				while (!canFinishTask) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			return result;
		}

		@Override
		public String getOnSuccessMessage(Resources resources) {
			// The success text followed by the written file path.
			return resources.getString(R.string.exportation_dialog_status_success_msg) + this.completeFileName;
		}
	}
}
