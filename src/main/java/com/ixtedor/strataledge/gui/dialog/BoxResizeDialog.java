/*
 * A dialog that changes the top and base depths of one box in a box column, shows the allowed
 * limits and enables OK only for edited values that differ from the box's current depths and pass
 * the column validator. Callers first pass the box to setData, which stores its column, index,
 * depths and limits. onStart then fills the labels and, on a fresh show, the edit fields. Every
 * edit in either field reruns afterTextChanged to recompute OK. On recreation, onActivityCreated
 * rebuilds state from the bundle and a retained model fragment, and dialogState keeps onStart from
 * overwriting the restored text.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.validator.DescriptiveModelValidatorFactory;
import com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator;
import com.ixtedor.strataledge.gui.util.NumberValidator;

/**
 * Registers itself as the TextWatcher of both edit fields, so a change in either field rechecks
 * the pair together.
 */
public class BoxResizeDialog extends AbstractOkCancelDialogFragment implements TextWatcher {

    public static final String TAG = "RESIZE_BOX_DIALOG";

    private static final String BUNDLE_OK_BUTTON = "BUNDLE_OK_BUTTON";
    private static final String BUNDLE_BOX_INDEX = "BUNDLE_BOX_INDEX";
    private static final String BUNDLE_TOP_LIMIT = "BUNDLE_TOP_LIMIT";
    private static final String BUNDLE_BASE_LIMIT = "BUNDLEBASE_LIMIT";
    private static final String BUNDLE_BOX_TOP_TEXT = "BUNDLE_BOX_TOP_TEXT";
    private static final String BUNDLE_BOX_BASE_TEXT = "BUNDLE_BOX_BASE_TEXT";

    /**
     * INITIALIZING makes onStart load the box depths into the fields. RESTORING marks a recreated
     * dialog whose text came from the bundle. STABLE makes any later onStart leave the user's text
     * untouched.
     */
    private enum DialogState {
        INITIALIZING,
        RESTORING,
        STABLE
    };

    /**
     * Index of the box within boxColumn, kept in place of the box itself so it can be saved in a
     * bundle.
     */
    private int boxIndex;
    /**
     * The limits come from the validator and are only displayed. The depth fields hold the box's
     * current measures, which afterTextChanged compares against to detect a real change.
     */
    private int topLimitMm = 0;
    private int baseLimitMm = 0;
    private int topDepthMm = 0;
    private int baseDepthMm = 0;

    private IBoxColumn boxColumn;

    private TextView topLimitTextView;
    private TextView baseLimitTextView;
    private EditText boxTopEditText;
    private EditText boxBaseEditText;
    private TextView lblResizeTopMeasureUnit;
    private TextView lblResizeBaseMeasureUnit;

    /**
     * Built once in the constructor and used both for the limits in setData and for each resize
     * check.
     */
    private final IBoxColumnValidator boxColumnValidator;
    private DialogState dialogState;

    public BoxResizeDialog() {
        super();

        this.boxColumnValidator = DescriptiveModelValidatorFactory.getInstance().newBoxColumnValidator();
        dialogState = DialogState.INITIALIZING;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // OK stays disabled unless both fields hold unsigned floats, the scaled values change at
        // least one depth, and the validator accepts the resize. Retyping the current top and base
        // therefore leaves OK off even though they are valid.
        boolean enableOk = false;

        final String topString = boxTopEditText.getText().toString();
        final String baseString = boxBaseEditText.getText().toString();

        if (NumberValidator.isUnsignedFloat(topString) && NumberValidator.isUnsignedFloat(baseString)) {
            EnumMeasurementUnit currentUnit = DataFormatter.getCurrentMeasurementUnit();
            // Text is in the user's current unit and is scaled to the integer measures that
            // topDepthMm and baseDepthMm use.
            int topNewMeasureMm = MeasureUnitHelper.increaseScale(Float.parseFloat(topString), currentUnit);
            int baseNewMeasureMm = MeasureUnitHelper.increaseScale(Float.parseFloat(baseString), currentUnit);

            enableOk = topNewMeasureMm != topDepthMm || baseNewMeasureMm != baseDepthMm;

            if (enableOk) {
                // The validator runs only when something changed.
                enableOk = boxColumnValidator.validateBoxResize(boxColumn, boxIndex, topNewMeasureMm,
                        baseNewMeasureMm);
            }
        }

        super.setButtonOkEnabled(enableOk);

        return;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adjustWidth(getResources().getDimensionPixelSize(R.dimen.width_set_measure_dialogs));

        // Only the box index and limits are saved. The column is fetched again from the retained
        // fragment, and the current depths are reread from the model.
        if (savedInstanceState != null) {
            dialogState = DialogState.RESTORING;

            // Expects a fragment registered under this tag; the cast and the lookup have no
            // fallback.
            final DescriptionRetainedFragment descriptionRetainedFragment = (DescriptionRetainedFragment) getFragmentManager()
                    .findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
            boxColumn = (IBoxColumn) descriptionRetainedFragment.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);

            boxIndex = savedInstanceState.getInt(BUNDLE_BOX_INDEX);
            final IBox box = boxColumn.getIntervalByIndex(boxIndex);
            topDepthMm = box.getTopMeasure();
            baseDepthMm = box.getBottomMeasure();
            topLimitMm = savedInstanceState.getInt(BUNDLE_TOP_LIMIT);
            baseLimitMm = savedInstanceState.getInt(BUNDLE_BASE_LIMIT);

            // Both fields have saving disabled, so their text is restored only here, from the
            // bundle.
            boxTopEditText.setText(savedInstanceState.getString(BUNDLE_BOX_TOP_TEXT));
            boxBaseEditText.setText(savedInstanceState.getString(BUNDLE_BOX_BASE_TEXT));

            boxBaseEditText.setText(savedInstanceState.getString(BUNDLE_BOX_BASE_TEXT));
            boxTopEditText.setText(savedInstanceState.getString(BUNDLE_BOX_TOP_TEXT));

            // Each setText above fires afterTextChanged, so the saved button state is applied last
            // to override what the watcher computed.
            super.setButtonOkEnabled(savedInstanceState.getBoolean(BUNDLE_OK_BUTTON));
        }
    }

    @Override
    public void onClick(View v) {
        // Only OK does work here; super.onClick still runs for every button, including after the
        // resize.
        switch (v.getId()) {
            case R.id.btnOk:
                // The values are parsed without a check, which depends on OK being enabled only
                // after afterTextChanged accepted both strings.
                final String newTopMeasure = boxTopEditText.getText().toString();
                final String newBaseMeasure = boxBaseEditText.getText().toString();

                final EnumMeasurementUnit currentMeasurementUnit = DataFormatter.getCurrentMeasurementUnit();
                final int topNewMeasureMm = MeasureUnitHelper.increaseScale(Float.valueOf(newTopMeasure),
                        currentMeasurementUnit);
                final int baseNewMeasureMm = MeasureUnitHelper.increaseScale(Float.valueOf(newBaseMeasure),
                        currentMeasurementUnit);

                final IBox box = boxColumn.getIntervalByIndex(boxIndex);
                // The resize goes through the box controller rather than changing the box
                // directly.
                DescriptiveModelControllerFactory.getInstance().newBoxController().resizeBox(box, topNewMeasureMm,
                        baseNewMeasureMm);

                break;
        }

        super.onClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        getDialog().setTitle(R.string.resize_box_dialog_title);

        final View view = inflater.inflate(R.layout.box_resize_dialog_layout, container, false);

        topLimitTextView = (TextView) view.findViewById(R.id.upperLimitTextView);
        boxTopEditText = (EditText) view.findViewById(R.id.resizeBoxTopEditText);
        // Stops the framework restoring this text, leaving onActivityCreated in control of
        // restored content.
        boxTopEditText.setSaveEnabled(false);
        boxTopEditText.addTextChangedListener(this);
        boxBaseEditText = (EditText) view.findViewById(R.id.resizeBoxBaseEditText);
        boxBaseEditText.setSaveEnabled(false);
        boxBaseEditText.addTextChangedListener(this);
        baseLimitTextView = (TextView) view.findViewById(R.id.lowerLimitTextView);

        lblResizeTopMeasureUnit = (TextView) view.findViewById(R.id.lblResizeTopMeasureUnit);
        lblResizeBaseMeasureUnit = (TextView) view.findViewById(R.id.lblResizeBaseMeasureUnit);
        // The unit abbreviation is read once, when the view is created.
        final String abbr = DataFormatter.getCurrentMeasurementUnit().getDefaultAbbreviation();
        lblResizeTopMeasureUnit.setText(abbr);
        lblResizeBaseMeasureUnit.setText(abbr);

        final Button okButton = (Button) view.findViewById(R.id.btnOk);
        okButton.setFocusable(true);
        final Button cancel = (Button) view.findViewById(R.id.btnCancel);
        cancel.setFocusable(true);

        return encapsulateWithScrolling(view, inflater, container);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resetting here makes a reused instance reload the box depths on its next onStart.
        dialogState = DialogState.INITIALIZING;
        super.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(BUNDLE_BOX_INDEX, boxIndex);
        outState.putInt(BUNDLE_TOP_LIMIT, topLimitMm);
        outState.putInt(BUNDLE_BASE_LIMIT, baseLimitMm);
        outState.putString(BUNDLE_BOX_BASE_TEXT, boxBaseEditText.getText().toString());
        outState.putString(BUNDLE_BOX_TOP_TEXT, boxTopEditText.getText().toString());
        // Saves the enabled state of the superclass's OK button so a recreated dialog shows the
        // same state.
        outState.putBoolean(BUNDLE_OK_BUTTON, super.btnOk.isEnabled());

        return;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The limit labels are refreshed on every onStart from the stored limits, in every state.
        this.topLimitTextView.setText(DataFormatter.formatMeasure(topLimitMm));
        this.baseLimitTextView.setText(DataFormatter.formatMeasure(baseLimitMm));

        switch (dialogState) {

            case INITIALIZING: {
                // The fields use the machine-number format, unlike the labels, and they are filled
                // only on a fresh show.
                boxTopEditText.setText(DataFormatter.formatMachineNumber(topDepthMm));
                boxBaseEditText.setText(DataFormatter.formatMachineNumber(baseDepthMm));

                final int textLength = boxTopEditText.length();
                boxTopEditText.requestFocus();
                // Selects the whole top value so typing replaces it.
                boxTopEditText.setSelection(0, textLength);
                // OK is forced off because the fields now hold the unchanged depths.
                super.setButtonOkEnabled(false);

            }
                // no break;

            default:
                break;
        }


        // Any later onStart, for example after the app returns to the foreground, skips the field
        // reset.
        dialogState = DialogState.STABLE;

        return;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Must be called before the dialog is shown. It finds the box's index in its column and asks
     * the validator for the allowed range, whose first value is the top limit and second the base
     * limit.
     */
    public void setData(IBox box) {
        this.boxColumn = box.getBoxColumn();

        boxIndex = boxColumn.indexOf(box);
        Pair<Integer, Integer> boxResizeValidValues = boxColumnValidator.getBoxResizeValidValues(boxColumn, boxIndex);
        topLimitMm = boxResizeValidValues.getFirst();
        topDepthMm = box.getTopMeasure();
        baseDepthMm = box.getBottomMeasure();
        baseLimitMm = boxResizeValidValues.getSecond();

        return;
    }
}
