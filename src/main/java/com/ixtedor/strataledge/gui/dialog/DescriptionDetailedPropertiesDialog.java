/*
 * Shows and edits the detailed properties of a description held by a retained fragment: its name,
 * author, the origin it was taken from, and read-only origin, measure and date fields. The origin
 * spinner's listener and the follow-up origin properties dialog both feed the selected origin into
 * the shared selectedOrigin and originDialogResult fields. Those fields drive
 * updateOriginElements, which fills the origin fields, and validateForm, which enables OK only
 * when the name, author and origin are all valid. Field texts and the spinner position are saved
 * to a bundle and restored later, and a pending result from the origin dialog is applied at that
 * point.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.gui.metamodel.GeographicalCoordinateView;
import com.ixtedor.strataledge.gui.valuechooser.OriginSelectorSpinner;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DescriptionDetailedPropertiesDialog extends AbstractWizardStyleDialogFragment {

    private static final String BUNDLE_DESCRIPTION_NAME = "BUNDLE_DESCRIPTION_NAME";
    private static final String BUNDLE_DESCRIPTION_SECTION_UNIT = "BUNDLE_DESCRIPTION_SECTION_UNIT";
    private static final String BUNDLE_DESCRIPTION_LATITUDE = "BUNDLE_DESCRIPTION_LATITUDE";
    private static final String BUNDLE_DESCRIPTION_LONGITUDE = "BUNDLE_DESCRIPTION_LONGITUDE";
    private static final String BUNDLE_DESCRIPTION_DATUM = "BUNDLE_DESCRIPTION_DATUM";
    private static final String BUNDLE_DESCRIPTION_ELEVATION = "BUNDLE_DESCRIPTION_ELEVATION";
    private static final String BUNDLE_DESCRIPTION_MEASURE_UNIT = "BUNDLE_DESCRIPTION_MEASURE_UNIT";
    private static final String BUNDLE_DESCRIPTION_TOP = "BUNDLE_DESCRIPTION_TOP";
    private static final String BUNDLE_DESCRIPTION_BASE = "BUNDLE_DESCRIPTION_BASE";
    private static final String BUNDLE_DESCRIPTION_CREATION_DATE = "BUNDLE_DESCRIPTION_CREATION_DATE";
    private static final String BUNDLE_DESCRIPTION_LAST_EDITION_DATE = "BUNDLE_DESCRIPTION_LAST_EDITION_DATE";
    private static final String BUNDLE_DESCRIPTION_AUTHOR = "BUNDLE_DESCRIPTION_AUTHOR";
    private static final String BUNDLE_DESCRIPTION_ORIGIN = "BUNDLE_DESCRIPTION_ORIGIN";

    /**
     * Maps each bundle key to the view ID whose text is saved under it. Every mapped view is cast
     * to EditText, including the two coordinate views, so every ID here must point at an EditText
     * or the cast throws.
     */
    private final Map<String, Integer> fieldMap;

    public static final String TAG = "DETAILED_DESCR_PROPERTIES_TAG";
    private static final String NEW_CHILD_TAG = "ORIGIN_PROP_DIALOG";

    /**
     * Loads origins by ID, both for the spinner's selection and for results coming back from the
     * origin dialog.
     */
    private final IOriginController originController = DescriptiveModelControllerFactory.getInstance()
            .newOriginController();
    /**
     * Used only to check that a changed description name is not already taken.
     */
    private final IDescriptionController descriptionController = DescriptiveModelControllerFactory.getInstance()
            .newDescriptionController();

    private EditText fieldName, fieldSection, fieldDatum, fieldElevation, fieldType, fieldTop, fieldBase, fieldCreationDt,
            fieldEditionDt, fieldUnits, fieldAuthor;
    private GeographicalCoordinateView fieldLongitude, fieldLatitude;
    private TextView alertNameTextView;
    private TextView alertAuthorTextView;
    private Button buttonOpenOriginProperties;

    private String[] arrDescrTypes;

    private IDescription descrModel;

    /**
     * Formats the creation and last edition dates as a four-digit year, two-digit month and
     * two-digit day, separated by slashes.
     */
    private final SimpleDateFormat formatter;

    private OriginSelectorSpinner spinnerOrigin;
    /**
     * The origin currently chosen, or null while the spinner shows its choose-origin placeholder;
     * validateForm treats null as invalid.
     */
    private IDObject selectedOrigin;
    /**
     * Spinner position saved into the view state bundle; it holds the placeholder position when no
     * origin is chosen.
     */
    private int spinnerOriginState;

    /**
     * ID returned by the origin dialog, kept until restoreViewStateBundle applies it through
     * onOriginDialogResult, which then resets it to null.
     */
    private Long originDialogResult;

    private int colorTransparent;
    private int colorRedTransparent;

    /**
     * True while the name alert shows a length or invalid-character warning, so that validateForm
     * does not hide that warning when the name is otherwise valid.
     */
    private boolean invalidCharsDeletedState;

    public DescriptionDetailedPropertiesDialog() {
        formatter = new SimpleDateFormat("yyyy/MM/dd");
        fieldMap = new HashMap<String, Integer>();
        fieldMap.put(BUNDLE_DESCRIPTION_NAME, R.id.descrNameEditText);
        fieldMap.put(BUNDLE_DESCRIPTION_SECTION_UNIT, R.id.edtSectionDetailedProperties);
        fieldMap.put(BUNDLE_DESCRIPTION_LATITUDE, R.id.edtLatitudeDetailedProperties);
        fieldMap.put(BUNDLE_DESCRIPTION_LONGITUDE, R.id.edtLongitudeDetailedProperties);
        fieldMap.put(BUNDLE_DESCRIPTION_ELEVATION, R.id.edtElevationDetailedProperties);
        fieldMap.put(BUNDLE_DESCRIPTION_DATUM, R.id.edtDatumDetailedProperties);
        fieldMap.put(BUNDLE_DESCRIPTION_TOP, R.id.edtTopDetailedProperties);
        fieldMap.put(BUNDLE_DESCRIPTION_BASE, R.id.edtBaseDetailedProperties);
        fieldMap.put(BUNDLE_DESCRIPTION_CREATION_DATE, R.id.edtCreationDetailedProperties);
        fieldMap.put(BUNDLE_DESCRIPTION_LAST_EDITION_DATE, R.id.edtLastEditionDetailedProperties);
        fieldMap.put(BUNDLE_DESCRIPTION_AUTHOR, R.id.descrAuthorEditText);
        fieldMap.put(BUNDLE_DESCRIPTION_MEASURE_UNIT, R.id.edtUnitsDetailedProperties);
    }

    /**
     * Empties only the origin fields; the type field is refilled separately by
     * updateOriginElements.
     */
    private void clearOriginElements() {
        this.fieldSection.setText("");
        this.fieldLongitude.setText("");
        this.fieldLatitude.setText("");
        this.fieldElevation.setText("");
        this.fieldDatum.setText("");
    }

    private void displayAlert(final String alertText, final TextView alertTextView) {
        if (alertTextView != null) {
            alertTextView.setText(alertText);
            alertTextView.setVisibility(View.VISIBLE);
        }
    }

    private void hideAlert(TextView textView) {
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies an origin saved or created in the origin dialog. The spinner is refreshed before
     * selecting, so a newly created origin is in its list by the time selectOrigin looks for it.
     */
    private void onOriginDialogResult(final Long originResult) {
        final IOrigin origin = originController.load(originResult);
        descrModel.setDescribedSample(origin);

        spinnerOrigin.update();
        selectedOrigin = origin.getIDObject();
        spinnerOrigin.selectOrigin(selectedOrigin);
        updateOriginElements(origin);
        validateForm();

        originDialogResult = null;
    }

    /**
     * With a null origin the spinner goes back to its placeholder item, and the origin fields are
     * cleared and the form revalidated. A non-null origin is only reselected in the spinner.
     */
    private void restoreSelectedOrigin(IDObject origin) {
        selectedOrigin = origin;
        if (origin != null) {
            spinnerOrigin.selectOrigin(origin);
        }
        else {
            final int chooseOriginItemIndex = spinnerOrigin.getChooseOriginItemPosition();
            spinnerOrigin.setSelection(chooseOriginItemIndex);
            updateOriginElements(null);
            validateForm();
        }
    }

    private void setInvalidCharsDeletedState(final boolean state) {
        invalidCharsDeletedState = state;
    }

    /**
     * Clears any earlier result first, so that only a result delivered by this new dialog is
     * applied later. A null ID opens the dialog in new-origin mode.
     */
    private void showOriginDialog(final Long originId) {
        originDialogResult = null;
        final OriginPropertiesDialog originPropertiesDialog = (OriginPropertiesDialog) newNextDialog();
        if (originId != null) {
            originPropertiesDialog.setOrigin(originId);
        }
        else {
            originPropertiesDialog.setNewOrigin();
        }
        showNextDialog(originPropertiesDialog);
    }

    /**
     * Fills the origin fields from the origin's identification, or clears them when it is null.
     * The type text is taken from the sample_type array by the enum ordinal, so that array must
     * list its entries in the same order as EnumOriginType declares them.
     */
    private void updateOriginElements(final IOrigin origin) {
        final EnumOriginType originType = descrModel.getOriginType();

        if (origin != null) {
            final IOriginIdentification originIdentification = origin.getIdentification();
            fieldSection.setText(originIdentification.getBasinName());
            final IGeographicalCoordinate geographicCoor = originIdentification.getGeographicalCoordinate();

            fieldLatitude.setModel(geographicCoor, GeographicalCoordinateView.Type.LATITUDE);
            fieldLongitude.setModel(geographicCoor, GeographicalCoordinateView.Type.LONGITUDE);

            final Integer elevation = geographicCoor.getElevation();
            final String strElevation = elevation == null ? "" : DataFormatter
                    .convertFormatTwoDecimalMeasure(elevation);
            fieldElevation.setText(strElevation);

            if (originIdentification.getDatum() == null) {
                fieldDatum.setText("");
            }
            else {
                fieldDatum.setText(originIdentification.getDatum().getCode());
            }

        }
        else {
            clearOriginElements();
        }
        fieldType.setText(arrDescrTypes[originType.ordinal()]);
    }

    /**
     * Checks name, author and origin in turn, shows or hides each alert, and enables OK only when
     * all three pass. For example, if the model is named "Core A" and the field still reads "Core
     * A", the uniqueness check is skipped so the name does not clash with itself.
     */
    private boolean validateForm() {
        boolean valid = true;
        boolean name = true;
        
        final String nameValue = fieldName.getEditableText().toString();
        if (nameValue.length() > 0) {
            if (!descrModel.getName().equals(nameValue)) {
                name &= descriptionController.isDescriptionNameUnique(nameValue);
            }
            if (!name) {
                displayAlert(getString(R.string.description_name_already_exists), alertNameTextView);
            }
            else {
                // Keeps a warning that FileNameWatcher has just shown instead of hiding it.
                if (!invalidCharsDeletedState) {
                    hideAlert(alertNameTextView);
                }
            }
        }
        else {
            displayAlert(getString(R.string.description_name_left_blank), alertNameTextView);
            name = false;
        }
        valid &= name;

        boolean author = true;
        if (fieldAuthor.getEditableText().length() > 0) {
            hideAlert(alertAuthorTextView);
        }
        else {
            author = false;
            displayAlert(getString(R.string.description_author_left_blank), alertAuthorTextView);
        }
        valid &= author;

        boolean origin = false;
        if (selectedOrigin != null) {
            origin = true;
            buttonOpenOriginProperties.setEnabled(true);
            
        }
        else {
            buttonOpenOriginProperties.setEnabled(false);
        }

        // getChildAt counts only the spinner's child views, so the placeholder's view can be null;
        // the tint is then skipped.
        View chooseOriginView = spinnerOrigin.getChildAt(spinnerOrigin.getChooseOriginItemPosition());
        if (chooseOriginView != null) {
            if (origin) {
                chooseOriginView.setBackgroundColor(colorTransparent);
            }
            else {
                chooseOriginView.setBackgroundColor(colorRedTransparent);
            }
        }

        valid &= origin;
        this.setButtonOkEnabled(valid);

        return valid;
    }

    @Override
    protected DialogFragment createNextDialog() {
        return new OriginPropertiesDialog();
    }

    /**
     * Saves the text of every view in fieldMap under its key, plus the spinner position. The type
     * field and the spinner's own state are not in the map.
     */
    @Override
    protected Bundle createViewStateBundle() {
        Bundle bundle = new Bundle();

        Set<String> keySet = fieldMap.keySet();
        View view = getView();

        for (String key : keySet) {
            bundle.putString(key, ((EditText) view.findViewById(fieldMap.get(key))).getText().toString());
        }

        bundle.putInt(BUNDLE_DESCRIPTION_ORIGIN, spinnerOriginState);
        return bundle;
    }

    @Override
    protected String getNextDialogTag() {
        return NEW_CHILD_TAG;
    }

    public IDescription getModel() {
        return descrModel;
    }

    /**
     * Each of these getters returns the current text of one field rather than the value stored in
     * the model.
     */
    public String getPropertiesAuthor() {
        return fieldAuthor.getText().toString();
    }

    public String getPropertiesBase() {
        return fieldBase.getText().toString();
    }

    public String getPropertiesElevation() {
        return fieldElevation.getText().toString();
    }

    public String getPropertiesName() {
        return fieldName.getText().toString();
    }

    public String getPropertiesSection() {
        return fieldSection.getText().toString();
    }

    public String getPropertiesTop() {
        return fieldTop.getText().toString();
    }

    public String getPropertiesUnits() {
        return fieldUnits.getText().toString();
    }

    public String getPropertiesUtmE() {
        return fieldLongitude.getText().toString();
    }

    public String getPropertiesUtmN() {
        return fieldLatitude.getText().toString();
    }

    /**
     * Returns the enum constant's name for the model's origin type, not the localized text shown
     * in the type field.
     */
    public String getPropertiesWellOrOutcrop() {
        return descrModel.getOriginType().name();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        final Resources res = getResources();

        // Widens the dialog to its configured width once the activity exists.
        adjustWidth(res.getDimensionPixelSize(R.dimen.width_descr_properties_dialog));

        invalidCharsDeletedState = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        final Resources res = getResources();

        // Colors and the type array are loaded on attach, so they are ready before validateForm
        // and updateOriginElements first run.
        colorTransparent = res.getColor(android.R.color.transparent);
        colorRedTransparent = res.getColor(R.color.red_transparent);

        arrDescrTypes = res.getStringArray(R.array.sample_type);
    }

    @Override
    public void onClick(View v) {
        // OK copies the name, the author and the selected origin into the model before the base
        // class handles the click. OK is enabled only while validateForm passes, which requires
        // selectedOrigin to be non-null.
        switch (v.getId()) {
            case R.id.btnOk: {
                String name = fieldName.getText().toString();
                String author = fieldAuthor.getText().toString();
                descrModel.setName(name);
                descrModel.getIdentification().setDescriptionUser(author);

                final IDObject spinnerOriginId = selectedOrigin;
                final IOrigin origin = originController.load(spinnerOriginId.getCode());
                descrModel.setDescribedSample(origin);

                super.onClick(v);
                break;
            }
            // Opens the origin dialog for the origin currently selected in the spinner, to edit
            // it.
            case R.id.btnOpenOriginDetailedProperties:
                showOriginDialog(spinnerOrigin.getSelectedItem().getCode());
                break;

            default: {
                super.onClick(v);
                break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentManager fragmentManager = getFragmentManager();
        // The model is shared through a retained fragment found by this tag, so that fragment must
        // already be added before this dialog creates its view.
        DescriptionRetainedFragment retainedFragment = (DescriptionRetainedFragment) fragmentManager
                .findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
        descrModel = retainedFragment.getModel();

        getDialog().setTitle(R.string.detailed_properties_dialog_title);

        final EnumOriginType originType = descrModel.getOriginType();
        // The layout is chosen by origin type. Well and cutting types use the well layout.
        if (originType.getID() == EnumOriginType.WELL_SAMPLE_TYPE.getID()) {
            view = inflater.inflate(R.layout.description_well_properties_dialog_layout, container, false);
        }
        else if (originType.getID() == EnumOriginType.OUTCROP_SAMPLE_TYPE.getID()) {
        }
        else if (originType.getID() == EnumOriginType.CUTTING_SAMPLE_TYPE.getID()) {
            // Cuttings come from a well, so they share the well's properties layout.
            view = inflater.inflate(R.layout.description_well_properties_dialog_layout, container, false);
        }

        final int maxNameLength = getResources().getInteger(R.integer.max_char_count_field_file_name);
        fieldName = (EditText) view.findViewById(R.id.descrNameEditText);
        // Watches the name for overlong input and invalid characters; see FileNameWatcher.
        fieldName.addTextChangedListener(new FileNameWatcher(maxNameLength));
        alertNameTextView = (TextView) view.findViewById(R.id.hintNameTextView);

        fieldSection = (EditText) view.findViewById(R.id.edtSectionDetailedProperties);

        spinnerOrigin = (OriginSelectorSpinner) view.findViewById(R.id.originSelectorSpinner);
        spinnerOrigin.setOriginType(originType);
        // The spinner's own saved state is switched off; its position is kept in
        // spinnerOriginState and restored through the view state bundle instead.
        spinnerOrigin.setSaveEnabled(false);
        spinnerOrigin.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Hides the soft keyboard when the spinner is touched. Returning false lets the
                // spinner still handle the touch and open normally.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    DescriptionDetailedPropertiesDialog.super.hideKeyboard(view);
                }
                return false;
            }
        });

        fieldLongitude = (GeographicalCoordinateView) view.findViewById(R.id.edtLongitudeDetailedProperties);
        fieldLatitude = (GeographicalCoordinateView) view.findViewById(R.id.edtLatitudeDetailedProperties);
        fieldDatum = (EditText) view.findViewById(R.id.edtDatumDetailedProperties);
        fieldElevation = (EditText) view.findViewById(R.id.edtElevationDetailedProperties);
        fieldType = (EditText) view.findViewById(R.id.edtTypeDetailedProperties);
        fieldTop = (EditText) view.findViewById(R.id.edtTopDetailedProperties);
        fieldBase = (EditText) view.findViewById(R.id.edtBaseDetailedProperties);
        fieldCreationDt = (EditText) view.findViewById(R.id.edtCreationDetailedProperties);
        fieldEditionDt = (EditText) view.findViewById(R.id.edtLastEditionDetailedProperties);
        fieldUnits = (EditText) view.findViewById(R.id.edtUnitsDetailedProperties);

        fieldAuthor = (EditText) view.findViewById(R.id.descrAuthorEditText);
        fieldAuthor.addTextChangedListener(new AuthorNameWatcher());
        alertAuthorTextView = (TextView) view.findViewById(R.id.hintAuthorTextView);
        
        buttonOpenOriginProperties = (Button) view.findViewById(R.id.btnOpenOriginDetailedProperties);
        buttonOpenOriginProperties.setOnClickListener(this);
        
        // Only the well and outcrop types get their own button label; a cutting keeps the label
        // from its layout.
        if (originType.getID() == EnumOriginType.WELL_SAMPLE_TYPE.getID()) {
            buttonOpenOriginProperties.setText(R.string.button_open_well_properties);
        }
        else if (originType.getID() == EnumOriginType.OUTCROP_SAMPLE_TYPE.getID()) {
            buttonOpenOriginProperties.setText(R.string.button_open_outcrop_properties);
        }

        final Button buttonOk = (Button) view.findViewById(R.id.btnOk);
        buttonOk.setText(R.string.button_save);

        // Not cancelable, so the dialog can only be closed through its buttons.
        this.setCancelable(false);

        // Returns a scrolling wrapper around the inflated layout rather than the layout itself.
        return encapsulateWithScrolling(view, inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the shared model when the fragment is destroyed.
        descrModel = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the foot and meter units set a label; any other unit leaves the field's text as it
        // was.
        final EnumMeasurementUnit unit = DataFormatter.getCurrentMeasurementUnit();

        switch (unit) {
            case FOOT: {
                fieldUnits.setText(R.string.measurement_unit_foot);
                break;
            }
            case METER: {
                fieldUnits.setText(R.string.measurement_unit_meter);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        // The selection listener is attached before the base onStart and removed in onStop, so
        // spinner callbacks only reach this dialog while it is started.
        spinnerOrigin.setOriginSelectorListener(new OriginSelectorListenerImpl());
        super.onStart();
    }

    @Override
    public void onStop() {
        spinnerOrigin.setOriginSelectorListener(null);
        super.onStop();
    }

    @Override
    protected void removeNextDialogListener(DialogFragment nextDialog) {
        // The cast holds because createNextDialog always builds an OriginPropertiesDialog.
        if (nextDialog != null) {
            OriginPropertiesDialog originPropertiesDialog = (OriginPropertiesDialog) nextDialog;
            originPropertiesDialog.setOriginPropertiesDialogListener(null);
        }
    }

    @Override
    protected void restoreViewStateBundle(Bundle savedInstanceState) {
        Set<String> keySet = fieldMap.keySet();
        View view = getView();

        for (String key : keySet) {
            ((EditText) view.findViewById(fieldMap.get(key))).setText(savedInstanceState.getString(key));
        }

        // Turns the saved spinner position back into an origin. The placeholder position maps to
        // null, and any other position maps to the spinner item at that position.
        spinnerOriginState = savedInstanceState.getInt(BUNDLE_DESCRIPTION_ORIGIN);
        final IDObject originId = (spinnerOriginState == spinnerOrigin.getChooseOriginItemPosition()) ? null
                : (IDObject) spinnerOrigin.getItemAtPosition(spinnerOriginState);

        // A result left by the origin dialog takes precedence over the saved spinner position.
        if (originDialogResult != null) {
            onOriginDialogResult(originDialogResult);
        }
        else {
            // select the last origin the user selected
            restoreSelectedOrigin(originId);
        }
    }

    @Override
    protected void setNextDialogListener(DialogFragment nextDialog) {
        if (nextDialog != null) {
            OriginPropertiesDialog originPropertiesDialog = (OriginPropertiesDialog) nextDialog;
            originPropertiesDialog
                    .setOriginPropertiesDialogListener(new OriginPropertiesDialogListenerImpl());
        }
    }

    /**
     * Copies the model into the fields. The author is the first entry in the description users
     * list, so that list must not be empty.
     */
    @Override
    protected void update() {
        fieldName.setText(descrModel.getName());

        List<IUserData<Double>> userDescrList = descrModel.getIdentification().getDescriptionUsers();
        String author = userDescrList.get(0).getName();

        fieldAuthor.setText(author);

        // The spinner is refreshed before selecting, so the described sample is in its list.
        spinnerOrigin.update();
        spinnerOrigin.selectOrigin(descrModel.getDescribedSample());

        fieldTop.setText(DataFormatter.convertFormatTwoDecimalMeasure(descrModel.getTopMeasure()));

        fieldBase.setText(DataFormatter.convertFormatTwoDecimalMeasure(descrModel.getBottomMeasure()));

        final IDescriptionIdentification descriptionIdentification = descrModel.getIdentification();

        String creationDtStr = formatter.format(descriptionIdentification.getCreationDate());
        fieldCreationDt.setText(creationDtStr);

        String lastEditionDtStr = formatter.format(descriptionIdentification.getLastEditionDate());
        fieldEditionDt.setText(lastEditionDtStr);
    }

    /**
     * Revalidates after every author edit, which shows or hides the blank-author alert and updates
     * the OK button.
     */
    private class AuthorNameWatcher implements TextWatcher {

        public AuthorNameWatcher() {}

        @Override
        public void afterTextChanged(Editable editable) {
            validateForm();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

    }

    /**
     * Keeps the description name within a maximum length and free of the characters backslash,
     * slash, colon, asterisk, question mark, double quote, less-than, greater-than and vertical
     * bar.
     */
    private class FileNameWatcher implements TextWatcher {

        private final int maxNameLength;
        
        private final String[] invalidChars = new String[] { "\\", "/", ":", "*", "?", "\"", "<", ">",
                "|" };

        public FileNameWatcher(final int maxNameLength) {
            this.maxNameLength = maxNameLength;
        }

        /**
         * Deleting from the editable calls this method again, so each pass removes one character
         * until the text is valid. For example, with a limit of 5, "abcdef" loses its last
         * character and becomes "abcde". The text "a/b" loses the slash at index 1 and becomes
         * "ab".
         */
        @Override
        public void afterTextChanged(Editable editable) {
            boolean removed = false;
            // Reset on every pass; the flag is set again only when this pass removes a character.
            setInvalidCharsDeletedState(false);

            final String text = editable.toString();
            final int nameLength = editable.length();

            if (nameLength > this.maxNameLength) {
                // delete last character
                editable.delete(nameLength - 1, nameLength);
                displayAlert(getString(R.string.file_name_invalid_length_msg), alertNameTextView);
                setInvalidCharsDeletedState(true);
            }
            else
                if (nameLength > 0) {
                    for (String invalidChar : invalidChars) {
                        if (text.contains(invalidChar)) {
                            int index = text.indexOf(invalidChar);
                            editable.delete(index, index + 1);
                            removed = true;
                            break;
                        }
                    }
                    if (removed) {
                        displayAlert(getString(R.string.file_name_invalid_characters_msg),
                                alertNameTextView);
                        setInvalidCharsDeletedState(true);
                    }
                    else {
                        hideAlert(alertNameTextView);
                    }
                }

            validateForm();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

    }

    /**
     * Records the result of the origin dialog without applying it; restoreViewStateBundle applies
     * it when this dialog's state is restored.
     */
    private class OriginPropertiesDialogListenerImpl implements OriginPropertiesDialog.OriginPropertiesDialogListener {

        @Override
        public void onEditingOriginCancelled() {
            originDialogResult = null;
        }

        @Override
        public void onFinishEditingOrigin(final Long originResult) {
            // A null result leaves any pending result unchanged.
            if (originResult != null) {
                originDialogResult = originResult;
            }
        }
    }

    private class OriginSelectorListenerImpl implements OriginSelectorSpinner.OriginSelectorListener {

        public OriginSelectorListenerImpl() {}

        /**
         * Keeps the position that createViewStateBundle later saves.
         */
        private void saveSpinnerState(final int itemIndex) {
            spinnerOriginState = itemIndex;
        }

        @Override
        public void onNewOriginSelected() {
            final FragmentManager fragmentManager = getFragmentManager();
            if (selectedOrigin == null) {
                final int chooseOriginItemIndex = spinnerOrigin.getChooseOriginItemPosition();
                saveSpinnerState(chooseOriginItemIndex);
            }
            if (fragmentManager.findFragmentByTag(NEW_CHILD_TAG) == null) {
                showOriginDialog(null);
            }
        }

        @Override
        public void onNothingSelected() {
            selectedOrigin = null;
            validateForm();
            updateOriginElements(null);

            final int chooseOriginItemIndex = spinnerOrigin.getChooseOriginItemPosition();
            saveSpinnerState(chooseOriginItemIndex);
        }

        @Override
        public void onOriginSelected(final IDObject origin) {
            selectedOrigin = origin;
            final int selectedOriginItemIndex = spinnerOrigin.getSelectedItemPosition();
            saveSpinnerState(selectedOriginItemIndex);

            final IOrigin originSelected = originController.load(origin.getCode());
            updateOriginElements(originSelected);
            validateForm();
        }
    }
}
