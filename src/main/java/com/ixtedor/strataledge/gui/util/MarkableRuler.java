/*
 * Overlays a depth ruler with labelled pointer child views for three kinds of marks: free depth
 * markers, selected contacts (limits) and selected intervals. Each kind is kept in a map from a
 * long handler to its pointer object; contacts and intervals also get a reverse map from the
 * entity to that handler, so animation and resize events can find their pointer. UIState events
 * and animation callbacks create, move, fade or remove pointers, and every pointer adds its own
 * views to this ruler when it is constructed. Layout turns each depth into a pixel row through the
 * visible depth range. setUIState has to be called before any of these events can arrive.
 */
package com.ixtedor.strataledge.gui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.graphics.drawable.AlphaShapeDrawable;
import com.ixtedor.strataledge.graphics.drawable.LabeledDrawable;
import com.ixtedor.strataledge.graphics.shape.PointerShape;
import com.ixtedor.strataledge.graphics.shape.StretchingBehavior;
import com.ixtedor.strataledge.graphics.shape.TrapezoidShape;
import com.ixtedor.strataledge.gui.animation.AnimationManager;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.gesture.ITappableView;
import com.ixtedor.strataledge.gui.util.gesture.SimpleGestureListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives depth marker, limit selection, interval selection and description resize events once
 * setUIState has registered it; the slide, fade and preview events go to the inner handler objects
 * instead.
 */
public class MarkableRuler extends Ruler
                           implements UIState.DepthMarkerListener,
                                      UIState.LimitSelectionListener,
                                      UIState.IntervalSelectionListener,
                                      UIState.DescriptionResizeListener {

  /**
   * Proportion handed to the PointerShape that every single-depth pointer drawable shares.
   */
  private static final float POINTER_BASE_PROPORTION = 0.8f;
  /**
   * Height in pixels of every pointer box; all the getBounds helpers build rectangles of this
   * height.
   */
  private static final int POINTER_HEIGHT = 30;
  /**
   * 30 / 2f = 15, used to centre a single-depth pointer on its depth line.
   */
  private static final int HALF_POINTER_HEIGHT = (int) (POINTER_HEIGHT / 2f);
  /**
   * Right padding, in pixels, between a pointer's label and the edge of its drawable.
   */
  private static final int POINTER_LABEL_PADDING = 15;

  /**
   * Scratch rectangle reused by every layout routine and by the interval slide handler; each use
   * overwrites it first, so its contents only mean something within a single call.
   */
  private final Rect layoutBounds;
  private final LimitSlideAnimationHandler limitSlideAnimationHandler;
  private final IntervalSlideAnimationHandler intervalSlideAnimationHandler;
  private final LimitFadeAnimationHandler limitFadeAnimationHandler;
  private final IntervalFadeAnimationHandler intervalFadeAnimationHandler;
  private final Paint labelPaint;
  private final Paint lengthLabelPaint;
  private final PointerShape pointerShape;
  /**
   * Owns one length marker, separate from any interval, that is only shown while a new facies is
   * being previewed.
   */
  private final FaciesCreationPreviewHandler faciesCreationPreviewHandler;

  private final StretchingBehavior stretchingBehavior;
  private final Paint pointerBackgroundPaint;
  /**
   * Template animator; addPointer clones it so every depth pointer gets its own animator and
   * listeners.
   */
  private ValueAnimator fadeAnimator;

  /**
   * Handler to pointer for both depth markers and contact limits, so both kinds are laid out and
   * relabelled together.
   */
  private Map<Long, MarkPointer> mapMarkPointers;
  /**
   * Contact to handler, so limit slide events, which carry the contact and not a handler, can
   * reach its pointer.
   */
  private Map<IContact, Long> mapContactPointers;

  /**
   * Handler to pointer for selected intervals.
   */
  private Map<Long, IntervalMarkPointer> mapIntervalMarkPointers;
  /**
   * Interval to handler; the slide, resize and preview code look facies up here first.
   */
  private Map<IDescriptiveInterval, Long> mapIntervalsPointers;

  /**
   * Used when the view is inflated: right alignment and a fixed pointer shape.
   */
  public MarkableRuler(Context context, AttributeSet attrs, int defStyle) {

    this(context, attrs, defStyle, Alignment.RIGHT, StretchingBehavior.FIXED_SHAPE);
  }

  public MarkableRuler(Context context, AttributeSet attrs, int defStyle,
                       Alignment alignment, StretchingBehavior shapeStretch) {

    // The fields are created after super returns. lengthLabelPaint must exist before the preview
    // handler is built, because its length marker is handed that Paint. setup runs last and
    // configures the same Paint objects in place.
    super(context, attrs, defStyle, alignment, shapeStretch);

    stretchingBehavior = shapeStretch;
    pointerShape = new PointerShape(POINTER_BASE_PROPORTION, shapeStretch);
    pointerBackgroundPaint = new Paint();
    labelPaint = new Paint();
    lengthLabelPaint = new Paint();
    fadeAnimator = null;
    mapMarkPointers = new HashMap<Long, MarkPointer>();
    mapContactPointers = new HashMap<IContact, Long>();
    mapIntervalMarkPointers = new HashMap<Long, IntervalMarkPointer>();
    mapIntervalsPointers = new HashMap<IDescriptiveInterval, Long>();
    intervalSlideAnimationHandler = new IntervalSlideAnimationHandler();
    limitSlideAnimationHandler = new LimitSlideAnimationHandler();
    limitFadeAnimationHandler = new LimitFadeAnimationHandler();
    intervalFadeAnimationHandler = new IntervalFadeAnimationHandler();
    faciesCreationPreviewHandler = new FaciesCreationPreviewHandler();
    layoutBounds = new Rect();

    setup(context);
  }

  public MarkableRuler(Context context, AttributeSet attrs,
                       Alignment alignment, StretchingBehavior shapeStretchingBehavior) {

    this(context, attrs, 0, alignment, shapeStretchingBehavior);
  }

  public MarkableRuler(Context context,
                       Alignment alignment, StretchingBehavior shapeStretchingBehavior) {

    this(context, null, alignment, shapeStretchingBehavior);
  }

  /**
   * While a contact limit slides, moves either the contact's own pointer or the two interval
   * pointers that meet at that limit.
   */
  private class LimitSlideAnimationHandler
          implements AnimationManager.LimitSlideAnimationListener {

    /**
     * Captured by the init callback and used by every update; the cancel path reads the holder
     * directly instead.
     */
    private IContact contact;
    private IFacies topFacies;
    private IFacies bottomFacies;

    @Override
    public void onLimitSlideAnimationInit(AnimationManager.LimitSlideAnimationHolder holder) {
      contact = holder.getContact();
      topFacies = holder.getTopFacies();
      bottomFacies = holder.getBaseFacies();
    }

    @Override
    public void onLimitSlideAnimationStarted(AnimationManager.LimitSlideAnimationHolder holder) {
    }

    @Override
    public void onLimitSlideAnimationUpdated(int newDepth,
                                             AnimationManager.LimitSlideAnimationHolder holder) {

      // The contact and facies come from the fields captured at init, so an update before init
      // would look up null keys.
      moveLimitPointers(contact, topFacies, bottomFacies, newDepth);
    }

    @Override
    public void onLimitSlideAnimationEnded(AnimationManager.LimitSlideAnimationHolder holder) {
    }

    @Override
    public void onLimitSlideAnimationCanceled(AnimationManager.LimitSlideAnimationHolder holder) {

      // On cancel, snaps straight to the holder's new depth.
      moveLimitPointers(holder.getContact(), holder.getTopFacies(), holder.getBaseFacies(),
                        holder.getNewDepth());
    }

    /**
     * If the contact has its own pointer, only that pointer moves. Otherwise the upper facies'
     * bottom and the lower facies' top both follow the limit. Example: facies 100–120 above and
     * 120–150 below, limit slid to 130: the upper pointer's bottom becomes 130 (length 30) and the
     * lower pointer's top becomes 130 (length 20).
     */
    private void moveLimitPointers(IContact contact, IFacies topFacies, IFacies bottomFacies,
                                   int newDepth) {
      Long contactPointerId = mapContactPointers.get(contact);
      if (contactPointerId != null) {
        MarkPointer pointer = mapMarkPointers.get(contactPointerId);
        pointer.setDepth(newDepth);
      } else {
        Long topIntervalPointerId = mapIntervalsPointers.get(topFacies);
        if (topIntervalPointerId != null) {
          IntervalMarkPointer pointer =
            mapIntervalMarkPointers.get(topIntervalPointerId);
          pointer.setBottomMeasure(newDepth);
        }
        Long baseIntervalPointerId = mapIntervalsPointers.get(bottomFacies);
        if (baseIntervalPointerId != null) {
          IntervalMarkPointer pointer =
            mapIntervalMarkPointers.get(baseIntervalPointerId);
          pointer.setTopMeasure(newDepth);
        }
      }
      // Lays out directly rather than calling requestLayout, so the pointers follow every
      // animation frame.
      onLayoutPointers();
      invalidate();
    }
  }

  /**
   * Black filled pointer shapes with white labels. Length labels are black so they show on the
   * coloured length band.
   */
  private void setup(Context context) {
    pointerBackgroundPaint.setColor(Color.BLACK);
    pointerBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    pointerBackgroundPaint.setAntiAlias(true);

    labelPaint.setColor(Color.WHITE);
    // Paint text size is in pixels, so labels do not scale with screen density.
    labelPaint.setTextSize(11f);
    labelPaint.setStyle(Paint.Style.STROKE);
    labelPaint.setStrokeWidth(1f);
    labelPaint.setAntiAlias(true);

    lengthLabelPaint.setColor(Color.BLACK);
    lengthLabelPaint.setTextSize(11f);
    lengthLabelPaint.setStyle(Paint.Style.STROKE);
    lengthLabelPaint.setStrokeWidth(1f);
    lengthLabelPaint.setAntiAlias(true);

    // Integer animator ending at full alpha 255; addPointer clones it and reads each frame's value
    // as an alpha.
    fadeAnimator = ValueAnimator.ofInt(255);
  }

  /**
   * Fraction of the visible span from the visible top to the depth, for either direction of the
   * ruler. Example: visible top 100, base 300, visible length 200, depth 150 gives (150 − 100) /
   * 200 = 0.25. With top 300 and base 100 it gives (300 − 150) / 200 = 0.75. Depths outside the
   * visible span give values below 0 or above 1.
   */
  private float getDepthProportion(float depth) {

    float topScrollPos = getVisibleTopDepth();
    float baseScrollPos = getVisibleBaseDepth();
    float length = getVisibleLength();

    return (topScrollPos < baseScrollPos)
           ? (depth - topScrollPos) / length : (topScrollPos - depth) / length;
  }

  /**
   * Centres the pointer on the depth line. Example: proportion 0.25 and height 800 give 200 − 15 =
   * 185, so the rect spans rows 185 to 215 across the full width.
   */
  private void getBoundsAroundDepth(int depth, Rect outBounds) {
    float heightPercentage = getDepthProportion(depth);
    int verticalPos = (int) (heightPercentage * getHeight() - HALF_POINTER_HEIGHT);
    outBounds.set(0, verticalPos, getWidth(), verticalPos + POINTER_HEIGHT);
  }

  /**
   * Places the box just below the depth line. Example: 0.25 × 800 = 200, plus 1, gives rows 201 to
   * 231. Used for interval bottoms so the marker hangs under the limit.
   */
  private void getBoundsBaseDepth(float depth, Rect outBounds) {
    float heightPercentage = getDepthProportion(depth);
    int verticalPos = (int) (heightPercentage * getHeight()) + 1;
    outBounds.set(0, verticalPos, getWidth(), verticalPos + POINTER_HEIGHT);
  }

  /**
   * Places the box just above the depth line, ending one pixel below it. Example: 0.25 × 800 =
   * 200, plus 1, gives rows 171 to 201. Used for interval tops.
   */
  private void getBoundsTopDepth(float depth, Rect outBounds) {
    float heightPercentage = getDepthProportion(depth);
    int verticalPos = (int) (heightPercentage * getHeight()) + 1;
    outBounds.set(0, verticalPos - POINTER_HEIGHT, getWidth(), verticalPos);
  }

  /**
   * Spans from the top depth's row to the base depth's row, each offset by one pixel like the
   * other helpers. Example: proportions 0.25 and 0.5 with height 800 give rows 201 to 401.
   */
  private void getBoundsLength(float topDepth, float baseDepth, Rect outBounds) {

    float topHeightPercentage = getDepthProportion(topDepth);
    float baseHeightPercentage = getDepthProportion(baseDepth);
    int height = getHeight();
    int verticalPos = (int) (topHeightPercentage * height) + 1;
    int secondVerticalPos = (int) (baseHeightPercentage * height) + 1;
    outBounds.set(0, verticalPos, getWidth(), secondVerticalPos);
  }

  /**
   * Pair of trapezoid marker views for an interval's top and bottom, plus a length marker between
   * them. The constructor adds all three views to the ruler and leaves both markers at alpha 0
   * until an interval fade raises them.
   */
  private class IntervalMarkPointer implements ITappableView, IPointer {

    public View topPointerView;
    public View bottomPointerView;
    public LabeledDrawable topPointerViewBackground;
    public LabeledDrawable bottomPointerViewBackground;
    private TrapezoidShape topPointerViewShape;
    private TrapezoidShape bottomPointerViewShape;
    private IntervalLengthMarker lengthMarker;
    /**
     * One detector serves both marker views, so a tap on either one reaches onSingleTap.
     */
    private final GestureDetector gestureDetector =
      new GestureDetector(getContext(), new SimpleGestureListener(this));
    private int topMeasure;
    private int bottomMeasure;

    public IntervalMarkPointer(int topMeasure, LabeledDrawable topPointerViewBackground,
                               int bottomMeasure, LabeledDrawable bottomPointerViewBackground) {

      lengthMarker = new IntervalLengthMarker(topMeasure, bottomMeasure);

      // Consumes down, move and up while enabled, so the gesture detector sees the whole gesture.
      // Returning true on ACTION_DOWN is what makes Android keep sending the rest of the gesture
      // to this view.
      topPointerView = new View(getContext()) {

        @Override
        public boolean onTouchEvent(MotionEvent event) {
          boolean result = false;
          if (isEnabled()) {
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
              case MotionEvent.ACTION_MOVE:
              case MotionEvent.ACTION_UP:
                result = true;
            }
          }
          return result;
        }
      };
      topPointerView.setBackgroundDrawable(topPointerViewBackground);
      topPointerView.setEnabled(true);
      this.topPointerViewBackground = topPointerViewBackground;
      // Assumes the labelled drawable wraps an AlphaShapeDrawable over a TrapezoidShape, as
      // addIntervalMarker builds it; any other drawable throws ClassCastException here.
      AlphaShapeDrawable topDrawable =
        (AlphaShapeDrawable) topPointerViewBackground.getProxy();
      topPointerViewShape = (TrapezoidShape) topDrawable.getShape();
      // Relabels the marker and pushes the value into lengthMarker. That is why the length marker
      // is built first in this constructor.
      setTopMeasure(topMeasure);
      setTopMarkerAlpha(0);
      addView(topPointerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                         ViewGroup.LayoutParams.WRAP_CONTENT));

      bottomPointerView = new View(getContext()) {

        @Override
        public boolean onTouchEvent(MotionEvent event) {
          boolean result = false;
          if (isEnabled()) {
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
              case MotionEvent.ACTION_MOVE:
              case MotionEvent.ACTION_UP:
                result = true;
            }
          }
          return result;
        }
      };
      bottomPointerView.setBackgroundDrawable(bottomPointerViewBackground);
      bottomPointerView.setEnabled(true);
      this.bottomPointerViewBackground = bottomPointerViewBackground;
      AlphaShapeDrawable bottomDrawable =
        (AlphaShapeDrawable) bottomPointerViewBackground.getProxy();
      bottomPointerViewShape = (TrapezoidShape) bottomDrawable.getShape();
      setBottomMeasure(bottomMeasure);
      setBottomMarkerAlpha(0);
      addView(bottomPointerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Re-formats all labels from the stored measures; refreshPointers calls it after the
     * measurement unit changes.
     */
    public void refresh() {
      topPointerViewBackground.setLabel(
        DataFormatter.convertFormatTwoDecimalMeasure(topMeasure));
      bottomPointerViewBackground.setLabel(
        DataFormatter.convertFormatTwoDecimalMeasure(bottomMeasure));
      lengthMarker.refresh();
    }

    public void setMarkersAlpha(int alpha) {
      topPointerViewBackground.setAlpha(alpha);
      bottomPointerViewBackground.setAlpha(alpha);
    }

    public void setTopMeasure(int topMeasure) {
      this.topMeasure = topMeasure;
      topPointerViewBackground.setLabel(
        DataFormatter.convertFormatTwoDecimalMeasure(topMeasure));
      lengthMarker.setTopMeasure(topMeasure);
    }

    public void setBottomMeasure(int bottomMeasure) {
      this.bottomMeasure = bottomMeasure;
      bottomPointerViewBackground.setLabel(
        DataFormatter.convertFormatTwoDecimalMeasure(bottomMeasure));
      lengthMarker.setBottomMeasure(bottomMeasure);
    }

    public void setTopMarkerAlpha(int alpha) {
      topPointerViewBackground.setAlpha(alpha);
    }

    public void setBottomMarkerAlpha(int alpha) {
      bottomPointerViewBackground.setAlpha(alpha);
    }

    /**
     * Orientation for normal layout: the bottom marker points down, away from the interval.
     */
    public void resetBottomMarkerOrientation() {
      bottomPointerViewShape.setOrientation(TrapezoidShape.Orientation.ORIENTATION_DOWN);
    }

    public void resetTopMarkerOrientation() {
      topPointerViewShape.setOrientation(TrapezoidShape.Orientation.ORIENTATION_UP);
    }

    /**
     * Flipped orientation for the whole-ruler box case in onLayoutIntervalMarkPointers, where the
     * bottom marker sits inside the range.
     */
    public void invertBottomMarker() {
      bottomPointerViewShape.setOrientation(TrapezoidShape.Orientation.ORIENTATION_UP);
    }

    public void invertTopMarker() {
      topPointerViewShape.setOrientation(TrapezoidShape.Orientation.ORIENTATION_DOWN);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
      return false;
    }

    @Override
    public boolean onLongPress(MotionEvent event) {
      return false;
    }

    /**
     * Opens a resize dialog through UIState. A selected facies takes priority over a selected box.
     * With neither selected, the tap is not consumed.
     */
    @Override
    public boolean onSingleTap(MotionEvent event) {
      boolean result = false;
      UIState state = getUIState();
      if (state.isFaciesSelected()) {
        state.fireResizeFaciesDialogEvoked();
        result = true;
      } else if (state.isBoxSelected()) {
        state.fireResizeBoxDialogEvoked();
        result = true;
      }
      return result;
    }
  }

  /**
   * Band drawn over an interval's span whose label is the absolute distance between its two
   * measures.
   */
  private class IntervalLengthMarker implements IPointer {

    public View lengthView;
    public LabeledDrawable lengthViewBackground;
    public int topMeasure;
    public int bottomMeasure;
    public int length;

    /**
     * Default band colour is the selected-layer colour from resources; the preview handler passes
     * its own colour.
     */
    public IntervalLengthMarker(int topMeasure, int bottomMeasure) {
      this(topMeasure, bottomMeasure,
           getResources().getColor(R.color.view_layer_background_selected));
    }

    public IntervalLengthMarker(int topMeasure, int bottomMeasure, int color) {

      this.topMeasure = topMeasure;
      this.bottomMeasure = bottomMeasure;
      this.lengthView = new View(getContext());
      // Label from the absolute difference, so the order does not matter. Example: 120 and 150, or
      // 150 and 120, both give 30.
      int length = Math.abs(topMeasure - bottomMeasure);
      AlphaShapeDrawable lengthViewDrawable = new AlphaShapeDrawable();
      lengthViewDrawable.getPaint().setColor(color);
      LabeledDrawable lengthViewBackground =
        new LabeledDrawable(lengthViewDrawable,
                            DataFormatter.convertFormatTwoDecimalMeasure(length),
                            lengthLabelPaint);
      // Puts the length label on the side given by the ruler's alignment, with 10 pixels of
      // padding. Alignments other than LEFT and RIGHT keep the drawable's defaults.
      switch (getAlignment()) {
        case LEFT: {
          lengthViewBackground.setHorizontalAlign(LabeledDrawable.HAlign.RIGHT);
          lengthViewBackground.setPadding(0, 0, 10, 0);
        }
        break;
        case RIGHT: {
          lengthViewBackground.setHorizontalAlign(LabeledDrawable.HAlign.LEFT);
          lengthViewBackground.setPadding(10, 0, 0, 0);
        }
      }
      this.lengthViewBackground = lengthViewBackground;
      lengthView.setBackgroundDrawable(lengthViewBackground);
      addView(lengthView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                     ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Every setter recomputes length as the absolute difference and relabels, so top and bottom
     * can be set in either order.
     */
    public void setTopMeasure(int topMeasure) {
      this.topMeasure = topMeasure;
      length = Math.abs(topMeasure - bottomMeasure);
      lengthViewBackground.setLabel(DataFormatter.convertFormatTwoDecimalMeasure(length));
    }

    public void setTopBottomMeasures(int topMeasure, int bottomMeasure) {
      this.topMeasure = topMeasure;
      this.bottomMeasure = bottomMeasure;
      length = Math.abs(topMeasure - bottomMeasure);
      lengthViewBackground.setLabel(DataFormatter.convertFormatTwoDecimalMeasure(length));
    }

    public void setBottomMeasure(int bottomMeasure) {
      this.bottomMeasure = bottomMeasure;
      length = Math.abs(topMeasure - bottomMeasure);
      lengthViewBackground.setLabel(DataFormatter.convertFormatTwoDecimalMeasure(length));
    }

    public void setAlpha(int alpha) {
      lengthViewBackground.setAlpha(alpha);
    }

    /**
     * Returns the stored int measure widened to float.
     */
    public float getTopMeasure() {
      return topMeasure;
    }

    public float getBottomMeasure() {
      return bottomMeasure;
    }


    /**
     * Re-formats the stored length, for example after the measurement unit changes.
     */
    @Override
    public void refresh() {
      lengthViewBackground.setLabel(DataFormatter.convertFormatTwoDecimalMeasure(length));
    }
  }

  /**
   * Tracks one interval pointer while its top or bottom limit is dragged. Init records which
   * pointer is involved, and updates only move it if the holder's interval still maps to that same
   * handler. Updates lay out the affected views directly for each frame, and the end callbacks
   * request a full layout.
   */
  private class IntervalSlideAnimationHandler
          implements AnimationManager.IntervalSlideAnimationListener {

    /**
     * Handler of the pointer chosen at init; updates compare against it before moving anything.
     */
    private Long intervalMarkPointerId;
    private IntervalMarkPointer intervalMarkPointer;

    @Override
    public void onIntervalTopSlideInit(AnimationManager.IntervalSlideAnimationHolder holder) {

      IDescriptiveInterval interval = holder.getInterval();
      if (interval != null) {
        Long pointerEntry = mapIntervalsPointers.get(interval);
        if (pointerEntry != null) {
          intervalMarkPointer = mapIntervalMarkPointers.get(pointerEntry);
          intervalMarkPointerId = pointerEntry;
          // Restores the normal upward orientation, because the whole-ruler layout may have
          // flipped this marker.
          intervalMarkPointer.resetTopMarkerOrientation();
        }
      }
    }

    @Override
    public void onIntervalTopSlideUpdated(int newDepth,
                                          AnimationManager.IntervalSlideAnimationHolder holder) {

      IDescriptiveInterval interval = holder.getInterval();
      boolean controlledPointer = false;
      if (interval != null) {
        Long pointerId = mapIntervalsPointers.get(interval);
        if (pointerId != null) {
          // Relies on init having set intervalMarkPointerId for this slide.
          controlledPointer = intervalMarkPointerId.equals(pointerId);
        }
      }
      if (intervalMarkPointer != null && controlledPointer) {
        intervalMarkPointer.setTopMeasure(newDepth);
        Rect layoutBounds = MarkableRuler.this.layoutBounds;
        // The top marker sits just above its line; the length band is re-laid out too because its
        // span changed with the top measure.
        MarkableRuler.this.getBoundsTopDepth(newDepth, layoutBounds);
        intervalMarkPointer.topPointerView
                           .layout(layoutBounds.left, layoutBounds.top,
                                   layoutBounds.right, layoutBounds.bottom);
        IntervalLengthMarker lengthMarker = intervalMarkPointer.lengthMarker;
        MarkableRuler.this.getBoundsLength(lengthMarker.topMeasure, lengthMarker.bottomMeasure,
                                           layoutBounds);
        lengthMarker.lengthView
                    .layout(layoutBounds.left, layoutBounds.top,
                            layoutBounds.right, layoutBounds.bottom);
      }
    }

    @Override
    public void onIntervalTopSlideEnded(AnimationManager.IntervalSlideAnimationHolder holder) {
      // A full layout reapplies the inversion rule and positions every other pointer after the
      // drag.
      requestLayout();
    }

    @Override
    public void onIntervalTopSlideStarted(AnimationManager.IntervalSlideAnimationHolder holder) {
    }

    @Override
    public void onIntervalBottomSlideInit(AnimationManager.IntervalSlideAnimationHolder holder) {

      IDescriptiveInterval interval = holder.getInterval();
      if (interval != null) {
        Long pointerEntry = mapIntervalsPointers.get(interval);
        if (pointerEntry != null) {
          intervalMarkPointer = mapIntervalMarkPointers.get(pointerEntry);
          intervalMarkPointerId = pointerEntry;
          // Restores the normal downward orientation, for the same reason as the top init.
          intervalMarkPointer.resetBottomMarkerOrientation();
        }
      }
    }

    @Override
    public void onIntervalBottomSlideUpdated(int newDepth,
                                             AnimationManager.IntervalSlideAnimationHolder holder) {

      IDescriptiveInterval interval = holder.getInterval();
      boolean controlledPointer = false;
      if (interval != null) {
        Long pointerId = mapIntervalsPointers.get(interval);
        if (pointerId != null) {
          controlledPointer = intervalMarkPointerId.equals(pointerId);
        }
      }
      if (intervalMarkPointer != null && controlledPointer) {
        intervalMarkPointer.setBottomMeasure(newDepth);
        Rect layoutBounds = MarkableRuler.this.layoutBounds;
        // The bottom marker hangs just below its line while it is dragged.
        MarkableRuler.this.getBoundsBaseDepth(newDepth, layoutBounds);
        intervalMarkPointer.bottomPointerView
                           .layout(layoutBounds.left, layoutBounds.top,
                                   layoutBounds.right, layoutBounds.bottom);
        IntervalLengthMarker lengthMarker = intervalMarkPointer.lengthMarker;
        MarkableRuler.this.getBoundsLength(lengthMarker.topMeasure, lengthMarker.bottomMeasure,
                                           layoutBounds);
        lengthMarker.lengthView
                    .layout(layoutBounds.left, layoutBounds.top,
                            layoutBounds.right, layoutBounds.bottom);
      }
    }

    @Override
    public void onIntervalBottomSlideEnded(AnimationManager.IntervalSlideAnimationHolder holder) {
      // A full layout after the drag settles every marker and band.
      requestLayout();
    }

    @Override
    public void onIntervalBottomSlideStarted(AnimationManager.IntervalSlideAnimationHolder holder) {
    }

    /**
     * Cancelling does nothing; the marker keeps its last updated position until the next layout.
     */
    @Override
    public void onIntervalTopSlideCanceled(AnimationManager.IntervalSlideAnimationHolder holder) {

    }

    @Override
    public void onIntervalBottomSlideCanceled(AnimationManager.IntervalSlideAnimationHolder holder) {

    }
  }

  /**
   * Every depth and contact pointer shares pointerShape and pointerBackgroundPaint; only the
   * labelled wrapper is new per pointer, with its label right-aligned and padded.
   */
  private LabeledDrawable createPointerDrawable(int depth) {

    AlphaShapeDrawable shapeDrawable = new AlphaShapeDrawable(pointerShape,
                                                              pointerBackgroundPaint);
    LabeledDrawable labeledDrawable =
       new LabeledDrawable(shapeDrawable,
                           DataFormatter.convertFormatTwoDecimalMeasure(depth),
                           labelPaint);
    labeledDrawable.setHorizontalAlign(LabeledDrawable.HAlign.RIGHT);
    labeledDrawable.setPadding(0, 0, POINTER_LABEL_PADDING, 0);
    return labeledDrawable;
  }

  /**
   * Registers the pointer before starting its fade, so update frames and a later deletePointer can
   * find it. Each animator frame writes an alpha into the drawable and redraws.
   */
  private void addPointer(final long handler, int depth) {

    final LabeledDrawable pointerDrawable = createPointerDrawable(depth);

    // Each pointer gets its own clone, because deletePointer later reverses this same animator and
    // attaches an end listener to it.
    ValueAnimator fadeAnim = fadeAnimator.clone();
    fadeAnim.setDuration(AnimationManager.POINTER_FADE_DURATION_MS);
    MarkPointer markPointer = new MarkPointer(depth, pointerDrawable, fadeAnim);
    mapMarkPointers.put(handler, markPointer);

    fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // The value is boxed as an Integer because the template was built with ofInt.
        int alpha = (Integer) animation.getAnimatedValue();
        pointerDrawable.setAlpha(alpha);
        invalidate();
      }
    });

    fadeAnim.start();
  }

  /**
   * Builds a right-angled trapezoid pointing up for the top limit and one pointing down for the
   * bottom limit, both with proportion 0.2, then registers the pointer in both interval maps. The
   * IntervalMarkPointer constructor adds the views and starts them transparent.
   */
  private void addIntervalMarker(long handler,
                                 IDescriptiveInterval interval) {

    int topMeasure = interval.getTopMeasure();
    int bottomMeasure = interval.getBottomMeasure();

    TrapezoidShape topMarkerShape =
      TrapezoidShape.newTrapezoidShape(0.2f, stretchingBehavior,
                                       TrapezoidShape.Orientation.ORIENTATION_UP,
                                       TrapezoidShape.Type.RIGHT_ANGLED_TRAPEZOID);
    AlphaShapeDrawable topMarkerDrawable =
      new AlphaShapeDrawable(topMarkerShape, pointerBackgroundPaint);
    LabeledDrawable topMarker =
      new LabeledDrawable(topMarkerDrawable,
                          DataFormatter.convertFormatTwoDecimalMeasure(topMeasure),
                          labelPaint);
    topMarker.setHorizontalAlign(LabeledDrawable.HAlign.RIGHT);
    topMarker.setPadding(0, 0, POINTER_LABEL_PADDING, 0);

    TrapezoidShape bottomMarkerShape =
      TrapezoidShape.newTrapezoidShape(0.2f, stretchingBehavior,
                                       TrapezoidShape.Orientation.ORIENTATION_DOWN,
                                       TrapezoidShape.Type.RIGHT_ANGLED_TRAPEZOID);
    AlphaShapeDrawable bottomMarkerDrawable =
      new AlphaShapeDrawable(bottomMarkerShape, pointerBackgroundPaint);
    LabeledDrawable baseMarker =
      new LabeledDrawable(bottomMarkerDrawable,
                          DataFormatter.convertFormatTwoDecimalMeasure(bottomMeasure),
                          labelPaint);
    baseMarker.setHorizontalAlign(LabeledDrawable.HAlign.RIGHT);
    baseMarker.setPadding(0, 0, POINTER_LABEL_PADDING, 0);

    IntervalMarkPointer markPointer = new IntervalMarkPointer(topMeasure, topMarker,
                                                              bottomMeasure, baseMarker);
    mapIntervalMarkPointers.put(handler, markPointer);
    mapIntervalsPointers.put(interval, handler);
  }

  /**
   * Registers a contact's pointer in both maps without a fade animator, unlike the depth markers
   * made by addPointer.
   */
  private void addLimitMarker(long handler, IContact contact) {

    int contactDepth = contact.getDepth();
    LabeledDrawable contactDrawable = createPointerDrawable(contactDepth);

    MarkPointer markPointer = new MarkPointer(contactDepth, contactDrawable);
    mapMarkPointers.put(handler, markPointer);
    mapContactPointers.put(contact, handler);
  }

  /**
   * Expects the id to be present in mapMarkPointers; requestLayout then places the pointer at its
   * new depth.
   */
  private void movePointer(long id, int depth) {
    MarkPointer markPointer = mapMarkPointers.get(id);
    markPointer.setDepth(depth);
    requestLayout();
  }

  /**
   * Plays the pointer's fade backwards and only removes it from the map and the view tree once
   * that animation ends. The null check covers an entry that is already gone by then.
   */
  private void deletePointer(long id) {
    MarkPointer pointer = mapMarkPointers.get(id);
    ValueAnimator fadeAnim = pointer.fadeAnimator;
    final long handler = id;
    fadeAnim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        MarkPointer markPointer = mapMarkPointers.remove(handler);
        if (markPointer != null) {
          removeView(markPointer.pointerView);
        }
      }
    });
    fadeAnim.reverse();
  }

  /**
   * Removes both maps' entries and all three child views at once, with no fade.
   */
  private void deleteIntervalMarker(long handler,
                                    IDescriptiveInterval interval) {

    mapIntervalsPointers.remove(interval);
    IntervalMarkPointer markPointer = mapIntervalMarkPointers.remove(handler);
    if (markPointer != null) {
      removeView(markPointer.topPointerView);
      removeView(markPointer.bottomPointerView);
      removeView(markPointer.lengthMarker.lengthView);
    }
  }

  /**
   * Removes the contact's pointer from both maps and its view at once.
   */
  private void deleteLimitMarker(long id, IContact contact) {

    mapContactPointers.remove(contact);
    MarkPointer markPointer = mapMarkPointers.remove(id);
    if (markPointer != null) {
      removeView(markPointer.pointerView);
    }
  }

  /**
   * Centres each depth and contact pointer on its depth, then places the preview length band only
   * while it is visible; a GONE band is skipped.
   */
  private void onLayoutMarkPointers() {

    Rect layoutBounds = this.layoutBounds;

    Collection<MarkPointer> pointers = mapMarkPointers.values();
    for (MarkPointer markPointer : pointers) {
      getBoundsAroundDepth(markPointer.depth, layoutBounds);
      markPointer.pointerView.layout(layoutBounds.left, layoutBounds.top,
                                     layoutBounds.right, layoutBounds.bottom);
    }

    IntervalLengthMarker lengthMarker = faciesCreationPreviewHandler.lengthMarker;
    if (lengthMarker.lengthView.getVisibility() == View.VISIBLE) {
      getBoundsLength(lengthMarker.topMeasure, lengthMarker.bottomMeasure, layoutBounds);
      lengthMarker.lengthView.layout(layoutBounds.left, layoutBounds.top,
                                     layoutBounds.right, layoutBounds.bottom);
    }
  }

  /**
   * Places each interval's two markers and length band. Every pass re-decides the marker
   * orientation, so no flip survives once the condition stops holding.
   */
  private void onLayoutIntervalMarkPointers() {

    Rect layoutBounds = this.layoutBounds;
    UIState state = getUIState();

    Collection<IntervalMarkPointer> pointers = mapIntervalMarkPointers.values();
    for (IntervalMarkPointer markPointer : pointers) {

      boolean inverted = false;
      // A selected box spanning the whole ruler gets its markers flipped inside the range
      if (!state.isFaciesSelected() && state.isBoxSelected() &&
          markPointer.topMeasure == getTopDepth() &&
          markPointer.bottomMeasure == getBaseDepth()) {

        // The top marker is placed below the top line instead of above it. When the top depth is
        // at the visible top, the proportion is 0, and the normal placement would span rows −29 to
        // 1, off the view.
        markPointer.invertTopMarker();
        getBoundsBaseDepth(markPointer.topMeasure, layoutBounds);
        markPointer.topPointerView
                   .layout(layoutBounds.left, layoutBounds.top,
                           layoutBounds.right, layoutBounds.bottom);

        markPointer.invertBottomMarker();
        // In the same way, the bottom marker sits above the base line instead of hanging below the
        // ruler's end.
        getBoundsTopDepth(markPointer.bottomMeasure, layoutBounds);
        markPointer.bottomPointerView
                   .layout(layoutBounds.left, layoutBounds.top,
                           layoutBounds.right, layoutBounds.bottom);
        inverted = true;
      }
      if (!inverted) {
        markPointer.resetTopMarkerOrientation();
        getBoundsTopDepth(markPointer.topMeasure, layoutBounds);
        markPointer.topPointerView.layout(layoutBounds.left, layoutBounds.top,
                                          layoutBounds.right, layoutBounds.bottom);
        markPointer.resetBottomMarkerOrientation();
        getBoundsBaseDepth(markPointer.bottomMeasure, layoutBounds);
        markPointer.bottomPointerView.layout(layoutBounds.left, layoutBounds.top,
                                             layoutBounds.right, layoutBounds.bottom);
      }
      // The band uses the length marker's own measures, which setTopMeasure and setBottomMeasure
      // keep equal to the pointer's.
      getBoundsLength(markPointer.lengthMarker.topMeasure, markPointer.lengthMarker.bottomMeasure,
                      layoutBounds);
      markPointer.lengthMarker.lengthView.layout(layoutBounds.left, layoutBounds.top,
                                                 layoutBounds.right, layoutBounds.bottom);
    }
  }

  /**
   * Both passes write into the shared layoutBounds one after the other, and the pointer views are
   * positioned by these calls.
   */
  private void onLayoutPointers() {
    onLayoutIntervalMarkPointers();
    onLayoutMarkPointers();
  }

  /**
   * Anything whose labels can be re-formatted, for example after a unit change.
   */
  private interface IPointer {
    public void refresh();
  }

  /**
   * Relabels every interval and depth or contact pointer with the current formatting; positions
   * are unchanged.
   */
  private void refreshPointers() {
    for (IntervalMarkPointer markPointer : mapIntervalMarkPointers.values()) {
      markPointer.refresh();
    }
    for (MarkPointer markPointer : mapMarkPointers.values()) {
      markPointer.refresh();
    }
  }

  /**
   * Fade strength grows with the pixels scrolled past the top and is capped at 1. Example: height
   * 800, top scroll position 0.01 and scale factor 1 give 8 pixels; with a fade length of 16 that
   * is 0.5.
   */
  @Override
  protected float getTopFadingEdgeStrength() {
    float pixels = Math.round(getHeight() * getTopScrollPosition()) * getScaleFactor();
    float fadeLength = getVerticalFadingEdgeLength();
    return pixels < fadeLength ? pixels / fadeLength : 1f;
  }

  @Override
  protected float getBottomFadingEdgeStrength() {

    // Same rule for the bottom edge, using the base scroll position.
    float pixels = Math.round(getHeight() * getBaseScrollPosition()) * getScaleFactor();
    float fadeLength = getVerticalFadingEdgeLength();
    return pixels < fadeLength ? pixels / fadeLength : 1f;
  }

  /**
   * The ruler lays itself out first, then the pointer views are placed over it.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    onLayoutPointers();
  }

  /**
   * Pointer labels embed the formatted measure, so they are refreshed after the parent reacts to
   * the unit change.
   */
  @Override
  public void onMeasurementUnitPreferenceChanged(EnumMeasurementUnit measure) {
    super.onMeasurementUnitPreferenceChanged(measure);
    refreshPointers();
  }

  /**
   * A solid black background lets Android draw the fading edges as a black gradient.
   */
  @Override
  public int getSolidColor() {
    return Color.BLACK;
  }

  /**
   * Single-depth pointer used for both depth markers and contacts. Its view is added to the ruler
   * on construction, and layout centres it on its depth.
   */
  private class MarkPointer implements ITappableView, IPointer {

    public View pointerView;
    public LabeledDrawable pointerViewBackground;
    /**
     * Set only by the three-argument constructor, so it stays null for contact pointers made by
     * addLimitMarker.
     */
    public ValueAnimator fadeAnimator;
    private final GestureDetector gestureDetector =
      new GestureDetector(getContext(), new SimpleGestureListener(this));
    private int depth;

    public MarkPointer(int depth, LabeledDrawable pointerViewBackground) {

      // Unlike the interval marker views, this view feeds the detector and consumes down, move and
      // up without checking whether it is enabled.
      pointerView = new View(getContext()) {
        @Override
        public boolean onTouchEvent(MotionEvent event) {

          gestureDetector.onTouchEvent(event);
          boolean result = false;
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
              result = true;
          }
          return result;
        }
      };
      pointerView.setBackgroundDrawable(pointerViewBackground);
      this.pointerViewBackground = pointerViewBackground;
      addView(pointerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                      ViewGroup.LayoutParams.WRAP_CONTENT));
      // Stores the depth that layout reads and writes the matching label.
      setDepth(depth);
    }

    public MarkPointer(int depth, LabeledDrawable pointerViewBackground,
                       ValueAnimator fadeAnimator) {
      this(depth, pointerViewBackground);
      this.fadeAnimator = fadeAnimator;
    }

    public void setDepth(int depth) {
      this.depth = depth;
      pointerViewBackground.setLabel(
        DataFormatter.convertFormatTwoDecimalMeasure(depth));
    }

    public void setAlpha(int alpha) {
      pointerViewBackground.setAlpha(alpha);
    }

    /**
     * Opens the contact reposition dialog only when a contact is selected, but always reports the
     * tap as handled.
     */
    @Override
    public boolean onSingleTap(MotionEvent event) {

      UIState state = getUIState();
      if (state.isContactSelected()) {
        state.fireRepositionContactDialogEvoked();
      }
      return true;
    }
    @Override
    public boolean onDoubleTap(MotionEvent event) {
      return false;
    }

    @Override
    public boolean onLongPress(MotionEvent event) {
      return false;
    }

    @Override
    public void refresh() {
      pointerViewBackground.setLabel(
        DataFormatter.convertFormatTwoDecimalMeasure(depth));
    }
  }

  /**
   * Depth marker events map one to one onto the pointer helpers, using the marker id as the
   * handler key.
   */
  @Override
  public void onDepthMarkerCreated(long depthMarkerID, int depth) {
    addPointer(depthMarkerID, depth);
  }

  @Override
  public void onDepthMarkerMoved(long depthMarkerID, int newDepth) {
    movePointer(depthMarkerID, newDepth);
  }

  @Override
  public void onDepthMarkerDeleted(long depthMarkerID) {
    deletePointer(depthMarkerID);
  }

  /**
   * While a new facies is previewed, hides the current facies' length band and shows this
   * handler's own band for the proposed span; when the preview ends it swaps them back.
   */
  private class FaciesCreationPreviewHandler
          implements UIState.FaciesCreationPreviewListener {

    public final IntervalLengthMarker lengthMarker;

    public FaciesCreationPreviewHandler() {

      Resources res = getResources();
      // Starts at 0 and 0 and GONE, so onLayoutMarkPointers skips it until a preview begins.
      lengthMarker =
        new IntervalLengthMarker(0, 0, res.getColor(R.color.markable_ruler_facies_creation_preview));
      lengthMarker.lengthView.setVisibility(View.GONE);
    }

    @Override
    public void onPreviewStarted(long intervalHandler, int topMeasure, int bottomMeasure) {

      // Requires the current facies to have an interval pointer, because the lookups below are not
      // null-checked.
      IFacies currentFacies = getUIState().getCurrentFacies();
      Long currentFaciesHandler = mapIntervalsPointers.get(currentFacies);
      IntervalMarkPointer currentPointer = mapIntervalMarkPointers.get(currentFaciesHandler);
      IntervalLengthMarker currentLengthMarker = currentPointer.lengthMarker;
      currentLengthMarker.lengthView.setVisibility(View.GONE);

      lengthMarker.lengthView.setVisibility(View.VISIBLE);
      // Sets both measures together, so the label shows the proposed length, for example 40 for
      // 110 to 150.
      lengthMarker.setTopBottomMeasures(topMeasure, bottomMeasure);
      requestLayout();
    }

    @Override
    public void onPreviewUpdated(long intervalHandler, int topMeasure, int bottomMeasure) {

      lengthMarker.setTopBottomMeasures(topMeasure, bottomMeasure);
      requestLayout();
    }

    @Override
    public void onPreviewEnd(long intervalHandler) {

      // Shows the current facies' band again; it is the same lookup as in onPreviewStarted, with
      // the same precondition.
      IFacies currentFacies = getUIState().getCurrentFacies();
      Long currentFaciesHandler = mapIntervalsPointers.get(currentFacies);
      IntervalMarkPointer currentPointer = mapIntervalMarkPointers.get(currentFaciesHandler);
      IntervalLengthMarker currentLengthMarker = currentPointer.lengthMarker;
      currentLengthMarker.lengthView.setVisibility(View.VISIBLE);

      lengthMarker.lengthView.setVisibility(View.GONE);
      requestLayout();
    }
  }

  /**
   * Shows and hides contact pointers by their alpha: started creates the pointer if needed,
   * updated sets the alpha, and only a reversed fade removes it at the end.
   */
  private class LimitFadeAnimationHandler
          implements AnimationManager.LimitFadeAnimationListener {

    @Override
    public void limitFadeStarted(AnimationManager.LimitFadeAnimationHolder holder) {
      final long handler = holder.getHandler();
      if (!mapMarkPointers.containsKey(handler)) {
        IContact contact = holder.getEntity();
        int depth = contact.getDepth();
        // addPointer also starts that pointer's own fade animator, alongside the alpha updates
        // this handler applies.
        addPointer(handler, depth);
        // addPointer does not fill the contact map, so it is done here to let limit slides find
        // this pointer.
        mapContactPointers.put(contact, handler);
      }
    }

    @Override
    public void limitFadeUpdated(int alpha,
                                 AnimationManager.LimitFadeAnimationHolder holder) {
      long handler = holder.getHandler();
      MarkPointer markPointer = mapMarkPointers.get(handler);
      if (markPointer != null) {
        markPointer.setAlpha(alpha);
      }
    }

    @Override
    public void limitFadeEnded(AnimationManager.LimitFadeAnimationHolder holder) {
      // A forward fade leaves the pointer in place; only a reversed fade, which hides it, deletes
      // it.
      if (holder.isReverse()) {
        long handler = holder.getHandler();
        deleteLimitMarker(handler, holder.getEntity());
      }
    }

    @Override
    public void limitFadeCanceled(AnimationManager.LimitFadeAnimationHolder holder) {
    }
  }

  /**
   * Fades interval markers in and out. The holder's targeted limit chooses whether both markers
   * and the band change, or just the top or bottom marker.
   */
  private class IntervalFadeAnimationHandler
          implements AnimationManager.IntervalFadeAnimationListener {

    @Override
    public void intervalFadeStarted(AnimationManager.IntervalFadeAnimationHolder holder) {

      final Long handler = holder.getHandler();
      IDescriptiveInterval interval = holder.getEntity();
      // An unknown handler gets a new interval pointer. For an existing pointer, a TOP or BOTTOM
      // fade first moves that one limit to the interval's current measure; BOTH leaves the
      // measures unchanged.
      if (!mapIntervalMarkPointers.containsKey(handler)) {
        addIntervalMarker(handler, interval);
      } else {
        IntervalMarkPointer markPointer = mapIntervalMarkPointers.get(handler);
        AnimationManager.IntervalFadeAnimationHolder.TargetedLimit targetedLimit =
          holder.getTargetedLimit();
        switch (targetedLimit) {
          case BOTH: {
          } break;
          case TOP: {
            markPointer.setTopMeasure(interval.getTopMeasure());
          } break;
          case BOTTOM: {
            markPointer.setBottomMeasure(interval.getBottomMeasure());
          } break;
        }
        requestLayout();
      }
    }

    @Override
    public void intervalFadeUpdated(int alpha,
                                    AnimationManager.IntervalFadeAnimationHolder holder) {

      long handler = holder.getHandler();
      IntervalMarkPointer markPointer = mapIntervalMarkPointers.get(handler);
      if (markPointer != null) {
        AnimationManager.IntervalFadeAnimationHolder.TargetedLimit targetedLimit =
          holder.getTargetedLimit();
        // BOTH fades both markers and the length band; TOP or BOTTOM fades a single marker and
        // leaves the band's alpha unchanged.
        switch (targetedLimit) {
          case BOTH: {
            markPointer.setMarkersAlpha(alpha);
            markPointer.lengthMarker.setAlpha(alpha);
          } break;
          case TOP: {
            markPointer.setTopMarkerAlpha(alpha);
          } break;
          case BOTTOM: {
            markPointer.setBottomMarkerAlpha(alpha);
          }
        }
        invalidate();
      }
    }

    @Override
    public void intervalFadeEnded(AnimationManager.IntervalFadeAnimationHolder holder) {

      // Only reversed fades change anything. BOTH deletes the whole pointer at once. TOP or BOTTOM
      // moves that limit to the matching measure of the removed facies.
      if (holder.isReverse()) {
        long handler = holder.getHandler();
        IDescriptiveInterval interval = holder.getEntity();
        IntervalMarkPointer markPointer = mapIntervalMarkPointers.get(handler);
        AnimationManager.IntervalFadeAnimationHolder.TargetedLimit targetedLimit =
          holder.getTargetedLimit();
        switch (targetedLimit) {
          case BOTH: {
            deleteIntervalMarker(handler, interval);
          } break;
          case TOP: {
            markPointer.setTopMeasure(holder.getRemovedFacies().getTopMeasure());
          } break;
          case BOTTOM: {
            markPointer.setBottomMeasure(holder.getRemovedFacies().getBottomMeasure());
          }
        }
      }
    }

    @Override
    public void intervalFadeCanceled(AnimationManager.IntervalFadeAnimationHolder holder) {
    }
  }

  /**
   * Copies both limits from the resized facies; a facies without an interval pointer is ignored.
   */
  @Override
  public void onDescriptionResized(IFacies facies) {

    Long handler = mapIntervalsPointers.get(facies);
    if (handler != null) {
      IntervalMarkPointer markPointer = mapIntervalMarkPointers.get(handler);
      markPointer.setTopMeasure(facies.getTopMeasure());
      markPointer.setBottomMeasure(facies.getBottomMeasure());
      requestLayout();
    }
  }

  /**
   * Selecting adds markers. Within this class they are removed only when a reversed fade ends, in
   * the fade handlers.
   */
  @Override
  public void onLimitSelected(long handler, IContact contact) {
    addLimitMarker(handler, contact);
  }

  @Override
  public void onLimitUnselected(long handler, IContact contact) {
  }

  @Override
  public void onIntervalSelected(long handler, IDescriptiveInterval interval) {
    addIntervalMarker(handler, interval);
  }

  @Override
  public void onIntervalUnselected(long handler, IDescriptiveInterval interval) {
  }

  /**
   * Registers this ruler and the five inner handlers with the state. It must run before any
   * marker, selection, animation or preview event, and before a tap reaches a pointer, since
   * onSingleTap reads getUIState.
   */
  @Override
  public void setUIState(UIState state) {
    super.setUIState(state);
    state.addDepthMarkerListener(this);
    state.addLimitSelectionListener(this);
    state.addIntervalSelectionListener(this);
    state.addDescriptionResizeListener(this);
    state.addIntervalSlideAnimationListener(intervalSlideAnimationHandler);
    state.addLimitsAnimationListener(limitSlideAnimationHandler);
    state.addLimitFadeAnimationListener(limitFadeAnimationHandler);
    state.addIntervalFadeAnimationListener(intervalFadeAnimationHandler);
    state.addFaciesCreationPreviewListener(faciesCreationPreviewHandler);
  }

  /**
   * Each depth-range setter requests a layout, because every pointer's row is derived from the
   * current and visible depth ranges.
   */
  @Override
  public void setBaseDepth(int baseDepth) {
    super.setBaseDepth(baseDepth);
    requestLayout();
  }

  @Override
  public void setTopDepth(int topDepth) {
    super.setTopDepth(topDepth);
    requestLayout();
  }

  @Override
  public void setVisibleBaseDepth(int baseDepth) {
    super.setVisibleBaseDepth(baseDepth);
    requestLayout();
  }

  @Override
  public void setVisibleTopDepth(int topDepth) {
    super.setVisibleTopDepth(topDepth);
    requestLayout();
  }

  @Override
  public void setVisibleTopBaseDepth(int topDepth, int baseDepth) {
    super.setVisibleTopBaseDepth(topDepth, baseDepth);
    requestLayout();
  }
}
