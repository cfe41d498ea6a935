package com.ixtedor.strataledge.vending.billing.play.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;

/**
 * STAND-IN for the in-app billing service (the store can't be had here; see README). It answers
 * as the store does for a user who has not paid: the setup succeeds, subscriptions are supported,
 * the inventory holds no purchase, a purchase flow does not complete and no subscription is
 * valid. Answers come asynchronously on the main thread, as the store's do.
 */
public class IabHelper {

	/** The store's answers, as the app handles them. */
	public interface IabListener {
		void setupFinishedSuccess(IabResult result);

		void setupFinishedFailed(IabResult result);

		void handleInventoryQuery(Inventory inventory);

		void handleInventoryQueryFail(IabResult result);

		void handlePurchaseFail(IabResult result);

		void handleProfessionalSubscriptionPurchase(Purchase purchase);

		boolean isDisposed();

		void dispose();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());

	private IabListener listener;

	private boolean setupDone;

	private boolean asyncInProgress;

	public IabHelper(final Activity activity, final IabListener listener) {
		this.listener = listener;
	}

	/** Runs the answer later on the main thread, unless the helper is disposed by then. */
	private void answer(final Runnable answer) {
		asyncInProgress = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				asyncInProgress = false;
				if (listener != null) {
					answer.run();
				}
			}
		});
	}

	public void startSetup() {
		answer(new Runnable() {
			@Override
			public void run() {
				setupDone = true;
				listener.setupFinishedSuccess(new IabResult());
			}
		});
	}

	public boolean isSetupDone() {
		return setupDone;
	}

	public boolean isAsyncInProgress() {
		return asyncInProgress;
	}

	public boolean subscriptionsSupported() {
		return true;
	}

	public void queryInventoryAsync() {
		queryInventoryAsync(false);
	}

	public void queryInventoryAsync(final boolean querySkuDetails) {
		answer(new Runnable() {
			@Override
			public void run() {
				listener.handleInventoryQuery(new Inventory());
			}
		});
	}

	/** The expiry of a valid subscription, or null: the stand-in's store holds none. */
	public Calendar validateSubscription(final Purchase purchase) {
		return null;
	}

	public void launchSubscriptionPurchaseFlow(final Activity activity, final String sku, final int requestCode, final String payload) {
		answer(new Runnable() {
			@Override
			public void run() {
				listener.handlePurchaseFail(new IabResult());
			}
		});
	}

	/** True when the result belongs to a purchase flow of this helper: never, here. */
	public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		return false;
	}

	public void dispose() {
		listener = null;
		setupDone = false;
	}
}
