package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.config.UserPreferences.DescriptionDirection;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesController;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.gui.util.NumberValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

/**
 * Dialog to split an {@link IFacies} by choosing a new limit or a new length. Entered values are
 * validated against the facies boundaries and the minimum interval length of its column; the OK
 * button is only enabled for valid values.
 */
public class FaciesNewDialog extends AbstractOkCancelDialogFragment implements TextWatcher {

	/**
	 * INITIALIZING fills fields from setData, RESTORING keeps saved state, STABLE is set once
	 * onStart has run.
	 */
	private enum DialogState {
		INITIALIZING, RESTORING, STABLE
	}

	public static final String TAG = "NEW_FACIES_DIALOG";

	private static final String BUNDLE_FACIES_LIMIT = "BUNDLE_FACIES_LIMIT";
	private static final String BUNDLE_FACIES_LENGTH = "BUNDLE_FACIES_LENGTH";
	private static final String FACIES_INDEX_TAG = "FACIES_INDEX_TAG";
	private static final String TOP_LIMIT_TAG = "TOP_LIMIT_TAG";
	private static final String BASE_LIMIT_TAG = "BASE_LIMIT_TAG";
	private static final String NEW_FACIES_LIMIT_TAG = "NEW_FACIES_LIMIT_TAG";
	private static final String OK_BUTTON_TAG = "OK_BUTTON_TAG";

	private DialogState dialogState = DialogState.INITIALIZING;
	private EnumOrientation columnOrientation;
	private IFacies facies;
	private int minimumFaciesLengthMm;
	/**
	 * Set while this watcher writes into the fields itself.
	 */
	private boolean isUpdatingFields = false;

	private TextView topLimitTextView;
	private TextView baseLimitTextView;
	private EditText newFaciesLengthEditText;
	private EditText newFaciesLimitEditText;
	private TableRow upperFaciesLimitTableRow;
	private TableRow lowerFaciesLimitTableRow;
	private TextView lblTopMeasureUnit;
	private TextView lblLengthMeasureUnit;
	private TextView lblBaseMeasureUnit;
	private UserPreferences userPreferences;
	private int topLimitMm = 0;
	private int newFaciesLimitMm = 0;
	private int baseLimitMm = 0;

	/**
	 * Get information supplied in <code>length</code> and validates if a new facies is allowed to
	 * be set there without violating validation rules previously set.
	 * 
	 * @param length
	 *            to be checked
	 * @return <code>true</code> if this <code>length</code> is available in current
	 *         <code>facies</code> limits.
	 */
	private boolean isValidLength(int length) {
		final int actualEndPoint;
		final int extremeEndPoint;
		final int actualLength;

		switch (this.columnOrientation) {
		case ASCENDANT_COLUMN_TYPE:
			actualEndPoint = baseLimitMm + length;
			extremeEndPoint = topLimitMm - minimumFaciesLengthMm;
			actualLength = topLimitMm - baseLimitMm;
			break;
		case DESCENDANT_COLUMN_TYPE:
			actualEndPoint = topLimitMm + length;
			extremeEndPoint = baseLimitMm - minimumFaciesLengthMm;
			actualLength = baseLimitMm - topLimitMm;
			break;
		default:
			throw new IllegalArgumentException("Column type not supported.");
		}

		// Valid when the cut leaves at least minimumFaciesLengthMm for the remaining part, or the
		// length covers the whole facies, and the new part itself is at least the minimum.
		// Ascending, base 0, top 1000, minimum 100: 900 and 1000 pass, 950 fails because 950 >
		// 900.
		return (actualEndPoint <= extremeEndPoint || length == actualLength)
				&& length >= minimumFaciesLengthMm;
	}

	/**
	 * Validates if <code>limitMm</code> fits on current facies boundaries.
	 * 
	 * @param limitMm
	 *            to be validated.
	 * @return <code>true</code> only if this <code>limitMm</code> is within the current facies
	 *         boundaries.
	 */
	private boolean isValidLimit(int limitMm) {
		boolean isLengthAllowed = false;

		switch (this.columnOrientation) {
		case ASCENDANT_COLUMN_TYPE:
			int distanceFromTop = topLimitMm - limitMm;
			int distanceFromBase = limitMm - baseLimitMm;
			// A limit must fall inside the facies and leave both parts at least the minimum long.
			// A limit exactly on either boundary is also accepted, because onClick then skips the
			// split. With base 0, top 1000 and minimum 100, 50 fails while 0, 100 and 900 pass.
			isLengthAllowed = limitMm <= topLimitMm
					&& limitMm >= baseLimitMm

					&& ((distanceFromTop >= minimumFaciesLengthMm && distanceFromBase >= minimumFaciesLengthMm)
							|| limitMm == topLimitMm || limitMm == baseLimitMm);

			break;
		case DESCENDANT_COLUMN_TYPE:
			distanceFromTop = limitMm - topLimitMm;
			distanceFromBase = baseLimitMm - limitMm;
			isLengthAllowed = limitMm >= topLimitMm
					&& limitMm <= baseLimitMm

					&& ((distanceFromTop >= minimumFaciesLengthMm && distanceFromBase >= minimumFaciesLengthMm)
							|| limitMm == topLimitMm || limitMm == baseLimitMm);

			break;
		default:
			throw new IllegalArgumentException("Column type not supported.");
		}

		return isLengthAllowed;
	}

	/**
	 * Switch dialog view according to <code>descriptionDirection</code> set in user preferences. One
	 * may set base measure to be used to get new {@link IFacies} length or top measure.
	 * 
	 * @param descriptionDirection
	 *            to be used in order to define which view should be shown.
	 */
	private void setDialogElementsAccordingToDescriptionDirection(
			DescriptionDirection descriptionDirection) {

		// FROM_BOTTOM_TO_TOP edits the upper limit row; any other direction edits the lower one.
		// The hidden row's field is never referenced.
		if (userPreferences.getDescriptionDirection().equals(
				DescriptionDirection.FROM_BOTTOM_TO_TOP)) {
			this.upperFaciesLimitTableRow.setVisibility(View.VISIBLE);
			this.lowerFaciesLimitTableRow.setVisibility(View.GONE);
			this.newFaciesLimitEditText = (EditText) getView().findViewById(
					R.id.upperFaciesLimitEditText);
			this.newFaciesLengthEditText.setNextFocusDownId(R.id.upperFaciesLimitEditText);
		} else {
			this.upperFaciesLimitTableRow.setVisibility(View.GONE);
			this.lowerFaciesLimitTableRow.setVisibility(View.VISIBLE);
			this.newFaciesLimitEditText = (EditText) getView().findViewById(
					R.id.lowerFaciesLimitEditText);
			this.newFaciesLengthEditText.setNextFocusForwardId(R.id.lowerFaciesLimitEditText);
		}

		// Listeners are added on every start and removed in onStop. That pairing keeps one
		// registration per field across restarts.
		newFaciesLengthEditText.addTextChangedListener(this);
		newFaciesLimitEditText.addTextChangedListener(this);

		topLimitTextView.setText(DataFormatter
				.convertFormatTwoDecimalMeasure(topLimitMm));
		baseLimitTextView.setText(DataFormatter
				.convertFormatTwoDecimalMeasure(baseLimitMm));
	}

	/**
	 * Show new Facies length based on its new entered boundary value.
	 * 
	 * @param descriptionDirection
	 *            to use as base unit.
	 */
	private void setNewFaciesLenghtText(DescriptionDirection descriptionDirection) {
		int lengthMm;

		// The sign of the length depends on both the column orientation and the description
		// direction. Each case subtracts so the result counts from the boundary the user measures
		// from.
		switch (this.columnOrientation) {
		case ASCENDANT_COLUMN_TYPE:
			if(descriptionDirection.equals(UserPreferences.DescriptionDirection.FROM_BOTTOM_TO_TOP))
				lengthMm = newFaciesLimitMm - baseLimitMm;
			else
				lengthMm = topLimitMm - newFaciesLimitMm;
			break;
		case DESCENDANT_COLUMN_TYPE:
			if(descriptionDirection.equals(UserPreferences.DescriptionDirection.FROM_BOTTOM_TO_TOP))
				lengthMm = baseLimitMm - newFaciesLimitMm;
			else
				lengthMm = newFaciesLimitMm - topLimitMm;
			break;
		default:
			throw new IllegalArgumentException("Column type not supported.");
		}
		
		float lengthMeasure = MeasureUnitHelper.decreaseScale(lengthMm,
				DataFormatter.getCurrentMeasurementUnit());
		// Rounds to two decimals for display, e.g. 1.234 becomes 1.23.
		newFaciesLengthEditText.setText(String.valueOf(Math.round(lengthMeasure * 100f) / 100f));
	}

	/**
	 * Updates limit edit text based on new length <code>lengthMm</code> supplied and taking into
	 * account user descriptions direction preferences.
	 * 
	 * @param lengthMm
	 *            the length supplied.
	 */
	private void updateFieldsBasedOnNewLength(int lengthMm) {
		int limitMm;
		DescriptionDirection direction = userPreferences.getDescriptionDirection();
		// In a descending column with FROM_BOTTOM_TO_TOP the limit is measured back from the base:
		// base 1000 and length 300 give limit 700. Otherwise it is measured forward from the top.
		// An ascending column measures in the opposite sense.
		if (direction.equals(DescriptionDirection.FROM_BOTTOM_TO_TOP))
			limitMm = columnOrientation == EnumOrientation.ASCENDANT_COLUMN_TYPE ? baseLimitMm
					+ lengthMm : baseLimitMm - lengthMm;
		else
			limitMm = columnOrientation == EnumOrientation.ASCENDANT_COLUMN_TYPE ? topLimitMm
					- lengthMm : topLimitMm + lengthMm;

		newFaciesLimitEditText.setText(DataFormatter.formatMachineNumber(limitMm));
	}

	/**
	 * Update length edit text based on new limit <code>limitMm</code>.
	 * 
	 * @param limitMm
	 *            the limit selected.
	 */
	private void updateFieldsBasedOnNewLimit(int limitMm) {
		int lengthMm;
		DescriptionDirection direction = userPreferences.getDescriptionDirection();
		// Mirror of updateFieldsBasedOnNewLength: in a descending column, base 1000 and limit 700
		// give length 300 when FROM_BOTTOM_TO_TOP.
		if (direction.equals(DescriptionDirection.FROM_BOTTOM_TO_TOP))
			lengthMm = columnOrientation == EnumOrientation.ASCENDANT_COLUMN_TYPE ? limitMm
					- baseLimitMm : baseLimitMm - limitMm;
		else
			lengthMm = columnOrientation == EnumOrientation.ASCENDANT_COLUMN_TYPE ? topLimitMm
					- limitMm : limitMm - topLimitMm;

		newFaciesLengthEditText.setText(DataFormatter.formatMachineNumber(lengthMm));
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable editedText) {

		// setText calls below fire this watcher again on the other field. The flag makes those
		// nested calls return at once, so each user edit is handled once.
		if (!isUpdatingFields) {
			/**
			 * To prevent infinite loop, since <code>Editable</code> listeners are called
			 * recursively.
			 */
			isUpdatingFields = true;

			boolean isValid = false;
			if (NumberValidator.isUnsignedFloat(editedText.toString())) {

				int lengthOrLimitMm = MeasureUnitHelper.increaseScale(Float
						.parseFloat(editedText.toString()), DataFormatter.getCurrentMeasurementUnit());

				// The same watcher serves both fields, and focus tells which one the user is
				// typing in. The focused field's text is a limit or a length; the other field is
				// recomputed from it.
				if (newFaciesLimitEditText.hasFocus()) {
					isValid = isValidLimit(lengthOrLimitMm);
					if (isValid)
						updateFieldsBasedOnNewLimit(lengthOrLimitMm);
				} else {
					isValid = isValidLength(lengthOrLimitMm);
					if (isValid)
						updateFieldsBasedOnNewLength(lengthOrLimitMm);
				}
			}

			// Non-numeric text leaves isValid false, so OK is enabled only while the latest edit
			// is valid.
			super.setButtonOkEnabled(isValid);

			/**
			 * If current text is an invalid <code>Float</code> number and current edit text is not
			 * being edited, an empty string is set.
			 */
			if (!isValid) {
				// Only the field not being typed in is cleared. This leaves partial or invalid
				// input in the focused field for the user to correct.
				if (!newFaciesLimitEditText.hasFocus())
					newFaciesLimitEditText.setText("");
				if (!newFaciesLengthEditText.hasFocus())
					newFaciesLengthEditText.setText("");
			}
			isUpdatingFields = false;

		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The facies is looked up again by its index in the column held by the retained fragment.
		// The limits and texts come from onSaveInstanceState. Texts set here do not trigger
		// validation, since listeners are only attached in onStart.
		if (savedInstanceState != null) {
			dialogState = DialogState.RESTORING;

			DescriptionRetainedFragment dataFragment = (DescriptionRetainedFragment) getFragmentManager()
					.findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
			IFaciesColumn faciesColumn = (IFaciesColumn) dataFragment
					.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);

			int faciesIndex = savedInstanceState.getInt(FACIES_INDEX_TAG);
			facies = faciesColumn.getIntervalByIndex(faciesIndex);
			columnOrientation = faciesColumn.getOrientation();
			minimumFaciesLengthMm = faciesColumn.getMinimumIntervalLength();
			topLimitMm = savedInstanceState.getInt(TOP_LIMIT_TAG);
			newFaciesLimitMm = savedInstanceState.getInt(NEW_FACIES_LIMIT_TAG);

			/**
			 * Set UI elements.
			 */
			if (userPreferences.getDescriptionDirection()
					.equals(DescriptionDirection.FROM_BOTTOM_TO_TOP))
				this.newFaciesLimitEditText = (EditText) getView().findViewById(
						R.id.upperFaciesLimitEditText);
			else
				this.newFaciesLimitEditText = (EditText) getView().findViewById(
						R.id.lowerFaciesLimitEditText);

			newFaciesLimitEditText.setText(String.valueOf(savedInstanceState
					.getSerializable(BUNDLE_FACIES_LIMIT)));

			newFaciesLengthEditText.setText(savedInstanceState
					.getString(BUNDLE_FACIES_LENGTH));
			baseLimitMm = savedInstanceState.getInt(BASE_LIMIT_TAG);

			super.setButtonOkEnabled(savedInstanceState.getBoolean(OK_BUTTON_TAG));
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.userPreferences = UserPreferences.getInstance(activity.getApplicationContext());
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOk:
			IFaciesController controller = DescriptiveModelControllerFactory.getInstance()
					.newFaciesController();

			float limit = Float.parseFloat(newFaciesLimitEditText.getText().toString());
			int limitMm = MeasureUnitHelper.increaseScale(limit, DataFormatter
					.getCurrentMeasurementUnit());

			/*
			 * Split only when the limit differs from both facies boundaries.
			 */
			if (limitMm != baseLimitMm && limitMm != topLimitMm) {
				// Only FROM_TOP_TO_BOTTOM counts as descending for the split; every other
				// direction passes false.
				boolean isDescending = userPreferences.getDescriptionDirection().equals(
						DescriptionDirection.FROM_TOP_TO_BOTTOM);
				controller.split(facies, limitMm, isDescending);
			}

			super.onClick(v);
			break;
		case R.id.btnCancel:
			super.onClick(v);
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		getDialog().setTitle(R.string.new_facies_dialog_title);

		View detailsView = inflater.inflate(R.layout.facies_new_dialog_layout, container, false);
		this.topLimitTextView = (TextView) detailsView.findViewById(R.id.upperLimitTextView);
		this.baseLimitTextView = (TextView) detailsView.findViewById(R.id.lowerLimitTextView);
		this.upperFaciesLimitTableRow = (TableRow) detailsView.findViewById(R.id.upperFaciesLimitRow);
		this.lowerFaciesLimitTableRow = (TableRow) detailsView.findViewById(R.id.lowerFaciesLimitRow);

		this.newFaciesLengthEditText = (EditText) detailsView.findViewById(R.id.newFaciesLengthEditText);
		this.lblTopMeasureUnit = (TextView) detailsView.findViewById(R.id.lblTopMeasureUnit);
		this.lblLengthMeasureUnit = (TextView) detailsView.findViewById(R.id.lblLengthMeasureUnit);
		this.lblBaseMeasureUnit = (TextView) detailsView.findViewById(R.id.lblBaseMeasureUnit);

		String measureAbbreviation = DataFormatter.getCurrentMeasurementUnit()
				.getDefaultAbbreviation();
		this.lblTopMeasureUnit.setText(measureAbbreviation);
		this.lblLengthMeasureUnit.setText(measureAbbreviation);
		this.lblBaseMeasureUnit.setText(measureAbbreviation);

		// Prevents cursor to red
		((Button) detailsView.findViewById(R.id.btnOk)).setFocusable(true);

		// Prevents cursor to red
		((Button) detailsView.findViewById(R.id.btnCancel)).setFocusable(true);

		return encapsulateWithScrolling(detailsView, inflater, container);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.content.DialogInterface.OnDismissListener#onDismiss(android.content
	 * .DialogInterface)
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		this.dialogState = DialogState.INITIALIZING;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixtedor.strataledge.gui.dialog.AbstractOkCancelDialogFragment#onSaveInstanceState(android.os.Bundle )
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(TOP_LIMIT_TAG, topLimitMm);
		outState.putInt(NEW_FACIES_LIMIT_TAG, newFaciesLimitMm);
		outState.putString(BUNDLE_FACIES_LIMIT, newFaciesLimitEditText.getText().toString());
		outState.putString(BUNDLE_FACIES_LENGTH, newFaciesLengthEditText.getText()
				.toString());
		outState.putInt(BASE_LIMIT_TAG, baseLimitMm);
		// The facies is saved as its index in its column, so restoring needs the same column from
		// the retained fragment.
		outState.putInt(FACIES_INDEX_TAG, facies.getFaciesColumn().indexOf(facies));
		outState.putBoolean(OK_BUTTON_TAG, btnOk.isEnabled());
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixtedor.strataledge.gui.dialog.AbstractOkCancelDialogFragment#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();

		DescriptionDirection descriptionDirection = userPreferences.getDescriptionDirection();
		setDialogElementsAccordingToDescriptionDirection(descriptionDirection);
		// Only a fresh dialog disables OK and derives the length from the preset limit. A restored
		// dialog keeps the texts and OK state set in onActivityCreated.
		switch (dialogState) {
		case INITIALIZING:
			super.setButtonOkEnabled(false);
			setNewFaciesLenghtText(descriptionDirection);
			break;
		case RESTORING:
		default:
			break;
		}

		newFaciesLimitEditText.requestFocus();
		newFaciesLimitEditText.selectAll();

		// onDismiss sets this back to INITIALIZING, so a reused instance recomputes its fields on
		// the next start.
		dialogState = DialogState.STABLE;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixtedor.strataledge.gui.dialog.AbstractOkCancelDialogFragment#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		newFaciesLimitEditText.removeTextChangedListener(this);
		newFaciesLengthEditText.removeTextChangedListener(this);
	}

	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Set data to be used on new facies dialog and rounds boundaries.
	 * 
	 * @param facies
	 *            to be split.
	 * @param newBoundaryMm
	 *            to split <code>facies</code> in Mm.
	 */
	public void setData(IFacies facies, int newBoundaryMm) {
		this.facies = facies;
		columnOrientation = this.facies.getFaciesColumn().getOrientation();
		minimumFaciesLengthMm = this.facies.getFaciesColumn().getMinimumIntervalLength();
		// Boundaries are rounded before being stored, so all validation and the split comparison
		// in onClick use the rounded values.
		topLimitMm = roundLimitToZeroEnding(facies.getTopMeasure());
		baseLimitMm = roundLimitToZeroEnding(facies.getBottomMeasure());
		newFaciesLimitMm = roundLimitToZeroEnding(newBoundaryMm);
	}
}
