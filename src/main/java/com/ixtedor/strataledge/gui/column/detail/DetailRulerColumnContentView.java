/*
 * Column content view that shows a MarkableRuler filling the whole view and turns taps on it into
 * facies or box actions in the descriptive model. Each depth setter passes its value to the ruler
 * first and then to the superclass, and setUIState shares the same state with the ruler, so the
 * ruler always displays the column's range. Touch events go to a GestureDetector built around a
 * SimpleGestureListener on this view. The tap handlers convert the touch's y position into a depth
 * using the visible top, the visible base and the measured height, then act on the current
 * selection in UIState.
 */
package com.ixtedor.strataledge.gui.column.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtedor.strataledge.activity.DescriptionActivity;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.graphics.shape.StretchingBehavior;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnContentView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.CoordinateConversion;
import com.ixtedor.strataledge.gui.util.MarkableRuler;
import com.ixtedor.strataledge.gui.util.Ruler;
import com.ixtedor.strataledge.gui.util.gesture.ITappableView;
import com.ixtedor.strataledge.gui.util.gesture.SimpleGestureListener;

public class DetailRulerColumnContentView extends DefaultColumnContentView implements ITappableView
{
    private final MarkableRuler ruler;
    private final GestureDetector singleTapDetector;

    public DetailRulerColumnContentView(Context context)
    {
        this(context, null);
    }

    public DetailRulerColumnContentView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DetailRulerColumnContentView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        ruler = new MarkableRuler(context, Ruler.Alignment.RIGHT, StretchingBehavior.FIXED_SHAPE);
        ruler.setFadingEdgeLength(20);
        ruler.setVerticalFadingEdgeEnabled(true);
        ruler.setDisplayLimits(true);
        addView(ruler);
        singleTapDetector = new GestureDetector(new SimpleGestureListener(this));
    }

    /**
     * The check is inclusive at both ends and swaps the boundaries when they are given in
     * descending order. For example, measure 50 with boundaries 100 and 20 becomes the range 20 to
     * 100 and returns true.
     */
    private boolean isMeasureInsideInterval(float measure, float boundary1, float boundary2)
    {
        boolean isInside = false;
        if (! (boundary1 <= boundary2))
        {
            float m = boundary1;
            boundary1 = boundary2;
            boundary2 = m;
        }
        if (boundary1 <= measure && measure <= boundary2)
            isInside = true;
        return isInside;
    }

    /**
     * This column creates no layout; the ruler is laid out directly.
     *
     * @param context
     * 		a context to access core services
     */
    @Override
    protected ViewGroup createLayout(Context context)
    {
        return null;
    }

    /**
     * This column has no attribute views, so null is always returned.
     */
    @Override
    protected View createAttributeView(IDescriptiveInterval interval)
    {
        return null;
    }

    public Ruler getRuler()
    {
        return ruler;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        // this view ignores double tap gestures
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Layout coordinates are relative to this view, so the ruler spans from 0,0 to this view's
        // width and height.
        ruler.layout(0, 0, (right - left), (bottom - top));
    }

    @Override
    public boolean onLongPress(MotionEvent e)
    {
        // Returns true only when an action was taken. A described facies is cleared, or the
        // selected box is deleted, only if the press falls inside it; otherwise, or with nothing
        // selected, it returns false. getUIState must not return null here.
        boolean longPressed = true;
        UIState uiState = getUIState();
        if (uiState.isFaciesSelected())	// Facies Interval Clear
        {
            IFacies facies 	 = uiState.getCurrentFacies();
            // The converted depth is truncated to an int before it is compared with the interval
            // boundaries.
            int    measure 	 = (int) CoordinateConversion.screenToDepth(e.getY(), getVisibleTopDepth(), getVisibleBaseDepth(), getMeasuredHeight());

            if (facies.isDescribed() &&
                    isMeasureInsideInterval(measure, facies.getTopMeasure(), facies.getBottomMeasure()))
            {
                DescriptiveModelControllerFactory.getInstance().newFaciesController().clearFacies(facies);
            }
            else
                longPressed = false;
        }
        else if (uiState.isBoxSelected())	// Box Deletion
        {
            IBox box 	  = uiState.getCurrentBox();
            int	 measure  = (int) CoordinateConversion.screenToDepth(e.getY(), getVisibleTopDepth(), getVisibleBaseDepth(), getMeasuredHeight());
            if (isMeasureInsideInterval(measure, box.getTopMeasure(), box.getBottomMeasure()))
            {
                DescriptiveModelControllerFactory.getInstance().newBoxColumnController().deleteBox(box);
            }
            else longPressed = false;
        }
        else longPressed = false ;

        return longPressed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The ruler is measured with the same specs this view received, which matches the
        // full-size layout given to it in onLayout.
        ruler.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onSingleTap(MotionEvent e)
    {
        // Always returns true, so every single tap is consumed, even when it changes nothing.
        UIState uiState = getUIState();
        int measure = (int) CoordinateConversion.screenToDepth(e.getY(), getVisibleTopDepth(), getVisibleBaseDepth(), getMeasuredHeight());

        if (uiState.isFaciesSelected())	// New facies split dialog or new facies selection
        {
            IFacies facies = uiState.getCurrentFacies();
            if(isMeasureInsideInterval(measure, facies.getTopMeasure() ,
                    facies.getBottomMeasure()))
            {
                // A split dialog is offered only for a facies that is not yet described, and only
                // when the facies validator accepts the tapped depth.
                if(!facies.isDescribed() &&  facies.getValidator().validateSplitDepth(facies, measure) )
                {
                    uiState.fireNewFaciesDialogEvoked(measure);
                }
            }
            else
            {
                // A tap outside the current facies selects whichever facies in the same column
                // contains the tapped depth.
                IFacies newSelectedFacies = facies.getFaciesColumn().getIntervalByDepth(measure);
                uiState.selectFacies(newSelectedFacies);
            }
        }
        else if (uiState.isBoxSelected())	// New box selection outside the current box
        {
            // A tap inside the current box does nothing; a tap outside it selects the box at that
            // depth in the same box column.
            IBox box = uiState.getCurrentBox();
            if(!isMeasureInsideInterval(measure, box.getTopMeasure() , box.getBottomMeasure()))
            {
                IBox newSelectedBox = box.getBoxColumn().getIntervalByDepth(measure);
                uiState.selectBox(newSelectedBox);
            }
        }
        else	//  Facies new selection
        {
            // With nothing selected, the context must be a DescriptionActivity, or the cast
            // throws; the facies column is looked up from its model.
            DescriptionActivity activity		= (DescriptionActivity) getContext();
            IFaciesColumn	   faciesColumn		= (IFaciesColumn) activity.getModel().getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
            uiState.selectFacies(faciesColumn.getIntervalByDepth(measure));
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        // The detector's result is ignored, and returning true keeps this view receiving the rest
        // of each gesture's events after ACTION_DOWN.
        singleTapDetector.onTouchEvent(e);
        return true;
    }

    @Override
    protected void onUpdate()
    {
        invalidate();
    }

    @Override
    public void setBaseDepth(int baseDepth)
    {
        // The ruler is updated before the superclass, so it already holds the new depth when the
        // superclass applies it.
        ruler.setBaseDepth(baseDepth);
        super.setBaseDepth(baseDepth);
    }

    @Override
    public void setTopBaseDepth(int topDepth, int baseDepth)
    {
        ruler.setTopBaseDepth(topDepth, baseDepth);
        super.setTopBaseDepth(topDepth, baseDepth);
    }

    @Override
    public void setTopDepth(int topDepth)
    {
        ruler.setTopDepth(topDepth);
        super.setTopDepth(topDepth);
    }

    @Override
    public void setUIState(UIState uiState)
    {
        super.setUIState(uiState);
        ruler.setUIState(uiState);
    }

    @Override
    public void setVisibleBaseDepth(int visibleBaseDepth)
    {
        ruler.setVisibleBaseDepth(visibleBaseDepth);
        super.setVisibleBaseDepth(visibleBaseDepth);
    }

    @Override
    public void setVisibleTopBaseDepth(int visibleTopDepth, int visibleBaseDepth)
    {
        ruler.setVisibleTopBaseDepth(visibleTopDepth, visibleBaseDepth);
        super.setVisibleTopBaseDepth(visibleTopDepth, visibleBaseDepth);
    }

    @Override
    public void setVisibleTopDepth(int visibleTopDepth)
    {
        ruler.setVisibleTopDepth(visibleTopDepth);
        super.setVisibleTopDepth(visibleTopDepth);
    }
}
