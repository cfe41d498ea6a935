/*
 * Robolectric tests of importing descriptions from XML, both through the home screen's import
 * dialog and file explorer and directly through the application controller. Each test saves
 * descriptions with FilesSupport.save, writes them as XML, imports them and compares
 * FilesSupport.xml of each original with its imported copy. That comparison masks the name and the
 * dates, which differ after a save. The imported copies are saved beside the originals under a
 * name with a counter, such as "Well A (1)".
 */
package com.ixtedor.strataledge.gui.dialog;

import android.widget.ListView;

import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.HomeSupport;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.defaultimpl.StrataledgeXMLBuilder;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class DescriptionImportXMLTest {

	@Test
	public void descriptionsImportFromAFolderPickedInTheExplorerAndAreSavedEqual() throws Exception {
		FilesSupport.device();
		final IDescription well = FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		final IDescription cuttings = FilesSupport.save(EnumOriginType.CUTTING_SAMPLE_TYPE, "Cuttings B");
		final List<IDObject> both = new ArrayList<>();
		both.add(well.getIDObject());
		both.add(cuttings.getIDObject());
		// A sub-folder of the XML exportation folder; device() left no files at the top of that
		// folder, so this is the single entry the explorer lists.
		final File folder = new File(UserStorageManager.getInstance().getApplicationXMLExportationDirectory(), "kept");
		folder.mkdirs();
		// Both descriptions go into one file through the controller's export.
		DescriptiveModelControllerFactory.getInstance().newApplicationController()
				.exportDescriptions(both, new File(folder, "both.xml"));
		final HomeActivity home = HomeSupport.home();

		HomeSupport.click(home.findViewById(R.id.textViewImportDescriptions));
		final DescriptionImportXMLDialog dialog = HomeSupport.dialog(home, DescriptionImportXMLDialog.TAG);
		HomeSupport.click(HomeSupport.view(dialog, R.id.importDirectoryTextView));
		final FileExplorerDialog explorer = HomeSupport.dialog(home, FileExplorerDialog.TAG);
		final ListView folders = (ListView) HomeSupport.view(explorer, R.id.lstFiles);
		assertEquals(1, folders.getCount());
		folders.performItemClick(folders.getAdapter().getView(0, null, folders), 0, 0);
		HomeSupport.click(HomeSupport.view(explorer, R.id.btnOk));
		// The picked folder's path is shown in the import dialog.
		assertEquals(folder.getPath(), HomeSupport.text(dialog, R.id.importDirectoryTextView));
		HomeSupport.click(HomeSupport.view(dialog, R.id.optionCheckAll));
		HomeSupport.click(HomeSupport.view(dialog, R.id.btnOk));

		final List<String> listed = HomeSupport.recent(home);
		// The imports carry a counter suffix because the originals keep their names.
		assertTrue(listed.toString(), listed.contains("Well A (1)") && listed.contains("Cuttings B (1)"));
		final IDescriptionController descriptions = DescriptiveModelControllerFactory.getInstance().newDescriptionController();
		final Map<String, Long> saved = new HashMap<>();
		// Maps each saved description's name to its code so the imports can be loaded by name.
		for (final Pair<IDObject, EnumOriginType> entry : descriptions.listWithType()) {
			saved.put(entry.getFirst().getName(), entry.getFirst().getCode());
		}
		// Once loaded from storage, each import writes the same XML as its original, apart from
		// the masked name and dates.
		assertEquals(FilesSupport.xml(well), FilesSupport.xml(descriptions.load(saved.get("Well A (1)"))));
		assertEquals(FilesSupport.xml(cuttings), FilesSupport.xml(descriptions.load(saved.get("Cuttings B (1)"))));
	}

	/** A well and a cuttings description by two authors import with both authors. */
	@Test
	public void descriptionsByTwoAuthorsImportWithBoth() throws Exception {
		FilesSupport.device();
		final IDescription well = FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		final IDescription cuttings = FilesSupport.save(EnumOriginType.CUTTING_SAMPLE_TYPE, "Cuttings B");
		// A second author is added in memory only; the XML file is written from these objects, so
		// it carries both authors.
		well.getIdentification().addDescriptionUser("B. Geologist");
		cuttings.getIdentification().addDescriptionUser("B. Geologist");
		final File file = new File(UserStorageManager.getInstance().getApplicationXMLExportationDirectory(), "authors.xml");
		Files.write(file.toPath(), new StrataledgeXMLBuilder().toXML(Arrays.asList(well, cuttings)).getBytes(StandardCharsets.UTF_8));
		HomeSupport.home();

		// The result maps each imported path to its descriptions in file order, so the well comes
		// first and the cuttings second.
		final List<IDescription> imported = DescriptiveModelControllerFactory.getInstance().newApplicationController()
				.importXMLDescriptions(new String[] {file.getPath()}).get(file.getPath());
		assertEquals(FilesSupport.xml(well), FilesSupport.xml(imported.get(0)));
		assertEquals(FilesSupport.xml(cuttings), FilesSupport.xml(imported.get(1)));
	}

	/**
	 * Each screen's start initialises the app again; a file with no well (no dynamic attribute
	 * definitions) still reads, and its new sample is saved with its country and datum.
	 */
	@Test
	public void aCuttingsOnlyFileImportsAfterTheNextScreenInitialisesTheAppAgain() throws Exception {
		FilesSupport.device();
		final IDescription cuttings = FilesSupport.save(EnumOriginType.CUTTING_SAMPLE_TYPE, "Cuttings B");
		final File file = new File(UserStorageManager.getInstance().getApplicationXMLExportationDirectory(), "cuttings.xml");
		// The sample's name is changed in the XML so the imported sample can be told apart from
		// the saved one.
		Files.write(file.toPath(), new StrataledgeXMLBuilder().toXML(Collections.singletonList(cuttings)).replace("Cuttings B sample", "Cuttings C sample").getBytes(StandardCharsets.UTF_8));
		HomeSupport.home();

		final IDescription imported = DescriptiveModelControllerFactory.getInstance().newApplicationController()
				.importXMLDescriptions(new String[] {file.getPath()}).get(file.getPath()).get(0);
		// The same replacement applied to the original's XML means that everything else must
		// match.
		assertEquals(FilesSupport.xml(cuttings).replace("Cuttings B sample", "Cuttings C sample"), FilesSupport.xml(imported));
		// The imported sample is loaded from storage by its code, to show that it was saved with
		// the file's name, country and datum.
		final IOriginIdentification sample = DescriptiveModelControllerFactory.getInstance().newOriginController()
				.load(imported.getDescribedSample().getCode()).getIdentification();
		assertEquals("Cuttings C sample", sample.getName());
		assertEquals("Argentina", sample.getCountry().getValue(Locale.US));
		assertEquals("SIRGAS 2000", sample.getDatum().getValue(Locale.US));
	}
}
