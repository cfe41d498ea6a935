package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixtedor.strataledge.R;

/** A custom made dialog to warn that user subscription has expired. */
public class ProfessionalExpirationAlertDialog extends AlertDialog
{
	private final Activity caller;	// to close the activity if the user decide so.
	
	/** Instantiate the dialog.
	 * @param caller -- the object that called this dialog.
	 * @param finishOnOk -- true if you want the activity that called this dialog finish it's
	 * 		executing when user clicks the OK button. */
	public ProfessionalExpirationAlertDialog(final Activity caller, boolean finishOnOk)
	{
		super(caller);
		this.caller = caller;
		// Strings and the website address come from the application context; the caller is kept
		// apart because the buttons must finish that activity.
		final Context context = caller.getApplicationContext();
		// Let's prepare to show the alert dialog.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		DialogInterface.OnClickListener okListener = null;
		// With finishOnOk, OK closes the calling activity. Otherwise only the dialog goes away and
		// the activity keeps running.
		if(finishOnOk)
		{
			okListener = new OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					ProfessionalExpirationAlertDialog.this.caller.finish();
				}
			};
		}
		else
		{
			okListener = new OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			};
		}
		this.setButton(DialogInterface.BUTTON_POSITIVE,
				context.getString(R.string.button_ok),
				okListener);
		this.setButton(DialogInterface.BUTTON_NEGATIVE,
				context.getString(R.string.button_visit_ixtedor_com),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// The website opens first and the caller then finishes, so this button
						// always leaves the current activity.
						Intent goToIxtedor = new Intent(Intent.ACTION_VIEW,
								Uri.parse(context.getString(R.string.ixtedor_website)));
						ProfessionalExpirationAlertDialog.this.caller.startActivity(goToIxtedor);
						ProfessionalExpirationAlertDialog.this.caller.finish();
					}
				});
		this.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				ProfessionalExpirationAlertDialog.this.caller.finish();
			}
		});
	}
}
