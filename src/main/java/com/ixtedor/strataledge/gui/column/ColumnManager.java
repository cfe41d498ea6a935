package com.ixtedor.strataledge.gui.column;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.state.UIState;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines a class that may contain more than one column in a horizontal way. It holds:
 * 
 * <ul>
 * <li>a fixed header panel (fixed headers)</li>
 * <li>a fixed content panel with the contents of the fixed columns (fixed contents)</li>
 * <li>a scrollable panel with the headers of the scrollable columns (scrollable headers)</li>
 * <li>a scrollable panel with the contents of the scrollable columns (scrollable contents)</li>
 * </ul>
 * 
 * @see com.ixtedor.strataledge.gui.column.IColumnView
 */
public class ColumnManager extends RelativeLayout 
	implements INavigableContent, IUIStateChanger, IColumnManager
{
	/**
	 * The columns added to this columnManager. The list is used to keep track of what 
	 * we are adding to a manager.
	 */
	private List<IColumnView> columns;

	// The horizontal scrollColumnManager used to contain the two columnManagers
	private HorizontalScrollColumnManager horizontalScrollColumnManager;
	
	// The container for containing the fixed header views.
	private LinearLayout fixedHeaders;
	
	// The container for containing the fixed detail views.
	private LinearLayout fixedContents;
	
	// The container for containing the scrollable header views.
	private LinearLayout scrollableHeaders;
	
	// The container for containing the scrollable detail views.
	private LinearLayout scrollableContents;

	// The ui state used by this layout
	private UIState uiState;

	public enum Type { SCROLLABLE, FIXED }
	
	public ColumnManager(Context context) {
		super(context);
		setup(context, null, 0);
	}

	public ColumnManager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context, attrs, 0);
	}

	public ColumnManager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context, attrs, defStyle);
	}

	/**
	 * Add a new Column View into the headers and the contents collections
	 * of the fixedHeaders and the fixedContents.
	 * @param columnView The columnView to add to this layout
	 * @param width The specified width for this column view
	 */
	private void addNotScrollableColumn(IColumnView columnView, int width) {
		// The columns list is the only record used by clearColumns to unregister columns from the
		// UI state.
		columns.add(columnView);
		// Header and content each get their own params object, so changing one view's params later
		// does not alter the other's.
		LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams dataLayoutParams = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
		
		fixedHeaders.addView(columnView.getHeaderView(), headerLayoutParams);
		fixedContents.addView((View) columnView.getContentView(), dataLayoutParams);
	}

	/**
	 * Add a new Column View into the headers and the contents collections
	 * of the scrollableHeaders and the scrollableContents. 
	 * @param columnView The columnView to add to this layout
	 * @param width The specified width for this column view
	 */
	private void addScrollableColumn(IColumnView columnView, int width) {
		columns.add(columnView);
		LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams dataLayoutParams = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
		
		scrollableHeaders.addView(columnView.getHeaderView(), headerLayoutParams);
		scrollableContents.addView((View) columnView.getContentView(), dataLayoutParams);
	}

	/**
	 * Add a new Column View into the headers and the contents collections
	 * of the scrollableHeaders and the scrollableContents. 
	 * @param columnView The columnView to add to this layout
	 * @param width The specified width for this column view
	 */
	@Override
	public void addColumn(IColumnView columnView, int width) {
		// A scrollable column, registered with the UI state as the three-argument overload does.
		addColumn(columnView, width, Type.SCROLLABLE);
	}

	/**
	 * Add a new Column View into the fixed or the scrollable containers, depending on
	 * the given type, and register it as a listener of the UI state.
	 * @param columnView The columnView to add to this layout
	 * @param width The specified width for this column view
	 * @param type The type identifying which container must used to keep the detail and the header of the column
	 */
	@Override
	public void addColumn(IColumnView columnView, int width, Type type) {
		// A null type throws NullPointerException here, before anything is added or registered.
		switch (type) {
		case FIXED:
			addNotScrollableColumn(columnView, width);
			break;
			
		case SCROLLABLE:
			addScrollableColumn(columnView, width);
			break;

		}
		
		// Requires setUIState to have been called first; with no UI state this throws after the
		// views were already added.
		uiState.addPropertyChangeListener(columnView);
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
	}

	/**
	 * Delete all the columns in this view. The removed columnViews are unregistered
	 * from the UI state and every container is emptied.
	 */
	@Override
	public void clearColumns() {
		// Unregister before clearing the list, because the list is the only record of which
		// columns were registered.
		for (IColumnView column : columns) {
			uiState.removePropertyChangeListener(column);
		}
		
		columns.clear();
		fixedHeaders.removeAllViews();
		fixedContents.removeAllViews();
		scrollableHeaders.removeAllViews();
		scrollableContents.removeAllViews();
	}
	
	/**
	 * Dispatches the touch event, switching the user interaction mode of the UI state.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean result;
		
		// Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL change the mode; every other action is
		// dispatched unchanged.
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Children receive the final event while the mode is still DIRECT; the switch to
			// INDIRECT happens afterwards.
			result = super.dispatchTouchEvent(event);
			/*
			 * When the user cancels the event or finish it, then the interaction is always
			 * indirect. That is, its mode goes back to the INDIRECT mode.
			 */
			uiState.setUserInteractionMode(UIState.UserInteractionMode.INDIRECT);
			break;
			
		case MotionEvent.ACTION_DOWN:
			/*
			 * When the user makes tap the event, then the interaction is always direct. That is, its 
			 * mode goes to DIRECT.
			 */
			uiState.setUserInteractionMode(UIState.UserInteractionMode.DIRECT);
		// The fall-through is intended: the mode is already DIRECT when children receive the down
		// event.
		default:
			result = super.dispatchTouchEvent(event);
			break;
		}
		
		return result;
	}

	/**
	 * @see com.ixtedor.strataledge.gui.column.INavigableContent#getBaseDepth()
	 */
	@Override
	public int getBaseDepth() {
		return uiState.getBaseDepth();
	}

	/**
	 * @see com.ixtedor.strataledge.gui.column.INavigableContent#getTopDepth()
	 */
	@Override
	public int getTopDepth() {
		return uiState.getTopDepth();
	}
	
	/**
	 * Get the managed uiState().
	 */
	@Override
	public UIState getUIState() {
		return uiState;
	}

	/**
	 * Get the visible base depth
	 */
	@Override
	public int getVisibleBaseDepth() {
		return uiState.getVisibleBaseDepth();
	}

	/**
	 * Get the visible top depth
	 */
	@Override
	public int getVisibleTopDepth() {
		return uiState.getVisibleTopDepth();
	}

	/**
	 * Looks up the containers and places the scrollable part right of the fixed one.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// The layout must contain views with these ids. Until this runs the containers are null,
		// and addColumn, clearColumns and setUIState fail.
		horizontalScrollColumnManager = (HorizontalScrollColumnManager) findViewById(R.id.gui_column_manager_horizontal_column_manager);
		fixedHeaders = (LinearLayout) findViewById(R.id.gui_column_manager_fixed_headers);
		fixedContents = (LinearLayout) findViewById(R.id.gui_column_manager_fixed_contents);
		
		scrollableHeaders = (LinearLayout) findViewById(R.id.gui_column_manager_scrollable_headers);
		scrollableContents = (LinearLayout) findViewById(R.id.gui_column_manager_scrollable_contents);

		// These are the params of the fixed panel, pinned to the parent's left edge.
		RelativeLayout.LayoutParams horizontalScrollColumnManagerParams = 
			(RelativeLayout.LayoutParams)findViewById(R.id.gui_column_manager_fixed).getLayoutParams();
		
		horizontalScrollColumnManagerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		RelativeLayout.LayoutParams fixedColumnsParams = 
			(RelativeLayout.LayoutParams)findViewById(R.id.gui_column_manager_horizontal_column_manager).getLayoutParams();
		
		// These are the horizontal scroll manager's params, placing it right of the fixed panel.
		fixedColumnsParams.addRule(RelativeLayout.RIGHT_OF, R.id.gui_column_manager_fixed);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		
		// The payload rules match ColumnContentView, but unknown property names are ignored here
		// rather than forwarded.
		if ("VISIBLE_TOP_BASE_DEPTH".equals(propertyName)) {
			int[] pair = (int[]) event.getNewValue();
			setVisibleTopBaseDepth(pair[0], pair[1]);
		} else if ("TOP_BASE_DEPTH".equals(propertyName)) {
			int[] pair = (int[]) event.getNewValue();
			setTopBaseDepth(pair[0], pair[1]);
		} else if ("VISIBLE_TOP_DEPTH".equals(propertyName)) {
			setVisibleTopDepth((Integer) event.getNewValue());
		} else if ("VISIBLE_BASE_DEPTH".equals(propertyName)) {
			setVisibleBaseDepth((Integer) event.getNewValue());
		} else if ("TOP_DEPTH".equals(propertyName)) {
			setTopDepth((Integer) event.getNewValue());
		} else if ("BASE_DEPTH".equals(propertyName)) {
			setBaseDepth((Integer) event.getNewValue());
		}
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
	}

	/**
	 * Set the base depth value
	 */
	@Override
	public void setBaseDepth(int baseDepth) {
		uiState.setBaseDepth(baseDepth);
		requestLayout();
	}

	/**
	 * Set the top depth and base depth at once.
	 */
	@Override
	public void setTopBaseDepth(int topDepth, int baseDepth) {
		uiState.setTopBaseDepth(topDepth, baseDepth);
		requestLayout();
	}

	/**
	 * Set the top depth value
	 */
	@Override
	public void setTopDepth(int topDepth) {
		uiState.setTopDepth(topDepth);
		requestLayout();
	}
	
	/**
	 * Set the UIState
	 * @param uiState The ui state used by this layout and its horizontal scroll manager
	 */
	@Override
	public void setUIState(UIState uiState) {
		this.uiState = uiState;
		// The horizontal scroll manager shares the same state object. Columns registered with an
		// earlier state stay its listeners; only later additions register with this one.
		horizontalScrollColumnManager.setUIState(uiState);
	}

	/**
	 * Sets the visible base depth for this layout.
	 */
	@Override
	public void setVisibleBaseDepth(int visibleBaseDepth) {
		uiState.setVisibleBaseDepth(visibleBaseDepth);
		requestLayout();
	}

	/**
	 * Sets the visible top and base depths for this layout.
	 */
	@Override
	public void setVisibleTopBaseDepth(int visibleTopDepth, int visibleBaseDepth) {
		uiState.setVisibleTopBaseDepth(visibleTopDepth, visibleBaseDepth);
		requestLayout();
	}

	/**
	 * Sets the visible top depth for this layout.
	 */
	@Override
	public void setVisibleTopDepth(int visibleTopDepth) {
		uiState.setVisibleTopDepth(visibleTopDepth);
		requestLayout();
	}

	/**
	 * Sets the layout resources to perform the display.
	 * @param context The context
	 * @param attrs the attributes given for this overlay
	 * @param defStyleAttr the style used for the attributes
	 */
	protected void setup(Context context, AttributeSet attrs, int defStyleAttr) {
		// Initialize the set of columns
		columns = new ArrayList<IColumnView>();
		
		// Animates adding and removing of this layout's direct children.
		LayoutTransition mLayoutTransition = new LayoutTransition();
		
	    this.setWillNotDraw(true);
		this.setLayoutTransition(mLayoutTransition);
		// Being clickable makes this view consume a down event no child takes. Later events of the
		// gesture, including the up or cancel that resets the interaction mode, then still reach
		// dispatchTouchEvent.
		this.setClickable(true);
	}

}
