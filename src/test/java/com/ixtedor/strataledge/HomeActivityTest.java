/*
 * Drives the home screen under Robolectric on a large landscape screen with native graphics, as a
 * user would. Each test stores descriptions through HomeSupport.save, opens home, clicks its
 * entries, then checks the next started intent, dialogs found by tag, toasts or alerts.
 * assertOpens checks that the editor is started with the expected creation mode and origin type.
 * getNextStartedActivity removes the intent it returns, so a later null check covers only what
 * happened since.
 */
package com.ixtedor.strataledge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixtedor.strataledge.activity.DescriptionActivity;
import com.ixtedor.strataledge.activity.DescriptionLoadActivity;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.start.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static com.ixtedor.strataledge.HomeSupport.click;
import static com.ixtedor.strataledge.HomeSupport.dialog;
import static com.ixtedor.strataledge.HomeSupport.home;
import static com.ixtedor.strataledge.HomeSupport.idle;
import static com.ixtedor.strataledge.HomeSupport.recent;
import static com.ixtedor.strataledge.HomeSupport.save;
import static com.ixtedor.strataledge.HomeSupport.saved;
import static com.ixtedor.strataledge.HomeSupport.text;
import static com.ixtedor.strataledge.HomeSupport.view;
import static com.ixtedor.strataledge.descriptive.model.EnumOriginType.CUTTING_SAMPLE_TYPE;
import static com.ixtedor.strataledge.descriptive.model.EnumOriginType.WELL_SAMPLE_TYPE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the home screen does, each started from the home screen as a user starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class HomeActivityTest {
	/**
	 * Label of the last row in the recent list, which opens the full list; it ends with the single
	 * ellipsis character used on screen.
	 */
	private static final String LOAD_ALL = "All saved descriptions…";

	@Before
	public void setUp() {
		HomeSupport.device();
	}

	/**
	 * The creation mode is read by its literal key, the origin type by HomeActivity's constant.
	 */
	private static void assertOpens(final Intent intent, final UIState.DescriptionCreationMode mode, final EnumOriginType type) {
		assertEquals(DescriptionActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(mode, intent.getSerializableExtra("com.ixtedor.strataledge.DESCRIPTION_CREATION_MODE"));
		assertEquals(type, intent.getSerializableExtra(HomeActivity.ORIGIN_TYPE));
	}

	@Test
	public void startEndsOnHomeWithTheRecentDescriptions() throws Exception {
		// Four descriptions, saved in this order: A, B, D of wells and C of cuttings.
		save(WELL_SAMPLE_TYPE, "Well A", "Well B");
		save(CUTTING_SAMPLE_TYPE, "Cuttings C");
		save(WELL_SAMPLE_TYPE, "Well D");
		// Startup is run through AppStart, and the last activity reached must be home.
		final List<Activity> reached = AppStart.start(3);
		assertEquals(HomeActivity.class, reached.get(reached.size() - 1).getClass());
		// the last three saved, the last on top, then the way to all of them
		assertEquals(Arrays.asList("Well D", "Cuttings C", "Well B", LOAD_ALL), recent((HomeActivity) reached.get(reached.size() - 1)));
	}

	@Test
	public void aRecentDescriptionOpensInTheEditor() {
		save(WELL_SAMPLE_TYPE, "Well A");
		save(CUTTING_SAMPLE_TYPE, "Cuttings B");
		final HomeActivity home = home();
		// The first row is the newest, Cuttings B, so it opens in load mode with the cuttings type
		// and the id of saved() entry 1.
		final View top = ((android.view.ViewGroup) home.findViewById(R.id.linearLayoutItemsForRecent)).getChildAt(0);
		click(top);
		final Intent intent = shadowOf(home).getNextStartedActivity();
		assertOpens(intent, UIState.DescriptionCreationMode.LOAD_DESCRIPTION, CUTTING_SAMPLE_TYPE);
		assertEquals(saved().get(1).getFirst().getCode().longValue(), intent.getLongExtra("com.ixtedor.strataledge.DESCR_ID", -1));
	}

	@Test
	public void theFullListOpensADescription() {
		save(WELL_SAMPLE_TYPE, "Well A", "Well B", "Well C", "Well D");
		final HomeActivity home = home();
		click(home.findViewById(R.id.loadDescriptionsListItem));
		final Intent toList = shadowOf(home).getNextStartedActivity();
		assertEquals(DescriptionLoadActivity.class.getName(), toList.getComponent().getClassName());

		// The list activity is built from the intent home started, and idle lets its loading
		// finish.
		final DescriptionLoadActivity list = Robolectric.buildActivity(DescriptionLoadActivity.class, toList).setup().get();
		idle();
		final ListView view = list.getListView();
		assertEquals(4, view.getAdapter().getCount());
		// Unlike the recent list, the full list starts with the first saved, Well A, and shows all
		// four.
		assertEquals("Well A", view.getAdapter().getItem(0));
		view.performItemClick(view.getChildAt(0), 0, 0);
		final Intent intent = shadowOf(list).getNextStartedActivity();
		assertOpens(intent, UIState.DescriptionCreationMode.LOAD_DESCRIPTION, WELL_SAMPLE_TYPE);
		assertEquals(saved().get(0).getFirst().getCode().longValue(), intent.getLongExtra("com.ixtedor.strataledge.DESCR_ID", -1));
	}

	@Test
	public void newWellDescriptionChecksTopAndBase() {
		final HomeActivity home = home();
		click(home.findViewById(R.id.textViewNewCoreDescription));
		final DialogFragment dialog = dialog(home, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		final EditText top = (EditText) view(dialog, R.id.edtTop);
		final EditText base = (EditText) view(dialog, R.id.edtBase);

		// Base 0.5 on its own keeps OK disabled with a message containing at least; top 30 over
		// base 0.5 gives the top-before-base message.
		base.setText("0.5");
		assertFalse(view(dialog, R.id.btnOk).isEnabled());
		assertTrue(text(dialog, R.id.txtAlertMessage).contains("at least"));
		top.requestFocus();
		top.setText("30");
		assertFalse(view(dialog, R.id.btnOk).isEnabled());
		assertEquals("The top must be smaller than the base.", text(dialog, R.id.txtAlertMessage));
		top.setText("12.5");
		base.setText("40");
		// Top 12.5 under base 40 is the first pair that enables OK.
		assertTrue(view(dialog, R.id.btnOk).isEnabled());

		click(view(dialog, R.id.btnOk));
		final Intent intent = shadowOf(home).getNextStartedActivity();
		assertOpens(intent, UIState.DescriptionCreationMode.NEW_DESCRIPTION, WELL_SAMPLE_TYPE);
		// Limits go to the editor as integers a thousand times the entered values: 12.5 → 12500,
		// 40 → 40000.
		assertArrayEquals(new int[] {12500, 40000}, intent.getIntArrayExtra("com.ixtedor.strataledge.DESCR_LIMITS"));
		assertNull(dialog(home, HomeActivity.WELL_TOP_BASE_DLG_TAG));
	}

	@Test
	public void newCuttingDescription() {
		final HomeActivity home = home();
		click(home.findViewById(R.id.textViewNewCuttingDescription));
		// OK pressed on the unchanged cuttings dialog gives the limits 0 and 10000.
		click(view(dialog(home, HomeActivity.CUTTING_TOP_BASE_DLG_TAG), R.id.btnOk));
		final Intent intent = shadowOf(home).getNextStartedActivity();
		assertOpens(intent, UIState.DescriptionCreationMode.NEW_DESCRIPTION, CUTTING_SAMPLE_TYPE);
		assertArrayEquals(new int[] {0, 10000}, intent.getIntArrayExtra("com.ixtedor.strataledge.DESCR_LIMITS"));
	}

	@Test
	public void trialDescriptionLimit() {
		// Trial licence with four descriptions saved: the fifth may still be created, with a toast
		// saying one more remains.
		SystemConfig.setTrialConfiguration();
		save(WELL_SAMPLE_TYPE, "A", "B", "C", "D");
		final HomeActivity home = home();
		click(home.findViewById(R.id.textViewNewCoreDescription));
		click(view(dialog(home, HomeActivity.WELL_TOP_BASE_DLG_TAG), R.id.btnOk));
		assertEquals("Trial version: 1 more descriptions can be created.", ShadowToast.getTextOfLatestToast());
		// This also takes the editor intent off the queue, so the null check below sees only the
		// second attempt.
		assertNotNull(shadowOf(home).getNextStartedActivity());

		// A fifth saved description, with the recent list refreshed, reaches the limit of 5: an
		// alert is shown and no editor starts.
		save(WELL_SAMPLE_TYPE, "E");
		home.listRecentDescriptions();
		click(home.findViewById(R.id.textViewNewCoreDescription));
		click(view(dialog(home, HomeActivity.WELL_TOP_BASE_DLG_TAG), R.id.btnOk));
		final AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Trial version. You have reached the limit of 5 descriptions.", shadowOf(alert).getMessage().toString());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void newOutcropIsNotSupported() {
		final HomeActivity home = home();
		// Outcrop only shows a toast and starts nothing.
		click(home.findViewById(R.id.textViewNewOutcropDescription));
		assertEquals("Outcrop descriptions are not supported yet.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void removeDescriptions() {
		save(WELL_SAMPLE_TYPE, "Well A", "Well B");
		final HomeActivity home = home();
		click(home.findViewById(R.id.textViewRemoveDescriptions));
		final DialogFragment dialog = dialog(home, "REMOVE_DESCRIPTIONS_DIALOG");
		final ListView list = (ListView) view(dialog, R.id.lstDescriptions);
		// Position 0 selects Well A; the removal then needs OK and a second OK in the confirmation
		// dialog.
		list.performItemClick(null, 0, 0);
		click(view(dialog, R.id.btnOk));
		click(view(dialog(home, "ActionConfirmationDialog"), R.id.btnOk));

		// The status, the stored descriptions and the refreshed recent list all show Well A gone.
		assertEquals("1 description removed.", text(dialog, R.id.statusMessageTextView));
		final List<Pair<IDObject, EnumOriginType>> left = saved();
		assertEquals(1, left.size());
		assertEquals("Well B", left.get(0).getFirst().getName());
		assertEquals(Arrays.asList("Well B", LOAD_ALL), recent(home));
	}

	@Test
	public void theScreenClosedDuringARemovalDropsTheNameStillToShow() throws Exception {
		save(WELL_SAMPLE_TYPE, "Well A", "Well B");
		// Built through a controller so the screen can be destroyed mid-removal.
		final ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
		idle();
		final HomeActivity home = screen.get();
		click(home.findViewById(R.id.textViewRemoveDescriptions));
		final DialogFragment dialog = dialog(home, "REMOVE_DESCRIPTIONS_DIALOG");
		((ListView) view(dialog, R.id.lstDescriptions)).performItemClick(null, 0, 0);
		click(view(dialog, R.id.btnOk));
		// Pressed with performClick, and the test itself then waits on the AsyncTask pool before
		// closing the screen.
		view(dialog(home, "ActionConfirmationDialog"), R.id.btnOk).performClick();
		// the removal is done in the background, its name to show still waits for the screen
		final ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Polls every 20 ms until the pool has no running and no queued task, so the removal
		// itself is finished.
		while (background.getActiveCount() > 0 || !background.getQueue().isEmpty()) {
			Thread.sleep(20);
		}
		// The screen is destroyed before idle runs what was left waiting for it; the stored data
		// must still show the removal.
		screen.pause().stop().destroy();
		idle();
		assertEquals("Well B", saved().get(0).getFirst().getName());
	}

	@Test
	public void backClosesTheDialogsAndLeavesForTheLauncher() {
		final HomeActivity home = home();
		click(home.findViewById(R.id.textViewImportDescriptions));
		assertNotNull(dialog(home, "IMPORT_DIALOG"));
		// Back with the import dialog open closes it and sends the user to the launcher through a
		// home intent, while home itself does not finish.
		home.onBackPressed();
		idle();
		assertNull(dialog(home, "IMPORT_DIALOG"));
		final Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(home.isFinishing());
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void smallScreenWarning() {
		home();
		final AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Small screen", shadowOf(alert).getTitle().toString());
		assertTrue(shadowOf(alert).getMessage().toString().contains(" 7 inches"));
	}
}
