package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixtedor.strataledge.gui.column.state.UIState;

import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.Map;

/**
 * Defines the header for a column depending on its orientation.
 */
public abstract class ColumnHeaderView extends FrameLayout
	implements IUIStateChanger, PropertyChangeListener
{
	// The ui state used by this view in cooperate with its parent
	protected UIState uiState = null;

	// The orientation configured for this header
	protected Orientation configuredOrientation;
	
	/*
	 * This orientation is the calculated orientation for the view.
	 */
	protected Orientation orientation;
	
	/**
	 * The gesture detector the touch events are sent to.
	 */
	protected final GestureDetector backgroundGestureDetector = new GestureDetector(new HeaderGestureListener());

	/**
	 * Defines the actual orientation that this class supports.
	 */
	public enum Orientation { AUTO(0), HORIZONTAL(0), VERTICAL_270(270), VERTICAL_90(90);
		/**
		 * Rotation in degrees. AUTO and HORIZONTAL share 0, so the angle alone cannot tell them
		 * apart.
		 */
		public final int angle;
		Orientation(int angle) {
			this.angle=angle;
		}
	};

	public ColumnHeaderView(Context context) {
		super(context);
		// init runs before the subclass's field initializers. Any value it stores in a subclass
		// field that has an initializer is overwritten once this constructor returns.
		init(context, null);
	}

	public ColumnHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ColumnHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Get the short name
	 * @return The short title or null if none is provided
	 */
	abstract public String getShortTitle();

	/**
	 * Get the title to show on the header of this column
	 * @return The title or null if none is available.
	 */
	public abstract String getTitle();
	
	/**
	 * Get the title to show on the header of this column
	 * @param locale the locale of the title.
	 * @return The title or null if none is available.
	 */
	public abstract String getTitle(Locale locale);
	
	@Override
	public UIState getUIState() {
		return uiState;
	}

	/**
	 * Initialize the view
	 * @param context the context
	 * @param attrs The attributes for construction
	 */
	protected abstract void init(Context context, AttributeSet attrs);

	/**
	 * Classes that implement this method must ask the children for layout.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Subclasses must override this without calling super, since the base version always
		// throws.
		throw new UnsupportedOperationException("The child class must implement onLayout calling layout for all its children.");
	}
	
	/**
	 * Invoked when a single tap happen (but only when it is confirmed). 
	 * 
	 * @param event The MotionEvent
	 */
	protected boolean onSingleTap(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return backgroundGestureDetector.onTouchEvent(event);
	}

	public void setOrientation(Orientation orientation) {
		// This stores only the configured orientation; the orientation field is not changed here.
		this.configuredOrientation = orientation;
	}

	/**
	 * Set the main title to show on the header of this column
	 * @param title The title or null if none is available.
	 */
	public abstract void setTitle(String title);
	
	/**
	 * Set the title to show on the header of this column. This title migh be set as a
	 * localization for the title.
	 * @param locale The locale to set.
	 * @param localeTitleMap The titles to set for each locale. 
	 */
	public abstract void setTitle(Locale locale, Map<Locale, String> localeTitleMap);
	
	@Override
	public void setUIState(UIState uiState) {
		this.uiState = uiState;
	}
	
	/**
	 * Accepts every touch down and forwards confirmed single taps to the header.
	 */
	private class HeaderGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// Accepting the down event makes onTouchEvent return true, so this header receives the
			// rest of the gesture and the detector can recognise taps.
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			// A confirmed single tap arrives only after the double-tap timeout passes with no
			// second tap.
			return onSingleTap(event);
		}
		
	}
}
