/*
 * Dialog that lets the user change a description's top and base depths, typed in the current
 * measurement unit and converted to millimetres. setModel must be called before the dialog is
 * first shown: it stores the description, its validator and minimum lengths, and computes the
 * limits shown in onStart. Each edit runs alertInvalidFields, which sets the alert text and
 * enables OK only for a valid change. OK converts both fields and passes them to the description
 * controller's resizeDescription. After recreation, onCreateView takes the model from a retained
 * fragment and the typed text, alert, limits and OK state from the saved bundle.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.content.DialogInterface;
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

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.descriptive.common.dictionary.ICoreledgeKnowledgeBase;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator;
import com.ixtedor.strataledge.gui.util.NumberValidator;

/**
 * Dialog used for changing the description start and end depth.
 */
public class DescriptionResizeDialog extends AbstractOkCancelDialogFragment implements TextWatcher {

    public static final String TAG = "DESCRIPTION_RESIZE_DIALOG";

    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreateView when
     * savedInstanceState is not null.
     */
    private static final String TOP_LIMIT_TAG = "TOP_LIMIT_TAG";

    private static final String BASE_LIMIT_TAG = "BASE_LIMIT_TAG";

    private static final String BUNDLE_FIELD_TOP = "BUNDLE_FIELD_TOP";

    private static final String BUNDLE_FIELD_BASE = "BUNDLE_FIELD_BASE";

    private static final String OK_BUTTON_TAG = "OK_BUTTON_TAG";

    private static final String BUNDLE_ALERT_MESSAGE_VISIBILITY = "BUNDLE_ALERT_MESSAGE_VISIBILITY";

    private static final String BUNDLE_ALERT_MESSAGE = "BUNDLE_ALERT_MESSAGE";

    /**
     * Alert codes: 0 and 1 index alertMessages, and -1 marks that no alert is shown.
     */
    private static final int MESSAGE_ALERT_NO_MESSAGE = -1;

    private static final int MESSAGE_ALERT_INVALID_DEPTH = 0;

    private static final int MESSAGE_ALERT_INVALID_MAX_DESCRIPTION_LENGTH = 1;

    /**
     * Minimums in millimetres, filled by setModel or, after recreation, from the retained
     * fragment.
     */
    private int minimumDescriptionLengthMm;

    private int minimumBoxLengthMm;

    private int minimumFaciesLengthMm;

    /**
     * Outer limits computed by setModel and only displayed in onStart; acceptance is decided by
     * alertInvalidFields, not by these values.
     */
    private int topLimitMm;

    private int baseLimitMm;

    private TextView bottomLimitTextView;

    private TextView topLimitTextView;

    /**
     * Alert code currently shown, saved so the same message can be restored.
     */
    private int currentMessageAlert;

    private EditText fieldTop;

    private EditText fieldBase;

    private TextView lblTopMeasureUnit;

    private TextView lblBaseMeasureUnit;

    private TextView txtAlertMessage;

    private String[] alertMessages;

    private IDescriptionValidator descriptionValidator;

    private IDescription description;

    /**
     * Lets onStart fill the fields from the model only on a fresh open and keep restored or typed
     * text otherwise.
     */
    private DialogState dialogState = DialogState.INITIALIZING;

    /**
     * Validates both fields, picks at most one alert code, shows or hides the alert and sets OK
     * enabled. Text that is not an unsigned float leaves its flag false, so the result is the
     * invalid depth alert.
     */
    private void alertInvalidFields() {
        currentMessageAlert = MESSAGE_ALERT_NO_MESSAGE;
        String fieldTopValue = fieldTop.getText().toString();
        String fieldBaseValue = fieldBase.getText().toString();
        final boolean isFloatNumberTop = NumberValidator.isUnsignedFloat(fieldTopValue);
        final boolean isFloatNumberBase = NumberValidator.isUnsignedFloat(fieldBaseValue);

        // The -1 defaults are only used once both fields have parsed and passed the validator.
        int topMm = -1;
        int baseMm = -1;
        boolean isValidTopToAdd = false;
        boolean isValidBaseToAdd = false;
        boolean isOkButtonEnabled = false;
        EnumMeasurementUnit currentMeasurementUnit = DataFormatter.getCurrentMeasurementUnit();
        if (isFloatNumberTop) {
            topMm = MeasureUnitHelper.increaseScale(Float.valueOf(fieldTopValue), currentMeasurementUnit);
            isValidTopToAdd = descriptionValidator.validateTopChange(description, topMm);
        }
        if (isFloatNumberBase) {
            baseMm = MeasureUnitHelper.increaseScale(Float.valueOf(fieldBaseValue), currentMeasurementUnit);
            isValidBaseToAdd = descriptionValidator.validateBaseChange(description, baseMm);
        }
        if (isValidTopToAdd && isValidBaseToAdd) {
            // The new length must reach the minimum description length. For example, with a
            // base of 3000, a top of 1000 and a minimum of 2000, the check is
            // 3000 - 1000 = 2000 >= 2000, which passes.
            boolean isValidNewLength = (baseMm - topMm) >= minimumDescriptionLengthMm;

            // Example: with a facies minimum of 100, an interval of 1000 to 3000 gives 2000 >= 100
            // and moves on to the maximum length check; if that fails the max length alert is
            // chosen.
            if (isValidNewLength) {
                // valid description length, check measures:
                if (Math.abs(topMm - baseMm) >= minimumFaciesLengthMm) {
                    // check maximum interval length:
                    boolean isValidMaxLength = descriptionValidator.validateMaxLength(topMm, baseMm, ICoreledgeKnowledgeBase.DESCRIPTION_MAX_LENGTH);
                    if (!isValidMaxLength) {
                        currentMessageAlert = MESSAGE_ALERT_INVALID_MAX_DESCRIPTION_LENGTH;
                    }
                } else {
                    currentMessageAlert = MESSAGE_ALERT_INVALID_DEPTH;
                }
                // OK needs both no alert and a real change; re-entering the description's own
                // depths, e.g. 1000 and 3000 for a description at 1000 to 3000, keeps OK disabled.
                if (currentMessageAlert == MESSAGE_ALERT_NO_MESSAGE
                        && (topMm != description.getTopMeasure() || baseMm != description.getBottomMeasure())) {
                    isOkButtonEnabled = true;
                }
            } else {
                currentMessageAlert = MESSAGE_ALERT_INVALID_DEPTH;
            }
        } else {
            currentMessageAlert = MESSAGE_ALERT_INVALID_DEPTH;
        }

        // Only codes 0 and 1 index alertMessages; INVISIBLE rather than GONE keeps the message's
        // space in the layout.
        if (currentMessageAlert >= 0) {
            txtAlertMessage.setText(alertMessages[currentMessageAlert]);
            txtAlertMessage.setVisibility(View.VISIBLE);
        } else {
            currentMessageAlert = MESSAGE_ALERT_NO_MESSAGE;
            txtAlertMessage.setVisibility(View.INVISIBLE);
        }
        super.setButtonOkEnabled(isOkButtonEnabled);
    }

    /**
     * Builds the two alert texts at the indices given by the alert constants; getResources needs
     * the fragment attached, so this runs from onCreateView before restoring reads alertMessages.
     */
    private void loadAlertMessages() {
        Resources resources = getResources();
        alertMessages = new String[2];

        alertMessages[MESSAGE_ALERT_INVALID_DEPTH] = resources.getString(R.string.set_top_base_dialog_alert_invalid_msg);

        String measure = DataFormatter.convertFormatTwoDecimalMeasure(ICoreledgeKnowledgeBase.DESCRIPTION_MAX_LENGTH);
        // The %MAX_LENGTH% placeholder is replaced with the maximum description length formatted
        // to two decimals.
        alertMessages[MESSAGE_ALERT_INVALID_MAX_DESCRIPTION_LENGTH] = resources.getString(R.string.description_new_dialog_max_length_exceeded).replace("%MAX_LENGTH%", measure);
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Width comes from a dimension resource and is applied through the inherited adjustWidth.
        int desiredWidth = getResources().getDimensionPixelSize(R.dimen.width_set_measure_dialogs);
        adjustWidth(desiredWidth);
    }

    @Override
    public void onClick(final View v) {
        // The fields are parsed without a check here because OK is only enabled after
        // alertInvalidFields accepted both as unsigned floats.
        if (R.id.btnOk == v.getId()) {
            EnumMeasurementUnit currentMeasurementUnit = DataFormatter.getCurrentMeasurementUnit();
            float topFieldValue = Float.valueOf(fieldTop.getText().toString());
            float baseFieldValue = Float.valueOf(fieldBase.getText().toString());
            int topFieldMm = MeasureUnitHelper.increaseScale(topFieldValue, currentMeasurementUnit);
            int baseFieldMm = MeasureUnitHelper.increaseScale(baseFieldValue, currentMeasurementUnit);
            DescriptiveModelControllerFactory.getInstance().newDescriptionController()
                    .resizeDescription(description, topFieldMm, baseFieldMm);
        }
        // The superclass handler runs for every click, including OK after the resize call.
        super.onClick(v);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getDialog().setTitle(R.string.set_top_base_dialog_title);

        // Must run before the restore branch below, which looks up the saved alert code in
        // alertMessages.
        loadAlertMessages();

        final View view = inflater.inflate(R.layout.description_well_resize_dialog_layout, container, false);
        fieldTop = (EditText) view.findViewById(R.id.edtTop);
        fieldBase = (EditText) view.findViewById(R.id.edtBase);
        lblTopMeasureUnit = (TextView) view.findViewById(R.id.lblTopMeasureUnit);
        lblBaseMeasureUnit = (TextView) view.findViewById(R.id.lblBaseMeasureUnit);
        String defaultAbbreviation = DataFormatter.getCurrentMeasurementUnit().getDefaultAbbreviation();
        lblTopMeasureUnit.setText(defaultAbbreviation);
        lblBaseMeasureUnit.setText(defaultAbbreviation);
        txtAlertMessage = (TextView) view.findViewById(R.id.txtAlertMessage);
        currentMessageAlert = MESSAGE_ALERT_NO_MESSAGE;
        topLimitTextView = (TextView) view.findViewById(R.id.upperLimitTextView);
        bottomLimitTextView = (TextView) view.findViewById(R.id.lowerLimitTextView);

        Button okButton = (Button) view.findViewById(R.id.btnOk);
        okButton.setFocusable(true);
        // OK starts disabled and is enabled only by validation or by the restored saved state.
        okButton.setEnabled(false);
        ((Button) view.findViewById(R.id.btnCancel)).setFocusable(true);

        // After recreation the model is not in the bundle; it is read from the fragment stored
        // under RETAINED_MODEL_FRAGMENT_TAG, and its validator and minimums are read again.
        if (savedInstanceState != null) {
            // Marks the restore so onStart keeps this restored text instead of reloading the
            // model's depths.
            dialogState = DialogState.RESTORING;
            DescriptionRetainedFragment descriptionRetainedFragment = (DescriptionRetainedFragment) getFragmentManager().findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
            description = descriptionRetainedFragment.getModel();
            descriptionValidator = description.getValidator();
            minimumDescriptionLengthMm = descriptionRetainedFragment.getMinimumLength();
            IBoxColumn boxColumn = (IBoxColumn) descriptionRetainedFragment.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
            IFaciesColumn faciesColumn = (IFaciesColumn) descriptionRetainedFragment.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
            minimumFaciesLengthMm = faciesColumn.getMinimumIntervalLength();
            minimumBoxLengthMm = boxColumn.getMinimumIntervalLength();
            topLimitMm = savedInstanceState.getInt(TOP_LIMIT_TAG);
            baseLimitMm = savedInstanceState.getInt(BASE_LIMIT_TAG);
            // Listeners are only added in onStart, so this setText does not trigger validation;
            // the saved alert and OK state are applied directly instead.
            fieldTop.setText(savedInstanceState.getString(BUNDLE_FIELD_TOP));
            fieldBase.setText(savedInstanceState.getString(BUNDLE_FIELD_BASE));
            txtAlertMessage.setVisibility(savedInstanceState.getInt(BUNDLE_ALERT_MESSAGE_VISIBILITY));
            currentMessageAlert = savedInstanceState.getInt(BUNDLE_ALERT_MESSAGE);
            if (currentMessageAlert >= 0) {
                txtAlertMessage.setText(alertMessages[currentMessageAlert]);
            }
            okButton.setEnabled(savedInstanceState.getBoolean(OK_BUTTON_TAG));
        }
        // The inflated layout is returned wrapped for scrolling by the inherited helper.
        return encapsulateWithScrolling(view, inflater, container);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resetting to INITIALIZING makes the next showing of this instance reload the fields from
        // the description.
        dialogState = DialogState.INITIALIZING;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the dialog's state
        outState.putInt(TOP_LIMIT_TAG, topLimitMm);
        outState.putInt(BASE_LIMIT_TAG, baseLimitMm);
        outState.putString(BUNDLE_FIELD_TOP, fieldTop.getText().toString());
        outState.putString(BUNDLE_FIELD_BASE, fieldBase.getText().toString());
        // The visibility constant is stored as an int and passed straight back to setVisibility on
        // restore.
        outState.putInt(BUNDLE_ALERT_MESSAGE_VISIBILITY, txtAlertMessage.getVisibility());
        outState.putInt(BUNDLE_ALERT_MESSAGE, currentMessageAlert);
        outState.putBoolean(OK_BUTTON_TAG, btnOk.isEnabled());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are added here and removed in onStop, so each start registers them once and
        // text set while restoring is not validated.
        fieldTop.addTextChangedListener(this);
        fieldBase.addTextChangedListener(this);
        topLimitTextView.setText(DataFormatter.convertFormatTwoDecimalMeasure(topLimitMm));
        bottomLimitTextView.setText(DataFormatter.convertFormatTwoDecimalMeasure(baseLimitMm));
        switch (dialogState) {
            case INITIALIZING:
                // Each setText fires onTextChanged, so validation runs again once the base is
                // filled; OK ends disabled when the formatted text converts back to the
                // description's current depths.
                fieldTop.setText(DataFormatter.formatMachineNumber(description.getTopMeasure()));
                fieldBase.setText(DataFormatter.formatMachineNumber(description.getBottomMeasure()));
                fieldTop.selectAll();
                break;
            case RESTORING:
            case STABLE:
                break;
        }
        // Any later onStart, for example after the app returns from the background, keeps the
        // user's text.
        dialogState = DialogState.STABLE;
    }

    @Override
    public void onStop() {
        super.onStop();
        fieldTop.removeTextChangedListener(this);
        fieldBase.removeTextChangedListener(this);
    }

    /**
     * All validation happens here on every change to either field; the other two TextWatcher
     * methods are empty.
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        alertInvalidFields();
    }

    /**
     * Set the description to be resized.
     * @param description the <code>IDescription</code> to be resized
     */
    public void setModel(IDescription description) {
        // Must be called before the dialog starts, since onStart reads the description's depths.
        this.description = description;
        this.descriptionValidator = this.description.getValidator();
        minimumDescriptionLengthMm = this.description.getMinimumLength();
        IBoxColumn boxColumn = (IBoxColumn) this.description.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
        IFaciesColumn faciesColumn = (IFaciesColumn) this.description.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
        minimumFaciesLengthMm = faciesColumn.getMinimumIntervalLength();
        minimumBoxLengthMm = boxColumn.getMinimumIntervalLength();

        // With no box intervals these extremes make the min and max below always pick the facies
        // values.
        int boxTop = Integer.MAX_VALUE;
        int boxBase = Integer.MIN_VALUE;
        if (boxColumn.elementsCount() > 0) {
            // The top limit is the bottom of the top box interval less the minimum box length,
            // e.g. 1500 - 100 = 1400; the base limit mirrors this from the base box interval's
            // top.
            boxTop = boxColumn.getTopInterval().getBottomMeasure() - minimumBoxLengthMm;
            boxBase = boxColumn.getBaseInterval().getTopMeasure() + minimumBoxLengthMm;
        }

        // The facies column is read without an emptiness check, unlike the box column.
        int facTop = faciesColumn.getTopInterval().getBottomMeasure() - minimumFaciesLengthMm;
        int facBase = faciesColumn.getBaseInterval().getTopMeasure() + minimumFaciesLengthMm;

        // adjust:
        if (this.description.getBottomMeasure() - facTop < minimumDescriptionLengthMm) {
            facTop = this.description.getBottomMeasure() - minimumDescriptionLengthMm;
        }
        if (facBase - this.description.getTopMeasure() < minimumDescriptionLengthMm) {
            facBase = this.description.getTopMeasure() + minimumDescriptionLengthMm;
        }

        // select min and max:
        facTop = Math.min(boxTop, facTop);
        facBase = Math.max(boxBase, facBase);

        // Both limits pass through roundLimitToZeroEnding before being stored for display.
        int topJustified = roundLimitToZeroEnding(facTop);
        int baseJustified = roundLimitToZeroEnding(facBase);

        topLimitMm = topJustified;
        baseLimitMm = baseJustified;
    }

    /**
     * Dialog open states.
     */
    private enum DialogState {INITIALIZING, RESTORING, STABLE}
}
