package com.ixtedor.strataledge.gui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.graphics.drawable.AlphaShapeDrawable;
import com.ixtedor.strataledge.graphics.drawable.LabeledDrawable;
import com.ixtedor.strataledge.graphics.shape.StretchingBehavior;
import com.ixtedor.strataledge.graphics.shape.TrapezoidShape;
import com.ixtedor.strataledge.gui.column.IScrollableNavigableContent;
import com.ixtedor.strataledge.gui.column.IUIStateChanger;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultNavigableContent;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.gesture.ITappableView;
import com.ixtedor.strataledge.gui.util.gesture.SimpleGestureListener;
import com.ixtedor.strataledge.util.rulergenerator.IRulerGenerator;
import com.ixtedor.strataledge.util.rulergenerator.IRulerGeneratorManager;
import com.ixtedor.strataledge.util.rulergenerator.RulerGeneratorManager;
import com.ixtedor.strataledge.util.rulergenerator.RulerSteps;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A vertical ruler view with optional top and bottom depth limit displays.
 *
 */
public class Ruler extends ViewGroup implements IScrollableNavigableContent, IUIStateChanger,
                                                    ITappableView, UserPreferences.MeasurementUnitPreferenceListener {

    /** Height of a limit display */
    public static final int TRAPEZOID_HEIGHT = 30;

    /**
     * Class to define the horizontal configurations of the steps
     */
    private class HorizontalStepConfigs {

        /**
         * X positions in pixels. The tick fields hold the end x of each tick, and every tick
         * starts at start.
         */
        public int start;
        public int smallStep;
        public int mediumStep;
        public int largeStep;
        /**
         * Right edge of each label, since the label paint aligns text to the right.
         */
        public int labelCenter;
    }

    /**
     * Class holding the horizontal step configuration and the paints used to draw the steps
     */
    private class StepConfigs {

        public final HorizontalStepConfigs horizontalStepConfigs = new HorizontalStepConfigs();
        public Paint stepPaint;
        public Paint labelPaint;
    }

    /**
     * Interface Draw a ruler.
     */
    private interface IRulerDrawer extends IRulerGenerator.IRulerGeneratorListener {

        /**
         * Draws the Ruler.
         * @param canvas canvas on which to draw
         */
        void drawRuler(Canvas canvas);

        /**
         * @return the measurement unit of this ruler
         */
        EnumMeasurementUnit getMeasureUnit();

        /**
         * @return the step
         */
        StepConfigs getStep();
    }

    /**
     * Specifies where the ruler lines will be displayed
     */
    public enum Alignment {
        LEFT,
        RIGHT
    }

    /**
     * Interface to be notified when the limit displays are touched.
     */
    public interface LimitTouchListener {
        /**
         * Triggers when the top limit is touched.
         * @param event MotionEvent associated
         */
        void onTopLimitTouch(MotionEvent event);

        /**
         * Triggers when the bottom limit is touched.
         * @param event MotionEvent associated
         */
        void onBottomLimitTouch(MotionEvent event);
    }

    /**
     * Abstract Ruler Drawer.
     */
    private abstract class AbstractRulerDrawer implements IRulerDrawer {

        protected final StepConfigs step = new StepConfigs();
        protected final EnumMeasurementUnit measureUnit;

        /**
         * Null until the generator manager calls onRulerGenerated, and drawing needs it set.
         */
        protected RulerSteps rulerSteps;

        protected AbstractRulerDrawer(EnumMeasurementUnit pMeasureUnit) {
            measureUnit = pMeasureUnit;
        }

        public abstract void drawLabels(Canvas canvas);

        public void drawLines(Canvas canvas) {

            // The field is read once, so all three tick loops draw from the same RulerSteps.
            final RulerSteps rulerSteps = this.rulerSteps;

            // Get all required metrics
            final HorizontalStepConfigs horizontalStepConfigs = step.horizontalStepConfigs;
            final int nStart = horizontalStepConfigs.start;
            final int nSmallStep = horizontalStepConfigs.smallStep;
            final int nMediumStep = horizontalStepConfigs.mediumStep;
            final int nLargeStep = horizontalStepConfigs.largeStep;
            final Paint stepPaint = step.stepPaint;

            // Large steps are drawn from start to largeStep, at each y in the list.
            for (Float ppal : rulerSteps.largeScreenSteps) {
                canvas.drawLine(nStart, ppal, nLargeStep, ppal, stepPaint);
            }

            // Draw medium steps
            for (Float pmedio : rulerSteps.mediumScreenSteps) {
                canvas.drawLine(nStart, pmedio, nMediumStep, pmedio, stepPaint);
            }

            for (Float psmall : rulerSteps.smallScreenSteps) {
                canvas.drawLine(nStart, psmall, nSmallStep, psmall, stepPaint);
            }
        }

        @Override
        public void drawRuler(Canvas canvas) {
            drawLines(canvas);
            // Lines are drawn before labels so the text sits over the ticks.
            drawLabels(canvas);
        }

        @Override
        public EnumMeasurementUnit getMeasureUnit() {
            return measureUnit;
        }

        @Override
        public StepConfigs getStep() {
            return step;
        }

        @Override
        public void onRulerGenerated(RulerSteps pRulerSteps) {
            rulerSteps = pRulerSteps;
        }
    }

    /**
     * Metric Ruler Drawer.
     */
    private class MeterRulerDrawer extends AbstractRulerDrawer {

        protected MeterRulerDrawer() {
            super(EnumMeasurementUnit.METER);
        }

        @Override
        public void drawLabels(Canvas canvas) {
            final RulerSteps rulerSteps = this.rulerSteps;
            // Get all required metrics
            final HorizontalStepConfigs horizontalStepConfigs = step.horizontalStepConfigs;
            final int nLabelStart = horizontalStepConfigs.labelCenter;
            final Paint labelPaint = step.labelPaint;

            // labelSteps and labelValues are parallel lists read by the same index, so labelValues
            // must be at least as long.
            for (int i = 0; i < rulerSteps.labelSteps.size(); i++) {
                float stepPos = rulerSteps.labelSteps.get(i);
                // intValue drops the fraction before formatting, for example 12.7 becomes 12.
                canvas.drawText(DataFormatter.convertFormatTwoDecimal(rulerSteps.labelValues.get(i).intValue()), nLabelStart, stepPos, labelPaint);
            }
        }
    }

    /**
     * Imperial Ruler Drawer.
     */
    private class FeetRulerDrawer extends AbstractRulerDrawer {

        protected FeetRulerDrawer() {
            super(EnumMeasurementUnit.FOOT);
        }

        @Override
        public void drawLabels(Canvas canvas) {
            final RulerSteps rulerSteps = this.rulerSteps;
            // Get all required metrics
            final HorizontalStepConfigs horizontalStepConfigs = step.horizontalStepConfigs;
            final int nLabelStart = horizontalStepConfigs.labelCenter;
            // Uses the view's label paint directly rather than the one attached to step.
            final Paint labelPaint = Ruler.this.labelPaint;

            for (int i = 0; i < rulerSteps.labelSteps.size(); i++) {
                float stepPos = rulerSteps.labelSteps.get(i);
                // floatValue keeps the fraction, for example 12.7 stays 12.7 before formatting.
                canvas.drawText(DataFormatter.formatTwoDecimal(rulerSteps.labelValues.get(i).floatValue()), nLabelStart, stepPos
                               ,labelPaint);
            }
        }
    }

    /**
     * Where the ruler lines will be displayed 
     */
    private Alignment alignment;
    
    /** The background Color */
    private int backgroundColor;
    
    private boolean bDisplayLimits;
    private LabeledDrawable topLimitDisplay;
    private LabeledDrawable bottomLimitDisplay;

    private DefaultNavigableContent navContent;
    private final GestureDetector gestureDetector;
    private LimitTouchListener limitTouchListener;

    /** Stretching behavior of the drawable */
    private StretchingBehavior linesSizing;

    /** Step paint to use to draw small, medium and large steps */
    private Paint stepPaint;

    /** Label paint to use to draw Vertical step labels */
    private Paint labelPaint;

    private IRulerDrawer meterRulerDrawer;
    private IRulerDrawer feetRulerDrawer;
    private IRulerDrawer currentRulerDrawer;

    /** UI State Object */
    private UIState uiState;

    // The ideal number of ruler divisions that should be displayed on screen,
    // or -1 when no positive value was given.
    private float numberOfRulerDivisions;

    // The small step is always 20% of width
    private final float fSmallStep = 0.2f;
    // Medium step is always 30%
    private final float fMediumStep = 0.3f;
    // Large step is always 50%
    private final float fLargeStep = 0.5f;

    /**
     * Pixels per inch used to turn the view height into centimetres.
     */
    private float mediaDpi;

    private IRulerGeneratorManager rulerGeneratorManager;

    /**
     * Creates a new ruler and make given alignment and linesSizing values the default ones.
     * @param context the activity
     * @param attrs the tag attributes
     * @param alignment The alignment of the ruler
     * @param linesSizing The behavior to adopt when the view gets stretched
     */
    public Ruler(Context context, AttributeSet attrs, Alignment alignment, StretchingBehavior linesSizing) {
        this(context, attrs, 0, alignment, linesSizing);
    }

    /**
     * Creates a new right aligned ruler with fixed shape lines.
     * @param context the perspective
     * @param attrs the tag attributes
     * @param defStyle the default style resource
     */
    public Ruler(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle
                , Alignment.RIGHT, StretchingBehavior.FIXED_SHAPE);
    }

    /**
     * Creates a new ruler and make given alignment and linesSizing values the default ones.
     * @param context the perspective
     * @param attrs the tag attributes
     * @param defStyle the default style resource
     * @param alignment The alignment of the ruler
     * @param linesSizing The behavior to adopt when the view gets stretched
     */
    public Ruler(Context context, AttributeSet attrs, int defStyle, Alignment alignment, StretchingBehavior linesSizing) {

        super(context, attrs, defStyle);
        
        setup(context, alignment, linesSizing);

        // Created after setup, which does not touch the detector.
        gestureDetector = new GestureDetector(getContext(), new SimpleGestureListener(this));
    }

    /**
     * Creates a new ruler and make given alignment and linesSizing values the default ones.
     * @param context the perspective
     * @param alignment The alignment of the ruler, indicating if the lines will be
     *                      at the right or left
     * @param linesSizing The behavior to adopt when the view gets stretched (see <code>StretchingBehavior</code>)
     */
    public Ruler(Context context, Alignment alignment, StretchingBehavior linesSizing) {

        this(context, null, alignment, linesSizing);
    }

    /**
     * Calculates steps configuration for horizontal step drawing (Large, medium and small steps)
     *
     * @param alignment The alignment of the ruler, indicating if the lines will be
     *                      at the right or left
     * @param leftLimit The left limit available for the ruler
     * @param rightLimit The right limit available for the ruler
     * @param outHorizontalStepConfigs The configuration that receives the results
     */
    private void calculateHorizontalStepConfig(Alignment alignment, int leftLimit, int rightLimit, HorizontalStepConfigs outHorizontalStepConfigs) {

        final int nStart;
        final int nSmallStep;
        final int nMediumStep;
        final int nLargeStep;
        final int nLabelCenter;
        // The absolute value makes the span the same whichever limit is larger. Ticks are 20%, 30%
        // and 50% of that span, measured from the aligned edge.
        final int distanceSteps = Math.abs(leftLimit - rightLimit);

        switch (alignment) {

        case RIGHT:
            nStart = rightLimit;
            nSmallStep = nStart - Math.round(distanceSteps * fSmallStep);
            nMediumStep = nStart - Math.round(distanceSteps * fMediumStep);
            nLargeStep = nStart - Math.round(distanceSteps * fLargeStep);
            // Label text is right-aligned (see labelPaint in setup), so its right edge sits 13 px
            // past the large tick end. Example: width 100 gives start 100, small 80, medium 70,
            // large 50, label 63.
            nLabelCenter = nLargeStep + 13;
            break;

            // Step must start from left side.
            // This is the displacement for each small, medium and large step
        case LEFT:
            nStart = leftLimit;
            nSmallStep = nStart + Math.round(distanceSteps * fSmallStep);
            nMediumStep = nStart + Math.round(distanceSteps * fMediumStep);
            nLargeStep = nStart + Math.round(distanceSteps * fLargeStep);
            // Example: width 100 gives start 0, small 20, medium 30, large 50, label 73.
            nLabelCenter = nLargeStep + 23;
            break;

        default:
            throw new IllegalArgumentException("Invalid Alignment value: " + alignment);
        }

        outHorizontalStepConfigs.start = nStart;
        outHorizontalStepConfigs.smallStep = nSmallStep;
        outHorizontalStepConfigs.mediumStep = nMediumStep;
        outHorizontalStepConfigs.largeStep = nLargeStep;
        outHorizontalStepConfigs.labelCenter = nLabelCenter;
    }

    /**
     * Draws the limits to indicate the current depth on screen.
     * @param canvas Canvas used to draw the limits
     */
    private void drawLimits(Canvas canvas) {

        // Draw limits for current depth
        float vt = navContent.getVisibleTopDepth();
        float vb = navContent.getVisibleBaseDepth();
        float sh = getHeight();

        // Depths at screen y 0 and y = height, truncated to int. They are computed even when
        // limits are hidden.
        int tlim = (int) CoordinateConversion.screenToDepth(0, vt, vb, sh);

        int blim = (int) CoordinateConversion.screenToDepth(sh, vt, vb, sh);

        // If we want to see the limits (OPTIONAL)
        if (bDisplayLimits) {

            topLimitDisplay.setLabel(DataFormatter.convertFormatTwoDecimalMeasure(tlim));
            bottomLimitDisplay.setLabel(DataFormatter.convertFormatTwoDecimalMeasure(blim));

            topLimitDisplay.draw(canvas);
            bottomLimitDisplay.draw(canvas);
        }
    }

    private IRulerDrawer getRulerDrawer(EnumMeasurementUnit pMeasurementUnit) {
        IRulerDrawer rulerDrawer = null;

        switch (pMeasurementUnit) {

        case FOOT:

            // Drawers are created lazily and reused, so switching units back keeps earlier step
            // configs.
            if (feetRulerDrawer == null) {
                feetRulerDrawer = new FeetRulerDrawer();
            }

            rulerDrawer = feetRulerDrawer;
            break;

        case METER:

            if (meterRulerDrawer == null) {
                meterRulerDrawer = new MeterRulerDrawer();
            }

            rulerDrawer = meterRulerDrawer;
            break;

        default:
            break;
        }

        // Attach step and label paints.
        final StepConfigs stepConfigs = rulerDrawer.getStep();

        stepConfigs.stepPaint = stepPaint;
        stepConfigs.labelPaint = labelPaint;

        return rulerDrawer;
    }

    /**
     * Sets up the parameters for the ruler
     * @param context the perspective
     * @param alignment The alignment of the ruler, indicating if the lines will be
     *                      at the right or left
     */
    private void setup(Context context, Alignment alignment, StretchingBehavior linesSizing) {

        Resources r = getResources();
        navContent = new DefaultNavigableContent(context);

        stepPaint = new Paint();
        stepPaint.setStyle(Paint.Style.STROKE);
        stepPaint.setStrokeWidth(2);
        stepPaint.setColor(Color.BLACK);

        labelPaint = new Paint();
        labelPaint.setTextSize(10);
        labelPaint.setColor(Color.RED);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        backgroundColor = r.getColor(R.color.white);
        // Setting a background clears ViewGroup's default skip-draw state, and that is what lets
        // onDraw, and so the ruler, actually run.
        setBackgroundColor(backgroundColor);

        bDisplayLimits = false;

        this.alignment = alignment;
        if (this.alignment == null) {
            this.alignment = Alignment.RIGHT;
        }

        this.linesSizing = linesSizing;
        if (this.linesSizing == null) {
            this.linesSizing = StretchingBehavior.FIXED_SHAPE;
        }

        // Set default ideal value here
        this.numberOfRulerDivisions = 10;

        switch (UIState.appMode) {

        case EXPORTATION:

            // During exportation, automatically set the unit to the currently selected
            // unit
            setMeasurementUnit(DataFormatter.getCurrentMeasurementUnit());

            // The export uses the configured image PPI
            mediaDpi = r.getInteger(R.integer.description_png_image_ppi);
            break;

        case SCREEN:
        default:

            // Retrieve the current device's PPI
            mediaDpi = r.getDisplayMetrics().densityDpi;
            break;
        }
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    @Override
    public void draw(Canvas canvas) {
        // Limits are drawn after super.draw so they sit above the ruler lines drawn in onDraw.
        super.draw(canvas);
        drawLimits(canvas);
    }

    /**
     * @return the alignment
     */
    public Alignment getAlignment() {
        return alignment;
    }

    @Override
    public int getBaseDepth() {
        return navContent.getBaseDepth();
    }

    @Override
    public float getBaseScrollPosition() {
        return navContent.getBaseScrollPosition();
    }

    @Override
    public float getMaxScaleFactor() {
        return navContent.getMaxScaleFactor();
    }

    @Override
    public float getScaleFactor() {
        return navContent.getScaleFactor();
    }

    @Override
    public int getTopDepth() {
        return navContent.getTopDepth();
    }

    @Override
    public float getTopScrollPosition() {
        return navContent.getTopScrollPosition();
    }

    /**
     * @return The total length
     */
    @Override
    public int getTotalLength() {
        return navContent.getTotalLength();
    }

    /**
     * @return the UI State Object
     */
    @Override
    public UIState getUIState() {
        return uiState;
    }

    @Override
    public int getVisibleBaseDepth() {
        return navContent.getVisibleBaseDepth();
    }

    @Override
    public int getVisibleLength() {
        return navContent.getVisibleLength();
    }

    @Override
    public int getVisibleTopDepth() {
        return navContent.getVisibleTopDepth();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Do nothing
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Requires setMeasurementUnit to have run and a ruler to have been generated. Otherwise
        // currentRulerDrawer or its rulerSteps is still null.
        currentRulerDrawer.drawRuler(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int nTopDepth = navContent.getVisibleTopDepth();
        final int nBottomDepth = navContent.getVisibleBaseDepth();

        // Regenerate the steps and labels for the visible depth range; the registered
        // ruler drawers get notified with the result.
        rulerGeneratorManager.generateRuler(nTopDepth, nBottomDepth, getWidth(), getHeight());
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        // Do nothing
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onMeasurementUnitPreferenceChanged(EnumMeasurementUnit pMeasurementUnit) {
        setMeasurementUnit(pMeasurementUnit);
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {

        // If we touch any of the limits, notify the listener.
        boolean handled = false;

        final float x = e.getX();
        final float y = e.getY();

        // The top limit is checked first. Touch coordinates are truncated to int for the bounds
        // test.
        if (topLimitDisplay.getBounds().contains((int) x, (int) y)) {

            limitTouchListener.onTopLimitTouch(e);
            handled = true;
        }
        else if (bottomLimitDisplay.getBounds().contains((int) x, (int) y)) {

            limitTouchListener.onBottomLimitTouch(e);
            handled = true;
        }
        else {

            handled = false;
        }

        return handled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // FIXED_SHAPE rulers compute the tick positions only on the first sizing (oldw is 0).
        // STRETCHABLE rulers recompute them on every resize. currentRulerDrawer must already be
        // set, either by setUIState or, in EXPORTATION mode, by setup.
        if (linesSizing == StretchingBehavior.STRETCHABLE || oldw == 0) {

            // Set the horizontal steps to follow the selected stretching behavior
            final StepConfigs stepConfigs = currentRulerDrawer.getStep();
            calculateHorizontalStepConfig(alignment, 0, w, stepConfigs.horizontalStepConfigs);
        }

        if (h != oldh) {

            // Derive the number of ruler divisions from the height in centimeters.
            switch (UIState.appMode) {

            case EXPORTATION:

                if (numberOfRulerDivisions <= 0) {
                    // Only fills in a value when none is positive, so 10 from setup, or a value
                    // from setIdealStepLinesQty, survives in exports. Example: h 800 at 320 dpi
                    // gives 2.5 in, which is 6.35 cm and so 6.35 divisions.
                    numberOfRulerDivisions = ((h / mediaDpi) * 2.54f);
                }
                break;

            case SCREEN:
                // On screen the value is always replaced by the height in centimetres. This
                // overrides setup's 10 and any value from setIdealStepLinesQty.
                numberOfRulerDivisions = ((h / mediaDpi) * 2.54f);
                break;

            }
        }

        super.onSizeChanged(w, h, oldw, oldh);

        if (bDisplayLimits) {

            // Resize the display window's position
            final int topHeight = TRAPEZOID_HEIGHT;

            // Limit bounds follow each size change; setDisplayLimits sets them for limits enabled
            // after it.
            topLimitDisplay.setBounds(0, 0, w, topHeight);

            bottomLimitDisplay.setBounds(0, h - topHeight, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean handled = false;
        final int x = (int) event.getX(), y = (int) event.getY();

        // Only limits on display are hit-tested; a ruler that never showed them has none.
        boolean top = bDisplayLimits && topLimitDisplay.getBounds().contains(x, y);
        boolean bottom = bDisplayLimits && bottomLimitDisplay.getBounds().contains(x, y);

        if ((limitTouchListener != null) && (top || bottom)) {
            // If we touch a limit, and there is a listener, notify it.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                gestureDetector.onTouchEvent(event);
                handled = true;
                break;
            default:
                break;
            }
        }
        else {
            handled = super.onTouchEvent(event);
        }

        return handled;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    @Override
    public void setBaseDepth(int iBase) {
        navContent.setBaseDepth(iBase);
    }

    /**
     * @param bDisplay
     *            select whether to: display limits
     */
    public void setDisplayLimits(boolean bDisplay) {

        final StretchingBehavior behavior = linesSizing;

        bDisplayLimits = bDisplay;

        // Drawables are built only on the first enable. Disabling keeps them, and re-enabling
        // reuses them. Both limits share one fill paint and one text paint.
        if (bDisplayLimits && (topLimitDisplay == null && bottomLimitDisplay == null)) {

            // Setup the drawable correctly.
            // Trapezoid limits
            Paint triPainter = new Paint();
            triPainter.setColor(Color.BLACK);
            triPainter.setStyle(Paint.Style.FILL_AND_STROKE);
            triPainter.setAntiAlias(true);
            triPainter.setTextAlign(Paint.Align.CENTER);

            Paint textPainter = new Paint();
            textPainter.setTextSize(11);
            textPainter.setColor(Color.WHITE);
            textPainter.setStyle(Paint.Style.STROKE);
            textPainter.setStrokeWidth(1);
            textPainter.setAntiAlias(true);

            // Create another alpha shape drawable to display them
            AlphaShapeDrawable tdr = new AlphaShapeDrawable(
                                TrapezoidShape.newTrapezoidShape(0.15f, behavior,
                                 TrapezoidShape.Orientation.ORIENTATION_DOWN,
                                TrapezoidShape.Type.ISOSCELES_TRAPEZOID),
                           triPainter);

            AlphaShapeDrawable bdr = new AlphaShapeDrawable(
                                  TrapezoidShape.newTrapezoidShape(0.15f, behavior,
                                  TrapezoidShape.Orientation.ORIENTATION_UP,
                                 TrapezoidShape.Type.ISOSCELES_TRAPEZOID)
                                , triPainter);

            topLimitDisplay = new LabeledDrawable(tdr, textPainter);
            bottomLimitDisplay = new LabeledDrawable(bdr, textPainter);
        }

        // Limits enabled after the view was sized take its current size.
        if (bDisplayLimits) {
            topLimitDisplay.setBounds(0, 0, getWidth(), TRAPEZOID_HEIGHT);
            bottomLimitDisplay.setBounds(0, getHeight() - TRAPEZOID_HEIGHT, getWidth(), getHeight());
        }
    }

    /**
     * Sets the ideal number of ruler divisions that should be displayed on screen. Non-positive
     * values reset it to -1.
     *
     * @param pNumberOfRulerDivisions Number of divisions to draw from top to bottom.
     */
    public void setIdealStepLinesQty(float pNumberOfRulerDivisions) {

        // Zero and negative values become -1. In EXPORTATION mode that lets onSizeChanged derive
        // the value from the height on the next height change.
        if (pNumberOfRulerDivisions > 0) {

            numberOfRulerDivisions = pNumberOfRulerDivisions;
        } else {

            numberOfRulerDivisions = -1f;
        }
    }

    /**
     * @param listener the listener
     */
    public void setLimitTouchListener(LimitTouchListener listener) {
        this.limitTouchListener = listener;
    }

    @Override
    public void setMaxScaleFactor(float maxScaleFactor) {
        navContent.setMaxScaleFactor(maxScaleFactor);
    }

    /**
     * @param pMeasurementUnit
     *        Set the measurement unit that will be used when drawing the ruler.
     */
    public void setMeasurementUnit(EnumMeasurementUnit pMeasurementUnit) {

        currentRulerDrawer = getRulerDrawer(pMeasurementUnit);

        // The manager is created once, with the first unit. Later calls only switch its unit and
        // register the current drawer.
        if (rulerGeneratorManager == null) {
            rulerGeneratorManager = RulerGeneratorManager.getInstance(pMeasurementUnit);
            // Applied once, when the shared manager is first obtained.
            rulerGeneratorManager.setLabelsVerticalOffset(5.0f);
        }

        rulerGeneratorManager.setMeasurementUnit(pMeasurementUnit);

        rulerGeneratorManager.addRulerGeneratorListener(currentRulerDrawer);

        // Layout runs later, so when the view already has a height the ruler is also regenerated
        // immediately. The new drawer's tick positions are recomputed too, because onSizeChanged
        // only updates the drawer that was current at the time.
        requestLayout();

        // TODO This must respect the "numberOfRulerDivisions" value.
        final int h = getHeight();

        if (h > 0) {

            final int nTopDepth = navContent.getVisibleTopDepth();
            final int nBottomDepth = navContent.getVisibleBaseDepth();
            final int w = getWidth();
            rulerGeneratorManager.generateRuler(nTopDepth, nBottomDepth, w, h);

            // Request horizontal steps recalculation.
            calculateHorizontalStepConfig(alignment, 0, w, currentRulerDrawer.getStep().horizontalStepConfigs);
        }

    }

    @Override
    public void setTopBaseDepth(int iTop, int iBase) {
        navContent.setTopBaseDepth(iTop, iBase);
    }

    @Override
    public void setTopDepth(int iTop) {
        navContent.setTopDepth(iTop);
    }

    @Override
    public void setUIState(UIState state) {

        uiState = state;

        // Listen for changes to the measurement unit
        uiState.addMeasurementUnitPreferenceListener(this);
        setMeasurementUnit(uiState.getCurrentMeasureUnit());
    }

    @Override
    public void setVisibleBaseDepth(int iBase) {
        navContent.setVisibleBaseDepth(iBase);
    }

    @Override
    public void setVisibleTopBaseDepth(int iTop, int iBase) {
        navContent.setVisibleTopBaseDepth(iTop, iBase);
    }

    @Override
    public void setVisibleTopDepth(int iTop) {
        navContent.setVisibleTopDepth(iTop);
    }
}
