/*
 * Runs the XML description import on a background AsyncTask inside a retained fragment, so the
 * work outlives activity recreation. importDescriptions starts the task. The task joins each name
 * to the directory, imports all paths in one controller call, and marks as failed every name whose
 * path is missing from the returned map. canFinishTask, set under the task's own monitor, holds a
 * finished task back while the fragment is detached; onAttach wakes it, so onPostExecute reaches
 * the dialog found by tag.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IApplicationController;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DescriptionImportXMLTaskFragment extends Fragment {
    public static final String TAG = "XML_IMPORT_TASK_FRAGMENT";

    public interface ImportTaskCallbacks {
        void onPreExecute();

        void onProgressUpdate(String progress);

        void onPostExecute(
                boolean importResult, List<String> failedImportations, int filesCount, String directory);
    }

    private class ImportTask extends AsyncTask<String, String, Boolean> {
        private final List<String> failedImportations;
        private final List<String> selectedFiles;
        private final int filesCount;
        private String directory;
        private boolean memoryLimitReached;

        public ImportTask(List<String> selectedFiles) {
            this.selectedFiles = selectedFiles;
            this.filesCount = selectedFiles.size();
            this.failedImportations = new ArrayList<String>();
            this.memoryLimitReached = false;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean importResult = false;

            // params[0] is the directory given to execute in importDescriptions; it is kept so
            // onPostExecute can report it back.
            this.directory = params[0];

            IApplicationController appCtrl = DescriptiveModelControllerFactory.getInstance()
                    .newApplicationController();

            try {
                final String[] fileArray = new String[this.selectedFiles.size()];
                this.selectedFiles.toArray(fileArray);

                // Each bare name becomes a full path in place, so index i of fileArray still
                // matches index i of selectedFiles, which the failure loop below relies on.
                for (int i = 0; i < fileArray.length; i++) {
                    fileArray[i] = this.directory + File.separator + fileArray[i];
                }

                Map<String, List<IDescription>> importedDescriptions =
                        appCtrl.importXMLDescriptions(fileArray);

                // A file fails when its full path is not a key of the result. Example: names a.xml
                // and b.xml under /data, with a map holding only /data/a.xml, give
                // failedImportations [b.xml] and a false result.
                for (int i = 0; i < fileArray.length; i++) {
                    if (!importedDescriptions.containsKey(fileArray[i])) {
                        this.failedImportations.add(this.selectedFiles.get(i));
                    }
                }

                importResult = this.failedImportations.isEmpty();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                this.memoryLimitReached = true;
            }

            // Parks the background thread while canFinishTask is false, between onDetach and the
            // next onAttach, so onPostExecute never runs with a null taskCallback; onAttach
            // notifies on this same task object.
            synchronized (this) {
                while (!canFinishTask) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            return importResult;
        }

        @Override
        protected void onPostExecute(Boolean importResult) {
            super.onPostExecute(importResult);

            taskCallback.onPostExecute(
                    importResult, this.failedImportations, this.filesCount, this.directory);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            taskCallback.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            final String currentFile = values[0];
            taskCallback.onProgressUpdate(currentFile);
        }
    }

    private ImportTaskCallbacks taskCallback;

    private ImportTask importationTask;

    private boolean canFinishTask = true;

    public void importDescriptions(List<String> fileNames, String directory) {
        this.importationTask = new ImportTask(fileNames);
        this.importationTask.execute(directory);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is whatever fragment holds the dialog tag at attach time, cast to
        // ImportTaskCallbacks; null when no fragment holds it.
        taskCallback =
                (ImportTaskCallbacks)
                        getFragmentManager().findFragmentByTag(DescriptionImportXMLDialog.TAG);

        // Sets the flag and notifies under the task's monitor, the same lock doInBackground waits
        // on, so a task parked across a configuration change resumes.
        if (this.importationTask != null) {
            synchronized (this.importationTask) {
                this.canFinishTask = true;
                this.importationTask.notify();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, its task and canFinishTask across activity recreation; only
        // onDetach and onAttach run around it.
        this.setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // cancel(true) also interrupts the worker thread, and AsyncTask then skips onPostExecute.
        if (this.importationTask != null) {
            this.importationTask.cancel(true);
            this.importationTask = null;
        }

        this.taskCallback = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (this.importationTask != null) {
            synchronized (this.importationTask) {
                // Cleared under the task's lock, so a task that finishes now waits in
                // doInBackground until a new onAttach.
                this.canFinishTask = false;
            }
        }

        this.taskCallback = null;
        super.onDetach();
    }
}
