/*
 * Checks how the licence in SystemConfig shapes the home screen under Robolectric. Each test sets
 * a trial licence or a subscription ending a given number of days ahead, then opens home; where
 * the store's answer matters, home is resumed a second time. The tests cover expiry alerts, the
 * subscription dialog and menu item, and the trial limits on exporting, importing and removing.
 */
package com.ixtedor.strataledge;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.ixtedor.strataledge.config.ISystemConfiguration.EnumSystemLicense;
import com.ixtedor.strataledge.config.SystemConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import static com.ixtedor.strataledge.HomeSupport.click;
import static com.ixtedor.strataledge.HomeSupport.dialog;
import static com.ixtedor.strataledge.HomeSupport.home;
import static com.ixtedor.strataledge.HomeSupport.idle;
import static com.ixtedor.strataledge.HomeSupport.save;
import static com.ixtedor.strataledge.HomeSupport.text;
import static com.ixtedor.strataledge.HomeSupport.view;
import static com.ixtedor.strataledge.descriptive.model.EnumOriginType.WELL_SAMPLE_TYPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The licence on the home screen: expiry alerts, the subscription dialog and menu item, the permission gates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class HomeLicenceTest {

	@Before
	public void setUp() {
		HomeSupport.device();
	}

	/** A subscription ending at noon, the given number of days from today. */
	private static void subscriptionEndingIn(final int days) {
		final Calendar expiry = Calendar.getInstance();
		expiry.add(Calendar.DAY_OF_MONTH, days);
		// The expiry is moved to noon of that day; minutes and seconds stay as they were.
		expiry.set(Calendar.HOUR_OF_DAY, 12);
		SystemConfig.setSubscriptionConfiguration(expiry);
	}

	/** The home screen as it is after the store answered: billing is set up at the first resume and queried at the next. */
	private static HomeActivity homeAfterTheStoreAnswered() {
		// setup brings the activity to its first resume; pause then resume gives the second
		// resume, with idle after each to run posted work.
		final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		idle();
		controller.pause().resume();
		idle();
		return controller.get();
	}

	private static AlertDialog shownAlert() {
		final AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed alert counts as no alert.
		return alert != null && alert.isShowing() ? alert : null;
	}

	@Test
	public void expiryWarning() {
		// every day of the last three, on the seventh day, on no other
		for (final int days : new int[] {1, 3, 4, 6, 7, 8}) {
			subscriptionEndingIn(days);
			// Cleared each round so an alert from the previous days value is not taken for this
			// one.
			ShadowAlertDialog.reset();
			homeAfterTheStoreAnswered();
			assertEquals("days " + days, days <= 3 || days == 7, shownAlert() != null);
		}
		// Two days left: a notice whose positive button only closes it, leaving home open.
		subscriptionEndingIn(2);
		final HomeActivity home = homeAfterTheStoreAnswered();
		final AlertDialog alert = shownAlert();
		assertEquals("Licence notice", shadowOf(alert).getTitle().toString());
		assertTrue(shadowOf(alert).getMessage().toString().startsWith("Your subscription ends in 2 days"));
		click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(alert.isShowing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void expiredSubscriptionClosesHome() {
		// Zero days: an ended alert whose positive button finishes home.
		subscriptionEndingIn(0);
		final HomeActivity home = homeAfterTheStoreAnswered();
		final AlertDialog alert = shownAlert();
		assertEquals("Subscription ended", shadowOf(alert).getTitle().toString());
		click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(home.isFinishing());
	}

	@Test
	public void subscriptionDialogUpdatesTheStatusAndSubscribeDoesNotPay() {
		SystemConfig.setTrialConfiguration();
		final HomeActivity home = home();
		// The subscription item is selected by id; the dialog opens with Not subscribed and OK
		// disabled.
		home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_mysubscription));
		idle();
		final DialogFragment dialog = dialog(home, "SUBSCRIPTION_STATUS_DIALOG_TAG");
		assertEquals("Not subscribed", text(dialog, R.id.txtStatus));
		assertFalse(view(dialog, R.id.btnOk).isEnabled());

		// Updating the status shows the verified line and enables OK.
		click(view(dialog, R.id.btnUpdateStatus));
		assertEquals(View.VISIBLE, view(dialog, R.id.txtVerified).getVisibility());
		assertTrue(view(dialog, R.id.btnOk).isEnabled());

		click(view(dialog, R.id.btnOk));
		assertNull(dialog(home, "SUBSCRIPTION_STATUS_DIALOG_TAG"));
		// OK closes the dialog but the licence stays trial, so no payment has been made.
		assertEquals(EnumSystemLicense.TRIAL_LICENSE, SystemConfig.getInstance().getVersion());
	}

	@Test
	public void subscriptionMenuItemFollowsTheLicence() {
		SystemConfig.setTrialConfiguration();
		final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		idle();
		final HomeActivity home = controller.get();
		// The options menu is built into a fake menu and the item is read once; later checks use
		// the same item object.
		final RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		final MenuItem item = menu.findItem(R.id.menu_subscription);
		assertEquals("Get full access", item.getTitle().toString());
		assertNull(item.getIcon());

		home.onOptionsItemSelected(item);
		idle();
		assertNotNull(dialog(home, "SUBSCRIPTION_STATUS_DIALOG_TAG"));

		// After a 30-day subscription and a second resume, the same item reads Subscribed and has
		// an icon, so it is updated in place.
		subscriptionEndingIn(30);
		controller.pause().resume();
		idle();
		assertEquals("Subscribed", item.getTitle().toString());
		assertNotNull(item.getIcon());
	}

	@Test
	public void trialLicenceGatesExportImportAndRemove() {
		SystemConfig.setTrialConfiguration();
		save(WELL_SAMPLE_TYPE, "Well A");
		final HomeActivity home = home();

		click(home.findViewById(R.id.textViewExportDescriptions));
		final DialogFragment export = dialog(home, "EXPORTATION_DIALOG");
		((ListView) view(export, R.id.lstDescriptions)).performItemClick(null, 0, 0);
		idle();
		assertFalse(view(export, R.id.btnOk).isEnabled());
		assertTrue(text(export, R.id.statusMessageTextView).startsWith("Trial version. "));
		export.dismiss();

		click(home.findViewById(R.id.textViewImportDescriptions));
		final DialogFragment xmlImport = dialog(home, "IMPORT_DIALOG");
		// The import dialog is disabled from the start, without any selection.
		assertFalse(view(xmlImport, R.id.btnOk).isEnabled());
		assertTrue(text(xmlImport, R.id.statusMessageTextView).startsWith("Trial version. "));
		xmlImport.dismiss();

		click(home.findViewById(R.id.textViewRemoveDescriptions));
		final DialogFragment remove = dialog(home, "REMOVE_DESCRIPTIONS_DIALOG");
		((ListView) view(remove, R.id.lstDescriptions)).performItemClick(null, 0, 0);
		// Remove refuses even with a description selected, with this exact message.
		assertFalse(view(remove, R.id.btnOk).isEnabled());
		assertEquals("Trial version. Removing descriptions is not available with this licence.",
				text(remove, R.id.statusMessageTextView));
	}
}
