package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.HomeSupport;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.activity.DescriptionActivity;
import com.ixtedor.strataledge.common.xml.defaultimpl.StrataledgeXMLBuilder;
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

import org.robolectric.Robolectric;

import java.io.File;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the file dialogs share: a device with a card, described descriptions saved, the screens. */
final class FilesSupport {
	private FilesSupport() {
	}

	/**
	 * HomeSupport's device (a mounted card, a paid month, no descriptions) with no caches (the
	 * app's singletons keep them from test to test) and no files in the app's folders.
	 */
	static void device() {
		CacheSystem.destroyInstance();
		HomeSupport.device();
		empty(UserStorageManager.getInstance().getApplicationDirectory());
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
				? DescriptiveModelFactory.getInstance(type).newCutting() : DescriptiveModelFactory.getInstance(type).newWell();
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

	/** Taps the description in the home screen's recent list: the intent of the editor it starts. */
	static Intent tap(final HomeActivity home, final String name) {
		final ViewGroup recent = (ViewGroup) home.findViewById(R.id.linearLayoutItemsForRecent);
		for (int i = 0; i < recent.getChildCount(); i++) {
			final View item = recent.getChildAt(i);
			if (item instanceof TextView && name.contentEquals(((TextView) item).getText())) {
				HomeSupport.click(item);
			}
		}
		return shadowOf(home).getNextStartedActivity();
	}

	static DescriptionActivity open(final HomeActivity home, final String name) {
		final DescriptionActivity editor = Robolectric.buildActivity(DescriptionActivity.class, tap(home, name)).setup().get();
		HomeSupport.idle();
		return editor;
	}

	static void menu(final Activity activity, final int item) {
		shadowOf(activity).clickMenuItem(item);
		HomeSupport.idle();
	}

	/** The files of a folder, none when it has none. */
	static File[] files(final File folder) {
		final File[] files = folder.listFiles(File::isFile);
		return files == null ? new File[0] : files;
	}
}
