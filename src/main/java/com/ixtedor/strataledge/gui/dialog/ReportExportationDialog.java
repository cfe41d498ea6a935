package com.ixtedor.strataledge.gui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.FileNameCreator;
import com.ixtedor.strataledge.common.exporter.PaperDimensions;
import com.ixtedor.strataledge.common.exporter.PaperOrientation;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.exporting.AbstractFileExporter;
import com.ixtedor.strataledge.exporting.ExporterFactory;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.column.state.UIState.ApplicationMode;
import com.ixtedor.strataledge.gui.dialog.ReportExportationTaskFragment.ReportExportationTaskCallbacks;
import com.ixtedor.strataledge.gui.util.NumberValidator;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.io.File;
import java.util.Locale;

/**
 * The ReportExportationDialog displays a user interface to export the report to a PNG, HTML or
 * SVG file.
 */
public class ReportExportationDialog extends AbstractOkCancelDialogFragment implements OnItemSelectedListener,
        ReportExportationTaskCallbacks, OnFocusChangeListener {

    /**
     * Tag to uniquely identify the ReportExportationDialog in the FragmentManager.
     */
    public final static String TAG = "REPORT_EXPORTATION_DIALOG";

    /**
     * Tag to uniquely identify the restauration state through a Bundle at restauration.
     */
    private static final String DIALOG_STATE_TAG = "DIALOG_STATE_TAG";

    /**
     * Tag to uniquely identify the Application mode prior to exporting.
     */
    private static final String PREVIOUS_APP_MODE = "PREVIOUS_APP_MODE";

    /**
     * Constant char sequence used for a PNG file extension.
     */
    private final static String FILE_EXT_PNG = "png";

    /**
     * Constant char sequence used for a HTML file extension.
     */
    private final static String FILE_EXT_HTML = "html";

    /**
     * Constant char sequence used for a SVG file extension.
     */
    private final static String FILE_EXT_SVG = "svg";

    /**
     * Root name used as the default file name for exporters.
     */
    private final static String DEFAULT_FILE_NAME = "descr";

    /**
     * Tag to uniquely identify a message view bundle entry after a configuration change.
     */
    private static final String BUNDLE_MESSAGE_TEXT = "MESSAGE_TAG";

    /**
     * Tag to uniquely identify the OK Button bundle entry after a configuration change.
     */
    private static final String BUNDLE_OK_BUTTON = "BUNDLE_OK_BUTTON";

    /**
     * Tag to uniquely identify the file format field bundle entry after a configuration change.
     */
    private static final String BUNDLE_FILE_FORMAT = "FILE_FORMAT_TAG";

    /**
     * Tag to uniquely identify the file name root bundle entry after a configuration change.
     */
    private static final String BUNDLE_FILE_NAME_ROOT = "FILE_NAME_TAG";

    /**
     * Tag to uniquely identify the Open Button bundle entry after a configuration change.
     */
    private static final String BUNDLE_OPEN_BUTTON = "BUNDLE_OPEN_BUTTON";

    /**
     * Tag to uniquely identify the file name text field bundle entry after a configuration change.
     */
    private static final String BUNDLE_FILE_NAME_TEXT = "BUNDLE_FILE_NAME_TEXT";

    /**
     * Tag to uniquely identify the scale text field  bundle entry after a configuration change.
     */
    private static final String BUNDLE_CUSTOM_SCALE_TEXT = "BUNDLE_CUSTOM_SCALE";

    /**
     * Tag to uniquely identify the scale spinner bundle entry after a configuration change.
     */
    private static final String BUNDLE_SCALE_DENOMINATOR_SPINNER = "BUNDLE_SCALE";

    /**
     * Tag to uniquely identify the scale hint text view bundle entry after a configuration change.
     */
    private static final String BUNDLE_HINT_VISIBILITY = "BUNDLE_HINT_VISIBILITY";

    /**
     * Tag to uniquely identify the paper width field bundle entry after a configuration change.
     */
    private static final String BUNDLE_PLOTTER_WIDTH_TEXT = "BUNDLE_PLOTTER_WIDTH";

    /**
     * Tag to uniquely identify the paper orientation radio group bundle entry after a configuration
     * change.
     */
    private static final String BUNDLE_PAPER_RADIO_GROUP = "BUNDLE_PAPER_RADIO_GROUP";

    /**
     * Tag to uniquely identify the paper size radio group bundle entry after a configuration
     * change.
     */
    private static final String BUNDLE_PAPER_SIZE_RADIO_GROUP = "BUNDLE_PAPER_SIZE_RADIO_GROUP";

    /**
     * Tag to uniquely identify the file format spinner bundle entry after a configuration change.
     */
    private static final String BUNDLE_FILE_FORMAT_SPINNER = "BUNDLE_FILE_FORMAT_SPINNER";

    /**
     * Tag to uniquely identify the status row visibility bundle entry after a configuration change.
     */
    private static final String BUNDLE_STATUS_ROW_VISIBILITY = "BUNDLE_STATUS_VISIBILITY";

    /**
     * Tag to uniquely identify the scale row visibility bundle entry after a configuration change.
     */
    private static final String BUNDLE_CUSTOM_SCALE_VISIBILITY = "BUNDLE_CUSTOM_SCALE_STATE";

    /**
     * Tag to uniquely identify the checked paper radio group bundle entry after a configuration
     * change.
     */
    private static final String BUNDLE_CHECKED_PAPER_SIZE_ID = "BUNDLE_CHECKED_PAPER_SIZE_ID";

    /**
     * Tag to uniquely identify the progress bar visibility bundle entry after a configuration
     * change.
     */
    private static final String BUNDLE_PROGRESS_ROW_VISIBILITY = "BUNDLE_PROGRESS_VISIBILITY";

    /**
     * Tag to uniquely identify the plotter width row visibility bundle entry after a configuration
     * change.
     */
    private static final String BUNDLE_PLOTTER_WIDTH_ROW_VISIBILITY = "BUNDLE_PLOTTER_WIDTH_ROW";

    /**
     * Tag to uniquely identify the currently selected paper size bundle entry after a configuration
     * change.
     */
    private static final String BUNDLE_CURRENT_PAPER_DIMENSIONS = "BUNDLE_CURRENT_PAPER_DIMENSIONS";

    /**
     * Tag to uniquely identify the currently selected paper orientation bundle entry after a
     * configuration change.
     */
    private static final String BUNDLE_CHECKED_PAPER_ORIENTATION_ID = "BUNDLE_CHECKED_PAPER_ORIENTATION_ID";

    /**
     * The states the Dialog can be in.
     */
    private enum DialogState {
        /**
         * Default value in case the Dialog hasn't been initialized yet.
         */
        INITIALIZING,
        /**
         * Enables the Dialog to display only the process widgets and prevent any user action.
         */
        EXPORTING_REPORT,
        /**
         * Enables the Dialog widgets again so that the user can retry exporting.
         */
        RETRY_EXPORTING,
        /**
         * Enables the Dialog to enable only the Cancel button to close the Dialog after a failed
         * operation.
         */
        AFTER_ERROR_EXPORTATION,
        /**
         * Enables the Dialog to disable some widgets after a successful operation.
         */
        AFTER_EXPORTATION,
        /**
         * Enables the Dialog after the device has wakened from sleep or after an activity has been
         * recreated.
         */
        RESTORING,
        /**
         * The Dialog waits for user input.
         */
        STABLE
    }

    /**
     * The listener used to manage user entry while filling in the name of the exported file.
     */
    private class FileNameWatcher implements TextWatcher {

        /**
         * The maximum length of the filename.
         */
        private final int maxNameLength;

        /**
         * An array containing the characters not usable in a file name.
         */
        private final String[] invalidChars = {"\\", "/", ":", "*", "?", "\"", "<", ">", "|"};

        /**
         * Constructor.
         *
         * @param maxNameLength the maximum length of the file name.
         */
        public FileNameWatcher(final int maxNameLength) {
            this.maxNameLength = maxNameLength;
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            final int numChars = editable.length();
            if (numChars > maxNameLength) {
                // When the text exceeds maxNameLength, this drops only the last character, not
                // necessarily the one just typed. The Editable change fires this watcher again, so
                // a paste of "abcde" with a limit of 3 is trimmed one character per call until
                // "abc" remains. Invalid characters are not checked on an over-length pass; the
                // nested call at the valid length checks them.
                editable.delete(numChars - 1, numChars);
            } else if (numChars > 0) {
                boolean isRemovedInvalidChars = false;
                // Each pass removes only the first occurrence of each invalid character. Every
                // delete re-enters this watcher, so "a//b" loses one slash here and the other in
                // the nested call that the delete triggers.
                for (final String invalidChar : invalidChars) {
                    if (editable.toString().contains(invalidChar)) {
                        final int invalidCharIdx = editable.toString().indexOf(invalidChar);
                        editable.delete(invalidCharIdx, invalidCharIdx + 1);
                        isRemovedInvalidChars = true;
                    }
                }
                // The nested calls caused by the deletes finish before this line and call
                // displayHint(false), because they find nothing left to remove. This outer call
                // runs last, so its displayHint(true) is the value that stays.
                if (isRemovedInvalidChars) {
                    displayHint(true);
                } else {
                    displayHint(false);
                }
            }
            // This decision uses numChars, which is the length read at the start of this call
            // before any deletion. The nested calls triggered above also decide with their own
            // lengths, and the outermost call's decision is applied last.
            if (numChars > 0) {
                ReportExportationDialog.super.setButtonOkEnabled(true);
            } else {
                ReportExportationDialog.super.setButtonOkEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {
            // Intentionally not implemented.
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            // Intentionally not implemented.
        }
    }

    /**
     * The listener to assign the paper format.
     */
    private class PaperSizeRadioGroupChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            hideMessageView();
            switch (checkedId) {
                case R.id.exportationPaperSizeA3RadioButton:
                    currentPaperDimensions = PaperDimensions.A3;
                    break;

                case R.id.exportationPaperSizeA4RadioButton:
                    currentPaperDimensions = PaperDimensions.A4;
                    break;

                case R.id.exportationPaperSizeLetterRadioButton:
                    currentPaperDimensions = PaperDimensions.LETTER;
                    break;

                case R.id.exportationPaperSizePlotterRadioButton:
                    currentPaperDimensions = PaperDimensions.PLOTTER;
                    paperOrientationTableRow.setVisibility(View.GONE);
                    plotterPaperWidthTableRow.setVisibility(View.VISIBLE);
                    fieldPlotterPaperWidth.requestFocus();
                    break;
            }
            // Any size except plotter shows the orientation row and hides the width row. Plotter
            // does the reverse and moves focus to the width field.
            if (checkedId != R.id.exportationPaperSizePlotterRadioButton) {
                plotterPaperWidthTableRow.setVisibility(View.GONE);
                paperOrientationTableRow.setVisibility(View.VISIBLE);
                currentPaperDimensions.setPaperOrientation(paperOrientationLandscapeRadioButton.isChecked()
                        ? PaperOrientation.LANDSCAPE : PaperOrientation.PORTRAIT);
            }
        }
    }

    /**
     * The listener to assign the paper orientation.
     */
    private class PaperOrientationRadioGroupCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            switch (checkedId) {
                case R.id.exportationPaperOrientationLandscape:
                    // The orientation is stored on whichever PaperDimensions object is selected
                    // when the button changes.
                    currentPaperDimensions.setPaperOrientation(PaperOrientation.LANDSCAPE);
                    break;
                case R.id.exportationPaperOrientationPortrait:
                    currentPaperDimensions.setPaperOrientation(PaperOrientation.PORTRAIT);
                    break;
            }
        }
    }

    /**
     * The button to open the exported file containing the report.
     */
    private Button btnOpenReport;

    /**
     * The combo box to choose the format of the file to be exported.
     */
    private Spinner spinFileFormat;

    /**
     * The field to show the name of the output location directory of the file to be exported.
     */
    private TextView fieldDirectory;

    /**
     * The field to enter the name of the file to be exported.
     */
    private EditText fieldFileName;

    /**
     * The field informing the user to not use special characters in the file name.
     */
    private TextView hintTextView;

    /**
     * The label showing the scale numerator.
     */
    private TextView textScaleNumerator;

    /**
     * The combo box to choose a predefined scale denominator value.
     */
    private Spinner spinScaleDenominator;

    /**
     * The field to enter a custom scale denominator value.
     */
    private EditText fieldScaleCustomDenominator;

    /**
     * The table containing the UI items to select the paper format.
     */
    private TableRow paperSizeTableRow;

    /**
     * The radio group to choose the paper format.
     */
    private RadioGroup paperSizeRadioGroup;

    /**
     * The radio button to choose the letter paper format.
     */
    private RadioButton paperSizeRadioButtonLetter;

    /**
     * The radio button to choose the A4 paper format.
     */
    private RadioButton paperSizeRadioButtonA4;

    /**
     * The radio button to choose the A3 paper format.
     */
    private RadioButton paperSizeRadioButtonA3;

    /**
     * The radio button to choose the custom paper format.
     */
    private RadioButton paperSizeRadioButtonPlotter;

    /**
     * The table containig the UI items to define a custom paper format.
     */
    private TableRow plotterPaperWidthTableRow;

    /**
     * The field to enter the width of the custom paper format.
     */
    private EditText fieldPlotterPaperWidth;

    /**
     * The table containing the radio group to define the orientation of the paper format.
     */
    private TableRow paperOrientationTableRow;

    /**
     * The radio group to choose the paper orientation.
     */
    private RadioGroup paperOrientationRadioGroup;

    /**
     * The button to choose to print in Portrait Mode.
     */
    private RadioButton paperOrientationPortraitRadioButton;

    /**
     * The button to choose to print in Landscape Mode.
     */
    private RadioButton paperOrientationLandscapeRadioButton;

    /**
     * The table containing the progress bar.
     */
    private TableRow progressBarTableRow;

    /**
     * The table containing the widgets to display a message.
     */
    private TableRow statusMessageTableRow;

    /**
     * The widget to display a message.
     */
    private TextView statusMessageTextView;

    /**
     * The button to request the creation of the report.
     */
    private Button btnExport;

    /**
     * The button to cancel the request to open this dialog.
     */
    private Button btnCancel;

    /**
     * The SystemConfig instance.
     */
    private final SystemConfig systemConfig = SystemConfig.getInstance();

    /**
     * The scale denominator of the predefined-scale drawing to export.
     */
    private int scaleDenominator;

    /**
     * The directory where the report will be exported.
     */
    private File exportingDirectory;

    /**
     * The list of files present in the specified directory.
     */
    private String[] filesInExportingDirectory;

    /**
     * The format of the file to be created, either PNG, HTML or SVG.
     */
    private String fileFormat;

    /**
     * The name of the file to be created.
     */
    private String fileNameRoot;

    /**
     * The path to the file created.
     */
    private String pathCreatedFile;

    /**
     * The width of the user-defined paper format in user units.
     */
    private float plotterCustomWidth;

    /**
     * The currently selected paper size.
     */
    private PaperDimensions currentPaperDimensions;

    /**
     * The task fragment used to run the exportation.
     */
    private ReportExportationTaskFragment reportExportationTaskFragment;

    /**
     * The state of the tool.
     */
    private DialogState dialogState = DialogState.INITIALIZING;

    /**
     * The mode in which the application was prior to the export operation.
     */
    private ApplicationMode previousUIStateAppMode = UIState.appMode;

    /**
     * Checks if the required information has been entered by the user.
     *
     * @return true if the required information has been entered and false if not.
     */
    private boolean checkRequiredFieldsFilledIn() {
        boolean isRequiredFieldsFilledIn = true;
        boolean hasTakenFocus = false;
        // The name is trimmed first, so a name made only of spaces counts as empty.
        if (fieldFileName.getText().toString().trim().length() > 0) {
            ; // Intentionally left do nothing.
        } else {
            isRequiredFieldsFilledIn = false;
            fieldFileName.requestFocus();
            hasTakenFocus = true;
        }

        // The custom scale and the plotter width are required only while visible. Focus goes to
        // the first empty field in the order name, scale, width.
        switch (fieldScaleCustomDenominator.getVisibility()) {
            case View.VISIBLE:
                if (fieldScaleCustomDenominator.length() > 0) {
                    if (isRequiredFieldsFilledIn) {
                        ; // Intentionally left do nothing.
                    } else {
                        isRequiredFieldsFilledIn = false;
                    }
                } else {
                    isRequiredFieldsFilledIn = false;
                    if (hasTakenFocus) {
                        ; // Intentionally left do nothing.
                    } else {
                        fieldScaleCustomDenominator.requestFocus();
                        hasTakenFocus = true;
                    }
                }
                break;
        }
        switch (plotterPaperWidthTableRow.getVisibility()) {
            case View.VISIBLE:
                if (isPlotterWidthParsable()) {
                    if (isRequiredFieldsFilledIn) {
                        ; // Intentionally left do nothing.
                    } else {
                        isRequiredFieldsFilledIn = false;
                    }
                } else {
                    isRequiredFieldsFilledIn = false;
                    if (hasTakenFocus) {
                        ; // Intentionally left do nothing.
                    } else {
                        fieldPlotterPaperWidth.requestFocus();
                    }
                }
                break;
        }
        return isRequiredFieldsFilledIn;
    }

    /**
     * Checks if the plotter width field holds a number.
     *
     * @return true if the plotter width field holds a number and false if not.
     */
    private boolean isPlotterWidthParsable() {
        try {
            Float.valueOf(fieldPlotterPaperWidth.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Hides the views displaying file parameters and displays the progress bar.
     */
    private void disableViewsBeforeExporting() {
        // The dialog cannot be dismissed while exporting. A dismissal would go through onDismiss,
        // which removes the task fragment running the export.
        ReportExportationDialog.super.setCancelable(false);
        dialogState = DialogState.EXPORTING_REPORT;

        hideMessageView();
        spinFileFormat.setEnabled(false);

        fieldFileName.setEnabled(false);
        fieldFileName.setFocusable(false);

        textScaleNumerator.setEnabled(false);
        spinScaleDenominator.setEnabled(false);
        switch (fieldScaleCustomDenominator.getVisibility()) {
            case View.VISIBLE:
                fieldScaleCustomDenominator.setEnabled(false);
                break;
        }

        paperSizeRadioButtonLetter.setEnabled(false);
        paperSizeRadioButtonA4.setEnabled(false);
        paperSizeRadioButtonA3.setEnabled(false);
        paperSizeRadioButtonPlotter.setEnabled(false);
        switch (plotterPaperWidthTableRow.getVisibility()) {
            case View.VISIBLE:
                // This is reached from onPreExecute, after checkRequiredFieldsFilledIn has
                // required the width field to be non-empty. The width is stored in the same
                // PaperDimensions object that export() passed to exportReport.
                plotterCustomWidth = Float.valueOf(fieldPlotterPaperWidth.getText().toString());
                if (currentPaperDimensions == PaperDimensions.PLOTTER) {
                    currentPaperDimensions.setPlotterPaperWidth(plotterCustomWidth);
                }
                fieldPlotterPaperWidth.setEnabled(false);
                break;
        }

        paperOrientationPortraitRadioButton.setEnabled(false);
        paperOrientationLandscapeRadioButton.setEnabled(false);

        progressBarTableRow.setVisibility(View.VISIBLE);

        /*
         * The OK and Cancel buttons cannot be used while exporting.
         */
        btnExport.setEnabled(false);
        btnCancel.setEnabled(false);
    }

    /**
     * Displays or hides the hint for the file name.
     *
     * @param isDisplayed true to display the hint for the file name and false to hide it.
     */
    private void displayHint(final boolean isDisplayed) {
        if (hintTextView != null) {
            if (isDisplayed) {
                hintTextView.setVisibility(View.VISIBLE);
            } else {
                hintTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the message while enabling the views after exporting the drawing.
     */
	/*
	 * We only enable the button "Open" when the export file is not SVG.
	 */
    private void enableViewsAfterExporting() {
        ReportExportationDialog.super.setCancelable(true);
        pathCreatedFile = fieldDirectory.getText() + File.separator + fileNameRoot + "." + fileFormat;
        // The Open button is offered for HTML and PNG only.
        if (!fileFormat.equalsIgnoreCase(FILE_EXT_SVG)) {
            btnOpenReport.setVisibility(View.VISIBLE);
            btnOpenReport.setEnabled(true);
        }
        // The OK button becomes Close here. onClick in AFTER_EXPORTATION dismisses the dialog,
        // while Cancel stays disabled from disableViewsBeforeExporting.
        btnExport.setText(R.string.menu_close);
        btnExport.setEnabled(true);

        progressBarTableRow.setVisibility(View.GONE);
        statusMessageTableRow.setVisibility(View.VISIBLE);
        dialogState = DialogState.AFTER_EXPORTATION;
    }

    /**
     * Enables the views after exporting the drawing while the exportation has failed.
     */
    private void enableViewsToCloseDialog() {
        ReportExportationDialog.super.setCancelable(true);
        // OK stays disabled from disableViewsBeforeExporting, so Cancel is the only way to close
        // the dialog.
        btnOpenReport.setEnabled(false);
        btnOpenReport.setVisibility(View.GONE);

        btnExport.clearFocus();
        btnCancel.setEnabled(true);
        progressBarTableRow.setVisibility(View.GONE);
        statusMessageTableRow.setVisibility(View.VISIBLE);
        dialogState = DialogState.AFTER_ERROR_EXPORTATION;
    }

    /**
     * Enables the views to propose to retry exporting.
     */
    private void enableViewsToRetryExporting() {
        ReportExportationDialog.super.setCancelable(true);
        btnOpenReport.setEnabled(false);
        btnOpenReport.setVisibility(View.GONE);

        spinFileFormat.setEnabled(true);

        fieldFileName.setEnabled(true);
        fieldFileName.setFocusableInTouchMode(true);
        fieldFileName.requestFocus();

        textScaleNumerator.setEnabled(true);
        spinScaleDenominator.setEnabled(true);
        switch (fieldScaleCustomDenominator.getVisibility()) {
            case View.VISIBLE:
                fieldScaleCustomDenominator.setEnabled(true);
                fieldScaleCustomDenominator.requestFocus();
                break;
        }

        paperSizeRadioButtonLetter.setEnabled(true);
        paperSizeRadioButtonA4.setEnabled(true);
        paperSizeRadioButtonA3.setEnabled(true);
        paperSizeRadioButtonPlotter.setEnabled(true);
        switch (plotterPaperWidthTableRow.getVisibility()) {
            case View.VISIBLE:
                fieldPlotterPaperWidth.setEnabled(true);
                break;
        }

        paperOrientationPortraitRadioButton.setEnabled(true);
        paperOrientationLandscapeRadioButton.setEnabled(true);

        btnExport.setEnabled(true);
        btnCancel.setEnabled(true);
        progressBarTableRow.setVisibility(View.GONE);
        statusMessageTableRow.setVisibility(View.VISIBLE);
        dialogState = DialogState.STABLE;
    }

    /**
     * Exports the report to the designated export directory.
     */
	/*
	 * This method is called after validating the input data. We set the application mode to
	 * EXPORTATION.
	 */
    private void export() {
        // The current mode is saved so onPostExecute can restore it once the task reports back.
        previousUIStateAppMode = UIState.appMode;
        UIState.appMode = ApplicationMode.EXPORTATION;

        // the file name root from one of the export file formats
        fileNameRoot = extractFileNameRoot(fieldFileName.getText().toString());

        // The custom value replaces the spinner value only when the custom field is shown.
        // Otherwise scaleDenominator keeps the value set by handleScaleSelection.
        switch (fieldScaleCustomDenominator.getVisibility()) {
            case View.VISIBLE:
                scaleDenominator = getCustomScaleDenominatorFieldValue();
                break;
        }

        Context context = getActivity().getApplicationContext();
        AbstractFileExporter fileExporter = null;
        // fileFormat only ever holds one of the three lower-case extensions, all set in
        // handleFileFormatSelection, so exactly one branch matches.
        if (fileFormat.equalsIgnoreCase(FILE_EXT_PNG)) {
            fileExporter = ExporterFactory.getInstance().newPNGExporter(context);
        } else if (fileFormat.equalsIgnoreCase(FILE_EXT_HTML)) {
            fileExporter = ExporterFactory.getInstance().newHTMLExporter(context);
        } else if (fileFormat.equalsIgnoreCase(FILE_EXT_SVG)) {
            fileExporter = ExporterFactory.getInstance().newSVGExporter(context);
        }
        reportExportationTaskFragment
                .exportReport(fileNameRoot, fileFormat, scaleDenominator, currentPaperDimensions, fileExporter);
    }

    /**
     * Extracts the root name of the file that will be created.
     *
     * @param fileName the name of the file, possibly with its extension.
     * @return the root name of the file without extension.
     */
    private String extractFileNameRoot(String fileName) {
        // The checks run in the order HTML, PNG, SVG, and only the first match is stripped. The
        // search looks for the extension anywhere, not just at the end. For example, "a.png.html"
        // gives "a.png", "notes.html.txt" gives "notes", and "descr3" is returned unchanged.
        final String lowerCaseFileName = fileName.toLowerCase(Locale.ENGLISH);
        if (lowerCaseFileName.contains("." + FILE_EXT_HTML.toLowerCase(Locale.ENGLISH))) {
            fileName = fileName.substring(0, lowerCaseFileName.lastIndexOf("." + FILE_EXT_HTML.toLowerCase(Locale.ENGLISH)));
        } else if (lowerCaseFileName.contains("." + FILE_EXT_PNG.toLowerCase(Locale.ENGLISH))) {
            fileName = fileName.substring(0, lowerCaseFileName.lastIndexOf("." + FILE_EXT_PNG.toLowerCase(Locale.ENGLISH)));
        } else if (lowerCaseFileName.contains("." + FILE_EXT_SVG.toLowerCase(Locale.ENGLISH))) {
            fileName = fileName.substring(0, lowerCaseFileName.lastIndexOf("." + FILE_EXT_SVG.toLowerCase(Locale.ENGLISH)));
        }
        return fileName;
    }

    /**
     * Returns the value entered in the field for the custom scale denominator value.
     *
     * @return the value entered in the field for the custom scale denominator value, or -1 if none.
     */
    private int getCustomScaleDenominatorFieldValue() {
        // Returns -1 when the field is hidden or empty.
        int value = -1;
        switch (fieldScaleCustomDenominator.getVisibility()) {
            case View.VISIBLE:
                final String text = fieldScaleCustomDenominator.getText().toString();
                if (NumberValidator.isInt(text)) {
                    value = Integer.valueOf(text);
                }
                break;
        }
        return value;
    }

    /**
     * Handles the selection of a value for the file format.
     *
     * @param parent   the AdapterView where the selection happened.
     * @param position the position of the selected item in the adapter.
     */
    private void handleFileFormatSelection(AdapterView<?> parent, int position) {
        Resources resources = getActivity().getResources();
        String fileFormat = parent.getItemAtPosition(position).toString();
        String fileName = "";
        int paperSizeVisibility = View.GONE;
        int plotterPaperWidthVisibility = View.GONE;
        int paperOrientationVisibility = View.GONE;
        boolean isEnabled = true;
        // The root is taken from the current field so that changing the format swaps only the
        // extension. For example, "descr3.png" becomes "descr3.html" when HTML is picked.
        fileNameRoot = extractFileNameRoot(fieldFileName.getText().toString());
        if (fileFormat.equalsIgnoreCase(resources.getString(R.string.array_item_png))) {
            this.fileFormat = ReportExportationDialog.FILE_EXT_PNG.toLowerCase();
            fileName = fileNameRoot + "." + this.fileFormat;
            isEnabled = systemConfig.canExportPNGReport();
        } else if (fileFormat.equalsIgnoreCase(resources.getString(R.string.array_item_html))) {
            this.fileFormat = ReportExportationDialog.FILE_EXT_HTML.toLowerCase();
            fileName = fileNameRoot + "." + this.fileFormat;
            // Paper rows exist only for HTML and SVG, and PNG hides them all. The width row and
            // the orientation row are mutually exclusive, depending on whether the plotter size is
            // checked.
            paperSizeVisibility = View.VISIBLE;
            if (paperSizeRadioButtonPlotter.isChecked()) {
                plotterPaperWidthVisibility = View.VISIBLE;
            } else {
                paperOrientationVisibility = View.VISIBLE;
            }
            isEnabled = systemConfig.canExportHTMLReport();
        } else if (fileFormat.equalsIgnoreCase(resources.getString(R.string.array_item_svg))) {
            this.fileFormat = ReportExportationDialog.FILE_EXT_SVG.toLowerCase();
            fileName = fileNameRoot + "." + this.fileFormat;
            paperSizeVisibility = View.VISIBLE;
            if (paperSizeRadioButtonPlotter.isChecked()) {
                plotterPaperWidthVisibility = View.VISIBLE;
            } else {
                paperOrientationVisibility = View.VISIBLE;
            }
            isEnabled = systemConfig.canExportSVGReport();
        }
        paperSizeTableRow.setVisibility(paperSizeVisibility);
        plotterPaperWidthTableRow.setVisibility(plotterPaperWidthVisibility);
        paperOrientationTableRow.setVisibility(paperOrientationVisibility);

        // setText fires FileNameWatcher again, which re-applies the length limit and the
        // invalid-character filter to the new name.
        fieldFileName.setText(fileName);
        // spinFileFormat is left enabled by setAllViewsEnabled, so the user can still switch away
        // from a format the configuration does not allow.
        setAllViewsEnabled(isEnabled);
    }

    /**
     * Handles the selection of a value for the custom scale denominator.
     *
     * @param adapterView the AdapterView where the selection happened.
     * @param position    the position of the selected item in the adapter.
     */
    private void handleScaleSelection(final AdapterView<?> adapterView, final int position) {
        final String scaleString = adapterView.getItemAtPosition(position).toString();
        // A numeric item becomes the denominator, for example "500" gives 500. Any other item
        // shows the custom field and sets -1 until export() reads that field.
        if (NumberValidator.isInt(scaleString)) {
            scaleDenominator = Integer.valueOf(scaleString);
            fieldScaleCustomDenominator.setVisibility(View.GONE);
        } else {
            // -1 is the "not yet known" marker. A custom value of 0 or less is rejected in
            // onClick.
            scaleDenominator = -1;
            fieldScaleCustomDenominator.setText("");
            fieldScaleCustomDenominator.setVisibility(View.VISIBLE);
            fieldScaleCustomDenominator.requestFocus();
        }
    }

    /**
     * Hides the message view and displays the data.
     */
    private void hideMessageView() {
        statusMessageTableRow.setVisibility(View.GONE);
    }

    /**
     * Initializes the listeners of this Dialog.
     */
    private void initializeFieldsListeners() {
        int maxNumberOfCharacters = getResources().getInteger((R.integer.max_char_count_field_file_name));
        fieldFileName.addTextChangedListener(new FileNameWatcher(maxNumberOfCharacters));
		/*
		 * Hides error message when touching the combo box to choose a predefined scale denominator.
		 */
        spinScaleDenominator.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // The touch is only observed: returning false lets the spinner still open its
                // list.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(v);
                    hideMessageView();
                }
                return false;
            }
        });
        /*
		 * The OnCheckedChangeListener is re-initialized after a configuration change because it has
		 * references to some dialog fields which have been recreated.
		 */
        paperSizeRadioGroup.setOnCheckedChangeListener(new PaperSizeRadioGroupChangeListener());
        paperOrientationRadioGroup.setOnCheckedChangeListener(new PaperOrientationRadioGroupCheckedChangeListener());
        spinFileFormat.setOnItemSelectedListener(this);
        spinScaleDenominator.setOnItemSelectedListener(this);
    }

    /**
     * Initializes the file name.
     */
	/*
	 * When the description has no name, we set by default the file name as "descr" followed by a
	 * number one unit higher than the count of files whose names start with "descr" in the
	 * exporting directory.
	 */
    private void initializeFileNameRoot() {
        if (exportingDirectory != null) {
            // File.list() returns null when the path cannot be listed. In that case the count
            // stays 0 and the default becomes "descr1".
            filesInExportingDirectory = exportingDirectory.list();
        }
        int fileNumber = 0;
        if (filesInExportingDirectory != null) {
            for (final String fileName : filesInExportingDirectory) {
                // Only names that begin with "descr" are counted. For example, descr1.png,
                // descr2.html and notes.svg give a count of 2, so the default becomes "descr3".
                // The number is a count of matching names, not the highest suffix found.
                if (fileName.indexOf(DEFAULT_FILE_NAME) == 0) {
                    ++fileNumber;
                }
            }
        }
        ++fileNumber;
		/*
		 * We retrieve the name of the description from DescriptionRetainedFragment.
		 */
        DescriptionRetainedFragment dataFragment = (DescriptionRetainedFragment) getFragmentManager()
                .findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
        String descriptionName = dataFragment.getName();
        if (descriptionName == null) {
            fileNameRoot = DEFAULT_FILE_NAME + fileNumber;
        } else {
            // The dated name is built with the HTML extension and then stripped back to a bare
            // root. The selected format's extension is appended later by
            // handleFileFormatSelection.
            fileNameRoot = FileNameCreator.createDatedFileName(descriptionName, null, FILE_EXT_HTML);
            fileNameRoot = extractFileNameRoot(fileNameRoot);
        }
    }

    /**
     * Enables or disables all views whether the file format is valid or invalid.
     *
     * @param areViewsEnabled true to specify that the file format is valid and false if not.
     */
    private void setAllViewsEnabled(final boolean areViewsEnabled) {
        fieldFileName.setEnabled(areViewsEnabled);
        spinScaleDenominator.setEnabled(areViewsEnabled);
        textScaleNumerator.setEnabled(areViewsEnabled);
        btnExport.setEnabled(areViewsEnabled);
        for (int buttonIdx = 0; buttonIdx < paperSizeRadioGroup.getChildCount(); ++buttonIdx) {
            final View view = paperSizeRadioGroup.getChildAt(buttonIdx);
            view.setEnabled(areViewsEnabled);
        }
        for (int buttonIdx = 0; buttonIdx < paperOrientationRadioGroup.getChildCount(); ++buttonIdx) {
            final View view = paperOrientationRadioGroup.getChildAt(buttonIdx);
            view.setEnabled(areViewsEnabled);
        }
        if (!areViewsEnabled) {
            final Context context = getDialog().getContext();
            String errorMessage = null;
            // Trial licences get an extra message placed before the usual disabled-format text.
            switch (systemConfig.getVersion()) {
                case TRIAL_LICENSE:
                    errorMessage = context.getString(R.string.trial_version_message) + context
                            .getString(R.string.report_format_disabled);
                    break;
                default:
                    errorMessage = context.getString(R.string.report_format_disabled);
            }
            showMessageView(errorMessage);
        } else {
            hideMessageView();
        }
    }

    /**
     * Shows the message instead of the create report data.
     *
     * @param message the message to display.
     */
    private void showMessageView(final String message) {
        statusMessageTableRow.setVisibility(View.VISIBLE);
        statusMessageTextView.setText(message);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            dialogState = DialogState.valueOf(savedInstanceState.getString(DIALOG_STATE_TAG));
			/*
			 * This is not strictly necessary in here because UIState.appMode represents a
			 * preexisting value prior to the exportation and not a new value set by this dialog. We
			 * include it here only for the sake of symmetry between onActivityCreated and
			 * onSaveInstanceState.
			 */
            previousUIStateAppMode = ApplicationMode.valueOf(savedInstanceState.getString(PREVIOUS_APP_MODE));
            // The selected dimensions, including any orientation or plotter width already stored
            // on them, come from the bundle. They are not re-derived from the radio groups.
            currentPaperDimensions = (PaperDimensions) savedInstanceState.getSerializable(BUNDLE_CURRENT_PAPER_DIMENSIONS);
            fileFormat = savedInstanceState.getString(BUNDLE_FILE_FORMAT);
            fileNameRoot = savedInstanceState.getString(BUNDLE_FILE_NAME_ROOT);
            spinFileFormat.setSelection(savedInstanceState.getInt(BUNDLE_FILE_FORMAT_SPINNER));
            spinScaleDenominator.setSelection(savedInstanceState.getInt(BUNDLE_SCALE_DENOMINATOR_SPINNER));
            paperSizeRadioGroup.check(savedInstanceState.getInt(BUNDLE_CHECKED_PAPER_SIZE_ID));
            paperOrientationRadioGroup.check(savedInstanceState.getInt(BUNDLE_CHECKED_PAPER_ORIENTATION_ID));

            // Fields are restored before onStart attaches the listeners, so setting this text does
            // not run FileNameWatcher.
            statusMessageTextView.setText(savedInstanceState.getString(BUNDLE_MESSAGE_TEXT));
            fieldFileName.setText(savedInstanceState.getString(BUNDLE_FILE_NAME_TEXT));
            fieldPlotterPaperWidth.setText(savedInstanceState.getString(BUNDLE_PLOTTER_WIDTH_TEXT));
            fieldScaleCustomDenominator.setText(savedInstanceState.getString(BUNDLE_CUSTOM_SCALE_TEXT));

            progressBarTableRow.setVisibility(savedInstanceState.getInt(BUNDLE_PROGRESS_ROW_VISIBILITY));
            statusMessageTableRow.setVisibility(savedInstanceState.getInt(BUNDLE_STATUS_ROW_VISIBILITY));
            fieldScaleCustomDenominator.setVisibility(savedInstanceState.getInt(BUNDLE_CUSTOM_SCALE_VISIBILITY));
            plotterPaperWidthTableRow.setVisibility(savedInstanceState.getInt(BUNDLE_PLOTTER_WIDTH_ROW_VISIBILITY));
            hintTextView.setVisibility(savedInstanceState.getInt(BUNDLE_HINT_VISIBILITY));

            btnExport.setEnabled(savedInstanceState.getBoolean(BUNDLE_OK_BUTTON));
            btnOpenReport.setEnabled(savedInstanceState.getBoolean(BUNDLE_OPEN_BUTTON));
            paperSizeRadioGroup.setEnabled(savedInstanceState.getBoolean(BUNDLE_PAPER_SIZE_RADIO_GROUP));
            paperOrientationRadioGroup.setEnabled(savedInstanceState.getBoolean(BUNDLE_PAPER_RADIO_GROUP));
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                super.onClick(v);
                break;
            case R.id.btnOk:
                // The OK button acts according to the state. After a success it is labelled Close
                // and dismisses the dialog. In STABLE it validates and exports. In every other
                // state clicks are ignored.
                switch (dialogState) {
                    case AFTER_EXPORTATION:
                        super.onClick(v);
                        return;
                    case STABLE:
                        String errorMessage = "";
                        boolean isValid = true;
                        if (checkRequiredFieldsFilledIn()) {
                            ; // Intentionally left to do nothing.
                        } else {
                            isValid = false;
                            final Context applicationContext = getActivity().getApplicationContext();
                            errorMessage =
                                    applicationContext.getResources()
                                            .getString(R.string.report_exportation_dialog_emptyfields_error_msg);
                        }
                        if (isValid && fieldScaleCustomDenominator.getVisibility() == View.VISIBLE) {
                            int scale = getCustomScaleDenominatorFieldValue();
                            // The -1 returned for an empty field also falls here. Only a positive
                            // denominator is accepted.
                            if (scale <= 0) {
                                isValid = false;
                                fieldScaleCustomDenominator.setText("");
                                fieldScaleCustomDenominator.requestFocus();
                                Context applicationContext = getActivity().getApplicationContext();
                                errorMessage =
                                        applicationContext.getResources()
                                                .getString(R.string.report_exportation_dialog_invalid_scale_error_msg);
                            } else {
                                ; // Intentionally left to do nothing.
                            }
                        }
                        if (isValid) {
                            export();
                        } else {
                            progressBarTableRow.setVisibility(View.GONE);
                            hideKeyboard(v);
                            showMessageView(errorMessage);
                        }
                        // Every inner branch returns, so this case never falls through into the
                        // Open button case.
                        return;
                    default:
                        return;
                }
            case R.id.exportationOpenButton:
                final File file = new File(pathCreatedFile);
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Only HTML and PNG get a MIME type. The Open button is never made visible for
                // SVG.
                if (fileFormat.equalsIgnoreCase(FILE_EXT_HTML)) {
                    intent.setDataAndType(uri, "text/html");
                } else if (fileFormat.equalsIgnoreCase(FILE_EXT_PNG)) {
                    intent.setDataAndType(uri, "image/png");
                }
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

		/*
		 * Retrieves or creates the ReportExportationTaskFragment which runs the exportation.
		 */
        reportExportationTaskFragment = (ReportExportationTaskFragment) getFragmentManager()
                .findFragmentByTag(ReportExportationTaskFragment.TAG);
        // The task fragment is looked up by tag first, so a recreated dialog reuses the one
        // already running instead of adding a second one.
        if (reportExportationTaskFragment == null) {
            reportExportationTaskFragment = new ReportExportationTaskFragment();
            getFragmentManager().beginTransaction().add(reportExportationTaskFragment, ReportExportationTaskFragment.TAG).commit();
        }

        getDialog().setTitle(R.string.report_exportation_dialog_title);
        final View dialogView = inflater.inflate(R.layout.report_exportation_dialog_layout, container, false);
        spinFileFormat = (Spinner) dialogView.findViewById(R.id.spinFileFormatExportation);
        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter
                .createFromResource(getActivity(), R.array.report_file_formats_array,
                        android.R.layout.simple_spinner_item);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinFileFormat.setAdapter(spinnerArrayAdapter);

        fieldDirectory = (TextView) dialogView.findViewById(R.id.txtOutputLocationExportation);
        fieldFileName = (EditText) dialogView.findViewById(R.id.edtFileName);
        hintTextView = (TextView) dialogView.findViewById(R.id.hintTextView);
        textScaleNumerator = (TextView) dialogView.findViewById(R.id.textScaleNumerator);
        spinScaleDenominator = (Spinner) dialogView.findViewById(R.id.spinScaleExportation);
        spinnerArrayAdapter =
                ArrayAdapter.createFromResource(getActivity(), R.array.exportation_scale_denominators_array,
                                                android.R.layout.simple_spinner_item);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinScaleDenominator.setAdapter(spinnerArrayAdapter);
        fieldScaleCustomDenominator = (EditText) dialogView.findViewById(R.id.editScaleCustomDenominator);

        paperSizeTableRow = (TableRow) dialogView.findViewById(R.id.exportationPaperSizeTableRow);
        paperSizeRadioGroup = (RadioGroup) dialogView.findViewById(R.id.exportationPaperSizeRadioGroup);
        paperSizeRadioButtonLetter = (RadioButton) dialogView.findViewById(R.id.exportationPaperSizeLetterRadioButton);
        paperSizeRadioButtonA4 = (RadioButton) dialogView.findViewById(R.id.exportationPaperSizeA4RadioButton);
        paperSizeRadioButtonA3 = (RadioButton) dialogView.findViewById(R.id.exportationPaperSizeA3RadioButton);
        paperSizeRadioButtonPlotter = (RadioButton) dialogView.findViewById(R.id.exportationPaperSizePlotterRadioButton);

        plotterPaperWidthTableRow = (TableRow) dialogView.findViewById(R.id.exportationPaperDimensionsTableRow);
        fieldPlotterPaperWidth = (EditText) dialogView.findViewById(R.id.edtPaperDimensionsWidth);

        paperOrientationTableRow = (TableRow) dialogView.findViewById(R.id.exportationPaperOrientationTableRow);
        paperOrientationRadioGroup = (RadioGroup) paperOrientationTableRow
                .findViewById(R.id.exportationPaperOrientationRadioGroup);
        paperOrientationPortraitRadioButton = (RadioButton) paperOrientationRadioGroup
                .findViewById(R.id.exportationPaperOrientationPortrait);
        paperOrientationLandscapeRadioButton = (RadioButton) paperOrientationRadioGroup
                .findViewById(R.id.exportationPaperOrientationLandscape);

        progressBarTableRow = (TableRow) dialogView.findViewById(R.id.exportationProgressBarTableRow);
        statusMessageTableRow = (TableRow) dialogView.findViewById(R.id.exportationStatusMessageTableRow);
        statusMessageTextView = (TextView) dialogView.findViewById(R.id.statusMessageTextView);

        btnOpenReport = (Button) dialogView.findViewById(R.id.exportationOpenButton);
        btnOpenReport.setOnClickListener(this);
        btnExport = (Button) dialogView.findViewById(R.id.btnOk);
        btnExport.setText(R.string.button_create);
        btnExport.setFocusable(true);
        btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
        btnCancel.setFocusable(true);
        return encapsulateWithScrolling(dialogView, inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped here and the fragment stays in the FragmentManager. This
        // lets a recreated dialog find it again by tag.
        reportExportationTaskFragment = null;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        if (reportExportationTaskFragment != null) {
            // Removing the task fragment on dismiss means the next dialog starts a new one.
            // Resetting the state to INITIALIZING makes the next onStart apply the defaults again.
            getFragmentManager().beginTransaction().remove(reportExportationTaskFragment).commit();
        }
        reportExportationTaskFragment = null;
        dialogState = DialogState.INITIALIZING;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (!hasFocus) {
            switch (view.getId()) {
				/*
				 * Hides error message on certain fields loosing focus.
				 */
                case R.id.edtFileName:
                    hideMessageView();
                    break;
                case R.id.editScaleCustomDenominator:
                    hideMessageView();
                    break;
                case R.id.edtPaperDimensionsWidth:
                    hideMessageView();
                    break;
            }
        }
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        switch (parent.getId()) {
            case R.id.spinFileFormatExportation:
                handleFileFormatSelection(parent, position);
                break;
            case R.id.spinScaleExportation:
                handleScaleSelection(parent, position);
                break;
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        // Intentionally not implemented.
    }

    /*
     * ReportExportationTaskFragment calls this method after the execution of a request. We need to
     * distinguish the different possible outcomes of the request. We enable the views again after
     * exporting the drawing according to the type of message.
     */
    @Override
    public void onPostExecute(final boolean isSuccessful, final boolean isOutOfMemory, final boolean isProblemCreatingBitmap) {
        // This puts back the application mode that export() saved before it switched to
        // EXPORTATION. It happens for every outcome.
        UIState.appMode = previousUIStateAppMode;
        String message;
        final Resources resources = getActivity().getApplicationContext().getResources();
        if (isSuccessful) {
            // The success layout must be applied before the message is built.
            // enableViewsAfterExporting is what sets pathCreatedFile, which the message appends.
            enableViewsAfterExporting();
            message = resources.getString(R.string.report_exportation_dialog_status_success_msg) + pathCreatedFile;
        } else if (isOutOfMemory || isProblemCreatingBitmap) {
            // Running out of memory and a problem creating the bitmap both lead to the retry layout
            // with the inputs re-enabled. Any other failure leaves only Cancel available.
            enableViewsToRetryExporting();
            message = resources.getString(R.string.report_exportation_dialog_outofmemory_error_msg);
        } else {
            enableViewsToCloseDialog();
            message = resources.getString(R.string.report_exportation_dialog_status_error_msg);
        }
        showMessageView(message);
    }

    /**
     * The method is called by the task fragment just before the delegated work is started.
     */
    @Override
    public void onPreExecute() {
        disableViewsBeforeExporting();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        switch (dialogState) {
            case INITIALIZING:
            case STABLE:
                // INITIALIZING and STABLE are both saved as RESTORING. After recreation, onStart
                // then only re-attaches the listeners to the new views and does not overwrite the
                // restored fields with defaults. Busy and finished states are saved unchanged so
                // onStart can rebuild their layouts.
                outState.putString(DIALOG_STATE_TAG, DialogState.RESTORING.name());
                break;
            default:
                outState.putString(DIALOG_STATE_TAG, dialogState.name());
        }
        outState.putString(PREVIOUS_APP_MODE, previousUIStateAppMode.name());
        outState.putSerializable(BUNDLE_CURRENT_PAPER_DIMENSIONS, currentPaperDimensions);

        outState.putInt(BUNDLE_HINT_VISIBILITY, hintTextView.getVisibility());
        outState.putInt(BUNDLE_PROGRESS_ROW_VISIBILITY, progressBarTableRow.getVisibility());
        outState.putInt(BUNDLE_STATUS_ROW_VISIBILITY, statusMessageTableRow.getVisibility());
        outState.putInt(BUNDLE_FILE_FORMAT_SPINNER, spinFileFormat.getSelectedItemPosition());

        outState.putInt(BUNDLE_CUSTOM_SCALE_VISIBILITY, fieldScaleCustomDenominator.getVisibility());
        outState.putInt(BUNDLE_CHECKED_PAPER_SIZE_ID, paperSizeRadioGroup.getCheckedRadioButtonId());
        outState.putInt(BUNDLE_PLOTTER_WIDTH_ROW_VISIBILITY, plotterPaperWidthTableRow.getVisibility());
        outState.putInt(BUNDLE_SCALE_DENOMINATOR_SPINNER, spinScaleDenominator.getSelectedItemPosition());
        outState.putInt(BUNDLE_CHECKED_PAPER_ORIENTATION_ID, paperOrientationRadioGroup.getCheckedRadioButtonId());

        outState.putString(BUNDLE_FILE_FORMAT, fileFormat);
        outState.putString(BUNDLE_FILE_NAME_ROOT, fileNameRoot);
        outState.putString(BUNDLE_FILE_NAME_TEXT, fieldFileName.getText().toString());

        outState.putString(BUNDLE_MESSAGE_TEXT, statusMessageTextView.getText().toString());
        outState.putString(BUNDLE_PLOTTER_WIDTH_TEXT, fieldPlotterPaperWidth.getText().toString());
        outState.putString(BUNDLE_CUSTOM_SCALE_TEXT, fieldScaleCustomDenominator.getText().toString());

        outState.putBoolean(BUNDLE_OK_BUTTON, btnExport.isEnabled());
        outState.putBoolean(BUNDLE_OPEN_BUTTON, btnOpenReport.isEnabled());
        outState.putBoolean(BUNDLE_PAPER_SIZE_RADIO_GROUP, paperSizeRadioGroup.isEnabled());
        outState.putBoolean(BUNDLE_PAPER_RADIO_GROUP, paperOrientationRadioGroup.isEnabled());
    }

    @Override
    public void onStart() {
        super.onStart();
        /*
		 * We retrieve the directory where the reports are to be exported.
		 */
        exportingDirectory = UserStorageManager.getInstance().getApplicationReportsDirectory();
        // This must run before the state switch. enableViewsAfterExporting builds pathCreatedFile
        // from fieldDirectory's text when a finished export is restored.
        fieldDirectory.setText(exportingDirectory.getAbsolutePath());
        switch (dialogState) {
            case INITIALIZING:
                initializeFileNameRoot();
                // Listeners are attached before the defaults below are set. This lets setText fire
                // FileNameWatcher, which enables OK, and lets the radio checks update
                // currentPaperDimensions.
                initializeFieldsListeners();
                fieldFileName.setText(fileNameRoot);
				/*
				 * Selects index 4 of exportation_scale_denominators_array by default. It may be
				 * necessary to update it with any changes of this array.
				 */
                spinScaleDenominator.setSelection(4);
                // Sets A4 Format by default.
                paperSizeRadioButtonA4.setChecked(true);
                // Sets Portrait Orientation by default.
                paperOrientationPortraitRadioButton.setChecked(true);
                dialogState = DialogState.STABLE;
                break;
            case RESTORING:
                initializeFieldsListeners();
                dialogState = DialogState.STABLE;
                break;
            case RETRY_EXPORTING:
                // disableViewsBeforeExporting is applied first so the retry layout starts from the
                // exporting layout. It sets the state to EXPORTING_REPORT, and
                // enableViewsToRetryExporting then sets it back to STABLE.
                disableViewsBeforeExporting();
                enableViewsToRetryExporting();
                initializeFieldsListeners();
                break;
            case EXPORTING_REPORT:
                disableViewsBeforeExporting();
                break;
            case AFTER_ERROR_EXPORTATION:
                // This runs the same disable-then-enable sequence as a live failed export. It
                // rebuilds the error layout on the new views, which leaves only Cancel usable.
                disableViewsBeforeExporting();
                enableViewsToCloseDialog();
                break;
            case AFTER_EXPORTATION:
                // This rebuilds the success layout. It recomputes pathCreatedFile from the
                // directory, fileNameRoot and fileFormat, which are restored by this point.
                disableViewsBeforeExporting();
                enableViewsAfterExporting();
                break;
            case STABLE:
                initializeFieldsListeners();
                break;
        }
    }
}
