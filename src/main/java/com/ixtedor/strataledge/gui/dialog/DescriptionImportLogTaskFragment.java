/*
 * Runs a log import as a background task inside a fragment that is kept across activity
 * recreation, and reports back to the import dialog. importLogs starts an ImportLogTask with the
 * directory as its parameter. The task converts the files off the UI thread, then on the UI thread
 * adds the converted logs to the description's log column and calls the dialog. The dialog is
 * looked up by its tag each time the fragment attaches. The canFinishTask flag, guarded by the
 * task's monitor, holds the background thread back while the fragment is detached, so results
 * reach only an attached dialog.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IApplicationController;
import com.ixtedor.strataledge.descriptive.controller.model.ILogController;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DescriptionImportLogTaskFragment extends Fragment {

  /**
   * Implemented by the import dialog; the task's matching AsyncTask hooks call these on the UI
   * thread.
   */
  public interface ImportLogTaskCallbacks {
    void onPreExecute();
    public void onPostExecute(boolean success, List<String> failedImportations, int totalFiles, String directory);
    public void onProgressUpdate(String fileName);
  }

  public class ImportLogTask extends AsyncTask<String, String, Boolean> {

		/**
		 * Logs of a converted file; left null when no file converted, and addLogInterval then does
		 * nothing.
		 */
		private Collection<ILog> logIntervals;

    private final List<String> selectedFiles;
    private final int totalFiles;

    private String directory;

    private final List<String> failedImportations;

    /**
     * Set when conversion ran out of memory; the result then stays false.
     */
    private boolean memoryLimitReached = false;

		private IDescription model;

    public ImportLogTask(List<String> selectedFiles, IDescription model) {
      this.selectedFiles = selectedFiles;
      this.totalFiles = selectedFiles.size();
      this.failedImportations = new ArrayList<String>();
			this.model = model;
    }

		/**
		 * Called from onPostExecute, so the model is changed only on the UI thread.
		 */
		private void addLogInterval() {
			ILogColumn logColumn = (ILogColumn) this.model.getDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);
			if (this.logIntervals == null) {
				return;
			}
			// The opened description has no log column (its views are disabled), so the imported
			// logs get a new one.
			if (logColumn == null) {
				logColumn = DescriptiveModelFactory.getInstance().newDefaultLogColumn(this.model);
				this.model.addDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE, logColumn);
			}
			// Each log is added to the one column through the controller.
			ILogController logController = DescriptiveModelControllerFactory.getInstance().newLogController();
			for (ILog log : this.logIntervals) {
				logController.addLog(logColumn, log);
			}
		}

    @Override
    protected Boolean doInBackground(String... params) {
      // O diretório é o primeiro parâmetro
      String directory = params[0];
      this.directory = directory;

      // Recupera o controlador
      IApplicationController modelController =
        DescriptiveModelControllerFactory.getInstance().newApplicationController();

      boolean result = false;
      try {
        // Recupera os nomes dos arquivos selecionados e concatena o diretório informado.
        String[] selectedFileNames = new String[this.selectedFiles.size()];
        // toArray fills and returns the sized array, which is then rewritten in place;
        // selectedFiles keeps the bare names that go into the failure list.
        String[] selectedFilePaths = this.selectedFiles.toArray(selectedFileNames);

        int i = 0;
        for (String selectedFilePath : selectedFilePaths) {
          // With directory "/sd/LAS" and name "a.las" the entry becomes "/sd/LAS/a.las", using the
          // platform separator.
          selectedFilePaths[i++] = directory + File.separator + selectedFilePath;
        }

        Map<String, Collection<ILog>> convertedLogs =
            modelController.importLogs(selectedFilePaths);

        // Processa os nomes de arquivos que não foram respondidos
        int fileNumber = 0;
        for (String filePath : selectedFilePaths) {
          // A path missing from the returned map counts as failed; fileNumber maps it back to its
          // bare name in selectedFiles.
          if (!convertedLogs.containsKey(filePath)) {
            this.failedImportations.add(this.selectedFiles.get(fileNumber));
          } else {
            // Each converted file replaces the earlier value; with the single file the dialog
            // sends, this holds that file's logs.
            this.logIntervals = convertedLogs.get(filePath);
          }
          fileNumber++;
        }

        // Calcula o resultado do processamento
        result = this.failedImportations.isEmpty();

      } catch (OutOfMemoryError e) {
        e.printStackTrace();
        this.memoryLimitReached = true;
      }

      // Aguarda até o fragmento estar anexado novamente
      synchronized (this) {
        while (!canFinishTask) {
          try { wait(); }
          catch (InterruptedException e) { e.printStackTrace(); }
        }
      }
      return result;
    }

    @Override
    protected void onPostExecute(Boolean taskResult) {
      super.onPostExecute(taskResult);

			// The logs go into the model before the dialog is told about the result.
			this.addLogInterval();

      taskCallback.onPostExecute(taskResult, this.failedImportations, this.totalFiles, this.directory);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      taskCallback.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(String... values) {
      String fileName = values[0];

      taskCallback.onProgressUpdate(fileName);
    }
  }

  public static final String TAG = "LOG_IMPORT_TASK_FRAGMENT";

  // Impedir que a task termine antes do fragmento estar ativo.
  private boolean canFinishTask = true;

	private ImportLogTask importationTask;

  private ImportLogTaskCallbacks taskCallback;

  /**
   * Inicializa uma task para realizar a importação de arquivos.
   * @param selectedFiles
   * @param directory
   * @param model
   */
  public void importLogs(List<String> selectedFiles, String directory,
			IDescription model) {
		this.importationTask = new ImportLogTask(selectedFiles, model);
		// The directory is the single execute parameter and is read back as params[0].
		this.importationTask.execute(directory);
  }

  @Override
  public void onAttach(Activity activity) {
  	super.onAttach(activity);

		FragmentManager fragmentManager = this.getFragmentManager();
		// The callback is whatever fragment is registered under the dialog's tag; it is null if
		// none is found.
		this.taskCallback = (ImportLogTaskCallbacks) fragmentManager.findFragmentByTag(DescriptionImportDialog.TAG);

		// Desbloqueia a saida da task passando por este ponto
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

    // Being retained, the fragment and its running task outlive activity recreation; only onDetach
    // and onAttach run around it.
    this.setRetainInstance(true);
  }

  @Override
  public void onDestroy() {
  	/*
  	 * Destrói task
  	 */
		if (this.importationTask != null) {
			// Cancelling with interruption makes AsyncTask call onCancelled instead of
			// onPostExecute, so neither the model nor the dialog is touched afterwards.
			this.importationTask.cancel(true);
			this.importationTask = null;
		}

		this.taskCallback = null;

		super.onDestroy();
  }

  @Override
  public void onDetach() {
		// Trava a task
		if (this.importationTask != null) {
			synchronized (this.importationTask) {
				// Closes the gate while no dialog is attached, so a finished background step waits
				// until onAttach.
				this.canFinishTask = false;
			}
		}

		this.taskCallback = null;

		super.onDetach();
  }

}
