package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultNavigableContent;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultUIStateChanger;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.metamodel.IColumn;
import com.ixtedor.strataledge.metamodel.IInterval;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Base view for the content of a column. The depth range is kept by a navigable content
 * object and every change of it requests a content update, which is performed on the
 * next measure pass through {@link #onUpdate()}.
 */

public abstract class ColumnContentView<INTERVAL extends IInterval, COLUMN extends IColumn<INTERVAL>> extends ViewGroup
	implements IColumnContentView<INTERVAL, COLUMN, IntervalColumnAdapter<INTERVAL, COLUMN>>
{
	/**
	 * The navContent object which handles all the specific business logic
	 * for that.
	 */
	private final DefaultNavigableContent navContent;
	
	protected IColumnView parentColumn;
	
	/**
	 * The stateChanger object which keeps the UI state of this view.
	 */
	private final DefaultUIStateChanger stateChanger;
	
	/**
	 * Whether an update is pending. A requested update is performed by update(),
	 * which is called from onMeasure.
	 */
	private boolean isUpdatable = false;

	public ColumnContentView(Context context) {
		this(context, null);
	}

	public ColumnContentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		navContent = new DefaultNavigableContent(context);
		stateChanger = new DefaultUIStateChanger();
		
		/*
		 * Don't draw the background unless it is set.
		 */
		setWillNotDraw(true);
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
	}

	@Override
	public IntervalColumnAdapter<INTERVAL, COLUMN> getAdapter() {
		return null;
	}

	@Override
	public int getBaseDepth() {
		return navContent.getBaseDepth();
	}

	@Override
	public COLUMN getModel() {
		return null;
	}

	@Override
	public IColumnView getParentColumn() {
		return parentColumn;
	}

	@Override
	public int getTopDepth() {
		return navContent.getTopDepth();
	}
	
	@Override
	public UIState getUIState() {
		return stateChanger.getUIState();
	}

	@Override
	public int getVisibleBaseDepth() {
		return navContent.getVisibleBaseDepth();
	}

	@Override
	public int getVisibleTopDepth() {
		return navContent.getVisibleTopDepth();
	}

	/**
	 * No children are positioned here.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}
	
	/**
	 * Performs a pending update before measuring.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The pending update runs before measuring, so the measured sizes reflect the new depth
		// range.
		update();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	protected abstract void onUpdate();
	
	/**
	 * Applies depth changes to this view; other events go to the navigable content.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		if ("VISIBLE_TOP_BASE_DEPTH".equals(propertyName)) {
			// The payload must be an int[] of {top, base}. Any other type throws
			// ClassCastException.
			int[] pair = (int[]) event.getNewValue();
			setVisibleTopBaseDepth(pair[0], pair[1]);
		} else if ("VISIBLE_TOP_DEPTH".equals(propertyName)) {
			// A null new value fails on unboxing with NullPointerException.
			setVisibleTopDepth((Integer) event.getNewValue());
		} else if ("VISIBLE_BASE_DEPTH".equals(propertyName)) {
			setVisibleBaseDepth((Integer) event.getNewValue());
		} else if ("TOP_BASE_DEPTH".equals(propertyName)) {
			int[] pair = (int[]) event.getNewValue();
			setTopBaseDepth(pair[0], pair[1]);
		} else if ("TOP_DEPTH".equals(propertyName)) {
			setTopDepth((Integer) event.getNewValue());
		} else if ("BASE_DEPTH".equals(propertyName)) {
			setBaseDepth((Integer) event.getNewValue());
		} else {
			// Only the six depth properties are applied here; every other property name goes to
			// the navigable content unchanged.
			navContent.propertyChange(event);
		}
	}
	
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
	}

	/**
	 * Notifies a content update. 
	 */
	public void requestUpdate() {
		// Only a flag is set and layout requested, so several setter calls before the next measure
		// pass cost one onUpdate. For example, setTopDepth, setBaseDepth and setVisibleTopDepth in
		// a row give one update.
		isUpdatable = true;
		requestLayout();
	}
	
	@Override
	public void setAdapter(IntervalColumnAdapter<INTERVAL, COLUMN> adapter) {
	}

	@Override
	public void setBaseDepth(int baseDepth) {
		navContent.setBaseDepth(baseDepth);
		requestUpdate();
	}
	
	@Override
	public void setModel(COLUMN model) {
	}

	@Override
	public void setParentColumn(IColumnView parentColumn) {
		this.parentColumn = parentColumn;
	}
	
	@Override
	public void setTopBaseDepth(int topDepth, int baseDepth) {
		navContent.setTopBaseDepth(topDepth, baseDepth);
		requestUpdate();
	}

	@Override
	public void setTopDepth(int topDepth) {
		navContent.setTopDepth(topDepth);
		requestUpdate();
	}
	
	@Override
	public void setUIState(UIState uiState) {
		stateChanger.setUIState(uiState);
	}

	@Override
	public void setVisibleBaseDepth(int visibleBaseDepth) {
		navContent.setVisibleBaseDepth(visibleBaseDepth);
		requestUpdate();
	}

	@Override
	public void setVisibleTopBaseDepth(int visibleTopDepth, int visibleBaseDepth) {
		navContent.setVisibleTopBaseDepth(visibleTopDepth, visibleBaseDepth);
		requestUpdate();
	}
	
	@Override
	public void setVisibleTopDepth(int visibleTopDepth) {
		navContent.setVisibleTopDepth(visibleTopDepth);
		requestUpdate();
	}

	/**
	 * Execute an update. 
	 */
	public final void update() {
		if (isUpdatable) {
			// The flag is cleared after onUpdate. A requestUpdate made inside onUpdate is
			// therefore reset and gives no second update, and if onUpdate throws, the flag stays
			// set and the next measure pass retries.
			onUpdate();
			isUpdatable = false;
		}
	}

}
