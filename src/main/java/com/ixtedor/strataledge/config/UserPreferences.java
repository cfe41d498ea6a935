package com.ixtedor.strataledge.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.EnumGeographicalCoordinateFormat;

import java.util.WeakHashMap;

/**
 * This class provides access to user preferences
 * and registered listeners.
 */
public final class UserPreferences {

	/**
	 * Singleton instance.
	 */
	private static UserPreferences INSTANCE;

	public static final String FILE_NAME = "DefaultPreferences";

	private static final DescriptionDirection DEFAULT_DESCRIPTION_DIRECTION = DescriptionDirection.FROM_BOTTOM_TO_TOP;

	private static final EnumGeographicalCoordinateFormat DEFAULT_GEOGRAPHICAL_COORDINATE_FORMAT = EnumGeographicalCoordinateFormat.DECIMAL;

	private static final AutoSavePeriod DEFAULT_AUTO_SAVE_PERIOD = AutoSavePeriod.FIVE_MINUTES;

	private static final EnumMeasurementUnit DEFAULT_MEASUREMENT_UNIT = EnumMeasurementUnit.METER;

	/**
	 * Shared placeholder value; the listener maps only use their keys.
	 */
	private final Object hashContent = new Object();

	private final SharedPreferences prefs;
	private final SharedPreferences.Editor editor;

	/**
	 * Listeners are held weakly: registering does not keep a listener alive, and one reachable
	 * only through this map may be dropped and stop getting events.
	 */
	private final WeakHashMap<PreferenceChangeListener, Object> mapPreferenceListeners;

	private final WeakHashMap<MeasurementUnitPreferenceListener, Object> mapMeasurementUnitPreferenceListeners;

	/**
	 * This interface listens to user's preference changes.
	 * 
	 */
	public interface PreferenceChangeListener {

		/**
		 * 
		 * @param key
		 *            The key of the changed preference.
		 */
		void onPreferenceChanged(String key);
	}

	public interface MeasurementUnitPreferenceListener {

		/**
		 * 
		 * @param measurementUnit
		 *            The new measurement unit.
		 */
		void onMeasurementUnitPreferenceChanged(EnumMeasurementUnit measurementUnit);

		void onDestroy();
	}

	/**
	 * This method fires any change in the preferences.
	 * 
	 * @param sharedPreferences
	 * @param key
	 */
	private void fireSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {

		// The constant is the receiver, so a null key is tolerated and goes to the general
		// listeners. Measurement unit changes reach only the measurement listeners.
		if (KEY_MEASUREMENT_UNIT.equals(key)) {

			// A listener that adds or removes a measurement listener during this callback would
			// make the iteration throw ConcurrentModificationException.
			for (MeasurementUnitPreferenceListener listener : mapMeasurementUnitPreferenceListeners.keySet()) {

				listener.onMeasurementUnitPreferenceChanged(getMeasurementUnit());
			}

		} else {

			// The same restriction applies here: listeners must not register or unregister while
			// being notified.
			for (PreferenceChangeListener listener : mapPreferenceListeners.keySet()) {
				if (listener != null) {

					listener.onPreferenceChanged(key);
				}
			}
		}
	}

	/**
	 * Singleton method.
	 * 
	 * @param context
	 * @return the single instance
	 */
	public static UserPreferences getInstance(Context context) {

		// Only the first caller's context is used; contexts passed later are ignored.
		if (INSTANCE == null) {
			INSTANCE = new UserPreferences(context);
		}
		return INSTANCE;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	private UserPreferences(Context context) {

		// The application context is kept so the singleton does not hold on to an activity.
		Context ctx = context.getApplicationContext();
		
		// With readAgain false, the XML defaults are written only once, so changing a default in
		// the XML later does not overwrite stored values.
		PreferenceManager.setDefaultValues(ctx, FILE_NAME, Context.MODE_PRIVATE, R.xml.user_preferences, false);

		prefs = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

		editor = prefs.edit();

		mapPreferenceListeners = new WeakHashMap<PreferenceChangeListener, Object>();
		mapMeasurementUnitPreferenceListeners = new WeakHashMap<UserPreferences.MeasurementUnitPreferenceListener, Object>();
		prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {

				fireSharedPreferenceChanged(sharedPreferences, key);
			}
		};
		prefs.registerOnSharedPreferenceChangeListener(prefListener);

		Resources resources = ctx.getResources();
		// Keys are read from string resources once, so they match the keys used by the preference
		// XML.
		KEY_DESCRIPTION_DIRECTION = resources.getString(R.string.user_preferences_key_description_direction);
		KEY_AUTO_SAVE_PERIOD = resources.getString(R.string.autosave_interval_list_key);
		KEY_AUTO_SAVE_STATE = resources.getString(R.string.autosave_state_key);
		KEY_GEOGRAPHICAL_COORDINATE_FORMAT = resources.getString(R.string.user_preferences_geographical_coordinate_format_key);
		KEY_MEASUREMENT_UNIT = resources.getString(R.string.user_preferences_measurement_unit_key);

	}

	/**
	 * Kept in a field so it stays reachable, since SharedPreferences does not hold a strong
	 * reference to registered listeners.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener prefListener;

	public final String KEY_DESCRIPTION_DIRECTION;

	public final String KEY_GEOGRAPHICAL_COORDINATE_FORMAT;

	public final String KEY_AUTO_SAVE_PERIOD, KEY_AUTO_SAVE_STATE;

	public final String KEY_MEASUREMENT_UNIT;


	public void addMeasurementUnitPreferenceListener(MeasurementUnitPreferenceListener listener) {

		if (listener != null) {
			mapMeasurementUnitPreferenceListeners.put(listener, hashContent);
		}
	}

	/**
	 * 
	 * @param listener
	 */
	public void addPreferenceChangeListener(PreferenceChangeListener listener) {

		if (listener != null) {
			mapPreferenceListeners.put(listener, hashContent);
		}
	}

	/**
	 * 
	 * @return the stored auto save period, or the default one
	 */
	public AutoSavePeriod getAutoSavePeriod() {

		// The stored string must be a constant name; any other value makes valueOf throw
		// IllegalArgumentException.
		String str = prefs.getString(KEY_AUTO_SAVE_PERIOD, null);
		if (str != null) {
			return AutoSavePeriod.valueOf(str);
		} else {
			return DEFAULT_AUTO_SAVE_PERIOD;
		}
	}

	/**
	 * Tells whether automatic saving is enabled or not
	 * 
	 * @return true when automatic save is enabled
	 *         and false when auto save is disabled.
	 */
	public boolean getAutoSaveState() {

		// Auto save is off until the user turns it on.
		return prefs.getBoolean(KEY_AUTO_SAVE_STATE, false);
	}

	/**
	 * Returns the User's descriptions direction.
	 * 
	 * @return the stored direction, or the default one
	 */
	public DescriptionDirection getDescriptionDirection() {

		String str = prefs.getString(KEY_DESCRIPTION_DIRECTION, null);
		if (str != null) {

			return DescriptionDirection.valueOf(str);
		} else {

			return DEFAULT_DESCRIPTION_DIRECTION;
		}
	}

	/**
	 * Returns the user defined geographic coordinate format.
	 * 
	 * @return the user defined geographic coordinate format, or the default
	 *         format
	 */
	public EnumGeographicalCoordinateFormat getGeographicalCoordinateFormat() {

		String str = prefs.getString(KEY_GEOGRAPHICAL_COORDINATE_FORMAT, null);
		if (str != null) {

			return EnumGeographicalCoordinateFormat.valueOf(str);
		} else {

			return DEFAULT_GEOGRAPHICAL_COORDINATE_FORMAT;
		}
	}

	/**
	 * 
	 * @return the stored measurement unit, or the default one
	 */
	public EnumMeasurementUnit getMeasurementUnit() {

		String str = prefs.getString(KEY_MEASUREMENT_UNIT, null);
		if (str != null) {

			return EnumMeasurementUnit.valueOf(str);
		} else {

			return DEFAULT_MEASUREMENT_UNIT;
		}
	}

	public void removeMeasurementUnitPreferenceListener(MeasurementUnitPreferenceListener listener) {

		if (listener != null) {
			mapMeasurementUnitPreferenceListeners.remove(listener);
		}
	}

	/**
	 * 
	 * @param listener
	 */
	public void removePreferenceChangeListener(PreferenceChangeListener listener) {

		if (listener != null) {
			mapPreferenceListeners.remove(listener);
		}
	}

	/**
	 * 
	 * @param duration
	 */
	public void setAutoSavePeriod(AutoSavePeriod duration) {

		// toString() is the constant name here, so the getter's valueOf reads it back; a null
		// argument throws NullPointerException.
		editor.putString(KEY_AUTO_SAVE_PERIOD, duration.toString());
		// apply() writes to disk asynchronously; the in-memory value and change listeners are
		// updated right away.
		editor.apply();
	}

	/**
	 * Sets the automatic saving state.
	 * 
	 * @param state
	 *            Set it to true to enable automatic save, and to false to
	 *            disable it.
	 */
	public void setAutoSaveState(boolean state) {

		editor.putBoolean(KEY_AUTO_SAVE_STATE, state);
		editor.apply();
	}

	/**
	 * Sets the direction of text on the description view.
	 * 
	 * @param descriptionDirection
	 *            The direction of text: FROM_TOP_TO_BOTTOM or
	 *            FROM_BOTTOM_TO_TOP
	 */
	public void setDescriptionDirection(DescriptionDirection descriptionDirection) {

		editor.putString(KEY_DESCRIPTION_DIRECTION, descriptionDirection.toString());
		editor.apply();
	}

	public void setMeasurementUnit(EnumMeasurementUnit measurementUnit) {

		editor.putString(KEY_MEASUREMENT_UNIT, measurementUnit.toString());
		editor.apply();
	}

	/**
	 * Auto save intervals, in seconds.
	 */
	public enum AutoSavePeriod {

		/**
		 * Values are in seconds, for example FIFTEEN_MINUTES is 15 * 60 = 900.
		 */
		FIVE_MINUTES(5 * 60), TEN_MINUTES(10 * 60), FIFTEEN_MINUTES(15 * 60), TWENTY_MINUTES(20 * 60), THIRTY_MINUTES(30 * 60);

		private int interval;

		private AutoSavePeriod(int intInterval) {
			interval = intInterval;
		}

		/**
		 * 
		 * @return the interval in seconds
		 */
		public int getIntPeriod() {

			return interval;
		}
	}

	/**
	 * This enum describes the direction a description text can take.
	 * 
	 */
	public enum DescriptionDirection {

		FROM_TOP_TO_BOTTOM, FROM_BOTTOM_TO_TOP
	}
}
