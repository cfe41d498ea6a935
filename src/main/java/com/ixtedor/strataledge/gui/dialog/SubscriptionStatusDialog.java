package com.ixtedor.strataledge.gui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.config.ISystemConfiguration;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.vending.billing.play.util.IabHelper;
import com.ixtedor.strataledge.vending.billing.play.util.IabResult;
import com.ixtedor.strataledge.vending.billing.play.util.Inventory;
import com.ixtedor.strataledge.vending.billing.play.util.Purchase;

import java.util.Calendar;
import java.util.List;

/**
 * The dialog used to show user current strataledge subscription status.
 * In order to handle the case from the moment one user decides to launch
 * the purchase in Google Play and finishes the purchase.
 */
public class SubscriptionStatusDialog extends AbstractOkCancelDialogFragment
{
	/** Used to retrieve this object in a fragment manager. */
	public static final String TAG = "SUBSCRIPTION_STATUS_DIALOG_TAG";
	/** Tells that user asked to reset it's subscription configuration
	 * by querying Google Play to validate it. */
	private static final String USER_ASKED_TO_VERIFY_TAG = "USER_ASKED_TO_VERIFY_TAG";
    
	/** The field to show the user subscription Status. */
	private TextView fieldStatus;
	/** The field to show the user subscription Message. */
	private TextView fieldStatusMsg;
	/** Tells if there are any interruption in Google Play purchase process. */
	private boolean hadErrorAccessingGooglePlay = false;
	/** Tells if we already have updated the status with Google Play. */
	private boolean alreadyVerifiedWithGooglePlay = false;
	/** Tells that user asked to reset it's subscription configuration
	 * by querying Google Play to validate it. */
	private boolean userAskedToVerify = false;
	/** The field to show the user subscription Update Message. */
	private TextView fieldUpdateMsg;
	/** The button that asks Google Play to verify the subscription. */
	private Button buttonUpdateStatus;
	/** The button that shows the Google Play subscription purchase page. */
	private Button buttonPurchase;
	/** The progress bar that shows when querying with Google Play. */
	private ProgressBar progressBarUpdateStatus;
	/** Used to easily purchase subscriptions in Google Play. */
	private IabHelper iabHelper;
	/** The generic handler used in a In-app Billing process. */
	private IabHelper.IabListener iabListener;
    
	/** Creates the dialog. */
	public SubscriptionStatusDialog()
	{	// Create the specified handler here.
		// Created here, so the listener exists before onCreateView hands it to IabHelper.
		iabListener = new IabListenerImpl();
		userAskedToVerify = false;	// don't use the Google Play background service at first by default.
	}

	/** Called when Google Play could not be accessed; falls back
	 * to the trial configuration. */
	private void handleNoSubscriptionAvailable()
	{
		// The error flag set next makes updateUi hide the purchase and update buttons and show the
		// connection error.
		SystemConfig.setTrialConfiguration();
		hadErrorAccessingGooglePlay = true;
		alreadyVerifiedWithGooglePlay = false;
		updateUi();
	}

	/** To handle a subscription purchase. Builds the app state depending on it's validity.
	 * @param subscription - the fresh purchase. */
	private void handleSubscriptionPurchase(Purchase subscription)
	{
		// we have a subscribed user with fresh purchase.
		Calendar expirationDate = iabHelper.validateSubscription(subscription);
		// A null expiration date means the purchase did not validate, and the user falls back to
		// trial.
		if(null != expirationDate)
		{
			SystemConfig.setSubscriptionConfiguration(expirationDate);
		}
		else
		{
			SystemConfig.setTrialConfiguration();
		}
		hadErrorAccessingGooglePlay = false;
		alreadyVerifiedWithGooglePlay = true;
		updateUi();
	}

	/** Handle all of user subscriptions and get the current valid one. That
	 * one MUST be the only one.
	 * @param subscriptions -- the subscriptions to validate and set the system config. */
	private void handleSubscriptionPurchase(List<Purchase> subscriptions)
	{
		// we expect just one subscription per user. Otherwise, handle at SystemConfig.
		Boolean validSubscriptionFound = false;
		// Verify the best case for us, get the valid subscription. So all of
		// others may be considered as arbitrary expired.
		Calendar expirationDate = null;
		Purchase subscription;
		// The loop stops at the first purchase that validates. The flag is set in the update
		// clause, so expirationDate is the one from the last purchase checked. E.g. [expired,
		// valid, other] checks two and uses the second's date. An empty list never enters the loop
		// and leads to trial.
		for(int i = 0; ((i < subscriptions.size()) && (!validSubscriptionFound)); ++i, validSubscriptionFound = (null != expirationDate))
		{
			subscription = subscriptions.get(i);
			expirationDate = iabHelper.validateSubscription(subscription);
		}
		if(validSubscriptionFound)
		{
			SystemConfig.setSubscriptionConfiguration(expirationDate);
		}
		else
		{
			SystemConfig.setTrialConfiguration();
		}
		hadErrorAccessingGooglePlay = false;
		alreadyVerifiedWithGooglePlay = true;
		updateUi();
	}

	/** Query Google Play to know if there is an in-app billing subscription registered. */
	private void updateLicenseStatus()
	{
		// The answer comes back asynchronously through handleInventoryQuery or
		// handleInventoryQueryFail.
		iabHelper.queryInventoryAsync();
	}

	/** Call when it's needed to update the user interface with current subscription
	 * status. Called when the dialog shows and some subscription's details change. */
	private void updateUi()
	{
		// Only the professional and trial licenses are expected; any other value throws.
		switch(SystemConfig.getInstance().getVersion())
		{
		case PROFESSIONAL_LICENSE:
			buttonUpdateStatus.setVisibility(View.INVISIBLE);
			buttonPurchase.setVisibility(View.INVISIBLE);
			fieldStatus.setText(R.string.purchase_dialog_status_subscriber);
			fieldStatusMsg.setText(R.string.purchase_dialog_subscriber_msg);
			// always show the update message to user except to Free editions.
			fieldUpdateMsg.setVisibility(View.VISIBLE);
			break;
		case TRIAL_LICENSE:
			// The update button hides and the verified message shows only after the user asked and
			// Google Play answered.
			if(alreadyVerifiedWithGooglePlay && userAskedToVerify)
			{
				buttonUpdateStatus.setVisibility(View.INVISIBLE);
				fieldUpdateMsg.setVisibility(View.VISIBLE);
			}
			else
			{
				buttonUpdateStatus.setVisibility(View.VISIBLE);
				fieldUpdateMsg.setVisibility(View.INVISIBLE);
			}
			fieldStatus.setText(R.string.purchase_dialog_status_nonsubscriber);
			// Let's remind user to verify he has a subscription.
			int statusId = R.string.purchase_dialog_nonsubscriber_msg;
			// make sure Google Play service supports subscriptions in this device.
			if(!iabHelper.subscriptionsSupported())
			{
				statusId = R.string.purchase_dialog_no_billing_support;
			}
			fieldStatusMsg.setText(statusId);
			break;
		default:
			throw new IllegalArgumentException();
		}
		// overrides if there is any error accessing Google Play.
		if(hadErrorAccessingGooglePlay)
		{
			// This runs after the switch on purpose, so it overrides whatever the license branch
			// set.
			fieldStatusMsg.setText(R.string.purchase_dialog_error_conecting_msg);
			buttonPurchase.setVisibility(View.INVISIBLE);
			buttonUpdateStatus.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The dialog width comes from a dimension resource shared with the measure dialogs.
		adjustWidth(getResources().getDimensionPixelSize(R.dimen.width_set_measure_dialogs));
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.btnUpdateStatus:
			// The flag is set before the query so the updateUi after the answer can show the
			// verified state. It is also saved across recreation.
			userAskedToVerify = true;
			updateLicenseStatus();
			break;
		}
		// The base handling runs for every button, after the cases above. btnOk carries the
		// subscribe label set in onCreateView: the host starts the subscription flow on OK.
		super.onClick(v);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		if(null != savedInstanceState)
		{
			// Restores the request flag so the verified state survives recreation. The other
			// verification flags start again at false.
			this.userAskedToVerify = savedInstanceState.getBoolean(USER_ASKED_TO_VERIFY_TAG);
		}
		// set the title for the dialog here.
		getDialog().setTitle(R.string.purchase_dialog_title);
		// Layout get inflated here.
		View inAppSubscriptionDialogLayout = inflater.inflate(R.layout.purchase_dialog_layout,
				container, false);
		// Set up the field to show the professional subscription message.
		fieldStatus = (TextView) inAppSubscriptionDialogLayout.findViewById(R.id.txtStatus);
		fieldStatus.setText(R.string.purchase_dialog_status_nonsubscriber);
		fieldStatusMsg = (TextView) inAppSubscriptionDialogLayout.findViewById(R.id.txtMessage);
		fieldStatusMsg.setText(R.string.purchase_dialog_nonsubscriber_msg);
		// Setup the field to show that user verified his subscription or not with Google Play.
		fieldUpdateMsg = (TextView) inAppSubscriptionDialogLayout.findViewById(R.id.txtVerified);
		// setup the button to update status.
		buttonUpdateStatus = (Button) inAppSubscriptionDialogLayout.findViewById(R.id.btnUpdateStatus);
		buttonUpdateStatus.setOnClickListener(this);
		// setup the progress bar shown when querying information with Google Play.
		progressBarUpdateStatus = (ProgressBar) inAppSubscriptionDialogLayout.findViewById(R.id.progressUpdataStatus);
		// Button that leads the user to purchase a subscription.
		buttonPurchase = (Button) inAppSubscriptionDialogLayout.findViewById(R.id.btnOk);
		buttonPurchase.setText(R.string.purchase_dialog_subscribe_btn);
		buttonPurchase.setOnClickListener(this);
		buttonPurchase.setFocusable(true);
		// Only handleInventoryQuery enables it, and only while the license is trial.
		buttonPurchase.setEnabled(false);	// disabled until the subscription status is queried.
		// Set up the new cancel button with the title of the dialog close.
		Button btnCancel = (Button) inAppSubscriptionDialogLayout.findViewById(R.id.btnCancel);
		btnCancel.setText(R.string.button_close);
		btnCancel.setFocusable(true);
		// Create the Google Play Helper here.
		iabHelper = new IabHelper(getActivity(), iabListener);
		// set up the dialog contents and its behavior here.
		iabHelper.startSetup();
		// The layout is wrapped for scrolling, so it is this wrapper that gets returned.
		return encapsulateWithScrolling(inAppSubscriptionDialogLayout, 
				inflater, container);
	}

	/** Handles the dispose operation, release all resource allocated. */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// iabHelper is null if onCreateView never ran.
		if(null != iabHelper)
		{
			iabHelper.dispose();
			iabHelper = null;
		}
		iabListener.dispose();
		iabListener = null;
	}
    
	@Override
	public void onResume()
	{
		super.onResume();
		// Refreshes from SystemConfig, since the license may have changed while the dialog was
		// hidden.
		updateUi();
	}

	/** To save the instance state. */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Only this flag is saved.
		outState.putBoolean(USER_ASKED_TO_VERIFY_TAG, this.userAskedToVerify);
	}

	/** Listen to all of billing client actions. */
	private class IabListenerImpl implements IabHelper.IabListener
	{
		/** Creates the object. */
		public IabListenerImpl()
		{
		}

		@Override
		public void dispose()
		{
		}

		@Override
		public void handleInventoryQuery(Inventory inventory)
		{
			// we expect only one subscription but in case there are more, handle it and take the one valid.
			handleSubscriptionPurchase(inventory.getAllPurchases());
			// enable/disable the proper controls.
			if(ISystemConfiguration.EnumSystemLicense.TRIAL_LICENSE == SystemConfig.getInstance().getVersion())
			{
				// Both buttons are enabled only for trial, while the progress bar hides in every
				// case.
				buttonUpdateStatus.setEnabled(true);
				buttonPurchase.setEnabled(true);
			}
			// hide the progress bar.
			progressBarUpdateStatus.setVisibility(View.GONE);
		}

		@Override
		public void handleInventoryQueryFail(IabResult result) 
		{
			// leads the app to get into trial mode.
			handleNoSubscriptionAvailable();
		}

		/** Handle a professional subscription purchased by the user. */
		@Override
		public void handleProfessionalSubscriptionPurchase(Purchase professionalSubscription)
		{
			handleSubscriptionPurchase(professionalSubscription);
		}

		@Override
		public void handlePurchaseFail(IabResult result)
		{
			/* Not in use. Our product is just a subscription, nothing else. */
		}

		@Override
		public boolean isDisposed()
		{
			// Always reports not disposed.
			return false;
		}

		@Override
		public void setupFinishedFailed(IabResult result)
		{
			// leads the app to get into trial mode.
			handleNoSubscriptionAvailable();
		}

		@Override
		public void setupFinishedSuccess(IabResult result)
		{
		}

	}

}
