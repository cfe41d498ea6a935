package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.metamodel.IColumn;
import com.ixtedor.strataledge.metamodel.IInterval;

/**
 * Defines a base class for an IntervalColumnAdapterView that follows the description
 * direction of the user preferences and listens to its column model while attached.
 */
public abstract class DefaultIntervalColumnAdapterView<INTERVAL extends IInterval,
	COLUMN extends IColumn<INTERVAL>,
	ADAPTER extends IntervalColumnAdapter<INTERVAL, COLUMN>>
		extends IntervalColumnAdapterView<INTERVAL, COLUMN, ADAPTER>
		implements UserPreferences.PreferenceChangeListener
{

	// The direction for the description
	protected UserPreferences.DescriptionDirection direction;

	public DefaultIntervalColumnAdapterView(Context context) {
		super(context);
	}

	public DefaultIntervalColumnAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DefaultIntervalColumnAdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Only this constructor sets the border background; the other two leave the default.
		setBackgroundResource(R.drawable.view_border_r);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		UserPreferences preferences = UserPreferences.getInstance(getContext());
		
		// Register a preference changer
		preferences.addPreferenceChangeListener(this);
		
		// Register a property change listener for the attached model
		adapter.getModel().addPropertyChangeListener(this);
		
		// The direction is read again on every attach, so a preference changed while detached is
		// picked up here.
		direction = preferences.getDescriptionDirection();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// Requires adapter.getModel() to return the same model as at attach, so the listener is
		// removed from the object it was added to.
		adapter.getModel().removePropertyChangeListener(this);
		UserPreferences.getInstance(getContext()).removePreferenceChangeListener(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ixtedor.strataledge.config.UserPreferences.PreferenceChangeListener
	 */
	@Override
	public void onPreferenceChanged(String property) {
		UserPreferences preferences = UserPreferences.getInstance(getContext());
		
		// Other preference keys are ignored.
		if (preferences.KEY_DESCRIPTION_DIRECTION.equals(property)) {
			direction = preferences.getDescriptionDirection();
		}
	}
}
