package com.ixtedor.strataledge.activity;

import android.app.Activity;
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

import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.IFacies;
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

import static org.junit.Assert.assertNotNull;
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

	@Test
	public void newWellDescriptionOpensWithItsColumns() throws Exception {
		final DescriptionActivity editor = openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		editor.getWindow().getDecorView().requestLayout();
		idle();
		final GrainSizeView grainSize = find(editor.getWindow().getDecorView(), GrainSizeView.class).get(0);
		final IFacies facies = grainSize.getModel();
		final View adapterView = (View) grainSize.getParent();
		System.out.println("adapter: " + adapterView.getClass().getSimpleName() + " " + adapterView.getTop() + ".." + adapterView.getBottom() + " measured " + adapterView.getMeasuredHeight() + " layoutReq=" + adapterView.isLayoutRequested());
		System.out.println("before: selected=" + grainSize.isSelected() + " empty=" + facies.isEmpty() + " size=" + grainSize.getWidth() + "x" + grainSize.getHeight() + " count=" + facies.getFaciesColumn().elementsCount());
		drag(editor, grainSize, 5, grainSize.getHeight() - 5, grainSize.getWidth() * 4 / 12.5f, 0);
		System.out.println("GS " + ((IGrainSize) facies.getAttribute("Grain Size")).getData() + " empty=" + facies.isEmpty() + " count=" + facies.getFaciesColumn().elementsCount());
		tap(editor, find(editor.getWindow().getDecorView(), LithologyView.class).get(0));
		choose(editor, 2);
		System.out.println("LITH " + ((ILithology) facies.getAttribute("Lithology")).getData());
		for (LithologyView lv : find(editor.getWindow().getDecorView(), LithologyView.class)) {
			System.out.println("req decor=" + editor.getWindow().getDecorView().isLayoutRequested() + " lv=" + lv.isLayoutRequested() + " parent=" + ((View) lv.getParent()).isLayoutRequested());
			System.out.println("LV " + lv.getWidth() + "x" + lv.getHeight() + " children=" + lv.getChildCount() + " willNotDraw=" + lv.willNotDraw());
			for (int i = 0; i < lv.getChildCount(); i++) System.out.println("  child " + lv.getChildAt(i) + " vis=" + lv.getChildAt(i).getVisibility() + " " + lv.getChildAt(i).getWidth() + "x" + lv.getChildAt(i).getHeight());
		}
		AppStart.screen(editor, 3);
	}
}
