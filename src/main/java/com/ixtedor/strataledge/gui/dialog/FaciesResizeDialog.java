/*
 * Dialog for changing the top and/or base depth of one facies interval, with both values typed in
 * the user's current measurement unit and held internally in millimetres. The caller must call
 * setData before the dialog is shown: it classifies the interval as TOP, INTERMEDIARY or BASE from
 * its neighbours and stores the allowed top and base limits. onActivityCreated locks the edge
 * field that may not move and builds the matching validator. afterTextChanged runs that validator
 * on every edit to enable OK. onClick then asks the facies column controller to move only the
 * edges that changed. Across recreation, state is rebuilt from the saved Bundle and the retained
 * model fragment.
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
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesColumnController;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.gui.util.NumberValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

/**
 * Registered as TextWatcher on both edit fields, so any keystroke in either field revalidates the
 * pair and toggles the OK button.
 */
public class FaciesResizeDialog extends AbstractOkCancelDialogFragment implements TextWatcher {
  
  public static final String TAG = "RESIZE_FACIES_DIALOG";

  /**
   * Tracks whether onStart must fill the fields from the model (INITIALIZING), leave the texts
   * restored from a Bundle alone (RESTORING), or do nothing further (STABLE).
   */
  private static enum DialogState {
    INITIALIZING,
    RESTORING,
    STABLE;
  }
  
  /**
   * Where the interval sits in its column; the edge on the outside of the column (top for TOP,
   * base for BASE) is locked and is not validated.
   */
  private static enum FaciesPosition {
    TOP,
    INTERMEDIARY,
    BASE;
  }
  
  /**
   * Receives the proposed top and base already converted to millimetres; it decides whether OK may
   * be enabled.
   */
  private static interface IFaciesTopBaseValidator {
    
    boolean isValid(final int top, final int base);
    
  }
  
  /**
   * Limits, minimum length and orientation are copied once at construction, so a new validator
   * must be built whenever the limits change, as onActivityCreated does.
   */
  private static abstract class AbstractFaciesTopBaseValidator implements IFaciesTopBaseValidator {
    
    protected final int topLimit, baseLimit, minimumFaciesLength;
    
    protected final EnumOrientation columnOrientation;
    
    protected AbstractFaciesTopBaseValidator(int topLimit, int baseLimit, IFaciesColumn column) {
      this.topLimit = topLimit;
      this.baseLimit = baseLimit;
      this.minimumFaciesLength = column.getMinimumIntervalLength();
      this.columnOrientation = column.getOrientation();
    }
    
    
  }
  
  private static class ValidatorTopFacies extends AbstractFaciesTopBaseValidator {

    protected ValidatorTopFacies(int topLimit, int baseLimit, IFaciesColumn column) {
      super(topLimit, baseLimit, column);
    }
    
    /**
     * Only the base is checked because the top field is disabled for a top interval. In an
     * ascending column, with topLimit 4900 and baseLimit 1100, a base of 3000 passes and 5000
     * fails. The minimum length is already built into topLimit by setData.
     */
    public boolean isValid(int top, int base) {
      switch (columnOrientation) {
      case ASCENDANT_COLUMN_TYPE:
        return base >= this.baseLimit && base <= this.topLimit ? true : false;
      case DESCENDANT_COLUMN_TYPE:
        return base <= this.baseLimit && base >= this.topLimit ? true : false;
      default:
        throw new IllegalArgumentException("Column type not supported.");
      }
      
    }
    
  }
  
  private static class ValidatorBaseFacies extends AbstractFaciesTopBaseValidator {

    protected ValidatorBaseFacies(int topLimit, int baseLimit, IFaciesColumn column) {
      super(topLimit, baseLimit, column);
    }

    /**
     * Mirror of the top case: the base field is locked, so only the top must lie between the two
     * limits, in an order that depends on orientation.
     */
    public boolean isValid(int top, int base) {
      switch (columnOrientation) {
      case ASCENDANT_COLUMN_TYPE:
        return top <= this.topLimit && top >= this.baseLimit ? true : false;
      case DESCENDANT_COLUMN_TYPE:
        return top >= this.topLimit && top <= this.baseLimit ? true : false;
      default:
        throw new IllegalArgumentException("Column type not supported.");
      }
    }
    
  }
  
  private static class ValidatorIntermediaryFacies extends AbstractFaciesTopBaseValidator {

    protected ValidatorIntermediaryFacies(int topLimit, int baseLimit, IFaciesColumn column) {
      super(topLimit, baseLimit, column);
    }

    /**
     * Both edges are free, so the interval's own minimum length is checked as well as the outer
     * limits. Ascending example with min 100: top 3000 and base 2950 fails because 3000 < 3050.
     */
    public boolean isValid(int top, int base) {
      switch (columnOrientation) {
      case ASCENDANT_COLUMN_TYPE:
        return top >= (base + this.minimumFaciesLength) 
            && top <= this.topLimit
            && base >= this.baseLimit ? true : false;
      case DESCENDANT_COLUMN_TYPE:
        return top <= (base - this.minimumFaciesLength)
            && top >= this.topLimit
            && base <= this.baseLimit ? true : false;
      default:
        throw new IllegalArgumentException("Column type not supported.");
      }
    }

  }
  

  /**
   * Bundle keys. The facies is saved as its index in the column and the position as its enum
   * ordinal, both resolved again on restore.
   */
  private static final String BUNDLE_FACIES_INDEX = "FACIES_INDEX_TAG";
  
  private static final String BUNDLE_FACIES_POSITION = "FACIES_POSITION_TAG";
  
  private static final String BUNDLE_TOP_LIMIT = "TOP_LIMIT_TAG";
  
  private static final String BUNDLEBASE_LIMIT = "BASE_LIMIT_TAG";
  
  private static final String BUNDLE_OK_BUTTON = "OK_BUTTON_TAG";
  
  private static final String BUNDLE_FACIES_BASE_TEXT = "BUNDLE_FACIES_BASE_TEXT";
  
  private static final String BUNDLE_FACIES_TOP_TEXT = "BUNDLE_FACIES_TOP_TEXT";
  
  private TextView topLimitTextView, baseLimitTextView, lblResizeTopMeasureUnit, lblResizeBaseMeasureUnit; 
  
  private EditText faciesTopEditText, faciesBaseEditText;
  
  /**
   * All four values are in millimetres. The limits are the outermost allowed top and base; the
   * depths are the interval's edges as they were when the dialog opened, and edits are compared
   * against them.
   */
  private int topLimitMm = 0, baseLimitMm = 0, topDepthMm = 0, baseDepthMm = 0;
  
  private IFaciesTopBaseValidator rangeValidator;
  
  private IFacies facies;
  
  private IFaciesColumn faciesColumn;
  
  private FaciesPosition faciesPosition; 
  
  /**
   * Reset to INITIALIZING in onDismiss, so a reshown instance fills its fields from setData again.
   */
  private DialogState dialogState = DialogState.INITIALIZING;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    getDialog().setTitle(R.string.resize_facies_dialog_title);
    View view = inflater.inflate(R.layout.facies_resize_dialog_layout, container, false);

    topLimitTextView = (TextView) view.findViewById(R.id.upperLimitTextView);
    faciesTopEditText = (EditText) view.findViewById(R.id.resizeFaciesTopEditText);
    // Listeners are attached before any text is set, so the programmatic setText calls in onStart
    // and onActivityCreated also run afterTextChanged.
    faciesTopEditText.addTextChangedListener(this);
    lblResizeTopMeasureUnit = (TextView) view.findViewById(R.id.lblResizeTopMeasureUnit); 
    lblResizeBaseMeasureUnit = (TextView) view.findViewById(R.id.lblResizeBaseMeasureUnit);

    faciesBaseEditText = (EditText) view.findViewById(R.id.resizeFaciesBaseEditText);
    faciesBaseEditText.addTextChangedListener(this);
    
    EnumMeasurementUnit emu = DataFormatter.getCurrentMeasurementUnit();
    String measureUnitStr = emu.getDefaultAbbreviation();
    
    lblResizeTopMeasureUnit.setText(measureUnitStr);
    lblResizeBaseMeasureUnit.setText(measureUnitStr);
    
    baseLimitTextView = (TextView) view.findViewById(R.id.lowerLimitTextView);

    ((Button) view.findViewById(R.id.btnOk)).setFocusable(true);
    ((Button) view.findViewById(R.id.btnCancel)).setFocusable(true);

    return encapsulateWithScrolling(view, inflater, container);
  }
  
  @Override
  public void onStart() {
    super.onStart();
    // The limit labels are refreshed on every start because setData or a restore may have changed
    // the millimetre limits since the view was built.
    topLimitTextView.setText(DataFormatter.convertFormatTwoDecimalMeasure(topLimitMm));
    baseLimitTextView.setText(DataFormatter.convertFormatTwoDecimalMeasure(baseLimitMm));

    switch (dialogState) {
    case RESTORING:
      //Nothing to do. All data is loaded from Bundle.
      break;
    // formatMachineNumber, not the two-decimal display format, is used here so the text
    // round-trips through Float.parseFloat in afterTextChanged and onClick.
    case INITIALIZING:
      faciesTopEditText.setText(DataFormatter.formatMachineNumber(topDepthMm));
      faciesBaseEditText.setText(DataFormatter.formatMachineNumber(baseDepthMm));
      
      if (faciesBaseEditText.isEnabled()) {
        final int lastLength = faciesBaseEditText.length();
        faciesBaseEditText.requestFocus();
        faciesBaseEditText.setSelection(0, lastLength);
      }
      
      // The top field is handled after the base, so for an intermediary interval the top ends up
      // focused with its text selected.
      if (faciesTopEditText.isEnabled()) {
        final int lastLength = faciesTopEditText.length();
        faciesTopEditText.requestFocus();
        faciesTopEditText.setSelection(0, lastLength);
      }
      
      // Needed because each setText above fires afterTextChanged while the other field may still
      // hold old text; unchanged values would already give false, but this makes the initial state
      // explicit.
      super.setButtonOkEnabled(false);
      break;
    }
    
    dialogState = DialogState.STABLE;

  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    // Sets the state back before the superclass handles the dismissal.
    dialogState = DialogState.INITIALIZING;
    super.onDismiss(dialog);
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    super.adjustWidth(
        getResources().getDimensionPixelSize(R.dimen.width_set_measure_dialogs));
    
    // On recreation, setData was not called on this instance, so facies, column, position and
    // limits are all rebuilt here.
    if (savedInstanceState != null) {
      dialogState = DialogState.RESTORING;
      DescriptionRetainedFragment retainedFragment =
          (DescriptionRetainedFragment) getFragmentManager().findFragmentByTag("RETAINED_MODEL_FRAGMENT_TAG");
      
      // The column comes from the retained fragment found by its tag, so the facies index saved in
      // the Bundle points into the same model.
      this.faciesColumn = (IFaciesColumn) retainedFragment
          .getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
      
      final int faciesIndex = savedInstanceState.getInt(BUNDLE_FACIES_INDEX);
      this.facies = this.faciesColumn.getIntervalByIndex(faciesIndex);
      
      final int faciesPositionIndex = savedInstanceState.getInt(BUNDLE_FACIES_POSITION); 
      this.faciesPosition = FaciesPosition.values()[faciesPositionIndex];
      
      this.topLimitMm = savedInstanceState.getInt(BUNDLE_TOP_LIMIT);
      // Original depths are read again from the facies rather than saved, so they match the model
      // as it stands now.
      this.topDepthMm = this.facies.getTopMeasure();
      this.baseDepthMm = this.facies.getBottomMeasure();
      this.baseLimitMm = savedInstanceState.getInt(BUNDLEBASE_LIMIT);
    }
    
    // The validator must exist before the saved texts are set below, because those setText calls
    // run afterTextChanged, which uses rangeValidator.
    switch (faciesPosition) {
    case BASE:
      faciesBaseEditText.setEnabled(false);
      faciesBaseEditText.setFocusable(false);
      this.rangeValidator = new ValidatorBaseFacies(topLimitMm, baseLimitMm, faciesColumn);
      break;
    case TOP:
      faciesTopEditText.setEnabled(false);
      faciesTopEditText.setFocusable(false);
      this.rangeValidator = new ValidatorTopFacies(topLimitMm, baseLimitMm, faciesColumn);
      break;
    case INTERMEDIARY:
      this.rangeValidator = new ValidatorIntermediaryFacies(topLimitMm, baseLimitMm, faciesColumn);
      break;
    }
    
    if (savedInstanceState != null) {
      faciesBaseEditText.setText(savedInstanceState.getString(BUNDLE_FACIES_BASE_TEXT));
      faciesTopEditText.setText(savedInstanceState.getString(BUNDLE_FACIES_TOP_TEXT));
      // Restoring the saved OK flag last overrides whatever the setText-driven revalidation just
      // produced.
      super.setButtonOkEnabled(savedInstanceState.getBoolean(BUNDLE_OK_BUTTON));
    }
    
  }
  
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Requires faciesColumn and facies to be set; the index is turned back into the facies in
    // onActivityCreated.
    savedInstanceState.putInt(BUNDLE_FACIES_INDEX, this.faciesColumn.indexOf(this.facies));
    savedInstanceState.putInt(BUNDLE_FACIES_POSITION, this.faciesPosition.ordinal());
    savedInstanceState.putInt(BUNDLE_TOP_LIMIT, this.topLimitMm);
    savedInstanceState.putInt(BUNDLEBASE_LIMIT, this.baseLimitMm);
    savedInstanceState.putString(BUNDLE_FACIES_BASE_TEXT, faciesBaseEditText.getText().toString());
    savedInstanceState.putString(BUNDLE_FACIES_TOP_TEXT, faciesTopEditText.getText().toString());
    // The raw field texts are saved as typed, even when invalid, so a half-typed edit survives
    // rotation.
    savedInstanceState.putBoolean(BUNDLE_OK_BUTTON, this.btnOk.isEnabled());
  }
  
  /**
   * Must run before the dialog is shown. It reads both neighbours through the interval's contacts,
   * so a missing neighbour makes this facies' own edge the limit.
   */
  public void setData(IFacies facies) {
    this.facies = facies;
    this.faciesColumn = facies.getFaciesColumn();
    EnumOrientation orientation = faciesColumn.getOrientation();
    IFacies topNeighbor = facies.getTopContact().getTopInterval();
    IFacies baseNeighbor = facies.getBaseContact().getBottomInterval();
    int minimumFaciesLength = faciesColumn.getMinimumIntervalLength();
    int faciesTop = facies.getTopMeasure();
    int faciesBase = facies.getBottomMeasure();
    final int topLimit0;
    final int baseLimit0;
    
    /**
     * Get the top of the interval above and the base of the interval below the given facies interval.
     */
    
    final int newFaciesTopLimit = topNeighbor != null ? topNeighbor.getTopMeasure() : faciesTop;
    
    // Example: with no interval below, the limit equals faciesBase, which later classifies the
    // interval as BASE.
    final int newFaciesBaseLimit = baseNeighbor != null ? baseNeighbor.getBottomMeasure() : faciesBase;
    
    // TOP is tested first, so an interval with no neighbour on either side is treated as TOP: its
    // top is locked and only the base can move.
    if (newFaciesTopLimit == faciesTop) {
      this.faciesPosition = FaciesPosition.TOP;
    } else if (newFaciesBaseLimit == faciesBase) {
      this.faciesPosition = FaciesPosition.BASE;
    } else {
      this.faciesPosition = FaciesPosition.INTERMEDIARY;
    }
    
    // Limits are pulled inward by the minimum length so each neighbour keeps at least that length.
    // Ascending example: neighbour top 5000, neighbour base 1000, minimum 100 gives limits 4900
    // and 1100 before rounding.
    switch (orientation) {
    case ASCENDANT_COLUMN_TYPE:
      topLimit0 = newFaciesTopLimit - minimumFaciesLength;
      baseLimit0 = newFaciesBaseLimit + minimumFaciesLength;
      break;
    case DESCENDANT_COLUMN_TYPE:
      topLimit0 = newFaciesTopLimit + minimumFaciesLength;
      baseLimit0 = newFaciesBaseLimit - minimumFaciesLength;
      break;
    default:
      throw new IllegalArgumentException("Column type not supported.");
    }
    
    // Both limits go through roundLimitToZeroEnding; the validators compare against these stored
    // values, not the raw ones.
    this.topLimitMm = roundLimitToZeroEnding(topLimit0);
    this.topDepthMm = faciesTop;
    this.baseDepthMm = faciesBase;
    this.baseLimitMm = roundLimitToZeroEnding(baseLimit0);
    
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    //Nothing to do.
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    //Nothing to do.
  }

  @Override
  public void afterTextChanged(Editable s) {
    boolean isValid = false;
    String topString = faciesTopEditText.getText().toString();
    String baseString = faciesBaseEditText.getText().toString();
    
    // Both texts must parse as unsigned floats; otherwise OK stays disabled.
    if ((NumberValidator.isUnsignedFloat(topString)) && NumberValidator.isUnsignedFloat(baseString)) {
      EnumMeasurementUnit emu = DataFormatter.getCurrentMeasurementUnit();
      
      final float top0 = Float.parseFloat(topString);
      final float base0 = Float.parseFloat(baseString);
      
      // Each value is scaled from the current display unit to integer millimetres, the unit used
      // by the stored depths and limits.
      final int topInMm = MeasureUnitHelper.increaseScale(top0, emu);
      final int baseInMm = MeasureUnitHelper.increaseScale(base0, emu);

      final boolean topChanged = (this.topDepthMm != topInMm);
      final boolean baseChanged = (this.baseDepthMm != baseInMm);
      
      // When neither edge differs from the original, validation is skipped and OK stays disabled,
      // so confirming without a change is not possible.
      if (topChanged || baseChanged) {
        isValid = this.rangeValidator.isValid(topInMm, baseInMm);
      } 
    } 
    super.setButtonOkEnabled(isValid);
  }

  @Override
  public void onClick(View v) {
    
    switch (v.getId()) {
    case R.id.btnOk:
      IFaciesColumnController faciesColumnController = DescriptiveModelControllerFactory.getInstance()
      .newFaciesColumnController();
      // Despite the variable names, the texts are in the current display unit, scaled to
      // millimetres just below.
      final float topInMeter = Float.valueOf(faciesTopEditText.getText().toString());
      final float baseInMeter = Float.valueOf(faciesBaseEditText.getText().toString());
      EnumMeasurementUnit emu = DataFormatter.getCurrentMeasurementUnit();
      
      final int topInMm = MeasureUnitHelper.increaseScale(topInMeter, emu);
      final int baseInMm = MeasureUnitHelper.increaseScale(baseInMeter, emu);
      
      // Only changed edges are sent to the controller, and the top is repositioned before the
      // bottom.
      if (topInMm != this.topDepthMm) {
        faciesColumnController.repositionFaciesTop(this.faciesColumn, this.facies, topInMm);
      }
      
      if (baseInMm != this.baseDepthMm) {
        faciesColumnController.repositionFaciesBottom(this.faciesColumn, this.facies, baseInMm);
      }
      
      break;
    }
    // Runs for every button, including OK after the repositioning above.
    super.onClick(v);
  }
  
}
