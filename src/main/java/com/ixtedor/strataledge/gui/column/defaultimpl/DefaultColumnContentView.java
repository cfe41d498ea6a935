/*
 * Base for column content views. At construction it registers with UserPreferences, caches the
 * description direction and builds the child container through createLayout, to which subclasses
 * add their children. Subclasses must override onLayout to place their children, because the
 * version here throws. The preference listener is added only in the constructor and removed on
 * detach, so a view that is detached and attached again no longer gets direction changes.
 */
package com.ixtedor.strataledge.gui.column.defaultimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.gui.column.ColumnContentView;

public abstract class DefaultColumnContentView<COLUMN extends IDescriptiveColumn<INTERVAL>, INTERVAL extends IDescriptiveInterval>
        extends ColumnContentView<INTERVAL, COLUMN> implements UserPreferences.PreferenceChangeListener {
    protected UserPreferences.DescriptionDirection direction;
    protected ViewGroup            content;
    protected COLUMN               columnModel;

    public DefaultColumnContentView(Context context) {
        this (context, null);
    }

    public DefaultColumnContentView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public DefaultColumnContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // register preference listener to react to changes in the description direction
        UserPreferences prefs = UserPreferences.getInstance(context);
        prefs.addPreferenceChangeListener(this);
        direction = prefs.getDescriptionDirection();

        // createLayout runs inside this constructor, before any subclass fields are initialized,
        // so implementations should depend only on the given context.
        content = createLayout(context);
    }

    protected abstract View createAttributeView (INTERVAL model);

    protected abstract ViewGroup createLayout(Context context);

    /**
     * Returns null until setModel is called.
     */
    @Override
    public COLUMN getModel() {
        return columnModel;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stop listening to preference changes
        UserPreferences.getInstance(getContext()).removePreferenceChangeListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        throw new UnsupportedOperationException(
                "The child class must implement onLayout calling layout for all its children.");
    }

    @Override
    public void onPreferenceChanged(String preference) {
        // Only the description direction key is handled; other keys are ignored.
        UserPreferences prefs = UserPreferences.getInstance(getContext());

        // handles description direction
        if (prefs.KEY_DESCRIPTION_DIRECTION.equals(preference)) {
            direction = prefs.getDescriptionDirection();
        }
    }

    @Override
    public void setModel(COLUMN model) {
        this.columnModel = model;
    }
}
