/*
 * Draws one facies cell for the lithology column: a colour fill with a tiled texture over it, and
 * a centred label of the value. setModel reads the facies' "Lithology" attribute and calls update,
 * which calls updateData only for a non-empty facies to set the label text, paint colour and
 * texture. While the view is attached it listens to that attribute, and three property names
 * trigger update again. onLayout resizes the texture bounds, and onDraw clips to them before
 * painting. setModel has to run before the view is attached, because attach and detach use the
 * attribute it stores.
 */
package com.ixtedor.strataledge.gui.column.lithology;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.gui.column.FaciesAttributeView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIconTextureColor;

import java.beans.PropertyChangeEvent;

public class LithologyView extends FaciesAttributeView {

    /**
     * One drawable with no bitmap, shared by every instance. It gives onLayout and onDraw a
     * texture to work with before any data has arrived.
     */
    private static final BitmapDrawable EMPTY_BACKGROUND_TEXTURE = new BitmapDrawable();
    private TextView dataView;
    private Paint lithologyPaint = new Paint();
    private ILithology modelLithology;
    private BitmapDrawable lithologyTexture;

    public LithologyView(final Context pContext) {
        this(pContext, null, 0);
    }

    public LithologyView(final Context pContext,
                         final AttributeSet pAttrs
    ) {
        this(pContext, pAttrs, 0);
    }

    public LithologyView(final Context pContext,
                         final AttributeSet pAttrs,
                         final int pDefStyle
    ) {
        super(pContext, pAttrs, pDefStyle);
        lithologyPaint.setStyle(Paint.Style.FILL);
        lithologyPaint.setAntiAlias(true);
        lithologyTexture = EMPTY_BACKGROUND_TEXTURE;
    }

    public LithologyView(final Context pContext, final IFacies pFacies) {
        this(pContext, null, 0);
        setModel(pFacies);
    }

    private void updateData() {
        // An empty lithology only hides the label. The paint colour and texture keep their old
        // values, but onDraw skips drawing them while the lithology is empty.
        if (modelLithology.isEmpty()) {
            dataView.setVisibility(GONE);
        } else {
            IAndroidOntologyDefinedValueStringIconTextureColor data = (IAndroidOntologyDefinedValueStringIconTextureColor) modelLithology.getData();
            dataView.setText(data.getValue());
            dataView.setVisibility(VISIBLE);
            lithologyPaint.setColor(data.getColor().getARGB());
            // A new drawable is made on each update, and its bounds are set at once because
            // onLayout may not run again if the size is unchanged. For a 100 by 40 view the bounds
            // become (0, 1, 100, 40), which leaves the top pixel row uncovered.
            lithologyTexture = updateLithologyTextureDrawable(data.getAndroidTextureData());
            lithologyTexture.setBounds(0, 1, getWidth(), getHeight());
        }
    }

    private BitmapDrawable updateLithologyTextureDrawable(final Bitmap pBitmap) {
        BitmapDrawable bmd;
        bmd = new BitmapDrawable(pBitmap);
        // REPEAT on both axes tiles the bitmap across the bounds instead of stretching it.
        bmd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bmd.setAntiAlias(true);
        return bmd;
    }

    @Override
    protected View getDataView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        dataView = new TextView(getContext());
        dataView.setGravity(Gravity.CENTER);
        dataView.setTextColor(Color.BLACK);
        // Black text on mostly opaque white (alpha 200 of 255) keeps the label readable over the
        // texture. The label starts GONE until updateData shows it.
        dataView.setBackgroundColor(Color.argb(200, 255, 255, 255));
        dataView.setLayoutParams(layoutParams);
        dataView.setPadding(5, 3, 5, 3);
        dataView.setVisibility(GONE);

        // Outside SCREEN mode the label is created and returned but never added as a child, so
        // later changes to its visibility have no effect on screen.
        if (UIState.appMode == UIState.ApplicationMode.SCREEN) {// Hide text data in grid mode
            addView(dataView);
        }

        return dataView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // While attached, the view receives the attribute's property events. Detaching removes
        // this listener again.
        modelLithology.addPropertyChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        modelLithology.removePropertyChangeListener(this);
    }

    @Override
    public void onDraw(Canvas pCanvas) {
        super.onDraw(pCanvas);
        if (!modelLithology.isEmpty()) {
            // Clipping to the texture bounds makes drawPaint fill only that rectangle, not the
            // whole canvas, so the colour lies under the texture and starts at row 1.
            pCanvas.clipRect(lithologyTexture.getBounds());
            pCanvas.drawPaint(lithologyPaint);
            if (lithologyTexture != null) {
                lithologyTexture.draw(pCanvas);
            }
        }
    }

    @Override
    protected void onLayout(final boolean pChanged, final int pLeft, final int pTop, final int pRight,
                            final int pBottom) {
        super.onLayout(pChanged, pLeft, pTop, pRight, pBottom);
        // Bounds are made local to the view. For example, left 0, right 120, top 300 and bottom
        // 340 give (0, 1, 120, 40).
        lithologyTexture.setBounds(0, 1, pRight - pLeft, pBottom - pTop);
    }

    @Override
    public boolean onSingleTap(MotionEvent pEvent) {
        boolean parent_event_handled = super.onSingleTap(pEvent);
        // Unlike the header, a disabled cell does not open the chooser and returns the parent's
        // result instead.
        if (!parent_event_handled && isEnabled()) {
            getUIState().fireValueChooserEvoked("Lithology");
            return true;
        } else {
            return parent_event_handled;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent pPropertyChangeEvent) {
        super.propertyChange(pPropertyChangeEvent);
        String property = pPropertyChangeEvent.getPropertyName();

        // Setting data, removing data and the facies becoming empty all refresh the cell. Other
        // properties are handled only by the superclass.
        if ("LITHOLOGY_SET_DATA".equals(property)) {
            update();
        } else if ("LITHOLOGY_REMOVE_DATA".equals(property)) {
            update();
        } else if("PROPERTY_FACIES_EMPTY".equals(property)) {
            update();
        }
    }

    @Override
    public void setModel(IFacies pFacies) {
        super.setModel(pFacies);
        // Looked up under the key "Lithology" and cast to ILithology. The listener and the drawing
        // code rely on this field.
        modelLithology = (ILithology) pFacies.getAttribute("Lithology");
        update();
    }

    @Override
    protected void update() {
        super.update();
        // When the facies is empty, updateData is skipped and the label, colour and texture keep
        // their last values.
        if (!model.isEmpty()) {
            updateData();
        }
    }

    @Override
    protected void updateDataViewVisibility() {
        super.updateDataViewVisibility();
        // Also hide the data view
        if (modelLithology.isEmpty()) {
            dataView.setVisibility(INVISIBLE);
        }
    }
}
