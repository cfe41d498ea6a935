/*
 * Lays out and draws the boxes of a box column, turns a single tap into a request for a new box at
 * the tapped depth, and follows edge-slide animations of one interval by resizing a single child
 * on each frame. Two pieces of state are shared between methods. The sorted child list is rebuilt
 * on measure and layout and is read when borders are chosen. The slide handler is filled by an
 * Init callback, read by every Updated callback, and used again by Ended, so the animation must
 * call them in that order. The view listens for slides only while attached, and reacts to box add,
 * remove and resize property events by changing the selection and asking for a new layout.
 */
package com.ixtedor.strataledge.gui.column.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.gui.animation.AnimationManager;
import com.ixtedor.strataledge.gui.animation.AnimationManager.IntervalSlideAnimationHolder;
import com.ixtedor.strataledge.gui.column.AttributeView;
import com.ixtedor.strataledge.gui.column.DefaultIntervalColumnAdapterView;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.CoordinateConversion;
import com.ixtedor.strataledge.gui.util.gesture.ITappableView;
import com.ixtedor.strataledge.gui.util.gesture.SimpleGestureListener;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Taps reach the ITappableView callbacks through the gesture detector fed from onTouchEvent, and
 * slide callbacks arrive from the UI state while the view is attached.
 */
public class BoxColumnAdapterView extends DefaultIntervalColumnAdapterView<IBox, IBoxColumn, BoxColumnAdapter> implements ITappableView, AnimationManager.IntervalSlideAnimationListener {

    /**
     * Orders views by top edge, smallest first; views with equal tops compare as 0.
     */
    private class BoxViewComparator implements Comparator<View> {

        @Override
        public int compare(View view1, View view2) {
            return Integer.compare(view1.getTop(), view2.getTop());
        }

    }

    /**
     * Holds what a slide's Init callback captured so that each Updated frame can rebuild the
     * child's bounds. Only one slide is tracked at a time, and each Init overwrites the values
     * left by the previous one.
     */
    private class IntervalSlideAnimationHandler {

        public View resizedChild;
        /**
         * Set only by a bottom-slide Init; it is the fixed top edge while the bottom edge moves.
         */
        public int intervalTopMeasure;
        /**
         * Set only by a top-slide Init; it is the fixed bottom edge while the top edge moves.
         */
        public int intervalBottomMeasure;
        public int visibleTopMeasure;
        public int visibleBottomMeasure;

    }

    /**
     * Every child sorted by top; rebuilt in onMeasure and in onLayout and read by checkBorders.
     */
    private final List<View> sortedChildren = new ArrayList<>();
    private final BoxViewComparator boxViewComparator = new BoxViewComparator();
    /**
     * Built with this view as the target, so the detector's single-tap, double-tap and long-press
     * results come back to the methods below.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new SimpleGestureListener(this));
    private final IntervalSlideAnimationHandler intervalSlideAnimationHandler = new IntervalSlideAnimationHandler();

    public BoxColumnAdapterView(Context context) {
        this(context, null);
    }

    public BoxColumnAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxColumnAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Walks the children from top to bottom, with bottom holding the previous child's bottom edge
     * and starting at 0. A child with a gap above it gets a border that includes a top edge. A
     * child touching the one above gets no top edge and relies on that neighbour's bottom edge.
     * For example, a first child at top 0 gives 0 - 0 = 0 and gets lb, while a child at top 40
     * below one ending at 30 gets ltb. The list must already be sorted, or "previous" would not be
     * the child above.
     */
    private void checkBorders() {
        int bottom = 0;
        Iterator<View> iterator = sortedChildren.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            int top = view.getTop();

            if ((top - bottom) > 0) {
                view.setBackgroundResource(R.drawable.view_border_ltb);
            } else {
                view.setBackgroundResource(R.drawable.view_border_lb);
            }

            bottom = view.getBottom();
        }

        // Redraws the view so the new backgrounds appear.
        invalidate();
    }

    /**
     * Collects every child regardless of where it lies, then orders the list by top edge.
     */
    private void sortVisibleChildren() {
        sortedChildren.clear();

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            sortedChildren.add(view);
        }

        // Collections.sort is stable, so children with equal tops keep their child-index order.
        Collections.sort(sortedChildren, boxViewComparator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        UIState uiState = getUIState();
        // Paired with the removal in onDetachedFromWindow, so a detached view stops receiving
        // slide callbacks.
        uiState.addIntervalSlideAnimationListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        UIState uiState = getUIState();
        uiState.removeIntervalSlideAnimationListener(this);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // NOP
        return false;
    }

    @Override
    public void onIntervalBottomSlideCanceled(IntervalSlideAnimationHolder holder) {
        // NOP
    }

    /**
     * Runs after the last frame of a bottom slide. If the bottom depth moved from past the visible
     * top depth to before it, the interval has left the visible range, so the child recorded at
     * Init is removed. Borders are then recomputed for the new positions.
     */
    @Override
    public void onIntervalBottomSlideEnded(IntervalSlideAnimationHolder holder) {
        Integer oldValue = holder.getOldDepth();
        Integer newValue = holder.getNewDepth();

        int visibleTopDepth = getVisibleTopDepth();

        if (oldValue > visibleTopDepth && newValue < visibleTopDepth) {
            // Remove the resized view
            removeChildInLayout(intervalSlideAnimationHandler.resizedChild);
        }

        checkBorders();
    }

    /**
     * Runs before the first frame of a bottom slide and finds or creates the child to resize. It
     * also records the fixed top depth and the visible depth range used by every Updated frame.
     */
    @Override
    public void onIntervalBottomSlideInit(IntervalSlideAnimationHolder holder) {
        IBox interval = (IBox) holder.getInterval();

        Integer oldValue = holder.getOldDepth();
        Integer newValue = holder.getNewDepth();

        int visibleTopDepth = getVisibleTopDepth();
        int visibleBaseDepth = getVisibleBaseDepth();

        // If the view overflows the measurement range, show it in a new view
        View resizedChild;

        // The bottom edge is crossing the visible top depth inward, so the interval had no child
        // yet. One is created from the adapter, reusing a cached view when there is one.
        if (oldValue < visibleTopDepth && newValue > visibleTopDepth) {
            // Get view from the adapter
            resizedChild = adapter.getView(interval, getCachedView(), this);

            // Add the child
            addChild(resizedChild, IntervalColumnAdapterView.LayoutMode.BELOW);
        } else {
            resizedChild = getChildByModel(interval);
        }

        intervalSlideAnimationHandler.resizedChild = resizedChild;
        intervalSlideAnimationHandler.intervalTopMeasure = interval.getTopMeasure();
        intervalSlideAnimationHandler.visibleTopMeasure = visibleTopDepth;
        intervalSlideAnimationHandler.visibleBottomMeasure = visibleBaseDepth;
    }

    @Override
    public void onIntervalBottomSlideStarted(IntervalSlideAnimationHolder holder) {
        // NOP
    }

    /**
     * Moves the bottom edge to the animated depth in position while the top depth stays fixed.
     * Both depths are converted to screen y with the range captured at Init. The child is measured
     * to the full width and the exact distance between the two y values, and is then laid out
     * clamped to this view.
     */
    @Override
    public void onIntervalBottomSlideUpdated(int position, IntervalSlideAnimationHolder holder) {
        View resizedChild = intervalSlideAnimationHandler.resizedChild;

        // Skips frames when no child was recorded.
        if (resizedChild != null) {
            int intervalTopMeasure = intervalSlideAnimationHandler.intervalTopMeasure;

            int visibleTopMeasure = intervalSlideAnimationHandler.visibleTopMeasure;
            int visibleBottomMeasure = intervalSlideAnimationHandler.visibleBottomMeasure;
            int visibleHeight = getMeasuredHeight();

            int intervalYTop = (int) CoordinateConversion.depthToScreen(intervalTopMeasure, visibleTopMeasure, visibleBottomMeasure, visibleHeight);
            int intervalYBottom = (int) CoordinateConversion.depthToScreen(position, visibleTopMeasure, visibleBottomMeasure, visibleHeight);

            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(Math.abs(intervalYTop - intervalYBottom)), MeasureSpec.EXACTLY);
            resizedChild.measure(widthMeasureSpec, heightMeasureSpec);

            // Defaults to this view's full height. A negative intervalYTop, for an interval
            // starting above the view, keeps the child's top at 0. For example, yTop -30 and
            // yBottom 100 measure a 130-pixel child that is laid out from 0 to 100.
            int resizedChildTop = 0;
            int resizedChildBottom = getHeight();

            if (intervalYTop >= resizedChildTop) {
                resizedChildTop = intervalYTop;
            }

            // Keeps the child's bottom inside this view's height.
            if (intervalYBottom > resizedChildBottom) {
                intervalYBottom = resizedChildBottom;
            }

            if(intervalYBottom > resizedChildBottom) {
                intervalYBottom = resizedChildBottom;
            }

            // The left and right values are in this view's own coordinates, so the child spans 0
            // to this view's width.
            resizedChild.layout(0, resizedChildTop, getRight() - getLeft(), intervalYBottom);
        }
    }

    @Override
    public void onIntervalTopSlideCanceled(IntervalSlideAnimationHolder holder) {
        // NOP
    }

    /**
     * The mirror of the bottom-slide end. If the top depth moved from before the visible base
     * depth to past it, the interval has left the visible range and its child is removed before
     * borders are recomputed.
     */
    @Override
    public void onIntervalTopSlideEnded(IntervalSlideAnimationHolder holder) {
        Integer oldValue = holder.getOldDepth();
        Integer newValue = holder.getNewDepth();

        int visibleBaseDepth = getVisibleBaseDepth();

        if (oldValue < visibleBaseDepth && newValue > visibleBaseDepth) {
            // Remove the view
            removeChildInLayout(intervalSlideAnimationHandler.resizedChild);
        }

        checkBorders();
    }

    /**
     * The mirror of the bottom-slide Init. The bottom depth is kept fixed, and a child is created
     * when the top edge crosses the visible base depth inward.
     */
    @Override
    public void onIntervalTopSlideInit(IntervalSlideAnimationHolder holder) {
        IBox interval = (IBox) holder.getInterval();

        Integer oldValue = holder.getOldDepth();
        Integer newValue = holder.getNewDepth();

        int visibleTopDepth = getVisibleTopDepth();
        int visibleBaseDepth = getVisibleBaseDepth();

        // If the view overflows the measurement range, show it in a new view
        View resizedChild;

        // The interval lay wholly past the visible base and is now entering, so it has no child
        // yet and one is built from the adapter.
        if (oldValue > visibleBaseDepth && newValue < visibleBaseDepth) {
            // Get view from the adapter
            resizedChild = adapter.getView(interval, getCachedView(), this);

            // Add the child
            addChild(resizedChild, IntervalColumnAdapterView.LayoutMode.BELOW);
        } else {
            resizedChild = getChildByModel(interval);
        }

        intervalSlideAnimationHandler.resizedChild = resizedChild;
        intervalSlideAnimationHandler.intervalBottomMeasure = interval.getBottomMeasure();
        intervalSlideAnimationHandler.visibleTopMeasure = visibleTopDepth;
        intervalSlideAnimationHandler.visibleBottomMeasure = visibleBaseDepth;
    }

    @Override
    public void onIntervalTopSlideStarted(IntervalSlideAnimationHolder holder) {
        // NOP
    }

    /**
     * Moves the top edge to the animated depth in position while the bottom depth stays fixed. It
     * measures and clamps the child the same way as the bottom-slide update.
     */
    @Override
    public void onIntervalTopSlideUpdated(int position, IntervalSlideAnimationHolder holder) {
        View resizedChild = intervalSlideAnimationHandler.resizedChild;

        if (resizedChild != null) {
            int intervalBottomMeasure = intervalSlideAnimationHandler.intervalBottomMeasure;

            int visibleTopMeasure = intervalSlideAnimationHandler.visibleTopMeasure;
            int visibleBottomMeasure = intervalSlideAnimationHandler.visibleBottomMeasure;
            int visibleHeight = getMeasuredHeight();

            int intervalYTop = (int) CoordinateConversion.depthToScreen(position, visibleTopMeasure, visibleBottomMeasure, visibleHeight);
            int intervalYBottom = (int) CoordinateConversion.depthToScreen(intervalBottomMeasure, visibleTopMeasure, visibleBottomMeasure, visibleHeight);

            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(Math.abs(intervalYTop - intervalYBottom)), MeasureSpec.EXACTLY);
            resizedChild.measure(widthMeasureSpec, heightMeasureSpec);

            int resizedChildTop = 0;
            int resizedChildBottom = getHeight();

            if (intervalYTop >= resizedChildTop) {
                resizedChildTop = intervalYTop;
            }

            if (intervalYBottom > resizedChildBottom) {
                intervalYBottom = resizedChildBottom;
            }

            if(intervalYBottom > resizedChildBottom) {
                intervalYBottom = resizedChildBottom;
            }

            // Here the top is also pinned to the view height. For example, with a height of 500,
            // yTop 620 and yBottom 700, the child is laid out from 500 to 500 and is zero pixels
            // high.
            resizedChild.layout(0, resizedChildTop > resizedChildBottom ? resizedChildBottom : resizedChildTop, getRight() - getLeft(), intervalYBottom);
        }
    }

    @Override
    protected void onChildAdded(AttributeView<IBox> child) {
        // NOP
    }

    @Override
    protected void onChildRemoved(AttributeView<IBox> child) {
        // NOP
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Borders need the final child positions, so they are set after super lays out the
        // children, using the order sorted again from those positions.
        sortVisibleChildren();
        checkBorders();
    }

    @Override
    public boolean onLongPress(MotionEvent event) {
        // NOP
        return false;
    }

    /**
     * Children are sorted by tops from the last layout, and onLayout sorts them again once the new
     * positions are set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        sortVisibleChildren();
    }

    /**
     * Converts the tap's y position to a depth using the UI state's current visible range and the
     * measured height. It then fires the new-box dialog event with that depth as the new box's
     * top, and returns true to report the tap as handled.
     */
    @Override
    public boolean onSingleTap(MotionEvent event) {
        UIState uiState = getUIState();

        int visibleTopDepth = uiState.getVisibleTopDepth();
        int visibleBaseDepth = uiState.getVisibleBaseDepth();
        int newBoxTopDepth = (int) CoordinateConversion.screenToDepth(event.getY(), visibleTopDepth, visibleBaseDepth, this.getMeasuredHeight());

        getUIState().fireNewBoxDialogEvoked(newBoxTopDepth);

        return true;
    }

    /**
     * Always returns true so that this view keeps receiving the later events of each gesture after
     * the down event, which lets the detector recognise taps.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * The base class handles the event first. Adding a box selects it, and resizing only asks for
     * a new layout.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        super.propertyChange(event);

        String propertyName = event.getPropertyName();

        if ("BOX_COLUMN_ADD_BOX".equals(propertyName)) {
            IBox newBox = (IBox) event.getNewValue();
            getUIState().selectBox(newBox);

            this.requestLayout();
        } else if ("BOX_COLUMN_REMOVE_BOX".equals(propertyName)) {
            // Removing a box takes its child out at once, then selects the column's last remaining
            // interval at index count - 1. For example, with 3 boxes left the interval at index 2
            // is selected. If no boxes are left, facies is selected instead.
            IBox oldValue = (IBox) event.getOldValue();

            // Remove the child
            removeChildInLayout(getChildByModel(oldValue));

            IBoxColumn column = getModel();
            int elementsCount = column.elementsCount();

            if (elementsCount > 0) {
                elementsCount--;
                IBox interval = column.getIntervalByIndex(elementsCount);
                getUIState().selectBox(interval);
            } else if (elementsCount == 0){
                getUIState().selectFacies();
            }

            this.requestLayout();
        } else if ("BOX_COLUMN_RESIZE".equals(propertyName)) {
            this.requestLayout();
        }

    }

}
