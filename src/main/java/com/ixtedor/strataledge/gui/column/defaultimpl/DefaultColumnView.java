/*
 * Holds a column's header and content views and routes calls to them. Depths, the visible window,
 * the model and the UIState go to the content view, titles go to the header, and property changes
 * go to both. It is not a View itself: callers take the two children through getHeaderView and
 * getContentView, and their LinearLayout parameters are already set. The constructor calls setup
 * before the factory methods, so subclasses can prepare there anything the factories need.
 */
package com.ixtedor.strataledge.gui.column.defaultimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;
import com.ixtedor.strataledge.gui.column.IColumnView;
import com.ixtedor.strataledge.gui.column.state.UIState;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.Map;

/**
 * This class aggregates a {@link ColumnHeaderView} and an {@link IColumnContentView}, giving them
 * {@link LinearLayout} layout parameters.
 */
public abstract class DefaultColumnView <COLUMN extends IDescriptiveColumn<?>>
implements IColumnView {

    protected final ColumnHeaderView header;
    protected final IColumnContentView content;

    public DefaultColumnView(Context context) {
        this (context, null);
    }

    public DefaultColumnView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public DefaultColumnView(Context context, AttributeSet attrs, int defStyle) {
        // These calls run before any subclass constructor body and field initializer, so their
        // implementations should depend only on the context.
        setup(context);
        // create child components
        header  = createHeaderView (context);
        content = createContentView (context);
        content.setParentColumn(this);

        // apply custom layout to child components
        LinearLayout.LayoutParams hlp;
        LinearLayout.LayoutParams clp;

        // With XML attributes, both children read their parameters from the same attrs. Without
        // them, the header takes the full width and DEFAULT_HEADER_HEIGHT, and the content is
        // MATCH_PARENT in both directions.
        if (attrs != null) {
            hlp = new LinearLayout.LayoutParams (context, attrs);
            clp = new LinearLayout.LayoutParams (context, attrs);
        } else {
            hlp = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, DEFAULT_HEADER_HEIGHT);
            clp = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        header.setLayoutParams (hlp);
        content.setLayoutParams (clp);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    @Override
    public abstract IColumnContentView createContentView (Context context);

    @Override
    public abstract ColumnHeaderView createHeaderView (Context context);

    /**
     * The depth getters read straight from the content view, so they report whatever the content
     * currently holds.
     */
    @Override
    public int getBaseDepth() {
        return content.getBaseDepth();
    }

    @Override
    public IColumnContentView getContentView() {
        return content;
    }

    @Override
    public ColumnHeaderView getHeaderView() {
        return header;
    }

    @Override
    public String getTitle() {
        return header.getTitle();
    }

    @Override
    public String getTitle(Locale locale) {
        return header.getTitle(locale);
    }

    @Override
    public int getTopDepth() {
        return content.getTopDepth();
    }

    @Override
    public UIState getUIState() {
        return content.getUIState();
    }

    @Override
    public int getVisibleBaseDepth() {
        return content.getVisibleBaseDepth();
    }

    @Override
    public int getVisibleTopDepth() {
        return content.getVisibleTopDepth();
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // The header gets each event before the content view does.
        header.propertyChange(event);
        content.propertyChange(event);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    @Override
    public void setBaseDepth(int baseDepth) {
        content.setBaseDepth(baseDepth);
    }

    /**
     * Sets the column model, enabling the component to display its data.
     */
    public void setModel(COLUMN column) {
        content.setModel(column);
    }

    @Override
    public void setTitle(String title) {
        // set title to header
        header.setTitle(title);
    }

    public void setTitle(Locale userLocale,  Map<Locale, String> titles) {
        // use the provided title
        header.setTitle(userLocale, titles);
    }

    @Override
    public void setTopBaseDepth(int topDepth, int baseDepth) {
        content.setTopBaseDepth(topDepth, baseDepth);
    }

    @Override
    public void setTopDepth(int topDepth) {
        content.setTopDepth(topDepth);
    }

    @Override
    public void setUIState(UIState uiState) {
        // Both children get the same UIState. The content view may pass it on further, as the
        // context ruler content view does to its ruler.
        header.setUIState(uiState);
        content.setUIState(uiState);
    }

    @Override
    public void setVisibleBaseDepth(int baseDepth) {
        content.setVisibleBaseDepth(baseDepth);
    }

    @Override
    public void setVisibleTopBaseDepth(int topDepth, int baseDepth) {
        content.setVisibleTopBaseDepth(topDepth, baseDepth);
    }

    @Override
    public void setVisibleTopDepth(int topDepth) {
        content.setVisibleTopDepth(topDepth);
    }

    @Override
    public abstract void setup(Context context);
}
