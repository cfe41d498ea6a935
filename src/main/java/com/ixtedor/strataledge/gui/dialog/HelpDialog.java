/*
 * Opens the help PDF that matches the default locale in an external viewer. It first copies any
 * help assets not yet present into the app help folder, then looks for the copied file that
 * matches the locale. If no file matches, the dialog closes. If no activity can show a PDF, the
 * dialog stays open and offers to find a reader or to close.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class HelpDialog
extends AbstractOkCancelDialogFragment
{
	public static final String TAG="HELP_DIALOG_TAG";
	

	/**
	 * Returns the path of the help file matching the default locale, or null
	 */
	private String getLocalizedHelpFilePath() {
		// The copy runs first so the existence check below can find the file on first use.
		updateApplicationHelpFolder();
		// For example, a default locale whose toString is "pt_BR" becomes "pt_br" and matches an
		// asset named like "help_pt_br.pdf".
		final String defaultLocale = LocaleManagerFactory.getInstance().
				getDefaultLocale().toString()
				.toLowerCase(LocaleManager.ENUS);
		
		String[] list;
		
		try {
			list = getActivity().getAssets().list(
					UserStorageManager.getInstance().
					getAssetHelpDirectory());
			
		} catch (IOException e) {
			e.printStackTrace();
			// A failed asset listing returns null, which makes onActivityCreated dismiss the
			// dialog.
			return null;
		}
		
		for (String assetItem : list) {
			if (assetItem.toLowerCase().contains("_"+defaultLocale)) {
				final String helpFilePath = UserStorageManager.getInstance().
						getApplicationHelpDirectory() 
					+ File.separator + assetItem;
				// Only the first matching asset is used. Its copied path is returned only if the
				// copy exists, so a failed copy yields null.
				return new File(helpFilePath).exists() ? helpFilePath : null;
			}
		}
		
		return null;
	}
	
	
	/**
	 * Copies the help assets that are missing into the application help folder
	 */
	private void updateApplicationHelpFolder() {
		
		try {
			final UserStorageManager usm = UserStorageManager.getInstance();
			final String assetDirectoryPath = usm.getAssetHelpDirectory();
			final String[] assets = getActivity().getAssets().list(
					assetDirectoryPath);
			final String destinationDirectoryPath = usm.
					getApplicationHelpDirectory() + File.separator;
			
			for (final String fileName : assets) {				
				final File destination = new File(destinationDirectoryPath +
						fileName);
				
				// Files already present are never overwritten, so a changed asset replaces the
				// copy only after the old copy is deleted.
				if (!destination.exists()) {
					usm.copyAsset(getActivity().getAssets().open(
							assetDirectoryPath + File.separator + fileName), 
							destination);
				}
			}
		} catch (IOException e) {
			// One IOException ends the whole loop, so later assets are left uncopied until the
			// next call.
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// This runs after onCreateView, so getView below already has the OK and Cancel buttons.
		final String helpPath = getLocalizedHelpFilePath();
		if (helpPath == null) {
			dismiss();
			return;
		}
		final Intent helpIntent = new Intent(Intent.ACTION_VIEW);
		helpIntent.setDataAndType( Uri.fromFile(new File(helpPath)),
				"application/pdf" );
		// NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
		helpIntent.setFlags(
				Intent.FLAG_ACTIVITY_NO_HISTORY );
		
		List<ResolveInfo> activities = getActivity().getPackageManager()
				.queryIntentActivities(helpIntent, PackageManager.MATCH_DEFAULT_ONLY);
		//(activities.size()>0) means there is an Activity for that Intent
		if (activities.isEmpty()) {
			getDialog().setTitle(R.string.help_dialog_title);
			Button button = (Button)getView().findViewById(R.id.btnOk);
			button.setText(R.string.help_dialog_find_pdf_reader);
			button= (Button)getView().findViewById(R.id.btnCancel);
			button.setText(R.string.button_close);
			int width=getResources().getDimensionPixelSize(R.dimen.
					width_descr_properties_dialog );
			adjustWidth(width);
		}
		else {
			startActivity(helpIntent);
			dismiss();
		}
	}
	
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btnOk:
				
				try
				{
					// First tries the store link from resources, and if no activity handles it,
					// falls back to the browser link.
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.
							parse(getString(R.string.pdf_reader_play_app))));

				} catch (ActivityNotFoundException e)
				{	
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.
							parse(getString(R.string.pdf_reader_play_browser))));
				}
				dismiss();
				break;
		}
		// Every click, including OK, is also passed to the base class.
		super.onClick(view);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.help_dialog_layout, container);
		return encapsulateWithScrolling(view, inflater, container);
	}
}
