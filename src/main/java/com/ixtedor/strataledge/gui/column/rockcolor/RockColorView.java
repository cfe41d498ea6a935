/*
 * Cell view that renders the rock color of one facies: the cell is flooded with the color's ARGB
 * value, and a centred label shows its code. setModel looks up the facies' Rock Color attribute
 * and refreshes. While attached to a window, the view listens to that attribute, so setModel must
 * run before the view is attached. Data set, data removed and facies-empty events all rerun
 * update, which sets the label text and visibility and the fill color, then invalidates to
 * repaint.
 */
package com.ixtedor.strataledge.gui.column.rockcolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.gui.column.FaciesAttributeView;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.beans.PropertyChangeEvent;

public class RockColorView extends FaciesAttributeView {

    /**
     * Fill paint for the cell; updateData gives it the current value's ARGB color.
     */
    private Paint rockColorPaint;
    private IRockColor modelRockColor;
    /**
     * Code label created by getDataView; updateData and updateDataViewVisibility change its text
     * and visibility.
     */
    private TextView dataView;

    public RockColorView(Context context) {
        this(context, null, 0);
    }

    public RockColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Solid, anti-aliased fill whose color is assigned only once a value exists.
        rockColorPaint = new Paint();
        rockColorPaint.setStyle(Paint.Style.FILL);
        rockColorPaint.setAntiAlias(true);
    }

    public RockColorView(Context context, IFacies facies) {
        this(context, null, 0);
        setModel(facies);
    }

    @Override
    protected View getDataView() {
        // Centres the label within the cell without stretching it.
        FrameLayout.LayoutParams dataLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        dataLayoutParams.gravity = Gravity.CENTER;

        dataView = new TextView(getContext());
        dataView.setGravity(Gravity.CENTER);
        dataView.setTextColor(Color.BLACK);
        // Mostly opaque white backing (alpha 200 of 255) keeps the black code readable over any
        // rock color.
        dataView.setBackgroundColor(Color.argb(200, 255, 255, 255));
        dataView.setLayoutParams(dataLayoutParams);
        dataView.setPadding(5, 3, 5, 3);
        // Hidden until updateData finds a value.
        dataView.setVisibility(View.GONE);
        addView(dataView);

        return dataView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes only while attached, and unsubscribes on detach; modelRockColor must already
        // be set here.
        modelRockColor.addPropertyChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        modelRockColor.removePropertyChangeListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // An empty attribute falls back to the base drawing; otherwise only the color fill is
        // drawn, and the base drawing is skipped.
        if (modelRockColor.isEmpty()) {
            super.onDraw(canvas);
        } else {
            // fill with the rock color, leaving the top pixel row uncovered
            canvas.clipRect(0, 1, getRight(), getBottom());
            canvas.drawPaint(rockColorPaint);
        }
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        boolean handled = super.onSingleTap(e);

        // Disabled cells leave unclaimed taps unhandled; enabled ones raise the rock color chooser
        // and consume the tap.
        if (!handled && isEnabled()) {
            getUIState().fireValueChooserEvoked("Rock Color");
            handled = true;
        }
        return handled;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        String property = evt.getPropertyName();

        // All three events trigger the same full refresh; other property names get only the base
        // handling.
        if ("ROCK_COLOR_SET_DATA".equals(property)) {
            update();
        } else if ("ROCK_COLOR_REMOVE_DATA".equals(property)) {
            update();
        } else if ("PROPERTY_FACIES_EMPTY".equals(property)) {
            update();
        }
    }

    @Override
    public void setModel(IFacies facies) {
        super.setModel(facies);

        // The attribute is fetched by name and cast, so the facies must hold an IRockColor under
        // "Rock Color".
        modelRockColor = (IRockColor) facies.getAttribute("Rock Color");
        update();
    }

    @Override
    protected void update() {
        super.update();

        // For an empty facies the data refresh is skipped, so the label and paint keep their
        // previous state.
        if (!model.isEmpty()) {
            updateData();
        }
    }

    private void updateData() {
        // No value hides the label with GONE; a value shows its code and recolors the fill. Either
        // way, invalidate makes onDraw pick up the change.
        if (modelRockColor.isEmpty()) {
            dataView.setVisibility(View.GONE);
        } else {
            IOntologyColorValue odvColor = modelRockColor.getData();

            dataView.setText(odvColor.getCode());
            dataView.setVisibility(View.VISIBLE);
            rockColorPaint.setColor(odvColor.getARGB());
        }
        invalidate();
    }

    @Override
    protected void updateDataViewVisibility() {
        super.updateDataViewVisibility();

        // After the base sets visibility, an empty rock color forces the label to INVISIBLE, which
        // keeps its layout space, unlike the GONE used in updateData.
        if (modelRockColor.isEmpty()) {
            dataView.setVisibility(View.INVISIBLE);
        }
    }
}
