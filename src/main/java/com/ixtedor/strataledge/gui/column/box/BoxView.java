/*
 * Shows a box interval's name as editable centred text and, on top of it, a highlighted band for
 * the part of the box covered by the currently selected facies. The outer view handles box
 * selection, name editing and model property changes. It hands facies selection and animation
 * events to the nested FaciesSelectionArea, which keeps the current facies and computes top and
 * bottom proportions of the visible part of the box. That area turns the proportions into a pixel
 * rectangle during layout and paints it during onDraw. Attaching registers listeners on the
 * UIState and detaching removes them, so setUIState has to come first.
 */
package com.ixtedor.strataledge.gui.column.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IBoxController;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.gui.animation.AnimationManager.IntervalFadeAnimationHolder;
import com.ixtedor.strataledge.gui.animation.AnimationManager.IntervalFadeAnimationListener;
import com.ixtedor.strataledge.gui.animation.AnimationManager.IntervalSlideAnimationHolder;
import com.ixtedor.strataledge.gui.animation.AnimationManager.IntervalSlideAnimationListener;
import com.ixtedor.strataledge.gui.animation.AnimationManager.LimitSlideAnimationHolder;
import com.ixtedor.strataledge.gui.animation.AnimationManager.LimitSlideAnimationListener;
import com.ixtedor.strataledge.gui.column.DescriptiveIntervalTextAttributeView;
import com.ixtedor.strataledge.gui.column.IUIStateChanger;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.column.state.UIState.BoxSelectionListener;
import com.ixtedor.strataledge.gui.column.state.UIState.FaciesSelectionListener;
import com.ixtedor.strataledge.gui.util.CoordinateConversion;

import java.beans.PropertyChangeEvent;

public class BoxView extends DescriptiveIntervalTextAttributeView<IBox, IName>
    implements BoxSelectionListener {

  /**
   * Not a view itself: it borrows the parent's size, paint and invalidate. Its
   * showFaciesCoverageArea flag gates both the rectangle update in layout and the painting in
   * draw.
   */
  private static class FaciesSelectionArea implements IUIStateChanger, FaciesSelectionListener,
      LimitSlideAnimationListener, IntervalSlideAnimationListener, IntervalFadeAnimationListener {

    private IFacies currentFacies;
    private UIState uiState;
    private final BoxView parentView;

    private final Rect faciesSelectionRect;
    /**
     * Fractions of the parent's measured height; calculateCoverageDepths clamps the top at 0 and
     * the bottom at 1.
     */
    private float topProportion;
    private float bottomProportion;

    private boolean showFaciesCoverageArea;

    public FaciesSelectionArea (BoxView parentView) {
      this.parentView = parentView;
      this.faciesSelectionRect = new Rect();
      topProportion = 0f;
      bottomProportion = 0f;
      showFaciesCoverageArea = false;
    }

    /**
     * Both intervals are first clipped to the visible depth window. The band's top is the deeper
     * of the two clipped tops and its base the shallower of the two clipped bases, each converted
     * against the clipped box. Example: visible 0..100, box 20..60, facies 30..80 gives depths 30
     * and 60, measured against 20..60.
     */
    private void calculateCoverageDepths (int facTop, int facBase,
      int boxTop, int boxBase) {
      final int visTop = uiState.getVisibleTopDepth();
      final int visBase = uiState.getVisibleBaseDepth();
      final int clippedBoxTop = (visTop > boxTop)? visTop : boxTop;
      final int clippedBoxBase = (visBase < boxBase)? visBase : boxBase;
      final int clippedFacTop = (visTop > facTop)? visTop : facTop;
      final int clippedFacBase = (visBase < facBase)? visBase : facBase;
      float t = CoordinateConversion.depthToProportion(
        (clippedFacTop > clippedBoxTop)? clippedFacTop : clippedBoxTop,
        clippedBoxTop, clippedBoxBase);
      final float b = CoordinateConversion.depthToProportion(
        (clippedFacBase < clippedBoxBase)? clippedFacBase : clippedBoxBase,
        clippedBoxTop, clippedBoxBase);
      // Only the lower bound of t and the upper bound of b are clamped.
      topProportion = (t < 0f)? 0f : t;
      bottomProportion = (b > 1f)? 1f : b;
    }

    /**
     * Clips the same way as calculateCoverageDepths, so the visibility test and the proportions
     * agree on the intervals they use.
     */
    private boolean isFaciesCoverageShown (int facTop, int facBase, int boxTop, int boxBase) {

      final int visTop = uiState.getVisibleTopDepth();
      final int visBase = uiState.getVisibleBaseDepth();
      final int clippedBoxTop = (visTop > boxTop)? visTop : boxTop;
      final int clippedBoxBase = (visBase < boxBase)? visBase : boxBase;
      final int clippedFacTop = (visTop > facTop)? visTop : facTop;
      final int clippedFacBase = (visBase < facBase)? visBase : facBase;

      return CoordinateConversion.isIntervalInsideOther(clippedFacTop, clippedFacBase,
        clippedBoxTop, clippedBoxBase);
    }

    /**
     * Does nothing when no facies is current, so the flag and proportions keep their last values.
     * onNoFaciesSelected clears the flag for that case.
     */
    public void calculateCoverageDepths () {
      if (currentFacies != null) {
        final int facTop = currentFacies.getTopMeasure();
        final int facBase = currentFacies.getBottomMeasure();
        final int boxTop = parentView.model.getTopMeasure();
        final int boxBase = parentView.model.getBottomMeasure();

        final boolean show = isFaciesCoverageShown(facTop, facBase, boxTop, boxBase);
        showFaciesCoverageArea = show;

        // Proportions are recomputed only when the band will be shown, and they stay stale
        // otherwise.
        if (show) {
          calculateCoverageDepths(facTop, facBase, boxTop, boxBase);
        }
      }
    }

    /**
     * Paints the rectangle set by the last layout call, so a recalculation needs a layout before
     * it shows up.
     */
    public void draw (Canvas canvas) {
      if (showFaciesCoverageArea) {
        canvas.drawRect(faciesSelectionRect, parentView.backgroundSelectedPaint);
      }
    }

    @Override
    public UIState getUIState () {
      return uiState;
    }

    @Override
    public void intervalFadeCanceled (IntervalFadeAnimationHolder holder) {

    }

    @Override
    public void intervalFadeEnded (IntervalFadeAnimationHolder holder) {
      // Only the end of a fade triggers a recalculation; the other fade callbacks are no-ops.
      requestUpdate();
    }

    @Override
    public void intervalFadeStarted (IntervalFadeAnimationHolder holder) {

    }

    @Override
    public void intervalFadeUpdated (int alpha, IntervalFadeAnimationHolder holder) {

    }

    /**
     * Builds the rectangle in the parent's local coordinates: left is 0 and right is the width
     * (right - left). With a measured height of 200 and proportions 0.25 and 1, the rectangle
     * spans 50 to 200.
     */
    public void layout (boolean changed, int left, int top, int right,
        int bottom, boolean forceRecalculation) {
      if (forceRecalculation) {
        calculateCoverageDepths();
      }

      if (showFaciesCoverageArea) {
        final int measuredHeight = parentView.getMeasuredHeight();
        faciesSelectionRect.left = 0;
        faciesSelectionRect.top = Math.round(measuredHeight * topProportion);
        faciesSelectionRect.right = right - left;
        faciesSelectionRect.bottom = Math.round(measuredHeight * bottomProportion);
      }
    }

    /**
     * BoxView calls this from its own attach method, paired with onDetachedFromWindow, so each of
     * the four listener registrations is undone.
     */
    protected void onAttachedToWindow () {
      uiState.addFaciesSelectionListener(this);
      uiState.addLimitsAnimationListener(this);
      uiState.addIntervalSlideAnimationListener(this);
      uiState.addIntervalFadeAnimationListener(this);
    }

    protected void onDetachedFromWindow () {
      uiState.removeFaciesSelectionListener(this);
      uiState.removeLimitsAnimationListener(this);
      uiState.removeIntervalSlideAnimationListener(this);
      uiState.removeIntervalFadeAnimationListener(this);
    }

    @Override
    public void onFaciesSelectionChanged (IFacies facies, IFacies previousFacies) {
      // requestUpdate forces a recalculation against the new facies before redrawing.
      currentFacies = facies;

      requestUpdate();
    }

    @Override
    public void onIntervalBottomSlideCanceled (IntervalSlideAnimationHolder holder) {
      // Among slide callbacks only cancel and end recompute, so the band stays at its earlier
      // position until a slide finishes.
      requestUpdate();
    }

    @Override
    public void onIntervalBottomSlideEnded (IntervalSlideAnimationHolder holder) {
      requestUpdate();
    }

    @Override
    public void onIntervalBottomSlideInit (IntervalSlideAnimationHolder holder) {

    }

    @Override
    public void onIntervalBottomSlideStarted (IntervalSlideAnimationHolder holder) {

    }

    @Override
    public void onIntervalBottomSlideUpdated (int depth,
        IntervalSlideAnimationHolder holder) {

    }

    @Override
    public void onIntervalTopSlideCanceled (IntervalSlideAnimationHolder holder) {
      requestUpdate();
    }

    @Override
    public void onIntervalTopSlideEnded (IntervalSlideAnimationHolder holder) {
      requestUpdate();
    }

    @Override
    public void onIntervalTopSlideInit (IntervalSlideAnimationHolder holder) {

    }

    @Override
    public void onIntervalTopSlideStarted (IntervalSlideAnimationHolder holder) {

    }

    @Override
    public void onIntervalTopSlideUpdated (int depth,
        IntervalSlideAnimationHolder holder) {

    }

    @Override
    public void onLimitSlideAnimationCanceled (LimitSlideAnimationHolder holder) {
    }

    /**
     * Among the limit slide callbacks only the end triggers a recalculation.
     */
    @Override
    public void onLimitSlideAnimationEnded (LimitSlideAnimationHolder holder) {
      requestUpdate();
    }

    @Override
    public void onLimitSlideAnimationInit (LimitSlideAnimationHolder holder) {

    }

    @Override
    public void onLimitSlideAnimationStarted (LimitSlideAnimationHolder holder) {
    }

    @Override
    public void onLimitSlideAnimationUpdated (int depth, LimitSlideAnimationHolder holder) {
    }

    @Override
    public void onNoFaciesSelected (IFacies previousFacies) {
      // With nothing to draw, clearing the flag and invalidating is enough; no layout is needed.
      showFaciesCoverageArea = false;
      currentFacies = null;
      parentView.invalidate();
    }

    /**
     * Replays layout with the parent's current bounds and forceRecalculation set, then invalidates
     * so draw picks up the new rectangle.
     */
    public void requestUpdate () {
      // boolean changed, int left, int top, int right, int bottom
      final int left = parentView.getLeft();
      final int top = parentView.getTop();
      final int right = parentView.getRight();
      final int bottom = parentView.getBottom();

      layout(true, left, top, right, bottom, true);
      parentView.invalidate();
    }

    @Override
    public void setUIState (UIState uiState) {
      this.uiState = uiState;
    }

  }

  /**
   * Used by updateModel to write an edited name back into the model.
   */
  private IBoxController controller = DescriptiveModelControllerFactory.getInstance()
    .newBoxController();

  private final FaciesSelectionArea faciesSelectionArea;

  public BoxView (Context context) {
    this(context, null);
  }

  public BoxView (Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BoxView (Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    faciesSelectionArea = new FaciesSelectionArea(this);
    setBackgroundResource(R.drawable.view_border_lb);
  }

  @Override
  protected void configDataView () {

  }

  @Override
  protected IName getAttribute () {
    // The cast expects the model to hold an IName under the "Name" key.
    return (IName) model.getAttribute("Name");
  }

  @Override
  protected TextView getDataView () {
    Log.d("com.ixtedor", "Get data view");
    // The text fills the width, wraps its height and is centred both as a child and within itself.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    TextView dataView = new TextView(getContext());
    dataView.setTextColor(Color.BLACK);
    dataView.setGravity(Gravity.CENTER);
    dataView.setLayoutParams(params);
    dataView.setPadding(10, 10, 10, 10);
    return dataView;
  }

  @Override
  protected int getTextMaxLength () {
    return 20;
  }

  @Override
  protected void onAttachedToWindow () {
    super.onAttachedToWindow();
    final UIState uis = getUIState();
    // Registers the UIState on the model so the model's property changes reach it.
    model.addPropertyChangeListener(uis);
    uis.addBoxSelectionListener(this);
    faciesSelectionArea.onAttachedToWindow();

    // Catches up with a selection that existed before attachment; a selected facies takes
    // precedence over a selected box.
    if (uis.isFaciesSelected()) {
      final IFacies facies = uis.getCurrentFacies();
      faciesSelectionArea.currentFacies = facies;
      faciesSelectionArea.requestUpdate();
    } else if (uis.isBoxSelected()) {
      final IBox box = uis.getCurrentBox();
      onBoxSelectionChanged(box);
    }
  }

  @Override
  public void onBoxSelectionChanged (IBox box) {
    // Compares by identity. The selected box swaps its static text for the edit view, and any
    // other box ends editing.
    if (getModel() == box) {
      setSelected(true);
      dataEditView.setVisibility(VISIBLE);
      dataEditView.setFocusable(true);
      dataEditView.setFocusableInTouchMode(true);
      dataView.setVisibility(INVISIBLE);
    } else {
      setSelected(false);
      endEdition();
    }
  }

  @Override
  protected void onDetachedFromWindow () {
    super.onDetachedFromWindow();
    final UIState uis = getUIState();
    // Mirrors the attach registrations and resets the facies state, so a reattach starts again
    // from the UIState.
    model.removePropertyChangeListener(uis);
    faciesSelectionArea.onDetachedFromWindow();
    uis.removeBoxSelectionListener(this);
    faciesSelectionArea.currentFacies = null;
    faciesSelectionArea.showFaciesCoverageArea = false;
  }

  @Override
  protected void onDraw (Canvas canvas) {
    super.onDraw(canvas);
    faciesSelectionArea.draw(canvas);
  }

  @Override
  protected void onLayout (boolean changed, int left, int top, int right,
    int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // Passes false so ordinary layout passes reuse the stored proportions; only requestUpdate
    // recalculates.
    faciesSelectionArea.layout(changed, left, top, right, bottom, false);
  }

  @Override
  public void onNoBoxesSelected () {
    setSelected(false);
    endEdition();
  }

  @Override
  public boolean onSingleTap (MotionEvent e) {
    boolean repaint = super.onSingleTap(e);
    // A tap on an unselected box hands the selection to the UIState and asks for a repaint.
    if (!isSelected()) {
      getUIState().selectBox(model);
      repaint = true;
    }
    return repaint;
  }

  @Override
  public void propertyChange (PropertyChangeEvent e) {
    super.propertyChange(e);
    final String propertyName = e.getPropertyName();
    // Name changes refresh the text. Facies column changes re-read the selected facies, since its
    // depths may have moved. Visible depth changes redo the clipping.
    if ("NAME_SET_TEXT".equals(propertyName)) {
      super.update();
    } else if ("NAME_CLEAR_TEXT".equals(propertyName)) {
      super.update();
    } else if ("FACIES_COLUMN_ADD_TOP_FACIES".equals(propertyName)
        || "FACIES_COLUMN_ADD_BOTTOM_FACIES".equals(propertyName)
        || "FACIES_COLUMN_REMOVE_TOP_FACIES".equals(propertyName)
        || "FACIES_COLUMN_REMOVE_BOTTOM_FACIES".equals(propertyName)) {
      final UIState uis = getUIState();
      if (uis.isFaciesSelected()) {
        final IFacies facies = uis.getCurrentFacies();
        faciesSelectionArea.currentFacies = facies;
        faciesSelectionArea.requestUpdate();
      }
    } else if ("VISIBLE_TOP_BASE_DEPTH".equals(propertyName)
        || "VISIBLE_TOP_DEPTH".equals(propertyName)
        || "VISIBLE_BASE_DEPTH".equals(propertyName)) {
      faciesSelectionArea.requestUpdate();
      invalidate();
    }
  }

  @Override
  public void setUIState (UIState s) {
    super.setUIState(s);
    // The outer view and the area must share one UIState, because both register listeners on it.
    faciesSelectionArea.setUIState(s);
  }

  @Override
  protected void updateModel (String value) {
    // The edited text goes through the controller rather than straight into the model.
    controller.setName(value, model);
  }

}
