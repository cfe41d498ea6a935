package com.ixtedor.strataledge.gui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtedor.strataledge.R;

/**
 * The dialog used to set up user preferences.
 * These preferences are saved in a permanent memory between app sessions.
 */
public class UserPreferencesDialog extends DialogFragment
{
	/** To associate this object to the fragment manager. */
	public static final String TAG = "USER_PREFERENCES_DIALOG";
    /** Holds the preference content fragment. */
    private UserPreferencesFragment userPrefFragm;
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
        // The preferences fragment is declared in the layout and registered in this fragment
        // manager, found by id. It is kept here to be removed on dismiss.
        this.userPrefFragm = (UserPreferencesFragment)this.getFragmentManager()
        		.findFragmentById(R.id.user_preferences_fragment);
	}
   
	/** 
	 * Called when the dialog must be shown; inflates the preferences layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// set the title for the dialog here.
		this.getDialog().setTitle(R.string.user_preferences_dialog_title);
		// Layout get inflated here.
		return inflater.inflate(R.layout.user_preferences_dialog_layout,
				container, false);
	}
	
	/** Handles the dismiss event, removing the preferences fragment. */
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		FragmentManager fragmentManager = this.getFragmentManager();
		// The fragment manager is null once the dialog is detached. Then no transaction is tried,
		// but the reference is still cleared.
		if(null != fragmentManager)
		{
	      FragmentTransaction transaction = fragmentManager.beginTransaction();
	      // Removing it means the next inflation of the layout does not meet an old fragment with
	      // the same id.
	      transaction.remove(this.userPrefFragm);
	      transaction.commit();
		}
	      this.userPrefFragm = null;
	}
	
}
