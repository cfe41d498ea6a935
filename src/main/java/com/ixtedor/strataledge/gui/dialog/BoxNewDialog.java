/*
 * Collects a name, top and base for a new box in a box column and adds the box when OK is pressed.
 * setData computes the allowed top and base limits from the column's validator, and onStart shows
 * those limits and fills in default values the first time the dialog appears. Every edit in the
 * three fields runs afterTextChanged, which enables OK only for a named box whose converted depths
 * lie inside the limits and span at least the column's minimum interval. After recreation, the
 * limits and the OK state come from the saved bundle, and the column comes back from the retained
 * model fragment.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.gui.util.NumberValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.util.filter.MaxLengthTextFilter;

/**
 * Acts as the TextWatcher for all three edit fields itself; only afterTextChanged does any work.
 */
public class BoxNewDialog extends AbstractOkCancelDialogFragment implements TextWatcher {
  public static final String TAG = "NEW_BOX_DIALOG";
  private static final String PREFERABLE_DEPTH_TAG = "PREFERABLE_DEPTH_TAG";
  private static final String BASE_LIMIT_TAG = "BASE_LIMIT_TAG";
  private static final String TOP_LIMIT_TAG = "TOP_LIMIT_TAG";
  private static final String OK_BUTTON_TAG = "OK_BUTTON_TAG";
  
  private EditText boxTopEditText;
  private EditText boxBaseEditText;
  private TextView topLimitTextView;
  private TextView baseLimitTextView;
  private EditText boxNameEditText;
  private Button okButton;
  private TextView lblTopMeasureUnit;
  private TextView lblBaseMeasureUnit;
  
  // Set in setData and restored on dialog view creation
  private int newBoxTopLimitMm = 0;
  private int newBoxBaseLimitMm = 0;
  private int preferableDepthMm = 0;
  
  private IBoxColumn boxColumn = null;
  
  private enum DialogState {
    INITIALIZING, RESTORING, STABLE
  }
  
  /**
   * INITIALIZING makes the next onStart fill in the defaults, and RESTORING marks a recreated
   * dialog so its restored input is kept. STABLE is set after every onStart so that later starts
   * do not overwrite what the user typed. onDismiss sets INITIALIZING again, so the same instance
   * starts from the defaults when it is shown again.
   */
  private DialogState dialogState = DialogState.INITIALIZING;

  public BoxNewDialog() {
    super();
  }

  /**
   * Must run before the dialog is shown, since the column is needed for validation and for adding
   * the box. Both limits are passed through roundLimitToZeroEnding before they are stored.
   */
  public void setData(IBoxColumn boxColumn, int preferableDepthMm) {
    this.boxColumn = boxColumn;
    Pair<Integer, Integer> newValidBoxMeasureLimits = boxColumn.getValidator().getNewValidBoxMeasureLimits(boxColumn, preferableDepthMm);
    newBoxTopLimitMm = roundLimitToZeroEnding(newValidBoxMeasureLimits.getFirst());
    newBoxBaseLimitMm = roundLimitToZeroEnding(newValidBoxMeasureLimits.getSecond());
    this.preferableDepthMm = preferableDepthMm;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    
    getDialog().setTitle(R.string.new_box_dialog_title);

    View dialogView = inflater.inflate(R.layout.box_new_dialog_layout, container, false);
    topLimitTextView = (TextView)dialogView.findViewById(R.id.upperLimitTextView);
    boxNameEditText = (EditText)dialogView.findViewById(R.id.newBoxNameEditText);
    boxNameEditText.addTextChangedListener(this);
    InputFilter[] boxNameInputFilters = new InputFilter[1];
    boxNameInputFilters[0] = new MaxLengthTextFilter(20);
    boxNameEditText.setFilters(boxNameInputFilters);
    
    boxTopEditText = (EditText)dialogView.findViewById(R.id.newBoxTopEditText);
    boxTopEditText.addTextChangedListener(this);
    boxBaseEditText = (EditText)dialogView.findViewById(R.id.newBoxBaseEditText);
    boxBaseEditText.addTextChangedListener(this);
    baseLimitTextView = (TextView)dialogView.findViewById(R.id.lowerLimitTextView);
    lblTopMeasureUnit = (TextView)dialogView.findViewById(R.id.lblTopMeasureUnit);
    lblBaseMeasureUnit = (TextView)dialogView.findViewById(R.id.lblBaseMeasureUnit);
    
    final String measureAbbr = DataFormatter.getCurrentMeasurementUnit().getDefaultAbbreviation();
    lblTopMeasureUnit.setText(measureAbbr);
    lblBaseMeasureUnit.setText(measureAbbr);
    
    okButton = (Button)dialogView.findViewById(R.id.btnOk);
    okButton.setFocusable(true);
    // OK starts disabled and is enabled only by afterTextChanged. Because the watchers are
    // attached before onStart sets the default texts, those defaults are validated straight away.
    okButton.setEnabled(false);
    Button cancelButton = (Button)dialogView.findViewById(R.id.btnCancel);
    cancelButton.setFocusable(true);
    
    // The column is not written to the bundle; it is taken from the fragment registered under
    // "RETAINED_MODEL_FRAGMENT_TAG", so that fragment must exist when the dialog is recreated.
    if (savedInstanceState != null) {
      DescriptionRetainedFragment retainedFragment = 
      (DescriptionRetainedFragment)getFragmentManager().findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
      boxColumn = (IBoxColumn)retainedFragment.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
      
      newBoxTopLimitMm = savedInstanceState.getInt(TOP_LIMIT_TAG);
      newBoxBaseLimitMm = savedInstanceState.getInt(BASE_LIMIT_TAG);
      preferableDepthMm = savedInstanceState.getInt(PREFERABLE_DEPTH_TAG);
      
      okButton.setEnabled(savedInstanceState.getBoolean(OK_BUTTON_TAG));
      
      dialogState = DialogState.RESTORING;
    }
    
    return encapsulateWithScrolling(dialogView, inflater, container);
  }
  
   @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    dialogState = DialogState.INITIALIZING;  
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    
    outState.putInt(TOP_LIMIT_TAG, newBoxTopLimitMm);
    outState.putInt(BASE_LIMIT_TAG, newBoxBaseLimitMm);
    outState.putInt(PREFERABLE_DEPTH_TAG, preferableDepthMm);
    
    outState.putBoolean(OK_BUTTON_TAG, okButton.isEnabled());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Left empty deliberately
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Left empty deliberately
  }

  @Override
  public void afterTextChanged(Editable s) {
    boolean shouldEnableButton = true;
    boolean validMoreThatMin = false;
    
    // An empty name disables OK before the numbers are checked.
    if (!(boxNameEditText.getText().toString().length() > 0)) {
      shouldEnableButton = false;
    } else {
      final String topStr = boxTopEditText.getText().toString();
      final String baseStr = boxBaseEditText.getText().toString();
      
      if (!NumberValidator.isUnsignedFloat(topStr) || !NumberValidator.isUnsignedFloat(baseStr)) {
        shouldEnableButton = false;
      } else {
        final float topFloat = Float.parseFloat(topStr);
        final float baseFloat = Float.parseFloat(baseStr);
        final EnumMeasurementUnit currentMeasurementUnit = DataFormatter.getCurrentMeasurementUnit();
        final int topInt = MeasureUnitHelper.increaseScale(topFloat, currentMeasurementUnit); 
        final int baseInt = MeasureUnitHelper.increaseScale(baseFloat, currentMeasurementUnit); 
        final int minimumIntervalLength = boxColumn.getMinimumIntervalLength();
        
        // Ascendant columns need top minus base to be at least the minimum interval, and
        // descendant columns need base minus top. For example, in a descendant column with a
        // minimum of 100, a top of 1000 and a base of 1050 give 50, so OK stays disabled. Any
        // other orientation leaves validMoreThatMin false, which also keeps OK disabled.
        switch (boxColumn.getOrientation()) {
          case ASCENDANT_COLUMN_TYPE:
            validMoreThatMin = topInt-baseInt >= minimumIntervalLength;
            break;
          case DESCENDANT_COLUMN_TYPE:
            validMoreThatMin = baseInt-topInt >= minimumIntervalLength;
            break;
        }
        
        // The range check does not depend on orientation. With limits 1000 and 2000, a top of 900
        // or a base of 2100 disables OK even when the interval length is valid.
        if (topInt < newBoxTopLimitMm || baseInt > newBoxBaseLimitMm || !validMoreThatMin) {
          shouldEnableButton = false;
        }
      }
    }
    
    super.setButtonOkEnabled(shouldEnableButton);
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnOk:
        // The fields are parsed again here without a check, which relies on OK being enabled only
        // after afterTextChanged has accepted both values as unsigned floats.
        final float topFloat = Float.valueOf(boxTopEditText.getText().toString());
        final float baseFloat = Float.valueOf(boxBaseEditText.getText().toString());
        final String name = boxNameEditText.getText().toString();
        final EnumMeasurementUnit currentMeasurementUnit = DataFormatter.getCurrentMeasurementUnit();
        final int topInt = MeasureUnitHelper.increaseScale(topFloat, currentMeasurementUnit);
        final int baseInt = MeasureUnitHelper.increaseScale(baseFloat, currentMeasurementUnit);
        
        DescriptiveModelControllerFactory.getInstance().newBoxColumnController().addBox(boxColumn, topInt, baseInt, name);
        break;
    }

    // The base class handles every button click after the box has been added.
    super.onClick(v);
  }
  
  @Override
  public void onStart() {
    super.onStart();

    String upperLimitString = DataFormatter.convertFormatTwoDecimalMeasure(newBoxTopLimitMm);
    String lowerLimitString = DataFormatter.convertFormatTwoDecimalMeasure(newBoxBaseLimitMm);
    topLimitTextView.setText(upperLimitString);
    baseLimitTextView.setText(lowerLimitString);

    // Only a fresh show fills the fields. The top gets the preferable depth, the base gets the
    // base limit, the name is cleared, and focus goes to the top field. A restored or already
    // stable dialog keeps its current texts.
    switch (dialogState) {
      case INITIALIZING:
        boxTopEditText.setText(DataFormatter.formatMachineNumber(preferableDepthMm));
        boxBaseEditText.setText(DataFormatter.formatMachineNumber(newBoxBaseLimitMm));
        boxNameEditText.setText("");
        boxTopEditText.requestFocus();
        break;
    }
    
    // From here on, onStart only refreshes the limit labels until a dismiss sets INITIALIZING
    // again.
    dialogState = DialogState.STABLE;
  }
}
