/*
 * Robolectric tests that drive descriptions through the factory's controllers. Each test builds a
 * description with newDescription, which saves its origin first and attaches the origin loaded
 * back by code. The test then saves, lists, loads, edits, undoes or removes the description and
 * checks the result. start mounts external storage and initialises the app before the controllers
 * are created, so every test runs against the started app. listed finds an entry in listWithType
 * by code, which lets a test check the listed name and origin type and confirm that removal drops
 * the entry.
 */
package com.ixtedor.strataledge.descriptive.controller;

import android.os.Environment;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ICoreController;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.controller.model.IGrainSizeController;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.ICore;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.util.InitUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Descriptions saved, listed, loaded, resized and removed through the controllers, as the screens call them after the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class DescriptionControllerTest {

	/**
	 * Rebuilt before each test from the factory; it saves, lists, loads, resizes and removes
	 * descriptions.
	 */
	private IDescriptionController descriptions;
	/**
	 * Stores the origin each new description is attached to.
	 */
	private IOriginController origins;

	@Before
	public void start() {
		// a device with its external storage mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The app is initialised before any controller is taken from the factory, the order the
		// screens rely on after start.
		InitUtils.init(RuntimeEnvironment.getApplication());
		descriptions = DescriptiveModelControllerFactory.getInstance().newDescriptionController();
		origins = DescriptiveModelControllerFactory.getInstance().newOriginController();
	}

	/** What DescriptionRetainedFragment.newDescription and the basic properties dialog do. */
	private IDescription newDescription(EnumOriginType type, IOrigin origin, String name) {
		// Called with the origin type before the description is created; its result is not kept.
		DescriptiveModelFactory.getInstance(type);
		// A default description spanning 0 to 10000; the well test later reads 10000 back as the
		// bottom measure.
		IDescription description = descriptions.createDefaultDescription(type, 0, 10000);
		// With the log column removed, the remaining default columns are the facies column and,
		// for wells only, the box column, as the box column checks below show.
		description.removeDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);
		origin.getIdentification().setName(name + " origin");
		// The origin is saved first so that loading it by its code below returns the stored
		// origin, which the description is then attached to.
		origins.save(origin);
		description.setName(name);
		description.getIdentification().setDescriptionUser("geologist");
		description.setDescribedSample(origins.load(origin.getCode()));
		return description;
	}

	/** The entry of the description in the list that the home screen shows, or null. */
	private Pair<IDObject, EnumOriginType> listed(Long code) {
		// A linear scan over every listed entry; codes are compared with equals because they are
		// Long objects, where == would compare references.
		for (Pair<IDObject, EnumOriginType> entry : descriptions.listWithType()) {
			if (entry.getFirst().getCode().equals(code)) {
				return entry;
			}
		}
		// Null means no listed description has this code, which the tests use to prove removal.
		return null;
	}

	@Test
	public void wellDescriptionIsSavedListedLoadedResizedAndRemoved() throws Exception {
		IDescription well = newDescription(EnumOriginType.WELL_SAMPLE_TYPE, DescriptiveModelFactory.getInstance().newWell(), "Well A");
		// The default facies column holds a single interval, and this test gives it the lithology
		// with ID 1.
		IFacies facies = ((IFaciesColumn) well.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE)).getAllIntervals().get(0);
		DescriptiveModelControllerFactory.getInstance().newLithologyController().setLithology(facies,
				DescriptiveModelControllerFactory.getInstance().newLithologyController().getLithologyByID(1L));
		descriptions.save(well);

		Pair<IDObject, EnumOriginType> listed = listed(well.getCode());
		assertEquals("Well A", listed.getFirst().getName());
		assertEquals(EnumOriginType.WELL_SAMPLE_TYPE, listed.getSecond());
		// Once saved, the name is taken, so the uniqueness check must fail.
		assertFalse(descriptions.isDescriptionNameUnique("Well A"));

		IDescription loaded = descriptions.load(well.getCode());
		IFaciesColumn faciesColumn = loaded.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		assertEquals(1, faciesColumn.getAllIntervals().size());
		// One interval bounded by a top and a bottom contact gives two contacts.
		assertEquals(2, faciesColumn.getAllContacts().size());
		IBoxColumn boxColumn = loaded.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
		assertNotNull(boxColumn);
		ILithology lithology = (ILithology) faciesColumn.getAllIntervals().get(0).getAttribute("Lithology");
		// The lithology set by ID 1 must come back with index 1 after the save and load.
		assertEquals(Integer.valueOf(1), lithology.getData().getIndex());
		assertEquals(10000, loaded.getBottomMeasure());

		// Resizing to 0..20000 moves the bottom measure from 10000 to 20000.
		descriptions.resizeDescription(loaded, 0, 20000);
		assertEquals(20000, loaded.getBottomMeasure());

		// remove takes the IDObject of the loaded description and returns true when the removal
		// succeeds.
		assertTrue(descriptions.remove(loaded.getIDObject()));
		assertNull(listed(well.getCode()));
	}

	@Test
	public void cuttingDescriptionIsSavedAndLoaded() throws Exception {
		IDescription cutting = newDescription(EnumOriginType.CUTTING_SAMPLE_TYPE, DescriptiveModelFactory.getInstance().newCutting(), "Cuttings B");
		descriptions.save(cutting);

		assertEquals(EnumOriginType.CUTTING_SAMPLE_TYPE, listed(cutting.getCode()).getSecond());
		IDescription loaded = descriptions.load(cutting.getCode());
		assertEquals("Cuttings B", loaded.getName());
		IFaciesColumn faciesColumn = loaded.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		assertEquals(1, faciesColumn.getAllIntervals().size());
		assertTrue(descriptions.remove(loaded.getIDObject()));
		assertNull(listed(cutting.getCode()));
	}

	/** A box column added to a saved cuttings description, as the editor adds it, is saved with it. */
	@Test
	public void aColumnAddedToASavedDescriptionIsSavedBesideItsColumns() throws Exception {
		IDescription cutting = newDescription(EnumOriginType.CUTTING_SAMPLE_TYPE, DescriptiveModelFactory.getInstance().newCutting(), "Cuttings D");
		descriptions.save(cutting);
		IDescription opened = descriptions.load(cutting.getCode());
		// A cuttings description has no box column by default, unlike the well one.
		assertNull(opened.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE));
		opened.addDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE, DescriptiveModelFactory.getInstance().newDefaultBoxColumn(opened));
		// This second save of the same description now carries an extra column, and the reload
		// must show the new box column and still one facies interval.
		descriptions.save(opened);

		IDescription loaded = descriptions.load(cutting.getCode());
		assertNotNull(loaded.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE));
		IFaciesColumn faciesColumn = loaded.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		assertEquals(1, faciesColumn.getAllIntervals().size());
	}

	/** Undoing a split that set a grain size gives the facies back the grain size it had. */
	@Test
	public void undoingASplitWithANewGrainSizeKeepsTheEarlierOne() {
		IDescription well = newDescription(EnumOriginType.WELL_SAMPLE_TYPE, DescriptiveModelFactory.getInstance().newWell(), "Well E");
		IFacies facies = ((IFaciesColumn) well.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE)).getAllIntervals().get(0);
		IGrainSizeController grainSizes = DescriptiveModelControllerFactory.getInstance().newGrainSizeController();
		// Copied into a list so values can be taken by position; get(0) and get(1) below need at
		// least two grain sizes for this rock class.
		List<OntologyDefinedValueString> sizes = new ArrayList<>(grainSizes.listNomenclature(facies.getRockClass()));
		IGrainSize grainSize = facies.getAttribute("Grain Size");
		// The facies starts with the first grain size at index 1, the state the undo must restore.
		grainSizes.setGrainSize(facies, grainSize, sizes.get(0), 1);

		// Splits the facies at 5000, inside its 0..10000 range, and sets the second grain size
		// with index 2.
		DescriptiveModelControllerFactory.getInstance().newFaciesController().splitAndSetGrainSize(facies, 5000, sizes.get(1), 2, false);
		// The command stack is a shared singleton, so undo reverts the last command pushed, which
		// is the split.
		CommandStackManager.getInstance().undo();

		// The same grain size object that was set before the split must hold the first value
		// again.
		assertEquals(sizes.get(0), grainSize.getData());
		assertEquals(Integer.valueOf(1), grainSize.getIndex());
	}

	/** A facies copied in a cuttings description is pasted over a well facies, which has level attributes too. */
	@Test
	public void aCuttingsFaciesIsPastedIntoAWellFacies() {
		IDescription cutting = newDescription(EnumOriginType.CUTTING_SAMPLE_TYPE, DescriptiveModelFactory.getInstance().newCutting(), "Cuttings F");
		IFacies copied = ((IFaciesColumn) cutting.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE)).getAllIntervals().get(0);
		IName name = copied.getAttribute("Name");
		name.setText("sand");
		IDescription well = newDescription(EnumOriginType.WELL_SAMPLE_TYPE, DescriptiveModelFactory.getInstance().newWell(), "Well F");
		IFacies target = ((IFaciesColumn) well.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE)).getAllIntervals().get(0);

		// The cuttings facies travels as its memento, and pasting it over the well facies must
		// carry the Name text across.
		DescriptiveModelControllerFactory.getInstance().newFaciesController().pasteFacies(target, copied.getMemento());

		assertEquals("sand", ((IName) target.getAttribute("Name")).getText());
	}

	/** A core of a well is given a label, saved and loaded with it. */
	@Test
	public void aLabelledCoreIsSavedAndLoaded() {
		IWell well = DescriptiveModelFactory.getInstance().newWell();
		// The description is not kept; building it saves the well origin, which the core is then
		// created on.
		newDescription(EnumOriginType.WELL_SAMPLE_TYPE, well, "Well G");
		ICoreController cores = DescriptiveModelControllerFactory.getInstance().newCoreController();
		// A core from 100 to 900 on the saved well.
		ICore core = cores.create(100, 900, well);
		core.setLabel("Core 1");
		cores.save(core);

		// Cores are loaded per well, and this well has the one core, so it is the first entry.
		assertEquals("Core 1", cores.load(well).get(0).getLabel());
	}

	/** An imported description whose name is taken is saved under the next free name. */
	@Test
	public void takenNameIsRenamedWhenAsked() {
		descriptions.save(newDescription(EnumOriginType.CUTTING_SAMPLE_TYPE, DescriptiveModelFactory.getInstance().newCutting(), "Cuttings C"));
		IDescription second = newDescription(EnumOriginType.CUTTING_SAMPLE_TYPE, DescriptiveModelFactory.getInstance().newCutting(), "Cuttings C");
		// Saving with true renames on a clash, so the second "Cuttings C" becomes "Cuttings C (1)"
		// on the object and in the list.
		descriptions.save(second, true);

		assertEquals("Cuttings C (1)", second.getName());
		assertEquals("Cuttings C (1)", listed(second.getCode()).getFirst().getName());
	}
}
