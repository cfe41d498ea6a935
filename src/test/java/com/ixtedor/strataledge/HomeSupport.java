package com.ixtedor.strataledge;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.util.InitUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/** What the home screen's tests share: a device with storage, descriptions saved through the app, the home screen. */
public final class HomeSupport {
	private HomeSupport() {
	}

	/**
	 * A device with a mounted card and no descriptions (the app's database outlives a test), and
	 * a paid subscription for a month, set here by the tests alone (the app starts on trial).
	 */
	public static void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final Calendar expiry = Calendar.getInstance();
		expiry.add(Calendar.MONTH, 1);
		SystemConfig.setSubscriptionConfiguration(expiry);
		InitUtils.init(RuntimeEnvironment.getApplication());
		final IDescriptionController controller = DescriptiveModelControllerFactory.getInstance().newDescriptionController();
		for (final IDObject description : controller.list()) {
			controller.remove(description);
		}
	}

	/**
	 * Saves descriptions as the editor saves a new one: the default description of the type, with
	 * its name and a new origin (as the properties dialogs fill them).
	 */
	static void save(final EnumOriginType type, final String... names) {
		InitUtils.init(RuntimeEnvironment.getApplication());
		final DescriptiveModelControllerFactory controllers = DescriptiveModelControllerFactory.getInstance();
		final IOriginController origins = controllers.newOriginController();
		final DescriptiveModelFactory models = DescriptiveModelFactory.getInstance(type);
		final IOrigin origin = type == EnumOriginType.CUTTING_SAMPLE_TYPE ? models.newCutting() : models.newWell();
		origin.getIdentification().setName("Origin of " + names[0]);
		origins.save(origin);
		final IDescriptionController controller = controllers.newDescriptionController();
		for (final String name : names) {
			final IDescription description = controller.createDefaultDescription(type, 0, 10000);
			description.setName(name);
			description.setDescribedSample(origins.load(origin.getIDObject().getCode()));
			controller.save(description);
		}
	}

	static List<Pair<IDObject, EnumOriginType>> saved() {
		return DescriptiveModelControllerFactory.getInstance().newDescriptionController().listWithType();
	}

	public static HomeActivity home() {
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		return home;
	}

	/** Runs the main thread until the app's background tasks are done. */
	public static void idle() {
		final ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		final long end = System.currentTimeMillis() + 20000;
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

	public static void click(final View view) {
		view.performClick();
		idle();
	}

	@SuppressWarnings("unchecked")
	public static <T extends DialogFragment> T dialog(final Activity activity, final String tag) {
		return (T) activity.getFragmentManager().findFragmentByTag(tag);
	}

	public static View view(final DialogFragment dialog, final int id) {
		return dialog.getDialog().findViewById(id);
	}

	public static String text(final DialogFragment dialog, final int id) {
		return ((TextView) view(dialog, id)).getText().toString();
	}

	/** The texts of the home screen's recent list, top first. */
	public static List<String> recent(final HomeActivity home) {
		final ViewGroup list = (ViewGroup) home.findViewById(R.id.linearLayoutItemsForRecent);
		final List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i) instanceof TextView) {
				texts.add(((TextView) list.getChildAt(i)).getText().toString());
			}
		}
		return texts;
	}
}
