/*
 * A Robolectric check that, once the app is initialised with storage mounted, each value list
 * behind the choosers and origin dialogs listed here is non-empty. The rock class with ID 3 feeds
 * the lists that depend on a rock class. For grouped lists, the first group is taken and its
 * members are checked. The dynamic attribute list must hold exactly three entries.
 */
package com.ixtedor.strataledge.descriptive.controller;

import android.os.Environment;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.meta.DescriptiveModelMetaControllerFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.util.InitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The knowledge lists that the value choosers and the origin dialogs show, read after the app's
 * start.
 */
@RunWith(RobolectricTestRunner.class)
public class OntologyValuesTest {

	/**
	 * Checks only that values exist and compares none of them.
	 */
	private static void assertListed(Collection<?> values) {
		assertFalse(values.isEmpty());
	}

	@Test
	public void everyChooserListHasValues() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The same start as the description tests, with storage mounted before the app is
		// initialised and before any controller reads a list.
		InitUtils.init(RuntimeEnvironment.getApplication());
		DescriptiveModelControllerFactory controllers = DescriptiveModelControllerFactory.getInstance();
		OntologyDefinedValueString sedimentary = DescriptiveModelMetaControllerFactory.getInstance().newRockClassController().getRockClassByID(3L);

		// get(0) needs at least one lithology group for this rock class, or the test fails here
		// before any assertion.
		OntologyDefinedValueString lithologyGroup = controllers.newLithologyController().getLithologyGroups(sedimentary).get(0);
		assertListed(controllers.newLithologyController().getLithologiesByRockClassGroup(sedimentary, lithologyGroup));
		assertListed(controllers.newGrainSizeController().listNomenclature(sedimentary));
		assertListed(controllers.newRockColorController().listNomenclature());
		assertListed(controllers.newRoundnessController().listNomenclature());
		assertListed(controllers.newSortingController().listNomenclature());
		assertListed(controllers.newSphericityController().listNomenclature());
		OntologyDefinedValueString structureGroup = controllers.newStructureController().getStructureGroups(sedimentary).get(0);
		assertListed(controllers.newStructureController().getStructuresByGroup(sedimentary, structureGroup));
		OntologyDefinedValueString fossilGroup = controllers.newFossilController().getFossilGroups(sedimentary).get(0);
		assertListed(controllers.newFossilController().getFossilsByGroup(sedimentary, fossilGroup));
		assertListed(controllers.newContactTypeController().listNomenclature());
		assertListed(controllers.newCountryController().getNomenclature());
		assertListed(controllers.newGeodeticDatumController().getNomenclature());
		// Measure units are read straight from the D2D factory rather than through a controller.
		assertListed(DescriptiveModelD2DFactory.getInstance().newMeasureUnitD2D().getMeasureUnits());
		// The count is exact, so adding or removing a dynamic attribute makes this test fail.
		assertEquals(3, DescriptiveModelMetaControllerFactory.getInstance().newDynamicAttributeController().load().size());
	}
}
