package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.activity.DescriptionActivity;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.defaultimpl.StrataledgeXMLBuilder;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;
import com.ixtedor.strataledge.util.InitUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/** What the file jobs' tests share: a device with a card, described descriptions saved, the screens. */
final class FilesSupport {
	private FilesSupport() {
	}

	/**
	 * The app as a fresh start finds it: a mounted card, a database with no descriptions and no
	 * caches (the app's singletons keep them from test to test); and a subscription for a month
	 * (a trial may not export descriptions).
	 */
	static void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final Calendar expiry = Calendar.getInstance();
		expiry.add(Calendar.MONTH, 1);
		SystemConfig.setSubscriptionConfiguration(expiry);
		CacheSystem.destroyInstance();
		InitUtils.init(RuntimeEnvironment.getApplication());
		empty(UserStorageManager.getInstance().getApplicationDirectory());
		final IDescriptionController descriptions = DescriptiveModelControllerFactory.getInstance().newDescriptionController();
		for (final Pair<IDObject, EnumOriginType> saved : descriptions.listWithType()) {
			descriptions.remove(saved.getFirst());
		}
	}

	private static void empty(final File folder) {
		for (final File file : folder.listFiles()) {
			if (file.isDirectory()) {
				empty(file);
			} else {
				file.delete();
			}
		}
	}

	/**
	 * A description described as in the editor and saved with its sample (country and datum
	 * picked): split in two, the top facies a conglomerate, and for a well a box; the log column
	 * taken off as the editor does.
	 */
	static IDescription save(final EnumOriginType type, final String name) {
		final DescriptiveModelControllerFactory controllers = DescriptiveModelControllerFactory.getInstance();
		final IOriginController origins = controllers.newOriginController();
		final IOrigin sample = type == EnumOriginType.CUTTING_SAMPLE_TYPE
				? DescriptiveModelFactory.getInstance().newCutting() : DescriptiveModelFactory.getInstance().newWell();
		sample.getIdentification().setName(name + " sample");
		sample.getIdentification().setBasinName("Basin");
		sample.getIdentification().setCountry(DescriptiveModelD2DFactory.getInstance().newCountryD2D().getCountryByID(2L));
		sample.getIdentification().setDatum(DescriptiveModelD2DFactory.getInstance().newGeodeticDatumD2D().getGeodeticDatumByID(2L));
		origins.save(sample);
		final IDescriptionController descriptions = controllers.newDescriptionController();
		final IDescription description = descriptions.createDefaultDescription(type, 0, 10000);
		description.removeDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);
		final IFaciesColumn facies = description.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		controllers.newFaciesController().split(facies.getIntervalByIndex(0), 4000, true);
		controllers.newLithologyController().setLithology(facies.getIntervalByIndex(0),
				controllers.newLithologyController().getLithologyByID(1L));
		if (type == EnumOriginType.WELL_SAMPLE_TYPE) {
			controllers.newBoxColumnController().addBox(
					description.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE), 1000, 3000, "B1");
		}
		description.setName(name);
		description.getIdentification().setDescriptionUser("A. Geologist");
		description.setDescribedSample(origins.load(sample.getIDObject().getCode()));
		descriptions.save(description);
		return description;
	}

	/** The description as the app writes it in XML, less what a save changes (name, dates). */
	static String xml(final IDescription description) {
		return new StrataledgeXMLBuilder().toXML(Collections.singletonList(description))
				.replace(">" + description.getName() + "<", ">NAME<").replaceAll("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d", "DATE");
	}

	static HomeActivity home() {
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		return home;
	}

	/** Taps the description in the home screen's recent list: the intent of the editor it starts. */
	static Intent tap(final HomeActivity home, final String name) {
		final ViewGroup recent = (ViewGroup) home.findViewById(R.id.linearLayoutItemsForRecent);
		for (int i = 0; i < recent.getChildCount(); i++) {
			final View item = recent.getChildAt(i);
			if (item instanceof TextView && name.contentEquals(((TextView) item).getText())) {
				click(item);
			}
		}
		return shadowOf(home).getNextStartedActivity();
	}

	static DescriptionActivity open(final HomeActivity home, final String name) {
		final DescriptionActivity editor = Robolectric.buildActivity(DescriptionActivity.class, tap(home, name)).setup().get();
		idle();
		return editor;
	}

	static void menu(final Activity activity, final int item) {
		shadowOf(activity).clickMenuItem(item);
		idle();
	}

	/** Runs the main thread until the app's background tasks are done. */
	static void idle() {
		final ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		final long end = System.currentTimeMillis() + 60000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (final InterruptedException e) {
				throw new IllegalStateException(e);
			}
		} while ((background.getActiveCount() > 0 || !background.getQueue().isEmpty()) && System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(final View view) {
		view.performClick();
		idle();
	}

	@SuppressWarnings("unchecked")
	static <T extends DialogFragment> T dialog(final Activity activity, final String tag) {
		return (T) activity.getFragmentManager().findFragmentByTag(tag);
	}

	static View view(final DialogFragment dialog, final int id) {
		return dialog.getDialog().findViewById(id);
	}

	static String text(final DialogFragment dialog, final int id) {
		return ((TextView) view(dialog, id)).getText().toString();
	}

	/** The files of a folder, none when it has none. */
	static File[] files(final File folder) {
		final File[] files = folder.listFiles(File::isFile);
		return files == null ? new File[0] : files;
	}
}
