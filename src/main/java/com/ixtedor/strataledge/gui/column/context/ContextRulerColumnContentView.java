/*
 * Shows a column-wide depth ruler with a lens over it that marks the visible depth window, and
 * keeps that window in sync in both directions. Gestures are watched in onInterceptTouchEvent and
 * turned into lens scale, scroll and reset calls. The lens then reports TOP, BASE or TOP_BASE
 * changes to propertyChange, which updates this view and forwards the window to the shared
 * UIState. Window changes that come from the UIState are applied here and pushed into the lens
 * without being forwarded again.
 */
package com.ixtedor.strataledge.gui.column.context;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.graphics.shape.StretchingBehavior;
import com.ixtedor.strataledge.gui.column.NavigationGestureDetector;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnContentView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.Lens;
import com.ixtedor.strataledge.gui.util.Ruler;

import java.beans.PropertyChangeEvent;

public class ContextRulerColumnContentView extends DefaultColumnContentView
        implements Ruler.LimitTouchListener {

    private final GestureDetector            tapDetector;
    private final NavigationGestureDetector  verticalGestureDetector;
    private final Ruler                      ruler;
    private final Lens                       lens;

    public ContextRulerColumnContentView(Context context) {
        this (context, null);
    }

    public ContextRulerColumnContentView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public ContextRulerColumnContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // content was already built by createLayout in the super constructor, so children can be
        // added here. Both children get -1 (MATCH_PARENT) in both directions, and the lens is
        // added after the ruler so the FrameLayout draws it on top.
        content.setClickable(true);

        ruler             = new Ruler (context, Ruler.Alignment.RIGHT, StretchingBehavior.FIXED_SHAPE);
        ruler.setDisplayLimits(true);
        content.addView (ruler, -1, -1);

        lens = new Lens (context);
        content.addView (lens, -1, -1);

        addView (content, -1, -1);

        // Two detectors are kept so that a double tap is only looked for while no pinch or scroll
        // is running (see onInterceptTouchEvent).
        tapDetector = new GestureDetector (new ContextRulerColumnContentViewTapGestureListener(lens));
        verticalGestureDetector = new NavigationGestureDetector(
                new ContextRulerColumnContentViewVerticalGestureListener(lens));
    }

    @Override
    protected View createAttributeView(IDescriptiveInterval model) {
        // not implemented
        return null;
    }

    @Override
    protected ViewGroup createLayout(Context context) {
        return new FrameLayout(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // listen changes from the model
        lens.addPropertyChangeListener(this);
        // Touches on the ruler limits reach onTopLimitTouch and onBottomLimitTouch. Both listeners
        // set here are cleared again in onDetachedFromWindow, so attach and detach must stay
        // paired.
        ruler.setLimitTouchListener(this);
    }

    /**
     * Touching either ruler limit asks the UIState to open the resize description dialog, so both
     * limits lead to the same event.
     */
    @Override
    public void onBottomLimitTouch(MotionEvent event) {
        getUIState().fireResizeDescriptionDialogEvoked();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lens.removePropertyChangeListener(this);
        ruler.setLimitTouchListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        verticalGestureDetector.onTouchEvent(event);
        if (!verticalGestureDetector.isInProgress()) {
            tapDetector.onTouchEvent(event);
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Offsets are relative to this view, so the content fills it. For example, l=10 and r=110
        // give a 100-pixel-wide child placed at x 0.
        content.layout (0, 0, r - l, b - t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        content.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onTopLimitTouch(MotionEvent event) {
        getUIState().fireResizeDescriptionDialogEvoked();
    }

    @Override
    protected void onUpdate() {
        // The ruler makes its ticks in layout, for the range it was given last.
        ruler.requestLayout();
        invalidate();
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        super.propertyChange(event);

        // Lens events update this view and then go on to the UIState so that other views follow.
        // UIState events (the VISIBLE_* names) are only applied locally, which keeps an update
        // from being sent back around. In the array forms, index 0 is the top and index 1 is the
        // base.
        String property = event.getPropertyName();
        if (Lens.LensProperty.TOP.getPropertyName().equals(property)) {
            // handles changes from the lens
            int top = (Integer) event.getNewValue();
            setVisibleTopDepth(top);
            // Without a UIState, only this column and its lens move.
            UIState state = getUIState();
            // notify other views
            if (state != null) {
                state.setVisibleTopDepth(top);
            }

        } else if (Lens.LensProperty.BASE.getPropertyName().equals(property)) {
            // handles changes from the lens
            int base = (Integer) event.getNewValue();
            setVisibleBaseDepth(base);
            UIState state = getUIState();
            // notify other views
            if (state != null) {
                state.setVisibleBaseDepth(base);
            }

        } else if (Lens.LensProperty.TOP_BASE.getPropertyName().equals(property)) {
            // handles changes from the lens
            int[] topBase = (int[]) event.getNewValue();
            setVisibleTopBaseDepth(topBase[0], topBase[1]);
            UIState state = getUIState();
            // notify other views
            if (state != null) {
                state.setVisibleTopBaseDepth(topBase[0], topBase[1]);
            }

        } else if ("VISIBLE_TOP_BASE_DEPTH".equals(property)) {
            // handles changes from the UIState
            int[] value = (int[]) event.getNewValue();
            setVisibleTopBaseDepth(value[0], value[1]);

        } else if ("VISIBLE_TOP_DEPTH".equals(property)) {
            // handles changes from the UIState
            int value = ((Integer) event.getNewValue());
            setVisibleTopDepth(value);
        } else if ("VISIBLE_BASE_DEPTH".equals(property)) {
            // handles changes from the UIState
            int value = ((Integer) event.getNewValue());
            setVisibleBaseDepth(value);
        }
    }

    /**
     * Each of the three overall-range setters updates the base class, the ruler and the lens model
     * range together, so after any call these three hold the same range. The visible window is set
     * separately, through the setVisible* methods.
     */
    @Override
    public void setBaseDepth(int baseDepth) {
        // Depths are in mm here as in every other column; the ruler shows the whole range.
        super.setBaseDepth(baseDepth);
        ruler.setVisibleBaseDepth(baseDepth);
        lens.setModelBaseDepth(baseDepth);
    }

    @Override
    public void setTopBaseDepth(int topDepth, int baseDepth) {
        super.setTopBaseDepth(topDepth, baseDepth);
        ruler.setVisibleTopBaseDepth(topDepth, baseDepth);
        lens.setModelTopBaseDepth(topDepth, baseDepth);
    }

    @Override
    public void setTopDepth(int topDepth) {
        super.setTopDepth(topDepth);
        ruler.setVisibleTopDepth(topDepth);
        lens.setModelTopDepth(topDepth);
    }

    @Override
    public void setUIState(UIState state) {
        super.setUIState(state);
        ruler.setUIState(state);
    }

    @Override
    public void setVisibleBaseDepth(int baseMeters) {
        // The equality check turns a repeated value into a no-op, so if the same base comes back
        // through the lens or the UIState nothing is set or sent again. For example, with a
        // visible base of 500, a call with 500 does nothing, while a call with 600 updates the
        // base class and moves the lens base.
        if (baseMeters != getVisibleBaseDepth()) {
            super.setVisibleBaseDepth(baseMeters);
            lens.setLensBase(baseMeters);
        }
    }

    @Override
    public void setVisibleTopBaseDepth(int topMeters, int baseMeters) {
        // Unlike the single-edge setters, there is no equality check here: both edges are always
        // pushed to the lens.
        super.setVisibleTopBaseDepth(topMeters, baseMeters);
        lens.setLensTopBase(topMeters, baseMeters);
    }

    @Override
    public void setVisibleTopDepth(int topMeters) {
        if (topMeters != getVisibleTopDepth()) {
            super.setVisibleTopDepth(topMeters);
            lens.setLensTop(topMeters);
        }
    }

    private class ContextRulerColumnContentViewTapGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final Lens lens;

        public ContextRulerColumnContentViewTapGestureListener(Lens lens) {
            this.lens = lens;
        }

        /**
         * A double tap resets the lens through resetLensState. Returning true reports the tap as
         * handled to the detector.
         */
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            lens.resetLensState();
            return true;
        }
    }

    private class ContextRulerColumnContentViewVerticalGestureListener
    extends NavigationGestureDetector.DefaultNavigationGestureListener {
        private final Lens lens;

        public ContextRulerColumnContentViewVerticalGestureListener(Lens lens) {
            this.lens = lens;
        }

        /**
         * The pinch variants map one to one onto lens scaling calls. Only the vertical coordinate
         * y is passed on, and x is ignored.
         */
        @Override
        public boolean onBottomFixedPinch(float x, float y) {
            lens.scaleBottomFixed(y);
            return true;
        }

        @Override
        public boolean onPinch(float x, float y) {
            lens.scale(y);
            return true;
        }

        @Override
        public boolean onTopFixedPinch(float x, float y) {
            lens.scaleTopFixed(y);
            return true;
        }

        @Override
        public boolean onVerticalScroll(float deltaY, int orientation) {
            // The delta is negated and multiplied by orientation. For example, deltaY 12 with
            // orientation 1 scrolls the lens by -12, and with orientation -1 by 12.
            lens.scroll(deltaY * orientation * -1);
            return true;
        }
    }
}
