/*
 * Presents a dialog that moves a contact between two facies to a new depth, kept within limits
 * taken from the neighbouring intervals. setContact must run before a fresh dialog is shown. It
 * fills the limits and the current depth, and onActivityCreated reads the column orientation from
 * the facies column it sets. On recreation, onActivityCreated instead restores that state from the
 * saved bundle and the retained model fragment, then builds the range validator. onStart fills the
 * views. Each text edit re-checks the typed depth to enable OK, and OK sends the scaled depth to
 * the facies column controller.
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
import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.gui.util.NumberValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

public class ContactRepositionDialog extends AbstractOkCancelDialogFragment implements TextWatcher
{
	/**
	 * Decides whether onStart seeds the edit text. It is INITIALIZING on a fresh show or after
	 * dismissal, RESTORING after a saved state was applied, and STABLE after any onStart, so later
	 * restarts keep what the user typed.
	 */
	private enum DialogState
	{
		INITIALIZING,
		RESTORING,
		STABLE;
	}

	public static final String TAG = "REPOSITION_CONTACT_DIALOG";
	private static final String BUNDLE_CONTACT_INDEX = "BUNDLE_CONTACT_INDEX";
	private static final String BUNDLE_TOP_LIMIT = "BUNDLE_TOP_LIMIT";
	private static final String BUNDLE_BASE_LIMIT = "BUNDLE_BASE_LIMIT";
	private static final String BUNDLE_CONTACT_DEPTH = "BUNDLE_CONTACT_DEPTH";
	private static final String BUNDLE_CONTACT_OK_BUTTON = "BUNDLE_CONTACT_OK_BUTTON";
	private TextView topLimitTextView;
	private EditText contactDepthEditText;
	private TextView baseLimitTextView;
	private TextView lblDepthMeasureUnit;
	/**
	 * Limits and depth share the integer scale that MeasureUnitHelper.increaseScale produces, so
	 * typed values are compared against them directly.
	 */
	private int topLimitMm = 0;
	private int baseLimitMm = 0;
	private int contactDepthMm = 0;
	/**
	 * Built in onActivityCreated, which runs before onStart attaches the text listener that uses
	 * it.
	 */
	private IContactTopBaseValidator rangeValidator;
	private IContact contact;
	private IFaciesColumn faciesColumn;
	private DialogState dialogState = DialogState.INITIALIZING;

	private interface IContactTopBaseValidator
	{
		/**
		 * Validates the maximum and minimum allowed values
		 * for the contact's reposition in a Facies Column.
		 * @param aContactDepth value to validate.
		 * @return <code>true</code> if the value can be accepted;
		 * 		<code>false</code> otherwise.
		 */
		boolean isValid(int aContactDepth);
	}

	/**
	 * Accepts a depth inside an inclusive range whose direction follows the column orientation.
	 * Example, ascendant with top 5000 and base 3000: 4000 and 5000 pass, 6000 fails.
	 */
	private static class ValidatorIntermediaryContact extends AbstractContactTopBaseValidator
	{
		protected ValidatorIntermediaryContact(int topLimit, int baseLimit, EnumOrientation columnOrientation)
		{
			super(topLimit, baseLimit, columnOrientation);
		}

		public boolean isValid(int newDepth)
		{
			boolean result = false;

			switch (this.columnOrientation)
			{
			case ASCENDANT_COLUMN_TYPE:
				// In an ascendant column the top limit is the larger value, so the range runs from
				// base up to top.
				result = (newDepth <= this.topLimitMm) &&
						(newDepth >= this.baseLimitMm);
				break;
			case DESCENDANT_COLUMN_TYPE:
				result = (newDepth >= this.topLimitMm) &&
						(newDepth <= this.baseLimitMm);
				break;
			default:
				// Any other orientation throws, matching setContact.
				throw new IllegalArgumentException("Column type not supported.");
			}

			return result;
		}
	}

	/**
	 * Limits are final, so new limits need a new validator, which onActivityCreated builds on
	 * every call.
	 */
	private static abstract class AbstractContactTopBaseValidator implements IContactTopBaseValidator
	{
		protected final int topLimitMm;
		protected final int baseLimitMm;
		protected final EnumOrientation columnOrientation;

		protected AbstractContactTopBaseValidator(int topLimit, int baseLimit, EnumOrientation columnOrientation)
		{
			super();
			this.topLimitMm = topLimit;
			this.baseLimitMm = baseLimit;
			this.columnOrientation = columnOrientation;
		}
	}

	/**
	 * Narrows the movable range by the column's minimum interval length at each end, moving inward
	 * in the direction set by orientation. Ascendant example: top facies top 10000, base facies
	 * bottom 2000, minimum 500 gives limits rounded from 9500 and 2500. Descendant example: top
	 * 2000, bottom 10000 gives limits rounded from 2500 and 9500.
	 */
	public void setContact(IContact aContact)
	{
		this.contact = aContact;
		this.faciesColumn = aContact.getFaciesColumn();
		EnumOrientation columnOrientation = this.faciesColumn.getOrientation();

		IFacies topFacies = aContact.getTopInterval();
		IFacies baseFacies = aContact.getBottomInterval();
		int minimumIntervalLength = this.faciesColumn.getMinimumIntervalLength();
		int newBaseLimit;
		int newTopLimit;

		switch (columnOrientation)
		{
		case ASCENDANT_COLUMN_TYPE:
			newTopLimit = roundLimitToZeroEnding(topFacies.getTopMeasure() - minimumIntervalLength);
			newBaseLimit = roundLimitToZeroEnding(baseFacies.getBottomMeasure() + minimumIntervalLength);
			break;

		case DESCENDANT_COLUMN_TYPE:
			newTopLimit = roundLimitToZeroEnding(topFacies.getTopMeasure() + minimumIntervalLength);
			newBaseLimit = roundLimitToZeroEnding(baseFacies.getBottomMeasure() - minimumIntervalLength);
			break;
		default:
			throw new IllegalArgumentException("Column type not supported.");
		}

		this.topLimitMm = newTopLimit;
		// The current depth is kept so afterTextChanged can refuse a value that would not move the
		// contact.
		this.contactDepthMm = aContact.getDepth();
		this.baseLimitMm = newBaseLimit;
	}

	/**
	 * Reads the edit text itself rather than the argument. OK is enabled only when the text passes
	 * NumberValidator.isUnsignedFloat and, once scaled from the current unit, lies within the
	 * range and differs from the current depth. Any other text disables OK.
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		boolean okButtonEnabled = false;
		String valueString = this.contactDepthEditText.getText().toString();

		if (NumberValidator.isUnsignedFloat(valueString))
		{
			int valueMm = MeasureUnitHelper.increaseScale(Float.parseFloat(valueString), DataFormatter.getCurrentMeasurementUnit());

			if (this.rangeValidator.isValid(valueMm) && (valueMm != this.contactDepthMm))
			{
				okButtonEnabled = true;
			}
		}

		super.setButtonOkEnabled(okButtonEnabled);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// Not used, all the logic comes from the afterTextChanged method.

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		super.adjustWidth(getResources().getDimensionPixelSize(R.dimen.width_set_measure_dialogs));

		// The contact object is not saved, so it is found again by its saved index in the retained
		// fragment's facies column. The limits come from the bundle rather than being recomputed.
		// The text is set before onStart attaches the listener, so the saved OK state is applied
		// directly.
		if(savedInstanceState != null)
		{
			this.dialogState = DialogState.RESTORING;
			DescriptionRetainedFragment retainedFragment = (DescriptionRetainedFragment) getFragmentManager().findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
			this.faciesColumn = (IFaciesColumn) retainedFragment.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
			int contactIndex = savedInstanceState.getInt(BUNDLE_CONTACT_INDEX);
			this.contact = this.faciesColumn.getContact(contactIndex);
			this.topLimitMm = savedInstanceState.getInt(BUNDLE_TOP_LIMIT);
			this.contactDepthMm = this.contact.getDepth();
			this.baseLimitMm = savedInstanceState.getInt(BUNDLE_BASE_LIMIT);
			this.contactDepthEditText.setText(savedInstanceState.getString(BUNDLE_CONTACT_DEPTH));
			boolean okState = savedInstanceState.getBoolean(BUNDLE_CONTACT_OK_BUTTON);
			super.setButtonOkEnabled(okState);
		}

		// Built on both the fresh and restored paths, after the limits are final.
		this.rangeValidator = new ValidatorIntermediaryContact(this.topLimitMm, this.baseLimitMm,
				this.faciesColumn.getOrientation());
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Float.valueOf would throw on text that is not a number; it relies on OK being enabled
		// only after afterTextChanged accepted the text.
		case R.id.btnOk:
			int contactDepth = MeasureUnitHelper.increaseScale(Float.valueOf(contactDepthEditText.getText().toString()), DataFormatter.getCurrentMeasurementUnit());
			DescriptiveModelControllerFactory.getInstance().newFaciesColumnController()
					.repositionContact(this.faciesColumn, this.contact, contactDepth);
			break;

		default:
			break;
		}

		// Runs after the repositioning, so the model is already updated when the base class
		// handles the click.
		super.onClick(v);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		getDialog().setTitle(R.string.reposition_contact_dialog_title);

		View currentView = inflater.inflate(R.layout.contact_reposition_dialog_layout, container, false);

		this.topLimitTextView = (TextView) currentView.findViewById(R.id.upperLimitTextView);
		this.contactDepthEditText = (EditText) currentView.findViewById(R.id.repositionContactDepthEditText);
		this.lblDepthMeasureUnit =  (TextView)currentView.findViewById(R.id.lblDepthMeasureUnit);
		// The label shows the same unit that afterTextChanged and onClick use to scale typed
		// values.
		this.lblDepthMeasureUnit.setText(DataFormatter.getCurrentMeasurementUnit().getDefaultAbbreviation());
		this.baseLimitTextView = (TextView) currentView.findViewById(R.id.lowerLimitTextView);

		Button btnOk = (Button) currentView.findViewById(R.id.btnOk);
		btnOk.setFocusable(true);
		Button btnCancel = (Button) currentView.findViewById(R.id.btnCancel);
		btnCancel.setFocusable(true);

		return super.encapsulateWithScrolling(currentView, inflater, container);
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Resetting the state makes the next show of this fragment seed the edit text again.
		this.dialogState = DialogState.INITIALIZING;
		super.onDismiss(dialog);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Saves the contact as its index in the column, which onActivityCreated turns back into a
		// contact through getContact.
		int indexOfContact = this.faciesColumn.indexOf(this.contact);
		outState.putInt(BUNDLE_CONTACT_INDEX, indexOfContact);
		outState.putInt(BUNDLE_TOP_LIMIT, this.topLimitMm);
		outState.putInt(BUNDLE_BASE_LIMIT, this.baseLimitMm);
		outState.putString(BUNDLE_CONTACT_DEPTH, this.contactDepthEditText.getText().toString());
		outState.putBoolean(BUNDLE_CONTACT_OK_BUTTON, btnOk.isEnabled());
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The listener is added on each start and removed on each stop, so it is never attached
		// twice.
		this.contactDepthEditText.addTextChangedListener(this);
		this.topLimitTextView.setText(DataFormatter.convertFormatTwoDecimalMeasure(this.topLimitMm));
		this.baseLimitTextView.setText(DataFormatter.convertFormatTwoDecimalMeasure(this.baseLimitMm));

		switch (this.dialogState)
		{
		case INITIALIZING:
			// Setting the text fires afterTextChanged, so OK is disabled explicitly afterwards,
			// whatever that callback decided.
			this.contactDepthEditText.setText(DataFormatter.formatMachineNumber(contactDepthMm));
			this.contactDepthEditText.selectAll();
			super.setButtonOkEnabled(false);
			break;

		case RESTORING:
			// Does not modify anything.
			break;

		case STABLE:
			// Does not modify anything.
			break;

		default:
			break;
		}

		// Every start ends STABLE, so only the first start after creation or dismissal reseeds the
		// text.
		this.dialogState = DialogState.STABLE;
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Removing the listener keeps text changes made while stopped from toggling the OK button.
		this.contactDepthEditText.removeTextChangedListener(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Not used, all the logic comes from the afterTextChanged method.
	}
}
