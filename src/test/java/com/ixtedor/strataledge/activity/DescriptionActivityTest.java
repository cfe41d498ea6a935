/*
 * Tests drive the description editor end to end under Robolectric, with native graphics so that
 * drawing produces real pixels. Each test starts the app to the home screen through AppStart and
 * creates a well or cuttings description through its top and base dialog. It then builds
 * DescriptionActivity from the intent the home screen started. Touches are real MotionEvents
 * dispatched to the decor view, menu items are clicked on the shadow activity, and dialogs are
 * found by fragment tag. The main looper is advanced after every step. Helpers walk the shown view
 * tree to find cells, ruler markers and chooser lists, and the assertions read the description
 * model behind the views.
 */
package com.ixtedor.strataledge.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.config.UserPreferences;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.graphics.drawable.LabeledDrawable;
import com.ixtedor.strataledge.gui.column.ColumnManager;
import com.ixtedor.strataledge.gui.column.HorizontalScrollColumnManager;
import com.ixtedor.strataledge.gui.column.box.BoxColumnAdapterView;
import com.ixtedor.strataledge.gui.column.box.BoxView;
import com.ixtedor.strataledge.gui.column.context.ContextRulerColumnContentView;
import com.ixtedor.strataledge.gui.column.detail.DetailRulerColumnContentView;
import com.ixtedor.strataledge.gui.column.fossil.FossilView;
import com.ixtedor.strataledge.gui.column.grainsize.ContactView;
import com.ixtedor.strataledge.gui.column.grainsize.GrainSizeView;
import com.ixtedor.strataledge.gui.column.lithology.LithologyView;
import com.ixtedor.strataledge.gui.column.name.NameView;
import com.ixtedor.strataledge.gui.column.notes.NotesColumnView;
import com.ixtedor.strataledge.gui.column.notes.NotesView;
import com.ixtedor.strataledge.gui.column.percentage.PercentageView;
import com.ixtedor.strataledge.gui.column.rockcolor.RockColorView;
import com.ixtedor.strataledge.gui.column.roundness.RoundnessView;
import com.ixtedor.strataledge.gui.column.sorting.SortingView;
import com.ixtedor.strataledge.gui.column.sphericity.SphericityView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.column.structure.StructureView;
import com.ixtedor.strataledge.gui.dialog.BoxNewDialog;
import com.ixtedor.strataledge.gui.dialog.BoxResizeDialog;
import com.ixtedor.strataledge.gui.dialog.FaciesNewDialog;
import com.ixtedor.strataledge.gui.dialog.FaciesResizeDialog;
import com.ixtedor.strataledge.gui.dialog.OriginManagementSelectCountryDialog;
import com.ixtedor.strataledge.gui.dialog.OriginManagementSelectDatumDialog;
import com.ixtedor.strataledge.gui.util.VerticalSeekBarComponent;
import com.ixtedor.strataledge.gui.valuechooser.AttributeValueChooserManager;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeText;
import com.ixtedor.strataledge.start.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the editor does, each reached as a user reaches it: from the home screen, then by touching the
 * columns, the menu and the dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class DescriptionActivityTest {

	/**
	 * Each test has a new application, while the app's singletons live on in the test process: the
	 * preferences' one is made again, as a new process of the app does.
	 */
	@Before
	public void newPreferences() throws Exception {
		final Field instance = UserPreferences.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		// A null first argument is enough for a static field. After this, the next getInstance
		// call finds no stored instance.
		instance.set(null, null);
	}

	private static void idle() {
		// idleFor moves the looper clock 100 ms ahead and runs everything due by then, so short
		// delayed posts run too. It does not wait on background threads, unlike HomeSupport.idle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static HomeActivity home() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// start returns the activities it reached, and the last one is taken as the home screen.
		// The cast fails if it is anything else.
		final List<Activity> reached = AppStart.start(2);
		return (HomeActivity) reached.get(reached.size() - 1);
	}

	private static ActivityController<DescriptionActivity> started(final HomeActivity home) {
		// The editor is built from the intent the home screen queued, so it gets the same extras
		// as a real launch. getNextStartedActivity consumes that intent, so each launch can be
		// started only once.
		final ActivityController<DescriptionActivity> editor = Robolectric.buildActivity(DescriptionActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		idle();
		return editor;
	}

	private static DescriptionActivity editor(final HomeActivity home) {
		// Only the activity is kept. A test that needs lifecycle steps such as recreate() must
		// keep the controller from started().
		return started(home).get();
	}

	/** New well (or cuttings) on the home screen, its top and base, OK: the home screen that starts the editor. */
	private static HomeActivity created(final int item, final String tag) throws Exception {
		final HomeActivity home = home();
		// The top and base are typed in metres. The model stores depths in whole millimetres, so 0
		// and 10 give a description from 0 to 10000.
		home.findViewById(item).performClick();
		final Dialog limits = dialog(home, tag);
		type(limits, R.id.edtTop, "0");
		type(limits, R.id.edtBase, "10");
		// ok() asserts the button is enabled, so limits the dialog refuses fail the test here.
		ok(limits);
		return home;
	}

	private static DescriptionActivity openNew(final int item, final String tag) throws Exception {
		return editor(created(item, tag));
	}

	/** The app started again and the recent description of that name opened. */
	private static DescriptionActivity reopen(final String name) throws Exception {
		final HomeActivity home = home();
		// Any shown TextView whose text equals the name counts, taking the first in tree order.
		// get() throws NoSuchElementException if the description is not listed.
		find(home.getWindow().getDecorView(), TextView.class).stream()
				.filter(t -> name.contentEquals(t.getText())).findFirst().get().performClick();
		idle();
		return editor(home);
	}

	/**
	 * The walk is depth-first, parent before children, in child index order, so get(0) is the
	 * first match in layout order. isShown is false when the view or any ancestor is not visible,
	 * so hidden branches give nothing.
	 */
	private static <T extends View> List<T> find(final View root, final Class<T> type) {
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

	/** The cell of that column on the selected facies. */
	private static <T extends View> T selected(final Activity activity, final Class<T> type) {
		// Only cells on the selected facies report isSelected. get() throws if none is shown.
		return find(activity.getWindow().getDecorView(), type).stream().filter(View::isSelected).findFirst().get();
	}

	private static void touch(final Activity activity, final View view, final int action, final long down, final float x, final float y) {
		final int[] at = new int[2];
		// The view's offset in the window turns view-relative (x, y) into window coordinates,
		// which the decor view expects.
		view.getLocationInWindow(at);
		// Sending to the decor view rather than the view lets parents intercept, as they do for a
		// real finger, for scrolling or gestures. The shared down time makes the events one
		// gesture.
		activity.getWindow().getDecorView().dispatchTouchEvent(
				MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0));
	}

	/** A finger tapping a view at (x, y) of it. */
	private static void tap(final Activity activity, final View view, final float x, final float y) {
		final long down = SystemClock.uptimeMillis();
		touch(activity, view, MotionEvent.ACTION_DOWN, down, x, y);
		touch(activity, view, MotionEvent.ACTION_UP, down, x, y);
		// Half a second of looper time runs the posted click work and keeps consecutive taps apart
		// in event time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private static void tap(final Activity activity, final View view) {
		// The overload taps the centre of the view.
		tap(activity, view, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	/** A finger put down on a view, held, moved and lifted. */
	private static void drag(final Activity activity, final View view, final float x, final float y, final float x2, final float y2) throws Exception {
		final long down = SystemClock.uptimeMillis();
		touch(activity, view, MotionEvent.ACTION_DOWN, down, x, y);
		Thread.sleep(150);
		// The five moves are evenly spaced. From (0, 100) to (50, 0) they pass through (10, 80),
		// (20, 60), (30, 40), (40, 20) and (50, 0). The last move already lands on the end point,
		// so the lift adds no distance.
		for (int i = 1; i <= 5; i++) {
			touch(activity, view, MotionEvent.ACTION_MOVE, down, x + (x2 - x) * i / 5, y + (y2 - y) * i / 5);
		}
		touch(activity, view, MotionEvent.ACTION_UP, down, x2, y2);
		idle();
	}

	/** Fingers 0..n-1 on a view at (x, y) pairs of it; the action's pointer index in the action. */
	private static void touches(final Activity activity, final View view, final int action, final long down, final float... xy) {
		final int[] at = new int[2];
		view.getLocationInWindow(at);
		// Pairs make fingers, so n values give n / 2 fingers. Pointer ids equal their indexes, so
		// a single pair later on is the same finger 0.
		final MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < fingers.length; i++) {
			fingers[i] = new MotionEvent.PointerProperties();
			fingers[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = at[0] + xy[2 * i];
			coords[i].y = at[1] + xy[2 * i + 1];
		}
		// The event has count fingers, no meta or button state, precision 1 and zero device, edge
		// flags, source and flags. For ACTION_POINTER_DOWN or ACTION_POINTER_UP, the caller puts
		// the pointer index in the action bits.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
				fingers.length, fingers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** The value chooser panel hidden (its button) and the columns scrolled so that the view shows. */
	private static View inView(final Activity activity, final View view) {
		final View root = activity.getWindow().getDecorView();
		// Every shown chooser panel is hidden through its button with a real tap, so panels opened
		// by earlier steps do not cover the columns.
		for (final AttributeValueChooserManager panel : find(root, AttributeValueChooserManager.class)) {
			tap(activity, panel.findViewById(R.id.guiAttributeValueChooserBtnHide));
		}
		final HorizontalScrollColumnManager columns = find(root, HorizontalScrollColumnManager.class).get(0);
		final int[] at = new int[2], frame = new int[2];
		view.getLocationInWindow(at);
		columns.getLocationInWindow(frame);
		// Positions are read before any scroll. A view past either side of the columns' frame is
		// scrolled so its left edge lands 10 px inside the frame. For example, a view at x 1500
		// with the frame at x 100 scrolls by 1390, to x 110.
		if (at[0] + view.getWidth() > frame[0] + columns.getWidth() || at[0] < frame[0]) {
			columns.scrollBy(at[0] - frame[0] - 10, 0);
			// Idling applies the scroll before the caller taps the view's new position.
			idle();
		}
		return view;
	}

	private static void choose(final Activity activity) {
		choose(activity, false);
	}

	/** The first (or last) value that can be chosen in the chooser that the panel shows. */
	private static void choose(final Activity activity, final boolean last) {
		idle();
		final AttributeValueChooserManager panel = find(activity.getWindow().getDecorView(), AttributeValueChooserManager.class).get(0);
		final ListView list = find(panel, ListView.class).get(0);
		// The last visible row's adapter position is the first visible position plus the child
		// count minus one. The first choice starts at position 0.
		int position = last ? list.getChildCount() - 1 + list.getFirstVisiblePosition() : 0;
		// Positions the adapter marks disabled, such as headings, are stepped over forward.
		while (!list.getAdapter().isEnabled(position)) {
			position++;
		}
		// getChildAt counts only the visible rows, so the first visible position is subtracted
		// from the adapter position.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
		idle();
	}

	/** In a picker (datum, country) the first item, then OK. */
	private static void pick(final Activity activity, final String tag) {
		final Dialog picker = dialog(activity, tag);
		final ListView list = (ListView) picker.findViewById(R.id.searchable_listview);
		// The first row is chosen by position 0 and its child view.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		ok(picker);
	}

	/** The limit markers that the detail ruler shows for the selected facies, box or contact, top first. */
	private static List<View> markers(final Activity activity) {
		final List<View> markers = new ArrayList<>();
		for (final View view : find(activity.getWindow().getDecorView(), View.class)) {
			// Only markers that show count: a LabeledDrawable background that is not transparent,
			// on a view that has height.
			if (view.getBackground() instanceof LabeledDrawable && view.getBackground().getAlpha() > 0 && view.getHeight() > 0) {
				markers.add(view);
			}
		}
		// getY is the position within each view's parent, sorted smallest first, so the top comes
		// first.
		markers.sort((a, b) -> Float.compare(a.getY(), b.getY()));
		return markers;
	}

	private static Dialog dialog(final Activity activity, final String tag) {
		// Idling first lets a dialog shown by the previous step be committed. A missing tag gives
		// a NullPointerException.
		idle();
		return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
	}

	private static void type(final Dialog dialog, final int field, final String text) {
		((EditText) dialog.findViewById(field)).setText(text);
		idle();
	}

	/** OK pressed, as a user can only while it is enabled. */
	private static void ok(final Dialog dialog) {
		final View ok = dialog.findViewById(R.id.btnOk);
		// performClick calls the click listener even on a disabled view, so this assertion is what
		// keeps to the user's rule.
		assertTrue(ok.isEnabled());
		ok.performClick();
		idle();
	}

	private static void menu(final Activity activity, final int item) {
		// The shadow delivers the item to the activity as if it were chosen from the options menu.
		shadowOf(activity).clickMenuItem(item);
		idle();
	}

	/** A tap on the detail ruler inside the undescribed facies, and OK in the new facies dialog. */
	private static void split(final Activity activity, final float at) {
		final View ruler = find(activity.getWindow().getDecorView(), DetailRulerColumnContentView.class).get(0);
		// The tap lands at the fraction at of the ruler's height, halfway across. The new facies
		// dialog opens on its limit, and OK accepts it.
		tap(activity, ruler, ruler.getWidth() / 2f, ruler.getHeight() * at);
		ok(dialog(activity, FaciesNewDialog.TAG));
	}

	/**
	 * The facies split, the split undone and redone; grain size (dragged in its column) and
	 * lithology (its chooser) set on the lower facies; saved (from the menu, or on closing with the
	 * save prompt) with the basic properties and a new origin with its datum and country picked;
	 * the description reopened from the home screen.
	 */
	private static DescriptionActivity describeSaveAndReopen(final DescriptionActivity editor, final String name, final boolean onClosing) throws Exception {
		final View root = editor.getWindow().getDecorView();
		final IFaciesColumn column = (IFaciesColumn) editor.getModel().getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		final ContextRulerColumnContentView context = find(root, ContextRulerColumnContentView.class).get(0);
		// Before any edit, the context ruler's base equals the model's bottom measure.
		assertEquals(editor.getModel().getBottomMeasure(), context.getBaseDepth());
		// A split gives two facies, undo brings back one, and redo brings back two, which also
		// tests that redo restores the undone split.
		split(editor, 0.3f);
		assertEquals(2, column.elementsCount());
		menu(editor, R.id.menu_undo);
		assertEquals(1, column.elementsCount());
		menu(editor, R.id.menu_redo);
		assertEquals(2, column.elementsCount());

		final GrainSizeView grainSize = selected(editor, GrainSizeView.class);
		final IFacies facies = grainSize.getModel();
		// The drag runs from the bottom-left corner of the lower facies' grain size cell up to its
		// top, ending at 4 / 12.5 of the width, that is 32 %. It is expected to set very fine
		// sand.
		drag(editor, grainSize, 5, grainSize.getHeight() - 5, grainSize.getWidth() * 4 / 12.5f, 0);
		assertEquals("Very fine sand", ((IGrainSize) facies.getAttribute("Grain Size")).getData().getValue());
		tap(editor, selected(editor, LithologyView.class));
		choose(editor);
		// The chosen value is kept to compare with the reopened description.
		final Object lithology = ((ILithology) facies.getAttribute("Lithology")).getData();
		assertTrue(lithology != null);

		// The basic properties dialog has a different tag when it is reached from the close prompt
		// than from the save item.
		final String save = onClosing ? "ACTION_SAVE_EXIT" : "ACTION_SAVE";
		if (onClosing) {
			menu(editor, R.id.menu_close);
			// The close prompt's positive button leads to saving, through the ACTION_SAVE_EXIT
			// dialog.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		} else {
			menu(editor, R.id.menu_save);
		}
		final Dialog basic = dialog(editor, save);
		type(basic, R.id.descrNameEditText, name);
		type(basic, R.id.edtAuthorBasicProperties, "A. Geologist");
		((Spinner) basic.findViewById(R.id.originSelectorSpinner)).setSelection(1);
		final Dialog origin = dialog(editor, "ORIGIN_PROP_DIALOG");
		type(origin, R.id.edtOriginName, name + " origin");
		origin.findViewById(R.id.txtDatum).performClick();
		pick(editor, OriginManagementSelectDatumDialog.TAG);
		origin.findViewById(R.id.txtCountry).performClick();
		pick(editor, OriginManagementSelectCountryDialog.TAG);
		// The origin dialog is confirmed first, then the basic properties dialog under the same
		// tag.
		ok(origin);
		ok(dialog(editor, save));
		// A save from the menu leaves the editor open, so it is closed here. On the closing path
		// the save itself finishes it.
		if (!onClosing) {
			menu(editor, R.id.menu_close);
		}
		assertTrue(editor.isFinishing());

		// The app is started again, so what follows is read from storage, not from this editor's
		// objects.
		final DescriptionActivity reopened = reopen(name);
		final IFaciesColumn saved = (IFaciesColumn) reopened.getModel().getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		assertEquals(2, saved.elementsCount());
		// The facies at index 1 must carry the lithology chosen before saving.
		assertEquals(lithology, ((ILithology) saved.getIntervalByIndex(1).getAttribute("Lithology")).getData());
		assertEquals(name + " origin", reopened.getModel().getDescribedSample().getIdentification().getName());
		assertFalse(reopened.getModel().getDescribedSample().getIdentification().getDatum() == null);
		// Exactly one shown lithology cell has a first child with width, matching the single
		// facies given a lithology.
		assertEquals(1, find(reopened.getWindow().getDecorView(), LithologyView.class).stream()
				.filter(v -> v.getChildAt(0).getWidth() > 0).count());
		return reopened;
	}

	@Test
	public void newWellDescriptionIsDescribedSavedAndReopened() throws Exception {
		describeSaveAndReopen(openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG), "Well A-1", false);
	}

	/** Saved on closing, then the reopened description's properties changed. */
	@Test
	public void newCuttingsDescriptionIsDescribedSavedAndReopened() throws Exception {
		// The save happens through the close prompt, and the reopened editor is used for the
		// property change.
		final DescriptionActivity reopened = describeSaveAndReopen(
				openNew(R.id.textViewNewCuttingDescription, HomeActivity.CUTTING_TOP_BASE_DLG_TAG), "Cuttings B-2", true);
		menu(reopened, R.id.menu_properties);
		final Dialog properties = dialog(reopened, "DETAILED_DESCR_PROPERTIES_TAG");
		// two different characters a file name cannot hold: both taken out, no other
		type(properties, R.id.descrNameEditText, "Cuttings: B-2*");
		assertEquals("Cuttings B-2", ((EditText) properties.findViewById(R.id.descrNameEditText)).getText().toString());
		type(properties, R.id.descrAuthorEditText, "B. Geologist");
		ok(properties);
		menu(reopened, R.id.menu_close);
		assertTrue(reopened.isFinishing());
		// The description is reopened by its cleaned name, and the author is read as the first
		// description user.
		assertEquals("B. Geologist", reopen("Cuttings B-2").getModel().getIdentification().getDescriptionUsers().get(0).getName());
	}

	@Test
	public void valueChoosersNamesAndNotesSetTheSelectedFacies() throws Exception {
		final DescriptionActivity editor = openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		split(editor, 0.5f);
		final IFacies facies = selected(editor, GrainSizeView.class).getModel();
		// Each pair is the cell class to tap and the attribute name its chooser sets on the
		// facies.
		final Object[][] choosers = { { RockColorView.class, "Rock Color" }, { StructureView.class, "Structure" },
				{ FossilView.class, "Fossil" }, { SortingView.class, "Sorting" }, { RoundnessView.class, "Roundness" },
				{ SphericityView.class, "Sphericity" } };
		for (final Object[] chooser : choosers) {
			// inView hides the panel left open by the previous round and scrolls the cell into
			// view, and the tap then opens this cell's chooser.
			tap(editor, inView(editor, selected(editor, (Class<? extends View>) chooser[0])));
			choose(editor);
			// The attribute name is the failure message, so a failing chooser is named.
			assertFalse((String) chooser[1], facies.getAttribute((String) chooser[1]).isEmpty());
		}
		tap(editor, inView(editor, selected(editor, PercentageView.class)));
		// Tapping the percentage cell shows a vertical seek bar whose text field takes the value.
		final EditText percent = find(editor.getWindow().getDecorView(), VerticalSeekBarComponent.class).get(0)
				.findViewById(R.id.verticalSeekBarEditText);
		percent.setText("40");
		// IME_ACTION_DONE runs the field's editor action, as the keyboard's done key does, which
		// commits 40.
		percent.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The percentage is stored as the facies' first dynamic attribute.
		assertEquals(40, ((IAttributeIntegerMeasureUnit) facies.getDynamicAttribute(facies.getDynamicAttributesNames()[0])).getValue().intValue());

		tap(editor, inView(editor, selected(editor, NameView.class)));
		// The cell is looked up again after the tap to reach its edit text.
		final EditText name = selected(editor, NameView.class).findViewById(R.id.attribute_edit_text);
		name.setText("Unit 1");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		tap(editor, inView(editor, selected(editor, NotesView.class)));
		final EditText notes = selected(editor, NotesView.class).findViewById(R.id.attribute_edit_text);
		notes.setText("Laminated");
		// the soft keyboard's back key commits the notes
		notes.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("Unit 1", ((IAttributeText) facies.getAttribute("Name")).getText());
		assertEquals("Laminated", ((IAttributeText) facies.getAttribute("Notes")).getText());

		// the contact type: the contact selected by a tap, its chooser opened by a second one
		final ContactView contact = find(editor.getWindow().getDecorView(), ContactView.class).stream().filter(c -> c.getHeight() > 0).findFirst().get();
		final IAttributeOV<?> contactType = (IAttributeOV<?>) contact.getModel().getAttribute("Contact Type");
		final Object before = contactType.getData();
		tap(editor, inView(editor, contact));
		tap(editor, contact);
		// The last visible enabled value is chosen, and the value must then differ from the one
		// read before.
		choose(editor, true);
		assertFalse(before.equals(contactType.getData()));
	}

	/** The percentage column's bar at its left edge, in the row's own colours. */
	private static boolean barShown(final PercentageView row) {
		// createBitmap throws for a zero width or height, so the row must be laid out. Drawing
		// gives real pixels only because native graphics mode is set.
		final Bitmap drawn = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(drawn));
		// The pixel 2 px in from the left, at half height, must equal the dark ochre colour
		// resource exactly. Any other colour, including the background, means no bar.
		return drawn.getPixel(2, row.getHeight() / 2) == row.getResources().getColor(R.color.ixtedor_ochre_dark);
	}

	/** A facies given a percentage, then its lower part made an empty interval in the grain size column: the empty part shows no bar. */
	@Test
	public void anEmptyIntervalShowsNoPercentage() throws Exception {
		final DescriptionActivity editor = openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		// Before any split, the selected cell belongs to the description's single facies.
		final IFacies facies = selected(editor, GrainSizeView.class).getModel();
		tap(editor, inView(editor, selected(editor, PercentageView.class)));
		final EditText percent = find(editor.getWindow().getDecorView(), VerticalSeekBarComponent.class).get(0)
				.findViewById(R.id.verticalSeekBarEditText);
		percent.setText("40");
		percent.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertTrue(barShown(selected(editor, PercentageView.class)));
		final GrainSizeView grainSize = selected(editor, GrainSizeView.class);
		// The drag goes from near the bottom of the grain size cell to half its height, which
		// makes that facies an empty interval.
		drag(editor, inView(editor, grainSize), 5, grainSize.getHeight() - 5, 5, grainSize.getHeight() / 2f);
		assertTrue(facies.isEmpty());
		// Identity (==), not equality, picks the row drawn for that same facies object.
		final PercentageView emptied = find(editor.getWindow().getDecorView(), PercentageView.class).stream()
				.filter(v -> v.getModel() == facies).findFirst().get();
		assertFalse(barShown(emptied));
	}

	/** Lithology's chooser open, a contact selected, then a facies: the state kept for a turn of the screen and restored reopens Lithology's. */
	@Test
	public void restoredStateShowsTheChooserShownLast() throws Exception {
		final DescriptionActivity editor = openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		split(editor, 0.5f);
		final LithologyView lithology = selected(editor, LithologyView.class);
		// The taps open Lithology's chooser, select a contact, then select the facies again.
		tap(editor, lithology);
		tap(editor, find(editor.getWindow().getDecorView(), ContactView.class).stream().filter(c -> c.getHeight() > 0).findFirst().get());
		tap(editor, lithology);
		final UIState state = lithology.getUIState();
		// A memento round trip on the shared UI state stands in for a turn of the screen, and the
		// restore must reopen the chooser shown last.
		state.restoreMemento(state.getMemento());
		final AttributeValueChooserManager panel = find(editor.getWindow().getDecorView(), AttributeValueChooserManager.class).get(0);
		assertEquals("Lithology", ((TextView) panel.findViewById(R.id.guiAttributeValueChooserHeader)).getText().toString());
	}

	/** A new description split, then the screen turned: the editor keeps the description and shows its columns again. */
	@Test
	public void turnedEditorKeepsTheDescription() throws Exception {
		// The controller is kept so that recreate() can be called on it.
		final ActivityController<DescriptionActivity> editor = started(created(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG));
		split(editor.get(), 0.5f);
		final IDescription model = editor.get().getModel();
		// recreate() destroys the activity and builds a new one from its saved state, and the
		// model must be the very same object.
		final DescriptionActivity turned = editor.recreate().get();
		idle();
		assertSame(model, turned.getModel());
		// After the split, both facies show a lithology cell with height.
		assertEquals(2, find(turned.getWindow().getDecorView(), LithologyView.class).stream().filter(v -> v.getHeight() > 0).count());
	}

	/** A column added to the editor's columns with its width alone: it follows the depths shown, as the editor's own do. */
	@Test
	public void aColumnAddedWithItsWidthFollowsTheDepths() throws Exception {
		final DescriptionActivity editor = openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		final ColumnManager columns = find(editor.getWindow().getDecorView(), ColumnManager.class).get(0);
		final NotesColumnView added = new NotesColumnView(editor);
		// The column gets the editor's shared UI state and the facies column, and only its width
		// is given to addColumn.
		added.setUIState(columns.getUIState());
		added.setModel((IFaciesColumn) editor.getModel().getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE));
		columns.addColumn(added, 100);
		// The depths are in millimetres, so this shows 2 m to 6 m.
		columns.getUIState().setVisibleTopBaseDepth(2000, 6000);
		idle();
		assertEquals(2000, added.getVisibleTopDepth());
		assertEquals(6000, added.getVisibleBaseDepth());
	}

	@Test
	public void limitsDialogsChangeFaciesContactDescriptionAndBoxes() throws Exception {
		final DescriptionActivity editor = openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		final View root = editor.getWindow().getDecorView();
		split(editor, 0.5f);
		final IFacies lower = selected(editor, GrainSizeView.class).getModel();
		// the facies' top marker on the detail ruler opens its resize dialog; a top past the base is refused
		tap(editor, markers(editor).get(0));
		final Dialog resize = dialog(editor, FaciesResizeDialog.TAG);
		// A 10.5 m top is below the 10 m base, so OK stays disabled.
		type(resize, R.id.resizeFaciesTopEditText, "10.5");
		assertFalse(resize.findViewById(R.id.btnOk).isEnabled());
		type(resize, R.id.resizeFaciesTopEditText, "4");
		ok(resize);
		// 4 m is stored as 4000 mm.
		assertEquals(4000, lower.getTopMeasure());

		final ContactView contact = find(root, ContactView.class).stream().filter(c -> c.getHeight() > 0).findFirst().get();
		tap(editor, contact);
		// With the contact selected, its marker opens the reposition dialog. Moving it to 3 m
		// moves the lower facies' top to 3000.
		tap(editor, markers(editor).get(0));
		final Dialog reposition = dialog(editor, "REPOSITION_CONTACT_DIALOG");
		type(reposition, R.id.repositionContactDepthEditText, "3");
		ok(reposition);
		assertEquals(3000, lower.getTopMeasure());

		menu(editor, R.id.menu_resize_description);
		final Dialog limits = dialog(editor, "DESCRIPTION_RESIZE_DIALOG");
		// 0.995 m is shorter than a description may be (1 m)
		type(limits, R.id.edtTop, "2.5");
		type(limits, R.id.edtBase, "3.495");
		assertFalse(limits.findViewById(R.id.btnOk).isEnabled());
		type(limits, R.id.edtTop, "0");
		// A 0 to 12 m description changes the model's bottom, and the context ruler follows to
		// 12000.
		type(limits, R.id.edtBase, "12");
		ok(limits);
		assertEquals(12000, editor.getModel().getBottomMeasure());
		assertEquals(12000, find(root, ContextRulerColumnContentView.class).get(0).getBaseDepth());

		final View boxes = find(root, BoxColumnAdapterView.class).get(0);
		// A tap at 20 % of the box column's height, on an empty part, opens the new box dialog.
		tap(editor, boxes, boxes.getWidth() / 2f, boxes.getHeight() * 0.2f);
		final Dialog box = dialog(editor, BoxNewDialog.TAG);
		type(box, R.id.newBoxNameEditText, "Box 1");
		// 13 m is past the description's 12 m base, so OK stays disabled.
		type(box, R.id.newBoxBaseEditText, "13");
		assertFalse(box.findViewById(R.id.btnOk).isEnabled());
		type(box, R.id.newBoxBaseEditText, "6");
		ok(box);
		final IBox added = ((IBoxColumn) editor.getModel().getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE)).getIntervalByIndex(0);
		assertEquals(6000, added.getBottomMeasure());
		tap(editor, find(root, BoxView.class).get(0));
		final List<View> boxMarkers = markers(editor);
		// With the box selected, the last marker sorted top first is its base.
		tap(editor, boxMarkers.get(boxMarkers.size() - 1));
		final Dialog resizeBox = dialog(editor, BoxResizeDialog.TAG);
		type(resizeBox, R.id.resizeBoxBaseEditText, "7");
		ok(resizeBox);
		assertEquals(7000, added.getBottomMeasure());
	}

	/** Zoomed in on the upper half, the columns dragged up past the base: the base shows, at the same zoom. */
	@Test
	public void scrollingPastTheBaseKeepsTheZoom() throws Exception {
		final DescriptionActivity editor = openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		final LithologyView cell = selected(editor, LithologyView.class);
		final UIState state = cell.getUIState();
		// Zoom set to the upper half, 0 to 5 m of the 10 m description.
		state.setVisibleTopBaseDepth(0, 5000);
		idle();
		// The drag goes from 90 % of the cell's height to one full height above it, moving 1.9
		// heights upward, further than the 5 m still below.
		drag(editor, cell, cell.getWidth() / 2f, cell.getHeight() * 0.9f, cell.getWidth() / 2f, -cell.getHeight());
		// The visible base stops at the description's 10000 mm base.
		assertEquals(10000, state.getVisibleBaseDepth());
		// the depths are whole millimetres, so each step of the drag may round the length by one
		assertEquals(5000, state.getVisibleBaseDepth() - state.getVisibleTopDepth(), 5);
	}

	/** Two fingers pinching the columns, one lifted and the other moved on: the columns stay put. */
	@Test
	public void theFingerLeftFromAPinchDoesNotScroll() throws Exception {
		final DescriptionActivity editor = openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		final LithologyView cell = selected(editor, LithologyView.class);
		final UIState state = cell.getUIState();
		// A 5 m window in the middle, 2.5 to 7.5 m, leaves room to zoom and scroll both ways.
		state.setVisibleTopBaseDepth(2500, 7500);
		idle();
		final float x = cell.getWidth() / 2f, h = cell.getHeight();
		final long down = SystemClock.uptimeMillis();
		touches(editor, cell, MotionEvent.ACTION_DOWN, down, x, h * 0.3f);
		// The second finger goes down, and the shift puts its index 1 into the action's pointer
		// bits.
		touches(editor, cell, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), down, x, h * 0.3f, x, h * 0.6f);
		// The fingers move apart, from 30 % and 60 % to 26 % and 64 % of the height, a pinch.
		touches(editor, cell, MotionEvent.ACTION_MOVE, down, x, h * 0.28f, x, h * 0.62f);
		touches(editor, cell, MotionEvent.ACTION_MOVE, down, x, h * 0.26f, x, h * 0.64f);
		// Finger 1 lifts, and finger 0 remains with id 0.
		touches(editor, cell, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), down, x, h * 0.26f, x, h * 0.64f);
		// The depths are read after the pinch, so only the single finger's moves are tested.
		final int top = state.getVisibleTopDepth(), base = state.getVisibleBaseDepth();
		// A single pair makes finger 0 alone. It moves up from 26 % to 18 % and lifts, which must
		// not scroll.
		touches(editor, cell, MotionEvent.ACTION_MOVE, down, x, h * 0.22f);
		touches(editor, cell, MotionEvent.ACTION_MOVE, down, x, h * 0.18f);
		touches(editor, cell, MotionEvent.ACTION_UP, down, x, h * 0.18f);
		idle();
		assertEquals(top, state.getVisibleTopDepth());
		assertEquals(base, state.getVisibleBaseDepth());
	}

	@Test
	public void copiedFaciesIsPastedOnAnother() throws Exception {
		copyPasteAndUndo(openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG));
		// The same steps run on a well and on a cuttings description, each from a fresh app start.
		copyPasteAndUndo(openNew(R.id.textViewNewCuttingDescription, HomeActivity.CUTTING_TOP_BASE_DLG_TAG));
	}

	private static void copyPasteAndUndo(final DescriptionActivity editor) throws Exception {
		split(editor, 0.5f);
		tap(editor, selected(editor, LithologyView.class));
		choose(editor);
		// After the split at 0.5, the selected facies holds the lithology just chosen, and that
		// facies is copied.
		final Object lithology = ((ILithology) selected(editor, GrainSizeView.class).getModel().getAttribute("Lithology")).getData();
		menu(editor, R.id.menu_copy);
		final View ruler = find(editor.getWindow().getDecorView(), DetailRulerColumnContentView.class).get(0);
		// A tap at 20 % of the ruler's height, inside the upper facies, selects it.
		tap(editor, ruler, ruler.getWidth() / 2f, ruler.getHeight() * 0.2f);
		final IFacies upper = selected(editor, GrainSizeView.class).getModel();
		menu(editor, R.id.menu_paste);
		// Paste sets the copied lithology on the upper facies, and undo must empty it again.
		assertEquals(lithology, ((ILithology) upper.getAttribute("Lithology")).getData());
		menu(editor, R.id.menu_undo);
		assertTrue(upper.getAttribute("Lithology").isEmpty());
	}

	/** In the preferences screen, the preference of that title clicked and the entry at that position of its list chosen. */
	private static void preference(final Activity activity, final String title, final int entry) {
		// Only the rows the list shows are searched. A row matches when any shown TextView in it
		// has the title, and its adapter position is the child index plus the first visible
		// position.
		final ListView list = find(dialog(activity, "USER_PREFERENCES_DIALOG").getWindow().getDecorView(), ListView.class).get(0);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (find(list.getChildAt(i), TextView.class).stream().anyMatch(t -> title.contentEquals(t.getText()))) {
				list.performItemClick(list.getChildAt(i), i + list.getFirstVisiblePosition(), 0);
				idle();
			}
		}
		// A negative entry skips the choice list, for preferences that a click alone changes.
		if (entry >= 0) {
			// The list preference's choices show in the latest alert dialog, and entry is the row
			// index in it.
			final ListView entries = ShadowAlertDialog.getLatestAlertDialog().getListView();
			entries.performItemClick(entries.getChildAt(entry), entry, 0);
			idle();
		}
	}

	@Test
	public void preferencesChangeTheUnitTheAutoSaveAndTheDirection() throws Exception {
		final DescriptionActivity editor = openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		menu(editor, R.id.menu_preferences);
		// Entry 1 of the unit list is expected to make feet the current unit.
		preference(editor, "Measurement unit", 1);
		// One click on Auto-save is expected to turn it on.
		preference(editor, "Auto-save", -1);
		preference(editor, "Description direction", 1);
		assertEquals(EnumMeasurementUnit.FOOT, DataFormatter.getCurrentMeasurementUnit());
		assertTrue(UserPreferences.getInstance(editor).getAutoSaveState());
		// Cancelling closes the preferences so the editor can take touches again.
		dialog(editor, "USER_PREFERENCES_DIALOG").cancel();
		// described from top to bottom, the new facies dialog asks for the lower limit
		final View ruler = find(editor.getWindow().getDecorView(), DetailRulerColumnContentView.class).get(0);
		// A tap halfway down the ruler opens the new facies dialog, now in the new direction.
		tap(editor, ruler, ruler.getWidth() / 2f, ruler.getHeight() * 0.5f);
		final Dialog split = dialog(editor, FaciesNewDialog.TAG);
		assertEquals(View.VISIBLE, split.findViewById(R.id.lowerFaciesLimitRow).getVisibility());
		assertEquals(View.GONE, split.findViewById(R.id.upperFaciesLimitRow).getVisibility());
	}

	/** An origin's latitude typed in degrees, shown in degrees, minutes and seconds, then typed past 90º. */
	@Test
	public void originLatitudeIsShownAndTypedInDegreesMinutesAndSeconds() throws Exception {
		final DescriptionActivity editor = openNew(R.id.textViewNewCoreDescription, HomeActivity.WELL_TOP_BASE_DLG_TAG);
		split(editor, 0.5f);
		menu(editor, R.id.menu_save);
		final Dialog basic = dialog(editor, "ACTION_SAVE");
		type(basic, R.id.descrNameEditText, "Well D-4");
		type(basic, R.id.edtAuthorBasicProperties, "A. Geologist");
		((Spinner) basic.findViewById(R.id.originSelectorSpinner)).setSelection(1);
		final Dialog origin = dialog(editor, "ORIGIN_PROP_DIALOG");
		type(origin, R.id.edtOriginName, "Well D-4 origin");
		// 0.51666° is 30.9996′. The 0.9996′ is 59.976″, which rounds to 60″ and carries, so 31′00″
		// is expected.
		type(origin, R.id.edtLatitude, "+12.51666");
		origin.findViewById(R.id.txtDatum).performClick();
		pick(editor, OriginManagementSelectDatumDialog.TAG);
		origin.findViewById(R.id.txtCountry).performClick();
		pick(editor, OriginManagementSelectCountryDialog.TAG);
		ok(origin);
		ok(dialog(editor, "ACTION_SAVE"));
		menu(editor, R.id.menu_preferences);
		// Entry 1 of the coordinate format list switches the display to degrees, minutes and
		// seconds.
		preference(editor, "Coordinate format", 1);
		dialog(editor, "USER_PREFERENCES_DIALOG").cancel();
		menu(editor, R.id.menu_properties);
		final Dialog properties = dialog(editor, "DETAILED_DESCR_PROPERTIES_TAG");
		// 30.9996 minutes: the seconds round up into the minutes
		assertEquals("12º31'00\"N", ((EditText) properties.findViewById(R.id.edtLatitudeDetailedProperties)).getText().toString());
		properties.findViewById(R.id.btnOpenOriginDetailedProperties).performClick();
		final Dialog edited = dialog(editor, "ORIGIN_PROP_DIALOG");
		// 90º30′ is past 90º, so OK stays disabled.
		type(edited, R.id.edtLatitude, "90º30'00\"N");
		assertFalse(edited.findViewById(R.id.btnOk).isEnabled());
	}
}
