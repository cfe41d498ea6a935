/*
 * Tests the home screen's options menu under Robolectric. Each test picks a menu item directly on
 * the activity, waits for the main looper and background tasks to settle, and checks the dialog
 * fragment found by its tag. The crash-report test runs a local report server on the port of the
 * sender's address, writing into a temporary folder, so the sent report can be read back as a
 * file; it then removes the active network and sends again. The help test runs once with no
 * activity that handles PDFs and once after registering one in the shadow package manager.
 */
package com.ixtedor.strataledge;

import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;

import com.ixtedor.strataledge.gui.crashreport.PostCrashReportSender;
import com.ixtedor.strataledge.gui.crashreport.server.CrashReportServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.ixtedor.strataledge.HomeSupport.click;
import static com.ixtedor.strataledge.HomeSupport.dialog;
import static com.ixtedor.strataledge.HomeSupport.home;
import static com.ixtedor.strataledge.HomeSupport.idle;
import static com.ixtedor.strataledge.HomeSupport.text;
import static com.ixtedor.strataledge.HomeSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's menu: report a crash, about, help. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class HomeMenuTest {
	/**
	 * A fresh directory for each test, removed afterwards; the crash report server stores what it
	 * receives here.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() {
		// device() mounts external storage, sets a subscription ending one month from now and
		// deletes every stored description, so each test starts from the same state.
		HomeSupport.device();
	}

	/**
	 * Selecting by id skips the menu views. idle() runs main-thread work and waits up to 20 s for
	 * AsyncTask's pool, so the dialog fragment is committed before the tag lookup. The result is
	 * null if no fragment has that tag.
	 */
	private static DialogFragment open(final HomeActivity home, final int item, final String tag) {
		home.onOptionsItemSelected(new RoboMenuItem(item));
		idle();
		return dialog(home, tag);
	}

	@Test
	public void reportACrashToTheService() throws Exception {
		final HomeActivity home = home();
		// The server listens on the port parsed from the app's own send address, so the app's
		// normal send reaches it.
		final CrashReportServer server = new CrashReportServer(Uri.parse(PostCrashReportSender.getAddress(home)).getPort(), folder.getRoot());
		server.start();
		// The finally block stops the server even when an assertion fails, which frees the port
		// for later tests.
		try {
			final DialogFragment dialog = open(home, R.id.menu_report_crash, "REPORT_CRASH_DIALOG");
			// The message field is prefilled with the generated report, which begins with the
			// application id and version.
			assertTrue(text(dialog, R.id.edtSendMessage).startsWith("Application: com.ixtedor.strataledge 0.10.3"));
			// the user adds what happened to the report shown
			((EditText) view(dialog, R.id.edtSendMessage)).append("\nThe editor closed when I split a facies.");
			// click() also idles, so the send has finished and its toast is the latest one.
			click(view(dialog, R.id.btnOk));
			assertEquals("Report sent. Thank you.", ShadowToast.getTextOfLatestToast());
			// The first report the server receives is expected as report-1.txt in the folder, read
			// as UTF-8.
			final String report = new String(Files.readAllBytes(new File(folder.getRoot(), "report-1.txt").toPath()), StandardCharsets.UTF_8);
			assertTrue(report.contains("Subject: Strataledge crash report 0.10.3"));
			assertTrue(report.contains("Licence: ProfessionalLicense"));
			// The leading newline shows the user's line was appended after the generated text, not
			// written in its place.
			assertTrue(report.contains("\nThe editor closed when I split a facies."));
		} finally {
			server.stop();
		}
		// without a network nothing is sent
		shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// open returns the dialog, view finds its OK button, and click presses it and idles.
		click(view(open(home, R.id.menu_report_crash, "REPORT_CRASH_DIALOG"), R.id.btnOk));
		assertEquals("No network connection.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void about() {
		final HomeActivity home = home();
		final DialogFragment dialog = open(home, R.id.menu_about, "ABOUT_DIALOG_TAG");
		assertEquals("0.10.3", text(dialog, R.id.edtVersionNameText));
		assertEquals("Professional", text(dialog, R.id.edtVersionTypeText));
		// The database version is expected to read the same as the app's version name.
		assertEquals("0.10.3", text(dialog, R.id.edtDatabaseVersionText));
		click(view(dialog, R.id.btnOk));
		// After OK the fragment is removed from the manager, so the lookup by tag returns null.
		assertNull(dialog(home, "ABOUT_DIALOG_TAG"));
	}

	@Test
	public void helpOpensTheGuideInAViewerOrOffersOne() throws Exception {
		final HomeActivity home = home();
		// no PDF viewer on the device: the dialog offers to find one
		DialogFragment dialog = open(home, R.id.menu_help, "HELP_DIALOG_TAG");
		// With nothing on the device resolving a PDF view intent, the dialog's OK button offers to
		// find a reader.
		assertEquals("Find a PDF reader", text(dialog, R.id.btnOk));
		click(view(dialog, R.id.btnOk));
		// getNextStartedActivity returns and removes the oldest intent the activity started. Only
		// its action is checked here.
		assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
		assertNull(dialog(home, "HELP_DIALOG_TAG"));

		// A viewer activity is registered for ACTION_VIEW on application/pdf. Android resolves an
		// implicit startActivity intent only to filters that have CATEGORY_DEFAULT, so that
		// category is added.
		final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		final ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
		packages.addActivityIfNotPresent(viewer);
		final IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
		pdf.addCategory(Intent.CATEGORY_DEFAULT);
		pdf.addDataType("application/pdf");
		packages.addIntentFilterForActivity(viewer, pdf);
		// With a viewer present, no dialog is expected; the menu starts the viewer at once, so the
		// returned fragment is not used.
		open(home, R.id.menu_help, "HELP_DIALOG_TAG");
		final Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("application/pdf", intent.getType());
		final File guide = new File(intent.getData().getPath());
		assertEquals("StrataledgeGuide_en_us.pdf", guide.getName());
		// ISO-8859-1 maps every byte to one char, so binary PDF data reads without decoding
		// errors. "%PDF-" is the standard header every PDF file starts with.
		assertTrue(new String(Files.readAllBytes(guide.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
		assertNull(dialog(home, "HELP_DIALOG_TAG"));
	}
}
