/*
 * Draws a facies' integer attribute as a value-and-unit label over a bar spanning that percentage
 * of the view's width. setModel finds the attribute by the parent column's US English title, so
 * the column must be set first; update then hides the label for an empty facies or refreshes text
 * and bar. The attribute is listened to only while the view is attached.
 */
package com.ixtedor.strataledge.gui.column.percentage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.gui.column.FaciesAttributeView;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

import java.beans.PropertyChangeEvent;

public class PercentageView extends FaciesAttributeView {

    /**
     * Set in setModel; layout, attach and update all read it, so a model must be bound before the
     * view is attached or laid out.
     */
    private IAttributeIntegerMeasureUnit modelAttribute;
    private TextView dataView;
    /**
     * Bar paint and rectangle are made once in the constructor and reused by each layout and draw.
     */
    private Paint percentageAreaPaint;
    private Rect percentageArea;

    public PercentageView(Context context) {
        this(context, null, 0);
    }

    public PercentageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final Resources res = getResources();
        percentageArea = new Rect();
        percentageAreaPaint = new Paint();
        percentageAreaPaint.setColor(res.getColor(R.color.ixtedor_ochre_dark));
    }

    public PercentageView(Context context, IFacies facies) {
        this(context, null, 0);
        setModel(facies);
    }

    private void updateData() {
        Integer value = modelAttribute.getValue();
        String measureUnit = modelAttribute.getMeasureUnit().getValue();
        // A value of 35 with unit text u gives the label "35 u".
        dataView.setText(value + " " + measureUnit);
        updatePercentageArea();
    }

    private void updatePercentageArea() {
        int width = getMeasuredWidth();
        int percentage = modelAttribute.getValue();
        // Multiplying before dividing keeps precision in integer math: a 250-pixel width at 35
        // gives 8750 / 100 = 87. Before measuring, the width is 0 and so is the bar.
        int x2 = width * percentage / 100;

        // The bar starts one pixel below the top and spans to the measured height.
        percentageArea.set(0, 1, x2, getMeasuredHeight());
    }

    @Override
    protected View getDataView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        dataView = new TextView(getContext());
        dataView.setGravity(Gravity.CENTER);
        dataView.setTextColor(Color.BLACK);
        // Alpha 200 of 255 makes the label background mostly opaque white so the text stays
        // readable over the bar.
        dataView.setBackgroundColor(Color.argb(200, 255, 255, 255));
        dataView.setLayoutParams(layoutParams);
        dataView.setPadding(5, 3, 5, 3);

        addView(dataView);
        return dataView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal on detach, so only attached views react to attribute changes.
        modelAttribute.addPropertyChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        modelAttribute.removePropertyChangeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Children draw after onDraw, so the label stays on top of the bar. An empty facies, whose
        // label is hidden, shows no bar either, whatever value it keeps.
        if (!model.isEmpty()) {
            canvas.drawRect(percentageArea, percentageAreaPaint);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // this method updates visibility of dataView
        updateDataViewVisibility();
        // The bar is resized only when bounds change; value changes reach it through update.
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            updatePercentageArea();
        }
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        boolean consumed = super.onSingleTap(e);
        // A disabled view leaves unhandled taps unconsumed; an enabled one opens the chooser keyed
        // by the column's US English title, the key setModel also uses.
        if (!consumed && isEnabled()) {
            getUIState().fireValueChooserEvoked(parentColumn.getTitle(LocaleManager.ENUS));
            return true;
        }
        return consumed;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        super.propertyChange(event);
        String propertyName = event.getPropertyName();
        if ("ATTRIBUTE_INTEGER_MEASURE_UNIT_SET_DATA_PROPERTY".equals(propertyName)) {
            update();
        } else if ("PROPERTY_FACIES_EMPTY".equals(propertyName)) {
            update();
        }
    }

    @Override
    public void setModel(IFacies facies) {
        super.setModel(facies);
        // The cast fails if the attribute under that title is not an integer measure-unit
        // attribute.
        modelAttribute = (IAttributeIntegerMeasureUnit) this.model.getDynamicAttribute(parentColumn.getTitle(LocaleManager.ENUS));
        update();
    }

    @Override
    protected void update() {
        super.update();
        // An empty facies only hides the label and leaves the bar rectangle as it was; onDraw does
        // not draw it for an empty facies.
        if (model.isEmpty()) {
            dataView.setVisibility(GONE);
        } else {
            updateData();
            dataView.setVisibility(VISIBLE);
        }
    }
}
