package com.ixtedor.strataledge.gui.dialog;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.config.UserPreferences;

/**
 * A fragment hosting the content of the Dialog where the user
 * preferences are set up. These settings persist between app sessions.
 */
public class UserPreferencesFragment extends PreferenceFragment
	implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/** Key of the list preference with the measurement unit. */
	private String measurementUnitKey;
	/** Key of the list preference to autosave the current drawing. */
	private String autosavePeriodKey;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// adjust the shared preferences name to be stored in an
		// internal file instead of default location.
		this.getPreferenceManager().setSharedPreferencesName(UserPreferences.FILE_NAME);
		// Load the options and checks its initial value.
		this.addPreferencesFromResource(R.xml.user_preferences);
		// Obtains the context references.
		Resources activeResources = this.getResources();
		// Get the autosave preference key.
		this.autosavePeriodKey = activeResources.getString(R.string.autosave_interval_list_key);
		ListPreference autosavePreference = (ListPreference)this.findPreference(autosavePeriodKey);
		// The summary starts as the label of the stored value. getEntry is null when the stored
		// value matches no entry.
		autosavePreference.setSummary(autosavePreference.getEntry());
		// Get the measurement unit preference key.
		this.measurementUnitKey = activeResources.getString(R.string.user_preferences_measurement_unit_key);
		ListPreference unitSystemPreference = (ListPreference)this.findPreference(measurementUnitKey);
		unitSystemPreference.setSummary(unitSystemPreference.getEntry());
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		// Unregister the listener whenever a key changes.  
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		// Set up a listener whenever a key changes.  
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Test if current key corresponds to the autosave period list.
		if(this.autosavePeriodKey.equals(key))
		{
			ListPreference autosavePreference = (ListPreference)this.findPreference(key);
			// The summary is refreshed to the newly chosen entry's label, as done at creation.
			autosavePreference.setSummary(autosavePreference.getEntry());
		}
		else if(this.measurementUnitKey.equals(key))
		{
			ListPreference measurementUnitPreference = (ListPreference)this.findPreference(key);
			measurementUnitPreference.setSummary(measurementUnitPreference.getEntry());
		}
	}
	
}
