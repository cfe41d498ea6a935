/*
 * Keeps a column's full depth range (top and base) and its visible window, and derives from them
 * the total length, the visible length and a scale factor of total over visible, clamped between 1
 * and a maximum. Each setter stores a value only when it differs from the current one, refreshes
 * the derived lengths, and then notifies listeners through PropertyChangeSupport. The class is
 * also a listener: propertyChange maps the same property names back onto the setters. Two
 * instances wired to each other therefore stay in step, and the echo stops because an unchanged
 * value fires nothing. The maximum scale factor is static, so every instance shares it.
 */
package com.ixtedor.strataledge.gui.column.defaultimpl;

import android.content.Context;

import com.ixtedor.strataledge.gui.column.IScrollableNavigableContent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class DefaultNavigableContent implements IScrollableNavigableContent {

    /**
     * Shared by all instances: each constructor call resets it to 2.0, and setMaxScaleFactor on
     * any instance changes it for every instance.
     */
    private static float MAX_SCALE_FACTOR;

    /**
     * When not fixed, the maximum becomes twice the total length divided by 1000; for example, a
     * total length of 3000 gives 6.0. The flag passed in is per instance, while the value written
     * is shared.
     */
    private static void updateMaxScaleFactor(boolean fixed, int totalLength)
    {
        if (!fixed)
            MAX_SCALE_FACTOR = ((float)(totalLength * 2))/1000;
    }

    /**
     * Uses total over visible length and keeps the previous factor when the visible length is 0.
     * It then clamps the result to the range from 1 to the maximum. For example, total 3000 and
     * visible 500 give 6, while visible 4000 gives 0.75, which is raised to 1. Math.max runs last,
     * so the result is never below 1, even if the maximum is lower.
     */
    private void updateScaleFactor()
    {
        scaleFactor = (visibleLength > 0) ? ((float)totalLength)/visibleLength
                : scaleFactor;
        scaleFactor = Math.max(1, Math.min(scaleFactor, MAX_SCALE_FACTOR));
    }

    private void updateTotalLength()
    {
        // The absolute difference makes the length independent of whether top is numerically above
        // or below base.
        totalLength = Math.abs(topDepth - baseDepth);
        // This does not recompute the scale factor; a new total length only affects it on the next
        // visible-length change.
        updateMaxScaleFactor(maxScaleFactorOutsideSetter, totalLength);
    }
    private void updateVisibleLength()
    {
        // Every visible-depth change goes through here, so the scale factor always reflects the
        // latest visible window.
        visibleLength = Math.abs(visibleTopDepth - visibleBaseDepth);
        updateScaleFactor();
    }
    private int topDepth, baseDepth ;
    private int visibleTopDepth, visibleBaseDepth ;
    private float scaleFactor ;
    private int totalLength, visibleLength ;
    /**
     * Becomes true once setMaxScaleFactor is called on this instance, which stops this instance
     * from recomputing the shared maximum when its depths change.
     */
    private boolean maxScaleFactorOutsideSetter = false;

    protected final PropertyChangeSupport support ;
    protected final Context context;

    public DefaultNavigableContent(Context context) {
        support = new PropertyChangeSupport(this);
        this.context = context;
        topDepth = baseDepth = visibleTopDepth = visibleBaseDepth = visibleLength = 0;
        totalLength = 0;
        scaleFactor = 1f;
        // This overwrites the shared maximum for all existing instances too.
        MAX_SCALE_FACTOR = 2.0F;
        maxScaleFactorOutsideSetter = false;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        support.addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public int getBaseDepth() {
        return baseDepth;
    }

    @Override
    public float getBaseScrollPosition() {
        // scroll position of the visible base relative to the whole length, inverted when the
        // depths run upwards
        float baseScrollPosition = ((float)Math.abs(visibleBaseDepth - baseDepth))/getTotalLength();
        // For example, top 1000, base 0 and visible base 400 give 400/1000 = 0.4, which is
        // inverted to 0.6. With a total length of 0, the float division yields NaN or Infinity
        // rather than throwing.
        if (topDepth >= baseDepth)
            baseScrollPosition = 1 - baseScrollPosition;
        return baseScrollPosition;
    }

    @Override
    public float getMaxScaleFactor() {
        return MAX_SCALE_FACTOR;

    }

    @Override
    public float getScaleFactor() {
        return scaleFactor;
    }

    @Override
    public int getTopDepth() {
        return topDepth;
    }

    @Override
    public float getTopScrollPosition() {
        // scroll position of the visible top relative to the whole length, inverted when the
        // depths run upwards
        float topScrollPosition = ((float)Math.abs(visibleTopDepth - topDepth))/getTotalLength();
        // For example, top 0, base 1000 and visible top 250 give 0.25 with no inversion; top 1000,
        // base 0 and visible top 750 give 0.25, which is inverted to 0.75.
        if (topDepth >= baseDepth)
            topScrollPosition = 1 - topScrollPosition;
        return topScrollPosition;
    }

    @Override
    public int getTotalLength() {
        return totalLength;
    }

    @Override
    public int getVisibleBaseDepth() {
        return visibleBaseDepth;
    }

    @Override
    public int getVisibleLength() {
        return visibleLength;
    }

    @Override
    public int getVisibleTopDepth() {
        return visibleTopDepth;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        // The paired names expect an int[] of {top, base} as the new value, and the single names
        // expect an Integer. Any other payload type makes the cast throw, and unknown names are
        // ignored.
        if ("VISIBLE_TOP_BASE_DEPTH".equals(propertyName))
        {
            int[] values = (int[])evt.getNewValue();
            setVisibleTopBaseDepth(values[0], values[1]);
        }
        else if ("TOP_BASE_DEPTH".equals(propertyName))
        {
            int[] values = (int[])evt.getNewValue();
            setTopBaseDepth(values[0], values[1]);
        }
        else if ("VISIBLE_TOP_DEPTH".equals(propertyName))
        {
            setVisibleTopDepth((Integer)evt.getNewValue());
        }
        else if ("VISIBLE_BASE_DEPTH".equals(propertyName))
        {
            setVisibleBaseDepth((Integer)evt.getNewValue());
        }
        else if ("TOP_DEPTH".equals(propertyName))
        {
            setTopDepth((Integer)evt.getNewValue());
        }
        else if ("BASE_DEPTH".equals(propertyName))
        {
            setBaseDepth((Integer)evt.getNewValue());
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    @Override
    public void setBaseDepth(int baseDepth) {
        int oldBaseDepth = this.baseDepth;
        // An unchanged value returns early with no recalculation and no event, which is what ends
        // update loops between linked instances.
        if (baseDepth != oldBaseDepth) {
            this.baseDepth = baseDepth;
            updateTotalLength();
            support.firePropertyChange("BASE_DEPTH", oldBaseDepth, baseDepth) ;
        }
    }
    @Override
    public void setMaxScaleFactor(float maxScaleFactor) {
        // This writes the shared static value but sets the flag only on this instance, so other
        // instances may still recompute it from their own total length.
        MAX_SCALE_FACTOR = maxScaleFactor;
        maxScaleFactorOutsideSetter = true;
    }

    @Override
    public void setTopBaseDepth(int topDepth, int baseDepth) {
        int oldTopDepth = this.topDepth;
        int oldBaseDepth = this.baseDepth;
        boolean changeTopDepth = topDepth != this.topDepth;
        boolean changeBaseDepth = baseDepth != this.baseDepth;

        // When both depths change, one TOP_BASE_DEPTH event carries both as int[] pairs; when only
        // one changes, its single-name event is fired; when neither changes, nothing happens.
        if (changeTopDepth && changeBaseDepth){
            this.topDepth = topDepth;
            this.baseDepth = baseDepth;
            updateTotalLength();
            int[] oldValue = new int[]{oldTopDepth, oldBaseDepth};
            int[] newValue = new int[]{topDepth, baseDepth};
            support.firePropertyChange("TOP_BASE_DEPTH", oldValue, newValue);
        }
        else if (changeTopDepth){
            this.topDepth = topDepth;
            updateTotalLength();
            support.firePropertyChange("TOP_DEPTH", oldTopDepth, topDepth);
        }
        else if (changeBaseDepth){
            this.baseDepth = baseDepth;
            updateTotalLength();
            support.firePropertyChange("BASE_DEPTH", oldBaseDepth, baseDepth);
        }
    }

    @Override
    public void setTopDepth(int topDepth) {
        int oldTopDepth = this.topDepth;
        if (topDepth != oldTopDepth) {
            this.topDepth = topDepth;
            updateTotalLength();
            support.firePropertyChange("TOP_DEPTH", oldTopDepth, topDepth);
        }
    }

    @Override
    public void setVisibleBaseDepth(int visibleBaseDepth) {
        int oldVisibleBaseDepth = this.visibleBaseDepth;
        if (visibleBaseDepth != oldVisibleBaseDepth)
        {
            this.visibleBaseDepth = visibleBaseDepth;
            updateVisibleLength();
            support.firePropertyChange("VISIBLE_BASE_DEPTH", oldVisibleBaseDepth, visibleBaseDepth);
        }
    }

    @Override
    public void setVisibleTopBaseDepth(int visibleTopDepth, int visibleBaseDepth) {
        int oldVisibleTopDepth = this.visibleTopDepth;
        int oldVisibleBaseDepth = this.visibleBaseDepth;
        boolean changeVisibleTopDepth = visibleTopDepth != this.visibleTopDepth;
        boolean changeVisibleBaseDepth = visibleBaseDepth != this.visibleBaseDepth;

        // Both fields are assigned before the visible length is recomputed, so the scale factor is
        // never derived from a half-updated pair.
        if (changeVisibleTopDepth)
            this.visibleTopDepth = visibleTopDepth;
        if (changeVisibleBaseDepth)
            this.visibleBaseDepth = visibleBaseDepth;
        if (changeVisibleTopDepth | changeVisibleBaseDepth)
            updateVisibleLength();

        if (changeVisibleTopDepth && changeVisibleBaseDepth)
        {
            int[] oldValue = new int[]{oldVisibleTopDepth, oldVisibleBaseDepth};
            int[] newValue = new int[]{visibleTopDepth, visibleBaseDepth};
            // The event is built explicitly with int[] values; because arrays compare by identity,
            // PropertyChangeSupport does not suppress it as unchanged.
            PropertyChangeEvent event = new PropertyChangeEvent(this, "VISIBLE_TOP_BASE_DEPTH", oldValue,
                    newValue);
            support.firePropertyChange(event);
        }
        else
        {
            if (changeVisibleTopDepth)
                support.firePropertyChange("VISIBLE_TOP_DEPTH", oldVisibleTopDepth,
                        visibleTopDepth);
            if (changeVisibleBaseDepth)
                support.firePropertyChange("VISIBLE_BASE_DEPTH", oldVisibleBaseDepth,
                        visibleBaseDepth);
        }
    }

    @Override
    public void setVisibleTopDepth(int visibleTopDepth) {
        int oldVisibleTopDepth = this.visibleTopDepth;
        if (visibleTopDepth != oldVisibleTopDepth) {
            this.visibleTopDepth = visibleTopDepth;
            updateVisibleLength();
            support.firePropertyChange("VISIBLE_TOP_DEPTH", oldVisibleTopDepth, visibleTopDepth);
        }
    }
}
