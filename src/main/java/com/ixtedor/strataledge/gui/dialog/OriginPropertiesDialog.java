/*
 * Shows a form for creating a new origin or editing an existing one, as a well/cutting form or an
 * outcrop form, and saves it through a retained fragment that holds the origin model. The caller
 * picks the mode with setNewOrigin or setOrigin and sets a listener before the dialog is shown.
 * onCreateView then finds or creates the retained fragment and inflates the layout, and
 * onActivityCreated binds the coordinate views, loads the names of existing origins and fills or
 * restores the form. A shared text watcher revalidates the whole form on every edit and enables OK
 * only when it passes. OK copies the form into the model, saves it, notifies the listener and
 * closes; the datum and country pickers write straight into the model.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.DescriptiveModelValidatorFactory;
import com.ixtedor.strataledge.gui.metamodel.GeographicalCoordinateView;
import com.ixtedor.strataledge.gui.util.NumberValidator;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.validator.IGeographicalCoordinateValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Besides being the OK/Cancel dialog, this class is the click listener for its own OK and Cancel
 * buttons and for the datum and country fields, all routed through onClick by view id.
 */
public class OriginPropertiesDialog extends AbstractOkCancelDialogFragment {
	/**
	 * Chosen by setNewOrigin or setOrigin; decides whether the form is filled from the model and
	 * how name uniqueness is judged, and is carried across recreation through the saved bundle.
	 */
	private enum EntryPoint {
		NEW_ORIGIN, EDIT_ORIGIN
	}

	/**
	 * Bundle key for the entry point; a recreated instance has lost its fields, so the mode must
	 * come back from the bundle.
	 */
	private static final String BUNDLE_ORIGIN_DIALOG_ENTRY = "BUNDLE_ORIGIN_DIALOG_ENTRY";

	/**
	 * These field keys are also the keys of fieldMap, so each one stores the text of the view it
	 * maps to; the type key is not in the map and holds the spinner position instead.
	 */
	private static final String BUNDLE_ORIGIN_NAME = "BUNDLE_ORIGIN_NAME";
	private static final String BUNDLE_ORIGIN_LATITUDE = "BUNDLE_ORIGIN_LATITUDE";
	private static final String BUNDLE_ORIGIN_LONGITUDE = "BUNDLE_ORIGIN_LONGITUDE";
	private static final String BUNDLE_ORIGIN_ELEVATION = "BUNDLE_ORIGIN_ELEVATION";
	private static final String BUNDLE_ORIGIN_DATUM = "BUNDLE_ORIGIN_DATUM";
	private static final String BUNDLE_ORIGIN_TYPE = "BUNDLE_ORIGIN_TYPE";
	private static final String BUNDLE_ORIGIN_LOCATION = "BUNDLE_ORIGIN_LOCATION";
	private static final String BUNDLE_ORIGIN_STATE = "BUNDLE_ORIGIN_STATE";
	private static final String BUNDLE_ORIGIN_COUNTRY = "BUNDLE_ORIGIN_COUNTRY";
	private static final String BUNDLE_ORIGIN_SECTION_UNIT = "BUNDLE_ORIGIN_SECTION_UNIT";
	private static final String BUNDLE_ORIGIN_OBS = "BUNDLE_ORIGIN_OBS";

	/**
	 * Alert state is saved separately because showFieldAlert changes visibility and text at run
	 * time, not through the layout.
	 */
	private static final String BUNDLE_ORIGIN_NAME_ALERT_VISIBILITY = "BUNDLE_ORIGIN_NAME_ALERT_VISIBILITY";
	private static final String BUNDLE_ORIGIN_NAME_ALERT_TEXT = "BUNDLE_ORIGIN_NAME_ALERT_TEXT";
	private static final String BUNDLE_ORIGIN_LAT_ALERT_VISIBILITY = "BUNDLE_ORIGIN_LAT_ALERT_VISIBILITY";
	private static final String BUNDLE_ORIGIN_LONG_ALERT_VISIBILITY = "BUNDLE_ORIGIN_LONG_ALERT_VISIBILITY";

	/**
	 * Lets a restored dialog keep the OK state of the last validation without running validation
	 * again.
	 */
	private static final String BUNDLE_ORIGIN_BUTTON_OK_ENABLED = "BUNDLE_ORIGIN_BUTTON_OK_ENABLED";

	public static final String TAG = "ORIGIN_PROP_DIALOG";

	/**
	 * entryPoint and originId are set by setNewOrigin or setOrigin before the dialog is shown;
	 * originId stays null for a new origin.
	 */
	private EntryPoint entryPoint;
	private Long originId;
	/**
	 * Kept so that validateFieldName can accept the origin's own current name, which is also in
	 * originIDObjects.
	 */
	private String oldName; // name of the origin before editing

	private EditText fieldName;
	private TextView txtAlertName;
	private GeographicalCoordinateView fieldLat;
	private TextView txtAlertLat;
	private GeographicalCoordinateView fieldLong;
	private TextView txtAlertLong;
	private EditText fieldElevation;
	private TextView lblElevationMeasureUnit;
	private TextView fieldDatum;
	private Spinner spinnerOriginType;
	private EditText fieldLocation;
	private EditText fieldState;
	private TextView fieldCountry;
	private EditText fieldBasinName;
	private EditText fieldObservations;

	/**
	 * Retained fragment found by the tag "RETAINED_ORIGIN_FRAGMENT_TAG"; it owns the origin model
	 * across recreation and is removed in closeDialog.
	 */
	private OriginRetainedFragment originFragment;

	/**
	 * Snapshot of the existing origins of the same type, refilled by updateOriginNames and
	 * searched by originNameExists.
	 */
	private final List<IDObject> originIDObjects = new ArrayList<IDObject>();

	private OriginPropertiesDialogListener editingListener;

	/**
	 * Picker dialogs are kept so their listeners can be cleared in onDestroy and their selection
	 * read in the listener callbacks.
	 */
	private OriginManagementSelectDatumDialog datumSelectionDialog;
	private OriginManagementSelectCountryDialog countrySelectionDialog;

	/**
	 * Alert messages are loaded in onActivityCreated, so validation must not run before that.
	 */
	private String nameFieldEmptyMsg;
	private String nameAlreadyExistsMsg;
	private String latFieldInvalidMsg;
	private String longFieldInvalidMsg;

	/**
	 * Maps a bundle key to a view id so that onSaveInstanceState and onActivityCreated can save
	 * and restore every plain text field in one loop.
	 */
	private final Map<String, Integer> fieldMap = new HashMap<String, Integer>();

	/**
	 * One watcher instance is shared by all ten fields, so an edit in any of them revalidates the
	 * whole form.
	 */
	private FieldTextWatcher fieldListener;

	/**
	 * Fills fieldMap here so that each instance has it, including an instance that Android builds
	 * again through this no-argument constructor.
	 */
	public OriginPropertiesDialog() {
		fieldMap.put(BUNDLE_ORIGIN_NAME, R.id.edtOriginName);
		fieldMap.put(BUNDLE_ORIGIN_LATITUDE, R.id.edtLatitude);
		fieldMap.put(BUNDLE_ORIGIN_LONGITUDE, R.id.edtLongitude);
		fieldMap.put(BUNDLE_ORIGIN_ELEVATION, R.id.edtElevation);
		fieldMap.put(BUNDLE_ORIGIN_DATUM, R.id.txtDatum);
		fieldMap.put(BUNDLE_ORIGIN_LOCATION, R.id.edtLocation);
		fieldMap.put(BUNDLE_ORIGIN_STATE, R.id.edtState);
		fieldMap.put(BUNDLE_ORIGIN_COUNTRY, R.id.txtCountry);
		fieldMap.put(BUNDLE_ORIGIN_SECTION_UNIT, R.id.edtSection);
		fieldMap.put(BUNDLE_ORIGIN_OBS, R.id.edtObservations);

		fieldListener = new FieldTextWatcher();
	}

	/**
	 * Shared exit path for OK, Cancel and onCancel; the retained fragment is removed first so the
	 * edited model does not outlive the dialog.
	 */
	private void closeDialog() {
		FragmentManager fragmentManager = getFragmentManager();

		if (originFragment != null) {
			fragmentManager.beginTransaction().remove(originFragment).commit();
			// executePendingTransactions makes the removal finish before the back stack pop below.
			fragmentManager.executePendingTransactions(); // ensure fragment is
															// removed before
															// its parent
			originFragment = null;
		}

		fragmentManager.popBackStackImmediate(); // Go to previous screen
	}

	/**
	 * Copies the stored origin into the form in edit mode; latitude and longitude are not set here
	 * because setModel in onActivityCreated binds those views to the model.
	 */
	private void fillFormWithOrigin(IOrigin origin) {
		IOriginIdentification identification = origin.getIdentification();
		EnumOriginType originType = origin.getOriginType();

		// The loaded name becomes oldName, the value validateFieldName compares against.
		oldName = identification.getName();
		fieldName.setText(oldName);
		Integer elevationMm = identification.getGeographicalCoordinate()
				.getElevation();
		// A null elevation shows as an empty field, which validateFieldElevation and the OK path
		// both treat as no elevation.
		String elevation = (elevationMm == null) ? "" : DataFormatter
				.formatMachineNumber(elevationMm.intValue());
		fieldElevation.setText(elevation);
		String datum = (identification.getDatum() != null) ? identification
				.getDatum().toString() : "";
		fieldDatum.setText(datum);
		// Selecting by ordinal relies on R.array.sample_type listing types in EnumOriginType
		// declaration order; the spinner stays disabled so the type cannot change while editing.
		spinnerOriginType.setSelection(originType.ordinal());
		spinnerOriginType.setEnabled(false);
		fieldLocation.setText(identification.getLocation());
		fieldState.setText(identification.getState());
		String country = (identification.getCountry() != null) ? identification
				.getCountry().toString() : "";
		fieldCountry.setText(country);
		fieldBasinName.setText(identification.getBasinName());
		fieldObservations.setText(identification.getAdditionalObservations());
	}

	private void hideFieldAlert(int fieldId) {
		showFieldAlert(fieldId, View.GONE);
	}

	/**
	 * Linear, case-sensitive exact match against the snapshot; an empty snapshot means every name
	 * is free.
	 */
	private boolean originNameExists(String originName) {
		boolean exists = false;

		for (Iterator<IDObject> it = originIDObjects.iterator(); it.hasNext();) {
			IDObject idObj = it.next();

			if (originName.equals(idObj.getName())) {
				exists = true;
				break;
			}
		}

		return exists;
	}

	/**
	 * Callers pass one of the three alert view ids; the matching alert is returned so the string
	 * overload can set its text after making it visible.
	 */
	private TextView showFieldAlert(int fieldId, int visibilityState) {
		TextView fieldAlert = null;

		switch (fieldId) {
		case R.id.txtAlertName:
			fieldAlert = txtAlertName;
			break;
		case R.id.txtAlertLat:
			fieldAlert = txtAlertLat;
			break;
		case R.id.txtAlertLong:
			fieldAlert = txtAlertLong;
			break;
		}

		fieldAlert.setVisibility(visibilityState);

		return fieldAlert;
	}

	private void showFieldAlert(int fieldId, String alertText) {
		showFieldAlert(fieldId, View.VISIBLE).setText(alertText);
	}

	/**
	 * The list is cleared before copying so a repeated call replaces the snapshot instead of
	 * adding duplicates.
	 */
	private void updateOriginNames(EnumOriginType eOriginType) {
		IDObject[] originList = originFragment.list(eOriginType);

		originIDObjects.clear();

		for (IDObject idObject : originList) {
			originIDObjects.add(idObject);
		}
	}

	/**
	 * A blank field is valid, and a signed float is scaled to the stored integer with the current
	 * measurement unit and then range-checked by the coordinate validator; unlike the other checks
	 * this one changes no alert, so a bad elevation shows only through the disabled OK button.
	 */
	private boolean validateFieldElevation() {
		boolean isValid = false;
		String fieldElevationText = fieldElevation.getText().toString();
		IGeographicalCoordinateValidator geographicalCoordinateValidator = DescriptiveModelValidatorFactory
				.getInstance().newGeographicalCoordinateValidator();

		if (fieldElevationText.length() == 0) { // blank is valid
			isValid = true;
		}
		else if (NumberValidator.isSignedFloat(fieldElevationText)) { // only validate
																// number
			int elevationMm = MeasureUnitHelper.increaseScale(
					Float.valueOf(fieldElevationText).floatValue(),
					DataFormatter.getCurrentMeasurementUnit());
			isValid = geographicalCoordinateValidator
					.validateElevation(elevationMm);
		}
		else {
			isValid = false;
		}

		return isValid;
	}

	/**
	 * Blank means no latitude and passes; otherwise the coordinate view judges its own text in its
	 * current format, and the alert is shown or hidden to match.
	 */
	private boolean validateFieldLat() {
		boolean isValid = false;

		if (fieldLat.getEditableText().toString().length() > 0) {
			isValid = fieldLat.validate();
		}
		else {
			isValid = true;
		}

		if (isValid) {
			hideFieldAlert(R.id.txtAlertLat);
		}
		else {
			showFieldAlert(R.id.txtAlertLat, latFieldInvalidMsg);
		}

		return isValid;
	}

	/**
	 * Same rule as validateFieldLat, applied to the longitude view and its alert.
	 */
	private boolean validateFieldLong() {
		boolean isValid = false;

		if (fieldLong.getEditableText().toString().length() > 0) {
			isValid = fieldLong.validate();
		}
		else {
			isValid = true;
		}

		if (isValid) {
			hideFieldAlert(R.id.txtAlertLong);
		}
		else {
			showFieldAlert(R.id.txtAlertLong, longFieldInvalidMsg);
		}

		return isValid;
	}

	/**
	 * An empty name shows the blank alert, and a non-empty name first clears the alert, which is
	 * shown again with the duplicate message if the name is rejected.
	 */
	private boolean validateFieldName() {
		boolean isValid = false;
		String fieldNameText = fieldName.getText().toString();

		if (fieldNameText.length() > 0) {
			hideFieldAlert(R.id.txtAlertName);

			// Example: while editing "Well A", keeping "Well A" passes even though it is in the
			// snapshot; renaming it to "Well B" fails if another origin of the same type already
			// uses "Well B". A new origin passes only with a name not in the snapshot.
			switch (entryPoint) {
			case EDIT_ORIGIN:
				if (fieldNameText.equals(oldName)
						|| (!fieldNameText.equals(oldName) && !originNameExists(fieldNameText))) { // unchanged name, or a
																									// name not used by another origin
					isValid = true;
				}

				break;
			case NEW_ORIGIN:
				if (!originNameExists(fieldNameText)) {
					isValid = true;
				}
				break;
			}

			if (!isValid) {
				showFieldAlert(R.id.txtAlertName, nameAlreadyExistsMsg);
			}
		}
		else {
			showFieldAlert(R.id.txtAlertName, nameFieldEmptyMsg);
		}

		return isValid;
	}

	/**
	 * The && chain stops at the first failure, so when the name is invalid the latitude and
	 * longitude alerts keep their earlier state and elevation is not checked; OK is enabled only
	 * when all four checks pass.
	 */
	private boolean validateForm() {
		boolean isValid = false;

		if (validateFieldName() && validateFieldLat() && validateFieldLong()) {
			isValid = validateFieldElevation();
		}

		setButtonOkEnabled(isValid);

		return isValid;
	}

	/**
	 * Builds the view, creating the retained fragment only when none exists, so a recreated dialog
	 * reuses the model that already holds the user's edits.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View childView = null;

		super.onCreateView(inflater, container, savedInstanceState);

        FragmentManager fragmentManager = getFragmentManager();

		originFragment = (OriginRetainedFragment) fragmentManager
				.findFragmentByTag("RETAINED_ORIGIN_FRAGMENT_TAG");

		if (originFragment == null) {
			originFragment = new OriginRetainedFragment();
			fragmentManager.beginTransaction()
					.add(originFragment, "RETAINED_ORIGIN_FRAGMENT_TAG").commit();

			// A null originId means a new origin, whose type comes from the description retained
			// fragment; otherwise the stored origin is loaded by id.
			if (originId == null) {
				originFragment.loadNewOrigin(((DescriptionRetainedFragment) fragmentManager
						.findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG")).getOriginType());
			}
			else {
				originFragment.loadOrigin(originId);
			}
		}

		EnumOriginType originType = originFragment.getOrigin().getOriginType();

		switch (originType) {
		case OUTCROP_SAMPLE_TYPE:
			this.getDialog().setTitle(R.string.button_open_outcrop_properties);
			break;

		// A cutting's origin is a well, so both types use the well layout and title.
		case CUTTING_SAMPLE_TYPE: // a cutting's origin is a well
		case WELL_SAMPLE_TYPE:
			childView = inflater.inflate(R.layout.well_properties_dialog_layout, container,
					false);

			this.getDialog().setTitle(R.string.button_open_well_properties);
			break;

		default:
			break;
		}

		// The lookups below need the inflated layout, which only the cutting and well cases
		// create.
		fieldName = (EditText) childView.findViewById(R.id.edtOriginName);
		txtAlertName = (TextView) childView.findViewById(R.id.txtAlertName);
		fieldLat = (GeographicalCoordinateView) childView.findViewById(R.id.edtLatitude);
		txtAlertLat = (TextView) childView.findViewById(R.id.txtAlertLat);
		fieldLong = (GeographicalCoordinateView) childView.findViewById(R.id.edtLongitude);
		txtAlertLong = (TextView) childView.findViewById(R.id.txtAlertLong);
		fieldElevation = (EditText) childView.findViewById(R.id.edtElevation);
		lblElevationMeasureUnit = (TextView) childView.findViewById(R.id.lblElevationMeasureUnit);
		lblElevationMeasureUnit.setText(DataFormatter
				.getCurrentMeasurementUnit().getDefaultAbbreviation());
		fieldDatum = (TextView) childView.findViewById(R.id.txtDatum);
		fieldDatum.setOnClickListener(this);

		List<String> sampleTypes = Arrays.asList(getResources()
				.getStringArray(R.array.sample_type));
		ArrayAdapter<String> sampleTypeSpinnerArray = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item,
				sampleTypes);
		sampleTypeSpinnerArray
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The spinner only shows the type; it is disabled for new and edited origins alike.
		spinnerOriginType = (Spinner) childView.findViewById(R.id.spinnerType);
		spinnerOriginType.setAdapter(sampleTypeSpinnerArray);
		spinnerOriginType.setEnabled(false);

		fieldLocation = (EditText) childView.findViewById(R.id.edtLocation);
		fieldState = (EditText) childView.findViewById(R.id.edtState);
		fieldCountry = (TextView) childView.findViewById(R.id.txtCountry);
		fieldCountry.setOnClickListener(this);
		fieldBasinName = (EditText) childView.findViewById(R.id.edtSection);
		fieldObservations = (EditText) childView.findViewById(R.id.edtObservations);
		disallowVScrollInterceptionByParent(fieldObservations);

		Button button = (Button) childView.findViewById(R.id.btnOk);
		button.setText(R.string.origin_management_ok_button);
		button.setFocusable(true);

		// The dialog cannot be dismissed by back or an outside touch, so every exit passes through
		// onClick or onCancel and reaches closeDialog.
		this.setCancelable(false);

		return encapsulateWithScrolling(childView, inflater, container);
	}

	/**
	 * Runs before onStart attaches the text watchers, so the setText calls here do not trigger
	 * validation; on a first show OK therefore stays disabled until the user edits a field.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Resources res = getResources();

		nameFieldEmptyMsg = res.getString(R.string.description_name_left_blank);
		nameAlreadyExistsMsg = res
				.getString(R.string.origin_name_already_exists);
		latFieldInvalidMsg = res.getString(R.string.origin_lat_alert);
		longFieldInvalidMsg = res.getString(R.string.origin_long_alert);

		IOrigin origin = originFragment.getOrigin();
		EnumOriginType originType = origin.getOriginType();

		IOriginIdentification originIdentification = origin
				.getIdentification();
		IGeographicalCoordinate geographicalCoordinate = originIdentification
				.getGeographicalCoordinate();

		// Latitude and longitude views are bound directly to the model's coordinate, which is how
		// their values appear without fillFormWithOrigin.
		fieldLat.setModel(geographicalCoordinate, GeographicalCoordinateView.Type.LATITUDE);
		fieldLong.setModel(geographicalCoordinate, GeographicalCoordinateView.Type.LONGITUDE);

		// The name snapshot is rebuilt on every creation, because originIDObjects is not saved in
		// the bundle.
		updateOriginNames(originType);

		// A new origin starts with an empty form; only edit mode copies the model into it.
		if (savedInstanceState == null) {
			setButtonOkEnabled(false);

			switch (entryPoint) {
			case EDIT_ORIGIN:
				fillFormWithOrigin(origin);
				break;
			default:
				break;
			}
		}
		else {
			// Restores the mode from the bundle and takes the id and old name from the model; the
			// model's name changes only on OK, so it still holds the name from before editing.
			entryPoint = (OriginPropertiesDialog.EntryPoint) savedInstanceState
					.getSerializable(BUNDLE_ORIGIN_DIALOG_ENTRY);
			originId = originFragment.getOrigin().getIDObject().getCode();
			oldName = originIdentification.getName();

			Iterator<String> itr = fieldMap.keySet().iterator();

			View containingView = getView();
			String fieldName;

			// Puts back the text of every view in fieldMap; views outside the map, such as the
			// spinner and alerts, are restored one by one below.
			while (itr.hasNext()) {
				fieldName = itr.next();
				((TextView) containingView.findViewById(fieldMap
						.get(fieldName))).setText(savedInstanceState
						.getString(fieldName));
			}

			txtAlertName.setVisibility(savedInstanceState
					.getInt(BUNDLE_ORIGIN_NAME_ALERT_VISIBILITY));
			txtAlertName.setText(savedInstanceState
					.getString(BUNDLE_ORIGIN_NAME_ALERT_TEXT));
			txtAlertLat.setVisibility(savedInstanceState
					.getInt(BUNDLE_ORIGIN_LAT_ALERT_VISIBILITY));
			txtAlertLong.setVisibility(savedInstanceState
					.getInt(BUNDLE_ORIGIN_LONG_ALERT_VISIBILITY));
			spinnerOriginType.setSelection(savedInstanceState
					.getInt(BUNDLE_ORIGIN_TYPE));

			boolean buttonOkEnabled = savedInstanceState
					.getBoolean(BUNDLE_ORIGIN_BUTTON_OK_ENABLED);
			setButtonOkEnabled(buttonOkEnabled);

			// An open picker is dismissed because onDestroy cleared its listener, so its selection
			// would reach no dialog.
			FragmentManager fragmentManager = getFragmentManager();
			datumSelectionDialog = (OriginManagementSelectDatumDialog) fragmentManager
					.findFragmentByTag(OriginManagementSelectDatumDialog.TAG);

			if (datumSelectionDialog != null) {
				datumSelectionDialog.dismiss();
			}

			countrySelectionDialog = (OriginManagementSelectCountryDialog) fragmentManager
					.findFragmentByTag(OriginManagementSelectCountryDialog.TAG);

			if (countrySelectionDialog != null) {
				countrySelectionDialog.dismiss();
			}
		}
	}

	/**
	 * Closes without telling the editing listener, unlike the Cancel button.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		closeDialog();
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();

		switch (vId) {
		// Copies the form into the model: blank latitude, longitude and elevation become null,
		// coordinates are parsed in the format each view currently uses, and elevation is scaled
		// with the current unit as in validateFieldElevation.
		case R.id.btnOk:
			IOriginIdentification originIdentification = originFragment
					.getOrigin().getIdentification();

			originIdentification.setName(fieldName.getText().toString());
			IGeographicalCoordinate geographicalCoordinate = originIdentification
					.getGeographicalCoordinate();
			String fieldLatText = fieldLat.getText().toString();

			if (fieldLatText.length() > 0) {
				geographicalCoordinate.setLatitude(fieldLat
						.getGeographicalCoordinateFormat(), fieldLatText);
			}
			else {
				geographicalCoordinate.setLatitude(null);
			}

			String fieldLongText = fieldLong.getText().toString();

			if (fieldLongText.length() > 0) {
				geographicalCoordinate.setLongitude(fieldLong
						.getGeographicalCoordinateFormat(), fieldLongText);
			}
			else {
				geographicalCoordinate.setLongitude(null);
			}

			String fieldElevationText = fieldElevation.getText().toString();

			// Float.valueOf relies on OK being enabled only after validateFieldElevation accepted
			// the text as a signed float.
			if (fieldElevationText.length() > 0) {
				int elevationMm = MeasureUnitHelper
						.increaseScale(
								Float.valueOf(fieldElevationText).floatValue(),
								DataFormatter.getCurrentMeasurementUnit());
				geographicalCoordinate.setElevation(elevationMm);
			}
			else {
				geographicalCoordinate.setElevation(null);
			}

			// Datum and country are not read from the form; the picker listeners have already
			// written them into the model.
			originIdentification.setLocation(fieldLocation.getText().toString());
			originIdentification.setState(fieldState.getText().toString());
			originIdentification.setBasinName(fieldBasinName.getText().toString());
			originIdentification.setAdditionalObservations(fieldObservations.getText().toString());

			// The model is saved before the listener reads the origin's id code and before
			// closeDialog removes the retained fragment.
			originFragment.save();

			Toast.makeText(getActivity(),
					getString(R.string.origin_management_saved_message),
					Toast.LENGTH_SHORT).show();

			editingListener.onFinishEditingOrigin(originFragment.getOrigin()
					.getIDObject().getCode());
			closeDialog();

			break;

		// The listener is notified before closing, and the model is discarded with the retained
		// fragment.
		case R.id.btnCancel:
			editingListener.onEditingOriginCancelled();
			closeDialog();
			break;

		// The picker instance is reused, but it is shown only when no fragment with its tag
		// exists, so a double tap cannot open two pickers; the listener is set again on each show
		// because onDestroy clears it.
		case R.id.txtDatum:
			if (datumSelectionDialog == null) {
				datumSelectionDialog = new OriginManagementSelectDatumDialog();
			}

			if (getFragmentManager().findFragmentByTag(OriginManagementSelectDatumDialog.TAG) == null) {
				datumSelectionDialog
						.setOnDialogFragmentClickListener(new DatumSelectionDialogListener());
				// Preselects the value already stored in the model so the picker opens on the
				// current choice.
				datumSelectionDialog.setItemSelected(originFragment
						.getOrigin().getIdentification().getDatum());
				datumSelectionDialog.show(getFragmentManager(),
						OriginManagementSelectDatumDialog.TAG);
			}
			break;

		// Same flow as the datum picker, for the country.
		case R.id.txtCountry:
			if (countrySelectionDialog == null) {
				countrySelectionDialog = new OriginManagementSelectCountryDialog();
			}

			if (getFragmentManager().findFragmentByTag(OriginManagementSelectCountryDialog.TAG) == null) {
				countrySelectionDialog
						.setOnDialogFragmentClickListener(new CountrySelectionDialogListener());
				countrySelectionDialog.setItemSelected(originFragment
						.getOrigin().getIdentification().getCountry());
				countrySelectionDialog.show(getFragmentManager(),
						OriginManagementSelectCountryDialog.TAG);
			}
			break;
		}
	}

	/**
	 * Clears the picker listeners so a picker that outlives this instance no longer calls it, and
	 * drops the reference to the retained fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (datumSelectionDialog != null) {
			datumSelectionDialog.setOnDialogFragmentClickListener(null);
		}

		if (countrySelectionDialog != null) {
			countrySelectionDialog.setOnDialogFragmentClickListener(null);
		}

		originFragment = null;
	}

	/**
	 * Saves the mode, the text of each mapped view, the alert states, the spinner position and the
	 * OK state; datum and country are saved only as shown text, while their values stay in the
	 * retained model.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putSerializable(BUNDLE_ORIGIN_DIALOG_ENTRY, entryPoint);

		String fieldText;
		TextView field;
		Iterator<String> itr = fieldMap.keySet().iterator();
		String fieldName;
		View containingView = getView();

		while (itr.hasNext()) {
			fieldName = itr.next();
			field = (TextView) containingView
					.findViewById(fieldMap.get(fieldName));
			fieldText = field.getText().toString();
			outState.putString(fieldName, fieldText);
		}

		outState.putInt(BUNDLE_ORIGIN_NAME_ALERT_VISIBILITY,
				txtAlertName.getVisibility());
		outState.putString(BUNDLE_ORIGIN_NAME_ALERT_TEXT, txtAlertName
				.getText().toString());
		outState.putInt(BUNDLE_ORIGIN_LAT_ALERT_VISIBILITY,
				txtAlertLat.getVisibility());
		outState.putInt(BUNDLE_ORIGIN_LONG_ALERT_VISIBILITY,
				txtAlertLong.getVisibility());
		outState.putInt(BUNDLE_ORIGIN_TYPE,
				spinnerOriginType.getSelectedItemPosition());
		// btnOk is not declared here; it comes from the superclass.
		outState.putBoolean(BUNDLE_ORIGIN_BUTTON_OK_ENABLED, btnOk.isEnabled());
	}

	/**
	 * Watchers are attached in onStart and removed in onStop in pairs, so a stop/start cycle never
	 * registers the shared watcher twice.
	 */
	@Override
	public void onStart() {
		super.onStart();

		fieldName.addTextChangedListener(fieldListener);
		fieldLat.addTextChangedListener(fieldListener);
		fieldLong.addTextChangedListener(fieldListener);
		fieldElevation.addTextChangedListener(fieldListener);
		fieldDatum.addTextChangedListener(fieldListener);
		fieldLocation.addTextChangedListener(fieldListener);
		fieldState.addTextChangedListener(fieldListener);
		fieldCountry.addTextChangedListener(fieldListener);
		fieldBasinName.addTextChangedListener(fieldListener);
		fieldObservations.addTextChangedListener(fieldListener);
	}

	@Override
	public void onStop() {
		super.onStop();

		fieldName.removeTextChangedListener(fieldListener);
		fieldLat.removeTextChangedListener(fieldListener);
		fieldLong.removeTextChangedListener(fieldListener);
		fieldElevation.removeTextChangedListener(fieldListener);
		fieldDatum.removeTextChangedListener(fieldListener);
		fieldLocation.removeTextChangedListener(fieldListener);
		fieldState.removeTextChangedListener(fieldListener);
		fieldCountry.removeTextChangedListener(fieldListener);
		fieldBasinName.removeTextChangedListener(fieldListener);
		fieldObservations.removeTextChangedListener(fieldListener);
	}

	/**
	 * Call before showing the dialog; it puts the dialog into new-origin mode.
	 */
	public void setNewOrigin() {
		entryPoint = EntryPoint.NEW_ORIGIN;
		originId = null;
	}

	/**
	 * Call before showing to edit the origin with this id; a null id is rejected because null
	 * marks a new origin.
	 */
	public void setOrigin(Long id) {
		if (id == null) {
			throw new IllegalArgumentException("No null argument!");
		}

		entryPoint = EntryPoint.EDIT_ORIGIN;
		originId = id;
	}

	/**
	 * Must be set before the user presses OK or Cancel, because both call it.
	 */
	public void setOriginPropertiesDialogListener(
			OriginPropertiesDialogListener listener) {
		editingListener = listener;
	}

	/**
	 * A cancelled pick only dismisses the picker; an OK with a selection writes the country into
	 * the model at once and mirrors it in the field, whose text change runs the watcher and
	 * revalidates the form. An OK with no selection leaves the country unchanged.
	 */
	private class CountrySelectionDialogListener implements
			OnDialogFragmentClickListener {
		@Override
		public void onDialogFragmentCancel(String tag) {
			countrySelectionDialog.dismiss();
		}

		@Override
		public void onDialogFragmentOk(String tag) {
			countrySelectionDialog.dismiss();
			IOntologyDefinedValueCode ontologyDefinedValueCode = countrySelectionDialog.getSelectedItem();

			if (ontologyDefinedValueCode != null) {
				IOriginIdentification originIdentification = originFragment.getOrigin().getIdentification();
				originIdentification.setCountry(ontologyDefinedValueCode);
				fieldCountry.setText(originIdentification.getCountry().toString());
			}
		}
	}

	/**
	 * Same handling as the country listener, applied to the datum.
	 */
	private class DatumSelectionDialogListener implements
			OnDialogFragmentClickListener {
		@Override
		public void onDialogFragmentCancel(String tag) {
			datumSelectionDialog.dismiss();
		}

		@Override
		public void onDialogFragmentOk(String tag) {
			datumSelectionDialog.dismiss();
			IOntologyDefinedValueCode ontologyDefinedValueCode = datumSelectionDialog.getSelectedItem();

			if (ontologyDefinedValueCode != null) {
				IOriginIdentification originIdentification = originFragment.getOrigin().getIdentification();
				originIdentification.setDatum(ontologyDefinedValueCode);
				fieldDatum.setText(originIdentification.getDatum().toString());
			}
		}
	}

	/**
	 * Only afterTextChanged acts; it revalidates the whole form so the OK button follows every
	 * edit.
	 */
	private class FieldTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable editable) {
			validateForm();
		}

		@Override
		public void beforeTextChanged(CharSequence text, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before,
				int count) {
		}
	}

	/**
	 * Implemented by the caller: cancellation is reported only for the Cancel button, and a
	 * finished edit reports the saved origin's id code.
	 */
	public interface OriginPropertiesDialogListener {
		public void onEditingOriginCancelled();

		public void onFinishEditingOrigin(Long originId);
	}
}
