package com.ixtedor.strataledge.gui.column.grainsize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.util.GrainSizeUtils;

import java.util.ArrayList;

public class GrainSizeColumnGuideLineView
    extends View
    implements GrainSizeView.GrainSizeSelectionPreviewListener
{
    /**
     * Shared by all instances. Regular lines are gray, 1 px wide, with 20 px dashes, 5 px gaps and
     * a phase of 1.
     */
    private static final Paint GUIDE_LINE_REGULAR_PAINT = new Paint();
    private static final Paint GUIDE_LINE_HIGHLIGHT_PAINT;

    static
    {
        GUIDE_LINE_REGULAR_PAINT.setColor(Color.GRAY);
        GUIDE_LINE_REGULAR_PAINT.setStyle(Paint.Style.STROKE);
        GUIDE_LINE_REGULAR_PAINT.setStrokeWidth(1f);
        GUIDE_LINE_REGULAR_PAINT.setAntiAlias(false);
        GUIDE_LINE_REGULAR_PAINT.setPathEffect(new DashPathEffect(
                new float[] { 20f, 5f }, 1f));

        // Uses the same dash pattern as the regular paint but is black and 2 px wide, so it shows
        // over the regular line drawn at the same x.
        GUIDE_LINE_HIGHLIGHT_PAINT = new Paint();
        GUIDE_LINE_HIGHLIGHT_PAINT.setColor(Color.BLACK);
        GUIDE_LINE_HIGHLIGHT_PAINT.setStyle(Paint.Style.STROKE);
        GUIDE_LINE_HIGHLIGHT_PAINT.setStrokeWidth(2f);
        GUIDE_LINE_HIGHLIGHT_PAINT.setAntiAlias(false);
        GUIDE_LINE_HIGHLIGHT_PAINT.setPathEffect(new DashPathEffect(
                new float[] { 20f, 5f }, 1f));
    }
    /**
     * X coordinates in pixels, rebuilt from the width in onSizeChanged and walked in full by
     * onDraw.
     */
    private ArrayList<Float> guideLinesPositions;

    /**
     * Index into guideLinesPositions of the line to emphasise; -1 means no line is emphasised.
     */
    private int guideLineHighlightedIndex = -1;

    /**
     * Reused on every draw instead of being allocated each time; it holds the vertical span the
     * lines cover.
     */
    private final Rect localVisibleArea = new Rect();

    public GrainSizeColumnGuideLineView(final Context context)
    {
        this(context, null);
    }

    public GrainSizeColumnGuideLineView(final Context context,
            final AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * invalidate schedules onDraw, so a new index shows up on the next frame.
     */
    private void setGuideLineHighlighted(final int index)
    {
        guideLineHighlightedIndex = index;

        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        super.onDraw(canvas);

        // In SCREEN mode only the on-screen part is covered. In EXPORTATION mode the whole drawing
        // rect is covered so an export gets full-height lines. Any other mode keeps the rect from
        // the previous draw, which is all zeros before the first one.
        switch (UIState.appMode)
        {
            case SCREEN:
            {
                getLocalVisibleRect(localVisibleArea);
                break;
            }

            case EXPORTATION:
            {
                getDrawingRect(localVisibleArea);
                break;
            }

            default:
                // do nothing!
        }

        final int visibleAreaStartYPos = localVisibleArea.top;
        final int visibleAreaEndYPos = localVisibleArea.bottom;

        // Regular lines are drawn first so the highlighted line is painted over its dashed twin.
        for (final float xPos : guideLinesPositions)
        {
            canvas.drawLine(xPos, visibleAreaStartYPos, xPos,
                    visibleAreaEndYPos, GUIDE_LINE_REGULAR_PAINT);
        }
        // The index must lie within guideLinesPositions; any value of 0 or more is used as a list
        // index.
        if (guideLineHighlightedIndex > -1)
        {
            final float xPos = guideLinesPositions.get(guideLineHighlightedIndex);
            canvas.drawLine(xPos, visibleAreaStartYPos, xPos,
                    visibleAreaEndYPos, GUIDE_LINE_HIGHLIGHT_PAINT);
        }
    }

    @Override
    public void onEmptyIntervalSelectionPreview()
    {
        // An empty-interval preview always emphasises the first guide line.
        setGuideLineHighlighted(0);
    }

    @Override
    public void onEmptyIntervalSelectionPreviewCanceled()
    {
        setGuideLineHighlighted(-1);
    }

    @Override
    public void onEmptyIntervalSelectionPreviewFinished()
    {
        setGuideLineHighlighted(-1);
    }

    @Override
    public void onEmptyIntervalSelectionPreviewHide()
    {
        setGuideLineHighlighted(-1);
    }

    @Override
    public void onGrainSizeSelectionPreview(final GrainSizeUtils.GrainSizeHolder lastHolder,
            OntologyDefinedValueString carbonateTypeCode)
    {
        final Pair<OntologyDefinedValueString, Integer> holderComponents = lastHolder.getGrainSize();
        // The grain size, its integer component and the carbonate type code are mapped to a
        // guide-line index.
        setGuideLineHighlighted(GrainSizeUtils.convertGrainSizeToScreen(
                holderComponents.getFirst(), holderComponents.getSecond(), carbonateTypeCode));
    }

    @Override
    public void onGrainSizeSelectionPreviewCanceled()
    {
        setGuideLineHighlighted(-1);
    }

    @Override
    public void onGrainSizeSelectionPreviewFinished(
            final GrainSizeUtils.GrainSizeHolder lastHolder, OntologyDefinedValueString carbonateTypeCode)
    {
        setGuideLineHighlighted(-1);
    }

    @Override
    public void onGrainSizeSelectionPreviewHide()
    {
        setGuideLineHighlighted(-1);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw,
            final int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new width gives a new list, so lines keep their proportional places after a resize.
        guideLinesPositions = GrainSizeUtils.getGuideLinesPositions(w);
    }
}
