/*
 * Runs description removal on an AsyncTask inside a retained fragment and relays its progress and
 * result to the dialog found by tag in onAttach. canFinishTask gates the background work: onDetach
 * sets it false, the task waits before each item and before returning, and onAttach sets it true
 * again and wakes the task. The fragment also owns the name list that backs the dialog's adapter.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;

import java.util.ArrayList;
import java.util.List;

public class DescriptionRemoveTaskFragment extends Fragment {
	/**
	 * Implemented by DescriptionRemoveDialog; the AsyncTask invokes these methods on the UI
	 * thread.
	 */
	public interface RemoveDescriptionTaskCallback {
		void onPostExecute(final Boolean operationSuccessful,
				final boolean memoryLimitReached, final int descriptionsCount);

		void onPreExecute();

		void onProgressUpdate(final String progressMessage);
	}

	/**
	 * Removes the given descriptions one at a time in the background, publishing each name before
	 * removing it.
	 */
	private class RemoveTaskThread extends AsyncTask<String, String, Boolean> {
		private final List<IDObject> selectedDescriptions;
		private final int descriptionsCount;
		private boolean memoryLimitReached;

		public RemoveTaskThread(final List<IDObject> selectedDescriptions) {
			super();
			this.selectedDescriptions = selectedDescriptions;
			// The number requested, reported to the callback as is, even when the run stops early.
			descriptionsCount = selectedDescriptions.size();
			memoryLimitReached = false;
		}

		/**
		 * Uses its own controller instance. While canFinishTask is false it blocks before each
		 * item and before returning, so nothing is posted while no callback is attached. An
		 * OutOfMemoryError ends the loop, leaving the rest unremoved, and yields false with
		 * memoryLimitReached set.
		 */
		@Override
		protected Boolean doInBackground(final String... params) {
			Boolean result = true;
			final IDescriptionController descriptionsController = DescriptiveModelControllerFactory
					.getInstance().newDescriptionController();

			try {
				for (final IDObject description : selectedDescriptions) {
					// Locks the task object itself, the same monitor that onAttach notifies.
					synchronized (this) {
						while (!canFinishTask) {
							try {
								wait();
							} catch (final InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

					publishProgress(description.getName());
					descriptionsController.remove(description);
				}
			} catch (final OutOfMemoryError error) {
				error.printStackTrace();
				memoryLimitReached = true;
				result = false;
			}

			synchronized (this) {
				while (!canFinishTask) {
					try {
						wait();
					} catch (final InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(final Boolean result) {
			super.onPostExecute(result);
			taskCallback.onPostExecute(result, memoryLimitReached,
					descriptionsCount);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			taskCallback.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(final String... description) {
			// A name published before onDetach or onDestroy may arrive with no callback; it is
			// not shown.
			if (taskCallback != null) {
				taskCallback.onProgressUpdate(description[0]);
			}
		}
	}

	public static final String TAG = "REMOVE_DESCRIPTION_FRAGMENT_TAG";

	/**
	 * Set to the dialog found by tag in onAttach, and cleared on detach and on destroy.
	 */
	private RemoveDescriptionTaskCallback taskCallback;
	/**
	 * Starts true, so a task started while attached never waits.
	 */
	private boolean canFinishTask = true;
	/**
	 * Shared with the dialog's adapter. The dialog refills it in place, and this list object is
	 * never replaced.
	 */
	private final List<String> descriptionNameList = new ArrayList<String>();

	private RemoveTaskThread removeTask;

	public List<String> getDescriptionNameList() {
		return descriptionNameList;
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		final FragmentManager fragmentManager = getFragmentManager();
		taskCallback = (DescriptionRemoveDialog) fragmentManager
				.findFragmentByTag(DescriptionRemoveDialog.TAG);

		// The dialog must already be registered in the fragment manager under its tag, or the
		// callback stays null.
		if (removeTask != null) {
			synchronized (removeTask) {
				canFinishTask = true;
				// Wake up the task in case it is waiting for an attached
				// callback to continue.
				removeTask.notify();
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	/**
	 * Cancels a running task with interruption, then empties the names.
	 */
	@Override
	public void onDestroy() {
		if (removeTask != null) {
			removeTask.cancel(true);
			removeTask = null;
		}
		taskCallback = null;
		descriptionNameList.clear();

		super.onDestroy();
	}

	@Override
	public void onDetach() {
		// Makes the task pause at its next check until the next attach.
		if (removeTask != null) {
			synchronized (removeTask) {
				canFinishTask = false;
			}
		}
		taskCallback = null;
		super.onDetach();
	}

	/**
	 * Each call starts a new task with no parameters; AsyncTask.execute must be called on the UI
	 * thread.
	 */
	public void removeDescriptions(final List<IDObject> selectedDescriptions) {
		removeTask = new RemoveTaskThread(selectedDescriptions);
		removeTask.execute();
	}
}
