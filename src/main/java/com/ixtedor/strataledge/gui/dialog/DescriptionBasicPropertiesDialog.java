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
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.gui.valuechooser.OriginSelectorSpinner;

/**
 * First wizard step for a description's basic properties; the next step is OriginPropertiesDialog.
 * The model comes from the retained fragment, and only OK writes name, author and origin back into
 * it.
 */
public class DescriptionBasicPropertiesDialog extends AbstractWizardStyleDialogFragment {

	public static final String TAG = "BASIC_DESCRIPTION_PROPERTIES_TAG";
	
	private static final String ALERT_NAME_TAG = "ALERT_NAME_TAG";
	private static final String FIELD_NAME_TAG = "FIELD_NAME_TAG";
	private static final String FIELD_AUTHOR_TAG = "FIELD_AUTHOR_TAG";
	private static final String FIELD_TYPE_TAG = "FIELD_TYPE_TAG";
	private static final String OK_BUTTON_TAG = "OK_BUTTON_TAG";
	private static final String SELECTED_ORIGIN_TAG = "SELECTED_ORIGIN_TAG";

	private TextView alertNameTextView;
	
	private IDescription descrModel;
	
	private EditText fieldName;
	private EditText fieldAuthor;
	private EditText fieldType;
	
	private int spnOriginSelectorState;
	
	private OriginSelectorSpinner spnOriginSelector;
	private IDObject selectedOrigin;
	private Button btnOriginProperties;
	
	private int colorTransparent;
	private int colorRedTransparent;
	
	private Long originDialogResult;
	
	private final IOriginController originController 
		= DescriptiveModelControllerFactory.getInstance().newOriginController();
	private final IDescriptionController descriptionController 
		= DescriptiveModelControllerFactory.getInstance().newDescriptionController();
	
	
	/**
	 * Hides the alert displayed on an invalid input text.
	 */
	private void hideAlert() {
		// The alert view exists only after onCreateView.
		if (alertNameTextView != null) {
			alertNameTextView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fills the model with user input data. The method gets invoked on closing 
	 * the dialog.  
	 */
	private void onOkFillModel() {
		String descrName = fieldName.getText().toString();
		descrModel.setName(descrName);
		String author = fieldAuthor.getText().toString();
		descrModel.getIdentification().setDescriptionUser(author);
		
		IDObject oId = selectedOrigin;
		// OK is enabled only when selectedOrigin is set, so oId is not null here.
		IOrigin origin = originController.load(oId.getCode());
		descrModel.setDescribedSample(origin);
	}
		
	/**
	 * Invoked as a result of editing origin properties. <br>
	 * This is called in order to re-load the origin spinner which may hold 
	 * new values which have been just added.
	 * 
	 */
	private void onOriginDialogResult(Long originID) {
		// first reload the model object
		IOrigin origin = originController.load(originID);
		// The model takes the edited or newly created origin before the spinner reloads, so the
		// type field reads the new origin type.
		descrModel.setDescribedSample(origin);
		
		// then update the origin selector spinner
		spnOriginSelector.update();
		selectedOrigin = origin.getIDObject();
		spnOriginSelector.selectOrigin(selectedOrigin);
		
		// resources
		String[] origins = getResources().getStringArray(R.array.sample_type);
		
		// and finally update the other properties impacted by origin 
		fieldType.setText(origins[descrModel.getOriginType().ordinal()]);
		validateForm();
		
		// clear the OriginPropertiesDialog call status to eliminate future invocations
		if (originDialogResult != null) {
			originDialogResult = null;
		}
	}
	
	/**
	 * 
	 * @param selectedOrigin the currently selected origin. 
	 */
	private void restoreSelectedOrigin(IDObject selectedOrigin) {
		this.selectedOrigin = selectedOrigin;
		
		if (selectedOrigin != null) {
			spnOriginSelector.selectOrigin(selectedOrigin);
		} else {
			int position = spnOriginSelector.getChooseOriginItemPosition();
			spnOriginSelector.setSelection(position);
			validateForm();
		}
	}
	
	/**
	 * 
	 * @param id the ID of the {@link IOrigin} model object to display in the 
	 * details dialog. If null, a new origin will be displayed.
	 */
	private void showOriginDialog(Long id) {
		// reset the origin dialog result variable to be sure is cleared
		originDialogResult = null;
		
		// The cast holds only while createNextDialog returns an OriginPropertiesDialog.
		OriginPropertiesDialog dialog = (OriginPropertiesDialog) newNextDialog();
		if (id != null) {
			dialog.setOrigin(id);
		} else {
			dialog.setNewOrigin();
		}
		showNextDialog(dialog);
		
	}
	
	/**
	 * Validates the values in the UI components and displays alerts if necessary.
	 * 
	 * @return true if the state of the UI components is valid.
	 */
	private boolean validateForm() {
		String name = fieldName.getEditableText().toString();
		// validate name
		boolean nameValid = (name.length() > 0);
		if (nameValid){
		// The uniqueness lookup runs only for non-empty names; an empty name gets the blank-name
		// alert instead.
		nameValid &= descriptionController.isDescriptionNameUnique(name);
		
			if (!nameValid) {
				String msg = getString(R.string.description_name_already_exists);
				displayAlert(msg, fieldName);
			} else {    
				hideAlert();
			}
		} else {
			String msg = getString(R.string.description_name_left_blank);
			displayAlert(msg, fieldName);
		}
		
		// The form is valid only with a unique non-empty name, a non-empty author and a selected
		// origin.
		boolean formValid = nameValid;
		// validate author
		formValid &= (fieldAuthor.getEditableText().length()  > 0);
		
		// validate selected origin 
		formValid &= selectedOrigin != null;
		// The Properties button depends only on an origin being selected, not on the other fields.
		boolean originSelected = (selectedOrigin != null);
		// enable 'Properties' button if necessary
		btnOriginProperties.setEnabled(originSelected);
		// and change the background of the origin spinner element
		View childView = 
			spnOriginSelector.getChildAt(spnOriginSelector.getChooseOriginItemPosition());
		// The child can be null before the spinner is laid out; the tint then waits for a later
		// validation.
		if (childView != null) {
			childView.setBackgroundColor(originSelected ? colorTransparent : colorRedTransparent);
		}
		
		// the OK button should be enabled only if the form is valid
		setButtonOkEnabled(formValid);
		return formValid;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// initialize the color fields
		Resources resources = getResources();
		colorTransparent = resources.getColor(android.R.color.transparent);
		// Read here because getResources needs an attached activity, and validateForm uses these
		// colors.
		colorRedTransparent = resources.getColor(R.color.red_transparent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOk:
			// The model must be filled before super.onClick closes the dialog.
			onOkFillModel();
			super.onClick(v);
			break;
		case R.id.btnOpenOriginDetailedProperties:
			// validateForm enables this button only once an origin is selected.
			Long id = spnOriginSelector.getSelectedItem().getCode();
			showOriginDialog(id);
		break;
		default:
			super.onClick(v);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);
		
		// get the retained model
		FragmentManager fm = getFragmentManager();
		DescriptionRetainedFragment fragment = (DescriptionRetainedFragment) fm
				.findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
		// The retained fragment must already be registered under this tag, or fragment is null.
		descrModel = fragment.getModel();
		EnumOriginType originType = descrModel.getOriginType();
		
		getDialog().setTitle(R.string.basic_properties_dialog_title);
		
		View root = inflater.inflate(
				R.layout.description_basic_properties_dialog_layout, container, false);
		
		int maxLen = getResources().getInteger(R.integer.max_char_count_field_file_name);
		fieldName = (EditText) root.findViewById(R.id.descrNameEditText);
		fieldName.addTextChangedListener(new FileNameWatcher(fieldName, maxLen));
		alertNameTextView = (TextView) root.findViewById(R.id.hintNameTextView);

		fieldAuthor = (EditText) root.findViewById(R.id.edtAuthorBasicProperties);
		fieldAuthor.addTextChangedListener(new AuthorNameWatcher());
		
		fieldType = (EditText) root.findViewById(R.id.edtTypeBasicProperties);
		EditText fieldTop = (EditText) root.findViewById(R.id.edtTopBasicProperties);
		fieldTop.setText(DataFormatter.convertFormatTwoDecimalMeasure(
				descrModel.getTopMeasure()));
		EditText fieldBase = (EditText) root.findViewById(R.id.edtBaseBasicProperties);
		fieldBase.setText(DataFormatter.convertFormatTwoDecimalMeasure(
				descrModel.getBottomMeasure()));
		
		spnOriginSelector = (OriginSelectorSpinner) root.findViewById(R.id.originSelectorSpinner);
		spnOriginSelector.setOriginType(originType);
		// keep the spinner from restoring its own saved state
		spnOriginSelector.setSaveEnabled(false);
		spnOriginSelector.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					hideKeyboard(view);
				}
				// Returning false lets the spinner still handle the touch and open its list.
				return false;
			}
		});
		
		// button open origin properties
		btnOriginProperties = (Button) root.findViewById(R.id.btnOpenOriginDetailedProperties);
		btnOriginProperties.setOnClickListener(this);
		// label the 'Properties' button according to origin type
		if (originType.getID() == EnumOriginType.WELL_SAMPLE_TYPE.getID()) {
			btnOriginProperties.setText(R.string.button_open_well_properties);
		} else if (originType.getID() == EnumOriginType.OUTCROP_SAMPLE_TYPE.getID()) {
			btnOriginProperties.setText(R.string.button_open_outcrop_properties);
		}
		// end  of button btn open origin properties
		
		
		Button buttonOk = (Button) root.findViewById(R.id.btnOk);
		buttonOk.setFocusable(true);
		// OK stays disabled until validateForm accepts the form.
		buttonOk.setEnabled(false);
		Button btnCancel = (Button) root.findViewById(R.id.btnCancel);
		btnCancel.setFocusable(true);
		
		return encapsulateWithScrolling(root, inflater, container);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// clear the memory reference to the retained model 
		descrModel = null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// register the origin spinner listener
		spnOriginSelector.setOriginSelectorListener(new OriginSelectorListenerImpl());
	}
	
	@Override
	public void onStop() {
		// unregister the origin spinner listener
		spnOriginSelector.setOriginSelectorListener(null);
		super.onStop();
	}

	@Override
	protected DialogFragment createNextDialog() {
		return new OriginPropertiesDialog();
	}

	@Override
	protected Bundle createViewStateBundle() {
		Bundle b = new Bundle();
		b.putString(FIELD_NAME_TAG, fieldName.getText().toString());
		b.putString(FIELD_AUTHOR_TAG, fieldAuthor.getText().toString());
		b.putString(FIELD_TYPE_TAG, fieldType.getText().toString());
		// This key holds the enabled state of the Properties button.
		b.putBoolean(OK_BUTTON_TAG, btnOriginProperties.isEnabled());
		b.putInt(ALERT_NAME_TAG, alertNameTextView.getVisibility());
		// This stores a spinner position, not an origin ID.
		b.putInt(SELECTED_ORIGIN_TAG, spnOriginSelectorState);
		
		return b;
	}
	
	/**
	 * Displays the specified alert in case of invalid user input.
	 * 
	 * @param alert the textual alert to be displayed.
	 */
	public void displayAlert(String alert, EditText text) {
		// The alert view exists only after onCreateView, so an alert raised before then is
		// dropped.
		if (alertNameTextView != null) {
			alertNameTextView.setText(alert);
			alertNameTextView.setVisibility(View.VISIBLE);
			text.setSelected(true);
		}
	}
	
	@Override
	protected String getNextDialogTag() {
		return "ORIGIN_PROP_DIALOG";
	}
	
	/**
	 * 
	 * @return the author entered by the user.
	 */
	public String getPropertiesAuthor() {
		return fieldAuthor.getText().toString();
	}
	
	/**
	 * Returns the name entered for the property by the user.
	 * 
	 * @return the name of the property.
	 */
	public String getPropertiesName() {
		return fieldName.getText().toString();
	}
	
	@Override
	protected void removeNextDialogListener(DialogFragment nextDialog) {
		if (nextDialog != null) {
			OriginPropertiesDialog dialog = (OriginPropertiesDialog) nextDialog;
			dialog.setOriginPropertiesDialogListener(null);
		}
	}
	
	@Override
	protected void restoreViewStateBundle(Bundle savedState) {
		fieldName.setText(savedState.getString(FIELD_NAME_TAG));
		fieldAuthor.setText(savedState.getString(FIELD_AUTHOR_TAG));
		fieldType.setText(savedState.getString(FIELD_TYPE_TAG));
		btnOriginProperties.setEnabled(savedState.getBoolean(OK_BUTTON_TAG));
		alertNameTextView.setVisibility(savedState.getInt(ALERT_NAME_TAG));
		spnOriginSelectorState = savedState.getInt(SELECTED_ORIGIN_TAG);
		
		IDObject selectedOrigin = null;
		
		// The "choose origin" position means nothing is selected; any other saved position is read
		// back as the origin item.
		if (spnOriginSelectorState 
				!= spnOriginSelector.getChooseOriginItemPosition()) {
			selectedOrigin = (IDObject) spnOriginSelector.getItemAtPosition(spnOriginSelectorState);
		} 
		
		// originDialogResult is non null only when the origin dialog has
		// finished editing an origin
		if (originDialogResult != null) {
			onOriginDialogResult(originDialogResult);
		} else {
			restoreSelectedOrigin(selectedOrigin);
		}
	}
	
	@Override
	protected void setNextDialogListener(DialogFragment nextDialog) {
		if (nextDialog != null) {
			OriginPropertiesDialog dialog = (OriginPropertiesDialog) nextDialog;
			dialog.setOriginPropertiesDialogListener(new OriginPropertiesDialogListenerImpl());
		}
	}
	
	@Override
	protected void update() {
		IDescriptionIdentification identification = descrModel.getIdentification();
		EnumOriginType originType = descrModel.getOriginType();
		
		String[] origins = getResources().getStringArray(R.array.sample_type);
		
		fieldName.setText(descrModel.getName());
		// The first description user is shown as the author; the list must hold at least one entry
		// that is an IUserData.
		fieldAuthor.setText(identification.getDescriptionUsers().get(0).getName());
		fieldType.setText(origins[originType.ordinal()]);
		
		spnOriginSelector.update();
		spnOriginSelector.selectOrigin(descrModel.getDescribedSample());
	}
	
	/**
	 * Listener to be notified about user input results of the OriginPropertiesDialog.
	 */
	private class OriginPropertiesDialogListenerImpl implements OriginPropertiesDialog.OriginPropertiesDialogListener {
		@Override
		public void onEditingOriginCancelled() {
			originDialogResult = null;
		}

		@Override
		public void onFinishEditingOrigin(Long originID) {
			// A null ID leaves any earlier result as it is; only cancelling clears it.
			if (originID != null) {
				originDialogResult = originID;
			}
		}
	}
	
	/**
	 * Listener to listen for events from the origin spinner.
	 *
	 */
	private class OriginSelectorListenerImpl implements OriginSelectorSpinner.OriginSelectorListener {

		public OriginSelectorListenerImpl() {}
		
		/**
		 * Updates the spinner state variable.
		 */
		private void saveSpinnerState(int selectedItemPosition) {
			spnOriginSelectorState = selectedItemPosition;
		}
		
		@Override
		public void onNewOriginSelected() {
			FragmentManager fm = getFragmentManager();
			// save the state of the spinner first
			if (selectedOrigin == null) {
				int p = spnOriginSelector.getChooseOriginItemPosition();
				saveSpinnerState(p);
			}
			
			// This keeps a second origin dialog from opening if the event fires while one is
			// already shown.
			if (fm.findFragmentByTag("ORIGIN_PROP_DIALOG") == null) {
				// show the ORIGIN PROPERTIES DIALOG (by passing NULL, 
				// a dialog for a new origin will be shown)
				showOriginDialog(null);
			}
		}

		@Override
		public void onNothingSelected() {
			// Losing the selection disables OK and the Properties button and tints the spinner
			// row.
			selectedOrigin = null;
			validateForm();
			saveSpinnerState(spnOriginSelector.getChooseOriginItemPosition());
		}

		@Override
		public void onOriginSelected(IDObject newOrigin) {
			// access the elements of the spinner
			selectedOrigin = newOrigin;
			// Position and selectedOrigin are updated together so a saved state restores the same
			// item.
			saveSpinnerState(spnOriginSelector.getSelectedItemPosition());
			
			String[] origins= getResources().getStringArray(R.array.sample_type);
			int ordinal = descrModel.getOriginType().ordinal();
			fieldType.setText(origins[ordinal]);
			validateForm();
		}
	}
	
	/**
	 * Listener to apply some restrictions on the input valued for description's author.
	 */
	private class AuthorNameWatcher implements TextWatcher {

		public AuthorNameWatcher() {}

		@Override
		public void afterTextChanged(Editable s) {
			validateForm();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
	}
	
	/**
	 * Listener to apply some restrictions on the input valued for description's name.
	 */
	private class FileNameWatcher implements TextWatcher {
		
		/**
		 * These are characters that Windows-style file systems reject in file names.
		 */
		private final String[] invalidChars = {"\\", "/", ":", "*", "?", "\"", "<", ">", "|"};

		private final EditText edtTextField;
		private final int maxNameLength;
		
		public FileNameWatcher(EditText param_edtName, int param_MaxLen) {
			edtTextField = param_edtName;
			maxNameLength = param_MaxLen;
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			String strValue = s.toString();
			int length = s.length();
			boolean invalidCharRemoved = false;
			// Verify that the name has not more than maximum number of allowed characters
			if (length > maxNameLength) {
				// Editing s inside afterTextChanged calls this watcher again, so one character is
				// dropped per pass until the length fits. With a maximum of 3, pasting "abcde"
				// goes to "abcd" and then "abc".
				s.delete(length - 1, length); // Drop the last character of the string
				String msgRange = getString(R.string.file_name_invalid_length_msg);
				displayAlert(msgRange, edtTextField);
			}else
				if(length > 0) {
				// verify that the string doesn't contain invalid characters
				for (String string : invalidChars) {
					// Only the first match of each character is removed here, but the delete
					// re-enters this method, which removes the rest. "a:b:c" becomes "ab:c" and
					// then "abc".
					if (strValue.contains(string)) {
						// delete the invalid character
						int i = strValue.indexOf(string);
						s.delete(i, i + 1);
						strValue = s.toString();
						invalidCharRemoved = true;
					}
				}
				if (invalidCharRemoved) {
					// alert user about the deletion
					String msgRange = getString(R.string.file_name_invalid_characters_msg);
					displayAlert(msgRange, edtTextField);
				} else {
					hideAlert();
				}
			}
			
			validateForm();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// nothing to do here
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
