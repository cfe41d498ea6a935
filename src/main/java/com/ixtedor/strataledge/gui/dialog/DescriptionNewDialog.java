/*
 * Dialog for entering the top and base of a new description in the current measurement unit.
 * onCreateView picks the layout and default values from the fragment tag. Once onStart registers
 * the dialog as text watcher on both fields, each edit runs validateForm. It parses both values,
 * scales them with MeasureUnitHelper.increaseScale, and checks that top is below base and that the
 * span fits the knowledge base's length limits. OK is enabled only on success; otherwise the alert
 * chosen by currentMessageAlert is shown. Field texts, alert state and OK state are saved in
 * onSaveInstanceState and restored in onActivityCreated.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.common.dictionary.ICoreledgeKnowledgeBase;
import com.ixtedor.strataledge.descriptive.model.validator.DescriptiveModelValidatorFactory;
import com.ixtedor.strataledge.descriptive.model.validator.IWellDescriptionValidator;
import com.ixtedor.strataledge.gui.util.NumberValidator;

public class DescriptionNewDialog extends AbstractOkCancelDialogFragment
        implements TextWatcher {

    public static final String TAG = "NEW_DESCRIPTION_TOP_BASE_TAG";
    /**
     * Bundle keys for the two field texts.
     */
    private static final String BASE_DEPTH_TAG = "BASE_DEPTH_TAG";
    private static final String TOP_DEPTH_TAG = "TOP_DEPTH_TAG";
    private static final String BUNDLE_ALERT_MESSAGE_VISIBILITY = "BUNDLE_ALERT_MESSAGE_VISIBILITY";
    private static final String BUNDLE_ALERT_MESSAGE = "BUNDLE_ALERT_MESSAGE";
    private static final String BUNDLE_OK_BUTTON = "BUNDLE_OK_BUTTON";

    /**
     * Unscaled values written into the fields in onCreateView; well and outcrop dialogs put the
     * larger value in opposite fields.
     */
    private static final int WELL_DEFAULT_TOP_MEASURE = 0;
    private static final int WELL_DEFAULT_BASE_MEASURE = 10000;
    private static final int OUTCROP_DEFAULT_BASE_MEASURE = 0;
    private static final int OUTCROP_DEFAULT_TOP_MEASURE = 10000;

    /**
     * Indexes into alertMessages, filled in this order by loadAlertMessages; MESSAGE_ALERT_COUNT
     * is the array size.
     */
    private static final int MESSAGE_ALERT_INVALID_MAX_DESCRIPTION_LENGTH = 0;
    private static final int MESSAGE_ALERT_INVALID_MIN_DESCRIPTION_LENGTH = 1;
    private static final int MESSAGE_ALERT_INVALID_TOP_DEPTH_ALERT = 2;
    private static final int MESSAGE_ALERT_INVALID_BASE_DEPTH_ALERT = 3;

    /**
     * Negative sentinel; validateForm and onActivityCreated show no alert text for it.
     */
    private static final int MESSAGE_ALERT_NO_MESSAGE = -1;
    private static final int MESSAGE_ALERT_COUNT = 4;

    private EditText fieldTop;
    private TextView labelTopMeasureUnit;
    private EditText fieldBase;
    private TextView labelBaseMeasureUnit;
    private TextView txtAlertMessage;
    private String[] alertMessages;

    private boolean isNewWell;
    private boolean isNewOutcrop;
    /**
     * Alert index chosen by the last validation, saved and restored with the instance state.
     */
    private int currentMessageAlert;

    /**
     * Shared by all instances and used only for the maximum length check.
     */
    private final static IWellDescriptionValidator WELL_DESCRIPTION_VALIDATOR = DescriptiveModelValidatorFactory
            .getInstance().newWellDescriptionValidator();

    /**
     * Only onTextChanged does work for this TextWatcher; this callback and beforeTextChanged are
     * empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Checks only the text shape with NumberValidator.isUnsignedFloat. A failing value sets the
     * sentinel, so an empty or half-typed field turns OK off without showing a message.
     */
    private boolean isValidBase(String base) {
        boolean result = false;
        if (NumberValidator.isUnsignedFloat(base)) {
            result = true;
        } else {
            this.currentMessageAlert = MESSAGE_ALERT_NO_MESSAGE;
        }
        return result;
    }

    /**
     * Same rule as isValidBase, applied to the top field.
     */
    private boolean isValidTop(String top) {
        boolean result = false;
        if (NumberValidator.isUnsignedFloat(top)) {
            result = true;
        } else {
            this.currentMessageAlert = MESSAGE_ALERT_NO_MESSAGE;
        }
        return result;
    }

    /**
     * Builds the alert texts from string resources, putting the formatted max and min lengths in
     * place of the %MAX_LENGTH% and %MIN_LENGTH% markers. It runs in onCreateView, before
     * onActivityCreated reads the array.
     */
    private void loadAlertMessages() {
        this.alertMessages = new String[MESSAGE_ALERT_COUNT];
        Resources res = this.getResources();
        int maxLength = ICoreledgeKnowledgeBase.DESCRIPTION_MAX_LENGTH;
        String measure = DataFormatter.convertFormatTwoDecimalMeasure(maxLength);

        String s = res.getString(
                R.string.description_new_dialog_max_length_exceeded);
        s = s.replace("%MAX_LENGTH%", measure);
        this.alertMessages[MESSAGE_ALERT_INVALID_MAX_DESCRIPTION_LENGTH] =
                s;

        // Must match the minimum span checked in validateForm.
        int minLength = ICoreledgeKnowledgeBase.DESCRIPTION_MIN_LENGTH;
        measure = DataFormatter.convertFormatTwoDecimalMeasure(minLength);

        s = res.getString(
                R.string.description_new_dialog_min_length_exceeded);
        s = s.replace("%MIN_LENGTH%", measure);
        this.alertMessages[MESSAGE_ALERT_INVALID_MIN_DESCRIPTION_LENGTH] =
                s;

        s = res.getString(R.string.new_top_base_dialog_alert_top_smaller_than_base);
        this.alertMessages[MESSAGE_ALERT_INVALID_TOP_DEPTH_ALERT] = s;

        s = res.getString(R.string.new_top_base_dialog_alert_base_bigger_than_top);
        this.alertMessages[MESSAGE_ALERT_INVALID_BASE_DEPTH_ALERT] = s;
    }

    /**
     * result stays false at any failed step, so OK is enabled only when every check passes.
     */
    private void validateForm() {
        boolean result = false;
        String stringValue = this.fieldTop.getText().toString();
        if (isValidTop(stringValue)) {
            String topString = stringValue;
            stringValue = this.fieldBase.getText().toString();
            if (isValidBase(stringValue)) {
                String baseString = stringValue;
                EnumMeasurementUnit unit = DataFormatter.getCurrentMeasurementUnit();
                // Both values are scaled with the same current unit, so the comparisons below work
                // on integers of one scale.
                int base = MeasureUnitHelper.increaseScale(
                        Float.valueOf(baseString), unit);
                int top = MeasureUnitHelper.increaseScale(
                        Float.valueOf(topString), unit);

                // Top must be strictly less than base. Example with scaled top 100 and base 100:
                // this test fails, and the alert depends on which field has focus. If neither
                // field has focus, currentMessageAlert keeps its earlier value.
                if (top < base) {
                    if (WELL_DESCRIPTION_VALIDATOR.validateMaxLength(top,
                            base, ICoreledgeKnowledgeBase.DESCRIPTION_MAX_LENGTH)) {
                        // Reached only when top < base, so base - top is positive; a span below
                        // the minimum selects the minimum length alert.
                        if (base - top < ICoreledgeKnowledgeBase.DESCRIPTION_MIN_LENGTH) {
                            this.currentMessageAlert =
                                MESSAGE_ALERT_INVALID_MIN_DESCRIPTION_LENGTH;
                        } else {
                            result = true;
                        }
                    } else {
                        this.currentMessageAlert =
                            MESSAGE_ALERT_INVALID_MAX_DESCRIPTION_LENGTH;
                    }
                } else if (fieldTop.hasFocus()) {
                    this.currentMessageAlert =
                        MESSAGE_ALERT_INVALID_TOP_DEPTH_ALERT;
                } else if (fieldBase.hasFocus())  {
                    this.currentMessageAlert =
                        MESSAGE_ALERT_INVALID_BASE_DEPTH_ALERT;
                }
            }
        }


        // An unparseable number has set the sentinel, so the alert is hidden even though OK is
        // disabled.
        if (!result && this.currentMessageAlert >= 0) {
            this.txtAlertMessage.setText(
                    this.alertMessages[this.currentMessageAlert]);
            this.txtAlertMessage.setVisibility(TextView.VISIBLE);
        } else {
            this.txtAlertMessage.setVisibility(TextView.INVISIBLE);
        }

        super.setButtonOkEnabled(result);
    }

    /**
     * Float.valueOf throws NumberFormatException on text that does not parse. The pair holds the
     * scaled fieldTop value first and the scaled fieldBase value second.
     */
    public Pair<Integer, Integer> getNewDescriptionTopBase() {
        Float top = Float.valueOf(this.fieldTop.getText().toString());
        Float base = Float.valueOf(this.fieldBase.getText().toString());
        // Same unit and scaling as validateForm, so the pair matches the values that enabled OK.
        EnumMeasurementUnit unit = DataFormatter.getCurrentMeasurementUnit();
        int topResult = MeasureUnitHelper.increaseScale(top, unit);
        int baseResult = MeasureUnitHelper.increaseScale(base, unit);
        return new Pair<Integer, Integer>(topResult, baseResult);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Redimensionar el tamaño del diálogo:
        super.adjustWidth(getResources().getDimensionPixelSize(
                R.dimen.width_descr_new_dialog));

        // Runs after onCreateView, so the views and alertMessages already exist. The texts are set
        // before onStart adds the watchers, so restoring them does not rerun validateForm and the
        // saved OK state applies as is.
        if (savedInstanceState != null) {
            // se esta recreando el fragmento
            this.fieldTop.setText(savedInstanceState.getString(TOP_DEPTH_TAG));
            this.fieldBase.setText(savedInstanceState.getString(BASE_DEPTH_TAG));
            this.txtAlertMessage.setVisibility(
                    savedInstanceState.getInt(BUNDLE_ALERT_MESSAGE_VISIBILITY));
            this.currentMessageAlert =
                savedInstanceState.getInt(BUNDLE_ALERT_MESSAGE);
            if (this.currentMessageAlert >= 0) {
                this.txtAlertMessage.setText(
                        this.alertMessages[this.currentMessageAlert]);
            }
            super.setButtonOkEnabled(savedInstanceState.getBoolean(BUNDLE_OK_BUTTON));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        int layout = R.layout.description_well_new_dialog_layout;
        this.loadAlertMessages();

        // The fragment must be shown with a tag, since equalsIgnoreCase is called on it. Cutting
        // dialogs share the well layout and defaults. An unknown tag keeps the well layout with
        // both flags false, so the fields get no defaults.
        String tag = this.getTag();
        if (tag.equalsIgnoreCase(HomeActivity.WELL_TOP_BASE_DLG_TAG)) {
            layout = R.layout.description_well_new_dialog_layout;
            this.isNewWell = true;
            this.isNewOutcrop = false;
        } else if (tag.equalsIgnoreCase(HomeActivity.OUTCROP_TOP_BASE_DLG_TAG)) {
            layout = R.layout.description_outcrop_new_dialog_layout;
            this.isNewWell = false;
            this.isNewOutcrop = true;
        } else if (tag.equalsIgnoreCase(HomeActivity.CUTTING_TOP_BASE_DLG_TAG)) {
            layout = R.layout.description_well_new_dialog_layout;
            this.isNewWell = true;
            this.isNewOutcrop = false;
        }

        View fragmentLayout = inflater.inflate(layout, container, false);

        Button okButton = (Button) fragmentLayout.findViewById(R.id.btnOk);
        okButton.setFocusable(true);
        Button cancelButton = (Button) fragmentLayout.findViewById(R.id.btnCancel);
        cancelButton.setFocusable(true);

        this.txtAlertMessage = (TextView) fragmentLayout.findViewById(R.id.txtAlertMessage);

        // Unit labels show the same current measurement unit used for scaling.
        String measureAbbreviation =
                DataFormatter.getCurrentMeasurementUnit().getDefaultAbbreviation();

        this.fieldTop = (EditText) fragmentLayout.findViewById(R.id.edtTop);
        this.labelTopMeasureUnit = (TextView) fragmentLayout
                .findViewById(R.id.lblTopMeasureUnit);
        this.labelTopMeasureUnit
                .setText(measureAbbreviation);

        this.fieldBase = (EditText) fragmentLayout.findViewById(R.id.edtBase);
        this.labelBaseMeasureUnit = (TextView) fragmentLayout
                .findViewById(R.id.lblBaseMeasureUnit);
        this.labelBaseMeasureUnit
                .setText(measureAbbreviation);

        // Defaults are written before onStart registers the watchers, so they do not trigger
        // validation.
        if (this.isNewWell) {
            this.fieldTop.setText(DataFormatter.formatMachineNumber(WELL_DEFAULT_TOP_MEASURE));
            this.fieldBase.setText(DataFormatter.formatMachineNumber(WELL_DEFAULT_BASE_MEASURE));
        } else if (this.isNewOutcrop) {
            this.fieldTop.setText(DataFormatter.formatMachineNumber(OUTCROP_DEFAULT_TOP_MEASURE));
            this.fieldBase.setText(DataFormatter.formatMachineNumber(OUTCROP_DEFAULT_BASE_MEASURE));
        }

        getDialog().setTitle(R.string.top_base_dialog_set_limits);

        return this.encapsulateWithScrolling(fragmentLayout, inflater, container);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(TOP_DEPTH_TAG, this.fieldTop.getText().toString());
        outState.putString(BASE_DEPTH_TAG, this.fieldBase.getText().toString());
        // Visibility is stored as the View constant, so onActivityCreated passes it straight back
        // to setVisibility.
        outState.putInt(BUNDLE_ALERT_MESSAGE_VISIBILITY,
                this.txtAlertMessage.getVisibility());
        outState.putInt(BUNDLE_ALERT_MESSAGE, this.currentMessageAlert);
        // btnOk is the superclass's OK button, whose enabled state validateForm controls.
        outState.putBoolean(BUNDLE_OK_BUTTON, this.btnOk.isEnabled());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Watchers are attached only between onStart and onStop, so text set in onCreateView and
        // onActivityCreated is not validated.
        this.fieldTop.addTextChangedListener(this);
        this.fieldBase.addTextChangedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.fieldTop.removeTextChangedListener(this);
        this.fieldBase.removeTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires for edits in either field because both share this watcher; each keystroke
        // revalidates the whole form.
        validateForm();
    }
}
