/*
 * Robolectric tests of two ways an edited description comes back after its process ends. In the
 * first, the auto-save timer writes a file that the home screen then offers to recover. In the
 * second, the editor's saved instance state rebuilds the edit. Each test saves a well with
 * FilesSupport.save, renames its top facies to "Sandy bed" through the facies controller and reads
 * the name back in a newly built DescriptionActivity. The auto-save test changes the
 * UserPreferences and AutoSaveManager singletons, so it turns auto-save off again before it ends.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.HomeSupport;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.activity.DescriptionActivity;
import com.ixtedor.strataledge.common.AutoSaveManager;
import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class AutoSaveRecoveryTest {

	/**
	 * Interval 0 of the facies column, the interval both tests rename and then read back.
	 */
	private static IFacies topFacies(final DescriptionActivity editor) {
		return editor.getModel().<IFaciesColumn>getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE).getIntervalByIndex(0);
	}

	@Test
	public void anAutoSavedDescriptionIsRecoveredFromHome() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		// Auto-save is switched on before the editor opens; the preference outlives the test, so
		// it is reset at the end.
		UserPreferences.getInstance(RuntimeEnvironment.getApplication()).setAutoSaveState(true);
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Well A");
		DescriptiveModelControllerFactory.getInstance().newFaciesController().setName("Sandy bed", topFacies(editor));

		// the shortest period from the preferences is five minutes: the test's clock runs faster
		AutoSaveManager.getInstance().setSavePeriod(1);
		// Polls every 100 ms until the auto-saved file appears or 10 seconds of wall time pass; if
		// the file never appears, the assertion below fails.
		final long end = System.currentTimeMillis() + 10000;
		while (!AutoSaveManager.getInstance().hasAutoSavedFile() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		// the app dies with the description open: the timer stops, the auto-saved file stays
		AutoSaveManager.getInstance().setEnabled(false);
		assertTrue(AutoSaveManager.getInstance().hasAutoSavedFile());

		final HomeActivity home = HomeSupport.home();
		// With an auto-saved file present, the new home screen shows the recover dialog under this
		// tag. Its OK makes home start an editor, and that intent is replayed into a new
		// DescriptionActivity.
		final DescriptionRecoverAutoSavedDialog recover = HomeSupport.dialog(home, "RECOVER_AUTO_SAVED_DESCRIPTION_TAG");
		HomeSupport.click(HomeSupport.view(recover, R.id.btnOk));
		final Intent intent = shadowOf(home).getNextStartedActivity();
		final DescriptionActivity recovered = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
		// Idle runs what the new editor posted before its model is read.
		HomeSupport.idle();

		assertEquals("Well A", recovered.getModel().getName());
		assertEquals("Sandy bed", ((IName) topFacies(recovered).getAttribute("Name")).getText());

		// edited and undone, the recovered description closes on No in the save prompt
		DescriptiveModelControllerFactory.getInstance().newFaciesController().setName("Other bed", topFacies(recovered));
		FilesSupport.menu(recovered, R.id.menu_undo);
		FilesSupport.menu(recovered, R.id.menu_close);
		// The neutral button of the save prompt is its No. After idle, the editor must be
		// finishing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		HomeSupport.idle();
		assertTrue(recovered.isFinishing());
		// Resets the shared preference and timer so later tests in the same process do not
		// auto-save.
		UserPreferences.getInstance(RuntimeEnvironment.getApplication()).setAutoSaveState(false);
		AutoSaveManager.getInstance().setEnabled(false);
	}

	@Test
	public void theEditorKeepsItsDescriptionInTheStateFileWhenItsProcessDies() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		final Intent intent = FilesSupport.tap(HomeSupport.home(), "Well A");
		// The editor is built by hand from the intent home sent, so the test keeps its
		// ActivityController and can drive its lifecycle.
		final ActivityController<DescriptionActivity> first = Robolectric.buildActivity(DescriptionActivity.class, intent).setup();
		DescriptiveModelControllerFactory.getInstance().newFaciesController().setName("Sandy bed", topFacies(first.get()));

		final Bundle state = new Bundle();
		// The state is saved before pause, stop and destroy. The bundle then goes to a new editor
		// built from the same intent, as when a stopped activity is restored after its process
		// dies.
		first.saveInstanceState(state).pause().stop().destroy();
		final DescriptionActivity again = Robolectric.buildActivity(DescriptionActivity.class, intent).setup(state).get();
		HomeSupport.idle();

		// The rename was never saved through the save menu, so it can only have come back through
		// the bundle.
		assertEquals("Sandy bed", ((IName) topFacies(again).getAttribute("Name")).getText());
	}
}
