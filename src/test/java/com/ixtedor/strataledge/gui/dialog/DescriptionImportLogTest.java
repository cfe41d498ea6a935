/*
 * Robolectric tests of importing LAS log files into the log column of an open well description,
 * through the import dialog and its file-picking dialog. Each test places LAS text in the app's
 * LAS exportation folder, which is the folder the tests pick from. It then opens the editor on a
 * saved well and reads the imported curves back from the model. importFile() goes through the
 * menu, picks a named file, presses OK and Import, and returns the import dialog so a test can
 * read its status message. The counts checked are logs per file (one per curve after the depth
 * curve), points per track, and the depth range and extreme values of a track.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixtedor.strataledge.HomeSupport;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.activity.DescriptionActivity;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogMeasureUnit;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogType;
import com.ixtedor.strataledge.descriptive.model.attribute.ITrack;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class DescriptionImportLogTest {

	@Test
	public void aLasLogImportsIntoTheLogColumnOfTheOpenDescription() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		// Files.copy throws if the target already exists; device() has just emptied the app's
		// folders, so it does not.
		try (InputStream las = getClass().getResourceAsStream("gamma.las")) {
			Files.copy(las, new File(UserStorageManager.getInstance().getApplicationLASExportationDirectory(), "gamma.las").toPath());
		}
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Well A");

		FilesSupport.menu(editor, R.id.menu_import);
		final DescriptionImportDialog dialog = HomeSupport.dialog(editor, "IMPORTATION_DIALOG");
		HomeSupport.click(HomeSupport.view(dialog, R.id.btnSelectLogFiles));
		final DescriptionImportSelectLogFileDialog select = HomeSupport.dialog(editor, DescriptionImportSelectLogFileDialog.TAG);
		final ListView files = (ListView) HomeSupport.view(select, R.id.lstLogs);
		// Takes the first listed file, the only one here; performItemClick needs a view, so the
		// adapter builds one for position 0.
		files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
		HomeSupport.click(HomeSupport.view(select, R.id.btnOk));
		// Picking a file fills the import dialog's file-name field before Import is pressed.
		assertEquals("gamma.las", HomeSupport.text(dialog, R.id.edtLogFileName));
		HomeSupport.click(HomeSupport.view(dialog, R.id.btnOk));

		final ILogColumn logs = editor.getModel().getDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);
		assertEquals(1, logs.elementsCount());
		final ILog gammaRay = logs.getIntervalByIndex(0);
		assertEquals("GR", gammaRay.getIdentification().getLogAbbreviation());
		assertEquals("GR", ((ILogType) gammaRay.getAttribute("Log Type")).getData().getCode());
		assertEquals("GAPI", ((ILogMeasureUnit) gammaRay.getAttribute("Log Measure Unit")).getData().getCode());
		// The depth range and largest value are those of the gamma.las resource, checked to 0.001
		// for the value.
		assertEquals(1000, gammaRay.getTopMeasure());
		assertEquals(3000, gammaRay.getBottomMeasure());
		assertEquals(60.25, ((ITrack) gammaRay.getAttribute("Track")).getMaxValue(), 0.001);
	}

	/** Import opens again after a file of two curves; a file with no curve is not imported. */
	@Test
	public void importOpensAgainAfterTwoCurvesAndATextFileIsNotImported() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		final File folder = UserStorageManager.getInstance().getApplicationLASExportationDirectory();
		// Two curves after the depth curve, GR and RHOB, with two records each, so two logs are
		// expected.
		Files.write(new File(folder, "two.las").toPath(), ("~V\n VERS. 2.0 :\n WRAP. NO :\n~W\n STRT.M 1.00 :\n STOP.M 2.00 :\n"
				+ " STEP.M 1.00 :\n NULL. -999.25 :\n~C\n DEPT.M :\n GR  .GAPI :\n RHOB.G/C3 :\n~A\n 1.00 45.50 2.31\n 2.00 60.25 2.45\n").getBytes());
		// A file with the LAS extension but no LAS sections.
		Files.write(new File(folder, "notes.las").toPath(), "plain notes\n".getBytes());
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Well A");

		HomeSupport.click(HomeSupport.view(importFile(editor, "two.las"), R.id.btnOk));
		final ILogColumn logs = editor.getModel().getDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);
		assertEquals(2, logs.elementsCount());
		// Import must open and run again after the first import. The bad file shows the error
		// message followed by its name, and the log count stays at 2.
		final DescriptionImportDialog dialog = importFile(editor, "notes.las");
		assertEquals(editor.getString(R.string.log_importation_dialog_status_file_error_msg) + "notes.las",
				HomeSupport.text(dialog, R.id.statusMessageTextView));
		assertEquals(2, logs.elementsCount());
	}

	/** Whole-number values import every record; a curve of one negative value gets a scale from low to high. */
	@Test
	public void aLasLogOfWholeNumbersImportsEveryRecord() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		// Values with no decimal point: GR 45, 60 and 52, and SP -20 at each of three depths.
		Files.write(new File(UserStorageManager.getInstance().getApplicationLASExportationDirectory(), "whole.las").toPath(),
				("~V\n VERS. 2.0 :\n WRAP. NO :\n~W\n STRT.M 1 :\n STOP.M 3 :\n STEP.M 1 :\n NULL. -999.25 :\n~C\n DEPT.M :\n"
				+ " GR  .GAPI :\n SP  .MV :\n~A\n 1 45 -20\n 2 60 -20\n 3 52 -20\n").getBytes());
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Well A");

		HomeSupport.click(HomeSupport.view(importFile(editor, "whole.las"), R.id.btnOk));
		final ILogColumn logs = editor.getModel().getDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);
		assertEquals(2, logs.elementsCount());
		final ITrack gammaRay = (ITrack) logs.getIntervalByIndex(0).getAttribute("Track");
		// All three records are kept, and the largest of 45, 60 and 52 is 60.
		assertEquals(3, gammaRay.size());
		assertEquals(60.0, gammaRay.getMaxValue(), 0.001);
		final ITrack potential = (ITrack) logs.getIntervalByIndex(1).getAttribute("Track");
		// Every SP value is -20, yet the track's minimum must lie strictly below its maximum.
		assertTrue(potential.getMinValue() < potential.getMaxValue());
	}

	/** A description saved after a log import opens again. */
	@Test
	public void aDescriptionSavedAfterALogImportOpensAgain() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		// The same whole-number file with the GR curve only.
		Files.write(new File(UserStorageManager.getInstance().getApplicationLASExportationDirectory(), "whole.las").toPath(),
				("~V\n VERS. 2.0 :\n WRAP. NO :\n~W\n STRT.M 1 :\n STOP.M 3 :\n STEP.M 1 :\n NULL. -999.25 :\n~C\n DEPT.M :\n"
				+ " GR  .GAPI :\n~A\n 1 45\n 2 60\n 3 52\n").getBytes());
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Well A");
		HomeSupport.click(HomeSupport.view(importFile(editor, "whole.las"), R.id.btnOk));
		// Saved, closed and then opened again from the home screen's recent list.
		FilesSupport.menu(editor, R.id.menu_save);
		FilesSupport.menu(editor, R.id.menu_close);

		final DescriptionActivity reopened = FilesSupport.open(HomeSupport.home(), "Well A");
		// The reopened model still holds the two facies from the split in FilesSupport.save, so
		// the file saved with its log loads.
		assertEquals(2, ((IFaciesColumn) reopened.getModel().getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE)).elementsCount());
	}

	/** Opens Import, selects the named file and presses Import. */
	@SuppressWarnings("unchecked")
	private static DescriptionImportDialog importFile(final DescriptionActivity editor, final String name) {
		FilesSupport.menu(editor, R.id.menu_import);
		final DescriptionImportDialog dialog = HomeSupport.dialog(editor, "IMPORTATION_DIALOG");
		HomeSupport.click(HomeSupport.view(dialog, R.id.btnSelectLogFiles));
		final DescriptionImportSelectLogFileDialog select = HomeSupport.dialog(editor, DescriptionImportSelectLogFileDialog.TAG);
		final ListView files = (ListView) HomeSupport.view(select, R.id.lstLogs);
		// getPosition finds the file by its listed name, so the order of the list does not matter;
		// a name that is not listed gives -1. The cast is unchecked, hence the annotation.
		final int at = ((ArrayAdapter<String>) files.getAdapter()).getPosition(name);
		files.performItemClick(files.getAdapter().getView(at, null, files), at, 0);
		HomeSupport.click(HomeSupport.view(select, R.id.btnOk));
		// Import is pressed, and the same dialog is returned so callers can read its status
		// message.
		HomeSupport.click(HomeSupport.view(dialog, R.id.btnOk));
		return dialog;
	}
}
