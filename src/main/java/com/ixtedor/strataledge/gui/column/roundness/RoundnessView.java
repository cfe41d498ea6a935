/*
 * Cell view that shows the roundness value of one facies through an icon-or-text view obtained
 * from the ODV view factory. setModel looks up the facies' Roundness attribute and refreshes.
 * While attached to a window, the view listens to that attribute, so setModel must run before the
 * view is attached. Data set, data removed and facies-empty events all rerun update, which fills
 * and shows the data view or hides it.
 */
package com.ixtedor.strataledge.gui.column.roundness;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.gui.column.FaciesAttributeView;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;

import java.beans.PropertyChangeEvent;

public class RoundnessView extends FaciesAttributeView {

    /**
     * Data view created by getDataView; updateData fills it, and the visibility methods show or
     * hide it.
     */
    private ODVStringIconView roundnessView;
    private IRoundness modelRoundness;

    public RoundnessView(Context context) {
        this(context, null, 0);
    }

    public RoundnessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundnessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RoundnessView(Context context, IFacies facies) {
        this(context, null, 0);
        setModel(facies);
    }

    @Override
    protected View getDataView() {
        // Centres the data view within the cell without stretching it.
        FrameLayout.LayoutParams dataLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        dataLayoutParams.gravity = Gravity.CENTER;

        roundnessView = ODVViewFactory.getInstance().newODVStringIconView(getContext());
        roundnessView.setLayoutParams(dataLayoutParams);
        // Hidden until updateData finds a value.
        roundnessView.setVisibility(View.GONE);

        roundnessView.setLayoutParams(dataLayoutParams);
        addView(roundnessView);

        return roundnessView;
    }

    /**
     * Replaces the base minimum data view height with 30.
     */
    @Override
    protected int getMinDataViewHeight() {
        return 30;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes only while attached, and unsubscribes on detach; modelRoundness must already
        // be set here.
        modelRoundness.addPropertyChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        modelRoundness.removePropertyChangeListener(this);
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        boolean handled = super.onSingleTap(e);
        // Disabled cells leave unclaimed taps unhandled; enabled ones raise the roundness chooser
        // and consume the tap.
        if (!handled && isEnabled()) {
            getUIState().fireValueChooserEvoked("Roundness");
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
        if ("ROUNDNESS_REMOVE_DATA".equals(property)) {
            update();
        } else if ("ROUNDNESS_SET_DATA".equals(property)) {
            update();
        } else if ("PROPERTY_FACIES_EMPTY".equals(property)) {
            update();
        }
    }

    @Override
    public void setModel(IFacies facies) {
        super.setModel(facies);

        // The attribute is fetched by name and cast, so the facies must hold an IRoundness under
        // "Roundness".
        modelRoundness = (IRoundness) facies.getAttribute("Roundness");
        update();
    }

    @Override
    protected void update() {
        super.update();

        // For an empty facies the data refresh is skipped, so the data view keeps its previous
        // state.
        if (!model.isEmpty()) {
            updateData();
        }
    }

    private void updateData() {
        if (!modelRoundness.isEmpty()) {
            // The value must be a string-icon ODV for this cast to succeed.
            IAndroidOntologyDefinedValueStringIcon odv =
                    (IAndroidOntologyDefinedValueStringIcon) modelRoundness.getData();
            Bitmap ba = odv.getAndroidIconData();
            // A missing Android bitmap means text only; a present one means icon only, never both.
            // For example, ba == null gives SHOW_TEXT_ONLY.
            ODVStringIconView.Contents contents = (ba == null) ? ODVStringIconView.Contents.SHOW_TEXT_ONLY
                    : ODVStringIconView.Contents.SHOW_ICON_ONLY;

            roundnessView.setData(odv.getValue(), ba, contents,
                    ODVStringIconView.TextLocation.RIGHT_OF_ICON);
            roundnessView.setVisibility(View.VISIBLE);
        } else {
            // No value hides the view with GONE; only visibility changes here, with no explicit
            // invalidate.
            roundnessView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateDataViewVisibility() {
        super.updateDataViewVisibility();

        // After the base sets visibility, an empty roundness forces the data view to INVISIBLE,
        // which keeps its layout space, unlike the GONE used in updateData.
        if (modelRoundness.isEmpty()) {
            roundnessView.setVisibility(View.INVISIBLE);
        }
    }
}
