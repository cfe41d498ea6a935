/*
 * Lets the user pick one log file, imports it into the description held by a retained model
 * fragment, and reports the outcome. A picker dialog returns the chosen name through
 * onActivityResult with request code LOG_NAME_FRAGMENT. The OK button then passes that name, a
 * storage directory and the model to a retained task fragment. That fragment calls back
 * onPreExecute, onProgressUpdate and onPostExecute to drive the views. dialogState records the
 * phase so onStart can bring the views back in step when the dialog starts again, and onDismiss
 * removes the task fragment and resets the phase.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.util.ArrayList;
import java.util.List;

public class DescriptionImportDialog extends AbstractOkCancelDialogFragment
    implements DescriptionImportLogTaskFragment.ImportLogTaskCallbacks {

  /**
   * The task fragment gets its callbacks by looking this tag up in the fragment manager, so the
   * dialog has to be added under it.
   */
  public static final String TAG = "IMPORTATION_DIALOG";

  /**
   * Request code given to the picker through setTargetFragment; onActivityResult acts only on
   * results that carry it.
   */
  private static final int LOG_NAME_FRAGMENT = 1;

  private DescriptionImportLogTaskFragment importTaskFragment;

  private Button buttonSelectLogFiles;
  private Button buttonImport;
  private Button buttonCancel;

  private TableRow progressBarTableRow;

  private TableRow statusMessageTableRow;

  private TextView progressBarMessageTextView;

  private TextView statusMessageTextView;

  /**
   * Bare name of the chosen file, without folders; it stays empty until the picker returns
   * RESULT_OK.
   */
  private String selectedFile = "";

  private EditText edtLogFileName;

  private IDescription model;

  /**
   * onStart reads this to restore the views, and onClick reads it to choose between starting an
   * import and closing.
   */
  private DialogState dialogState = DialogState.INITIALIZING;

  /**
   * Created on the first click and reused on later ones.
   */
  private DescriptionImportSelectLogFileDialog selectLogFileDialog;

  private String statusMessage = "";

  /**
   * Shows the progress row and hides any earlier status while every button is off, so nothing can
   * start a second import or pick a file while the task runs.
   */
  private void disableViewsBeforeImporting() {
    this.progressBarTableRow.setVisibility(View.VISIBLE);
    this.statusMessageTableRow.setVisibility(View.GONE);
    this.buttonImport.setEnabled(false);
    this.buttonCancel.setEnabled(false);
    this.buttonSelectLogFiles.setEnabled(false);
  }

  /**
   * After a successful import the OK button reads as Close; onClick then dismisses, because the
   * state is AFTER_IMPORTATION by then.
   */
  private void enableViewsAfterImporting() {
    this.buttonImport.setText(R.string.menu_close);
    this.buttonImport.setEnabled(true);
    this.progressBarTableRow.setVisibility(View.GONE);
    this.setCancelable(true);
  }

  /**
   * After a failure, OK and the select button both stay off, so Cancel or cancelling the dialog
   * are the ways out.
   */
  private void enableViewsAfterImportingError() {
    this.progressBarTableRow.setVisibility(View.GONE);
    this.buttonImport.setEnabled(false);
    this.buttonCancel.setEnabled(true);
    this.setCancelable(true);
  }

  /**
   * Only the one selected name is sent; the task joins it to the directory path.
   */
  private void importLogs() {
    String directory = UserStorageManager.getInstance()
        .getApplicationLASExportationDirectory().getPath();
    List<String> selectedLogFileNames = new ArrayList<String>();
    selectedLogFileNames.add(this.selectedFile);

    // Set before the task starts so that onStart, if it runs again during the import, disables the
    // views again.
    this.dialogState = DialogState.SELECTING_FILE;

    this.importTaskFragment.importLogs(selectedLogFileNames, directory, this.model);
  }

  /**
   * Starting view state: no progress row, no status row, and OK off until a file has been picked.
   */
  private void initializeDialogElements() {
    this.progressBarTableRow.setVisibility(View.GONE);
    this.statusMessageTableRow.setVisibility(View.GONE);

    // Desabilita o botão OK
    this.buttonImport.setEnabled(false);
  }

  /**
   * An empty log column clears the file name field. Logs keep no file name, so a column with logs
   * (one per curve, from one file or more) leaves the field as it is.
   */
  private void setLASFileName() {
    ILogColumn logColumn = (ILogColumn) this.model
        .getDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);
    // An opened description has no log column until a log is imported into it.
    if (logColumn == null || logColumn.getAllIntervals().isEmpty()) {
      this.edtLogFileName.setText("");
    }
  }

  private void showMessageView(String message) {

    this.statusMessageTableRow.setVisibility(View.VISIBLE);
    this.statusMessageTextView.setText(message);

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
    case LOG_NAME_FRAGMENT:
      if (resultCode == Activity.RESULT_OK) {
        // Expects data with extras whenever the picker reports RESULT_OK.
        Bundle returnDataBundle = data.getExtras();

        String logFileName = returnDataBundle
            .getString(DescriptionImportSelectLogFileDialog.BUNDLE_LOG_FILENAME, "");

        // The greedy pattern removes everything up to the last slash, so "logs/well/a.las" becomes
        // "a.las"; the task later puts the storage directory in front of it.
        logFileName = logFileName.replaceAll(".*/", "");

        this.edtLogFileName.setText(logFileName);

        this.selectedFile = logFileName;

        // Picking a file is what makes OK usable.
        this.buttonImport.setEnabled(true);
      }
      break;

    default:
      break;
    }

    // Every result, handled here or not, is still passed to the base class.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    switch (v.getId()) {
    case R.id.btnOk:
      // After a successful import OK acts as Close; in any other state it starts the import.
      if (this.dialogState == DialogState.AFTER_IMPORTATION) {
        super.onClick(v);
        this.dismiss();
      } else {
        this.importLogs();
      }
      return;

    case R.id.btnSelectLogFiles:
      if (this.selectLogFileDialog == null) {
        this.selectLogFileDialog = new DescriptionImportSelectLogFileDialog();
      }

      // Prevents a second picker when the button is tapped while one is already shown under its
      // tag.
      if (this.getFragmentManager()
          .findFragmentByTag(DescriptionImportSelectLogFileDialog.TAG) == null) {
        // Define este fragmento como destino do resultado
        this.selectLogFileDialog.setTargetFragment(this, DescriptionImportDialog.LOG_NAME_FRAGMENT);

        // Exibe o Dialog
        this.selectLogFileDialog.show(this.getFragmentManager(),
            DescriptionImportSelectLogFileDialog.TAG);
      }
      return;

    default:
      return;
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
		getDialog().setTitle(R.string.log_import_dialog_title);

    // A fragment holding the model must already be registered under this tag in the same fragment
    // manager, or getModel is called on null.
    DescriptionRetainedFragment retainedFragment = (DescriptionRetainedFragment) this
        .getFragmentManager().findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
    this.model = retainedFragment.getModel();

    View innerView = inflater.inflate(R.layout.description_import_log_dialog_layout, container,
        false);

    // Recupera ou cria o fragmento da tarefa de importação
    FragmentManager fm = this.getFragmentManager();
    // The task fragment is retained, so after recreation the existing one, with any running task,
    // is reused instead of a new one being added.
    this.importTaskFragment = (DescriptionImportLogTaskFragment) fm
        .findFragmentByTag(DescriptionImportLogTaskFragment.TAG);
    if (this.importTaskFragment == null) {
      this.importTaskFragment = new DescriptionImportLogTaskFragment();
      fm.beginTransaction().add(this.importTaskFragment, DescriptionImportLogTaskFragment.TAG)
          .commit();
    }

    // Recupera os componentes gráficos
    this.progressBarTableRow = (TableRow) innerView
        .findViewById(R.id.exportationProgressBarTableRow);
    this.progressBarMessageTextView = (TextView) innerView
        .findViewById(R.id.progressBarMessageTextView);
    this.statusMessageTableRow = (TableRow) innerView
        .findViewById(R.id.exportationStatusMessageTableRow);
    this.statusMessageTextView = (TextView) innerView
        .findViewById(R.id.statusMessageTextView);
    this.edtLogFileName = (EditText) innerView.findViewById(R.id.edtLogFileName);
    // Must come after edtLogFileName is looked up, because it may clear that field.
    this.setLASFileName();
    this.buttonImport = (Button) innerView.findViewById(R.id.btnOk);
    this.buttonCancel = (Button) innerView.findViewById(R.id.btnCancel);
    this.buttonSelectLogFiles = (Button) innerView.findViewById(R.id.btnSelectLogFiles);

    this.buttonImport.setText(R.string.button_import);

    this.buttonImport.setFocusable(true);
    this.buttonCancel.setFocusable(true);
    this.buttonSelectLogFiles.setFocusable(true);

    this.buttonImport.setOnClickListener(this);
    this.buttonCancel.setOnClickListener(this);
    this.buttonSelectLogFiles.setOnClickListener(this);

    // The dialog is not cancelable until an import ends; both post-import view methods turn this
    // back on.
    this.setCancelable(false);

    // Retorna a view com scroling
    return this.encapsulateWithScrolling(innerView, inflater, container);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    // Removing the task fragment destroys it, which cancels its task, and makes onCreateView add a
    // fresh one next time.
    if (this.importTaskFragment != null) {
      this.getFragmentManager().beginTransaction().remove(this.importTaskFragment).commit();
      this.importTaskFragment = null;
    }

    // The next start of the dialog runs the initial view setup in onStart again.
    this.dialogState = DialogState.INITIALIZING;
  }

  @Override
  public void onPostExecute(boolean success, List<String> failedFiles, int totalFiles,
      String directory) {
    Resources resources = this.getResources();

    // The task reports success only when no file failed and no out-of-memory error was caught.
    if (success) {
      /*
       * Sucesso significa que não há arquivos em failedFiles.
       * Isto é, todos os arquivos foram importados com sucesso.
       */
      if (totalFiles == 1) {
        // For one file the text is the single-file message, a space, then the directory.
        this.statusMessage = resources.getString(
            R.string.log_importation_dialog_status_single_file_success_msg)
            + " " + directory;

      } else {
        // For three files the text is "3", a space, the multi-file message, a space, then the
        // directory.
        this.statusMessage = totalFiles + " "
            + resources.getString(R.string.log_importation_dialog_status_multi_file_success_msg)
            + " " + directory;

      }

      this.enableViewsAfterImporting();
      this.dialogState = DialogState.AFTER_IMPORTATION;

    } else {
      // This branch is reached when the task caught an out-of-memory error before any failed name
      // was listed, so only the general error text is shown.
      if (failedFiles.isEmpty()) {
        /*
         * Nâo houve sucesso, mas nenhum arquivo falhou, logo não foram
         * feitas tentativas de conversão
         */
        this.statusMessage = resources
            .getString(R.string.log_importation_dialog_status_file_error_msg);

      } else {
        /*
         * Até houve tentativas de conversão, porém houve erros
         */
        this.statusMessage = resources
            .getString(R.string.log_importation_dialog_status_file_error_msg);
        // Each failed name is appended with ", " and the last two characters are then cut, so
        // names a.las and b.las give the error text followed by "a.las, b.las".
        StringBuilder messageBuilder = new StringBuilder(this.statusMessage);

        for (String failedFileName : failedFiles) {
          messageBuilder.append(failedFileName).append(", ");
        }
        this.statusMessage = messageBuilder.substring(0, messageBuilder.length() - 2);

      }

      this.dialogState = DialogState.AFTER_IMPORTATION_ERROR;
      this.enableViewsAfterImportingError();
    }
    this.showMessageView(this.statusMessage);
  }

  @Override
  public void onPreExecute() {
    this.setCancelable(false);
    this.disableViewsBeforeImporting();
  }

  @Override
  public void onProgressUpdate(String fileName) {
    // For file "a.las" the progress line reads the status text, a space, then "a.las".
    this.progressBarMessageTextView
        .setText(this.getResources().getString(R.string.importation_dialog_status) + " " + fileName);
  }

  @Override
  public void onStart() {
    super.onStart();

    // The phase decides what view setup is redone each time the dialog starts: first showing
    // resets the views, and during an import they are disabled again.
    switch (this.dialogState) {
    case INITIALIZING:
      /*
       * Caso ainda não foi mostrado ao usuário, inicializa o diálogo.
       */
      this.initializeDialogElements();

      // From STABLE on, later starts leave the views as they are.
      this.dialogState = DialogState.STABLE;
      return;

    case RESTORING:
      this.buttonImport.setEnabled(true);
      this.dialogState = DialogState.STABLE;
      return;

    case SELECTING_FILE:
      this.disableViewsBeforeImporting();
      return;

    default:
      return;
    }
  }

  /**
   * The two AFTER_ states reach the default case in onStart, so the views keep what the import
   * callbacks set.
   */
  private enum DialogState {
    INITIALIZING,
    RESTORING,
    SELECTING_FILE,
    AFTER_IMPORTATION,
    AFTER_IMPORTATION_ERROR,
    STABLE
  }

}
