package com.ixtedor.strataledge.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.gui.column.detail.DetailRulerColumnContentView;
import com.ixtedor.strataledge.gui.dialog.FaciesNewDialog;
import com.ixtedor.strataledge.gui.dialog.OriginManagementSelectCountryDialog;
import com.ixtedor.strataledge.gui.dialog.OriginManagementSelectDatumDialog;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.gui.column.grainsize.GrainSizeView;
import com.ixtedor.strataledge.gui.column.lithology.LithologyView;
import com.ixtedor.strataledge.gui.valuechooser.AttributeValueChooserManager;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class DescriptionActivityTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** From the home screen, as a user does: New well (or cutting), top and base, OK. */
	static DescriptionActivity openNew(final int itemId, final String tag) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final List<Activity> reached = AppStart.start(2);
		final HomeActivity home = (HomeActivity) reached.get(reached.size() - 1);
		home.findViewById(itemId).performClick();
		idle();
		final DialogFragment dialog = (DialogFragment) home.getFragmentManager().findFragmentByTag(tag);
		((EditText) dialog.getDialog().findViewById(R.id.edtTop)).setText("0");
		((EditText) dialog.getDialog().findViewById(R.id.edtBase)).setText("10");
		dialog.getDialog().findViewById(R.id.btnOk).performClick();
		idle();
		final Intent intent = shadowOf(home).getNextStartedActivity();
		assertNotNull(intent);
		final DescriptionActivity editor = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
		idle();
		return editor;
	}

	static <T extends View> List<T> find(final View root, final Class<T> type) {
		final List<T> found = new ArrayList<>();
		if (type.isInstance(root) && root.isShown()) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/** A finger on the screen: down on a view at (x, y) of it, held, moved to (x2, y2), lifted. */
	static void drag(final Activity activity, final View view, final float x, final float y, final float x2, final float y2) throws Exception {
		final int[] at = new int[2];
		view.getLocationInWindow(at);
		final View root = activity.getWindow().getDecorView();
		final long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		Thread.sleep(150);
		for (int i = 1; i <= 5; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
					at[0] + x + (x2 - x) * i / 5, at[1] + y + (y2 - y) * i / 5, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x2, at[1] + y2, 0));
		idle();
	}

	/** A finger tapping a view at its centre. */
	static void tap(final Activity activity, final View view) {
		final int[] at = new int[2];
		view.getLocationInWindow(at);
		final View root = activity.getWindow().getDecorView();
		final float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		final long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Picks the value at a position of the chooser that the panel shows. */
	static void choose(final Activity activity, final int position) {
		idle();
		final AttributeValueChooserManager panel = find(activity.getWindow().getDecorView(), AttributeValueChooserManager.class).get(0);
		final ListView list = find(panel, ListView.class).get(0);
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
		idle();
	}

	/** A finger tapping a view at (x, y) of it. */
	static void tap(final Activity activity, final View view, final float x, final float y) {
		final int[] at = new int[2];
		view.getLocationInWindow(at);
		final View root = activity.getWindow().getDecorView();
		final long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The dialog shown under a tag, its OK pressed once its fields are as the test wants. */
	static Dialog dialog(final Activity activity, final String tag) {
		idle();
		return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
	}

	static void menu(final Activity activity, final int item) {
		shadowOf(activity).clickMenuItem(item);
		idle();
	}

	/**
	 * The editing job on a new description: split the facies (new facies dialog from the detail
	 * ruler), undo and redo, then grain size (drag in its column) and lithology (its chooser) on
	 * the lower facies; saved with the basic properties and a new origin, whose datum and country
	 * are picked; then the description reopened from the home screen.
	 */
	static void describeSaveAndReopen(final DescriptionActivity editor, final String name, final int screen) throws Exception {
		final View root = editor.getWindow().getDecorView();
		final IFaciesColumn column = find(root, GrainSizeView.class).get(0).getModel().getFaciesColumn();

		final View ruler = find(root, DetailRulerColumnContentView.class).get(0);
		tap(editor, ruler, ruler.getWidth() / 2f, ruler.getHeight() * 0.3f);
		dialog(editor, FaciesNewDialog.TAG).findViewById(R.id.btnOk).performClick();
		idle();
		assertEquals(2, column.elementsCount());
		menu(editor, R.id.menu_undo);
		assertEquals(1, column.elementsCount());
		menu(editor, R.id.menu_redo);
		assertEquals(2, column.elementsCount());

		final GrainSizeView grainSize = find(root, GrainSizeView.class).stream().filter(View::isSelected).findFirst().get();
		final IFacies facies = grainSize.getModel();
		drag(editor, grainSize, 5, grainSize.getHeight() - 5, grainSize.getWidth() * 4 / 12.5f, 0);
		assertEquals("Very fine sand", ((IGrainSize) facies.getAttribute("Grain Size")).getData().getValue());
		tap(editor, find(root, LithologyView.class).stream().filter(View::isSelected).findFirst().get());
		choose(editor, 2);
		assertEquals("Claystone", ((ILithology) facies.getAttribute("Lithology")).getData().getValue());
		AppStart.screen(editor, screen);

		menu(editor, R.id.menu_save);
		final Dialog basic = dialog(editor, "ACTION_SAVE");
		((EditText) basic.findViewById(R.id.descrNameEditText)).setText(name);
		((EditText) basic.findViewById(R.id.edtAuthorBasicProperties)).setText("A. Geologist");
		((Spinner) basic.findViewById(R.id.originSelectorSpinner)).setSelection(1);
		idle();
		final Dialog origin = dialog(editor, "ORIGIN_PROP_DIALOG");
		((EditText) origin.findViewById(R.id.edtOriginName)).setText(name + " origin");
		origin.findViewById(R.id.txtDatum).performClick();
		pick(editor, OriginManagementSelectDatumDialog.TAG);
		origin.findViewById(R.id.txtCountry).performClick();
		pick(editor, OriginManagementSelectCountryDialog.TAG);
		AppStart.screen(editor, screen + 1);
		origin.findViewById(R.id.btnOk).performClick();
		idle();
		final Dialog again = dialog(editor, "ACTION_SAVE");
		AppStart.screen(editor, screen + 2);
		again.findViewById(R.id.btnOk).performClick();
		idle();
		menu(editor, R.id.menu_close);
		assertTrue(editor.isFinishing());

		final DescriptionActivity reopened = reopen(name);
		final IFaciesColumn saved = find(reopened.getWindow().getDecorView(), GrainSizeView.class).get(0).getModel().getFaciesColumn();
		assertEquals(2, saved.elementsCount());
		assertEquals("Claystone", ((ILithology) saved.getIntervalByIndex(1).getAttribute("Lithology")).getData().getValue());
		assertEquals(name + " origin", reopened.getModel().getDescribedSample().getIdentification().getName());
		AppStart.screen(reopened, screen + 3);
	}

	@Test
	public void newWellDescriptionIsDescribedSavedAndReopened() throws Exception {
		describeSaveAndReopen(openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG), "Well A-1", 3);
	}

	@Test
	public void newCuttingDescriptionIsDescribedSavedAndReopened() throws Exception {
		describeSaveAndReopen(openNew(R.id.textViewNewCuttingDescription, HomeActivity.CUTTING_TOP_BASE_DLG_TAG), "Cuttings B-2", 13);
	}

	/** The app started again: the recent description of that name, opened from the home screen. */
	static DescriptionActivity reopen(final String name) throws Exception {
		final List<Activity> reached = AppStart.start(2);
		final HomeActivity home = (HomeActivity) reached.get(reached.size() - 1);
		find(home.getWindow().getDecorView(), TextView.class).stream()
				.filter(t -> name.contentEquals(t.getText())).findFirst().get().performClick();
		idle();
		final DescriptionActivity editor = Robolectric.buildActivity(DescriptionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		idle();
		return editor;
	}

	/** In a picker (datum, country), the first item chosen, then OK. */
	static void pick(final Activity activity, final String tag) {
		final Dialog picker = dialog(activity, tag);
		final ListView list = (ListView) picker.findViewById(R.id.searchable_listview);
		idle();
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		picker.findViewById(R.id.btnOk).performClick();
		idle();
	}
}
