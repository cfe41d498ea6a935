/*
 * Robolectric tests that drive the export dialog from the home screen and from the editor, and
 * check the XML, LAS and CSV files it writes. export() picks the format and output options, then
 * presses OK twice. content() reads every file in a folder, checks that tabular rows line up with
 * their header and then deletes the file, so each round of the home test counts files in an
 * emptied folder. The descriptions come from FilesSupport.save, whose top facies is a
 * conglomerate, which is why LAS and CSV output must hold that word.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Activity;
import android.widget.Spinner;

import com.ixtedor.strataledge.HomeActivity;
import com.ixtedor.strataledge.HomeSupport;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.activity.DescriptionActivity;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class DescriptionExportationTest {

	/** Opens the export dialog, picks the format (position in its list) and exports. */
	private static void export(final Activity screen, final int format, final boolean oneFilePerDescription) {
		final DescriptionExportationDialog dialog = HomeSupport.dialog(screen, DescriptionExportationDialog.TAG);
		((Spinner) HomeSupport.view(dialog, R.id.spnFileFormatExportation)).setSelection(format);
		// Idle lets the dialog react to the new format before its other views are used.
		HomeSupport.idle();
		// When the layout has a check-all box, every description is ticked and either the
		// one-file-per-description or the single-file radio button is chosen; otherwise only OK is
		// pressed.
		if (HomeSupport.view(dialog, R.id.optionCheckAll) != null) {
			HomeSupport.click(HomeSupport.view(dialog, R.id.optionCheckAll));
			HomeSupport.click(HomeSupport.view(dialog, oneFilePerDescription
					? R.id.exportationOutputFilesMultipleRadioButton : R.id.exportationOutputFilesSingleRadioButton));
		}
		HomeSupport.click(HomeSupport.view(dialog, R.id.btnOk));
		HomeSupport.click(HomeSupport.view(dialog, R.id.btnOk));
	}

	/** The files' texts; in a CSV or LAS file each row has as many cells as the header names columns. */
	private static String content(final File folder) throws Exception {
		final StringBuilder all = new StringBuilder();
		for (final File file : FilesSupport.files(folder)) {
			final String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			// CSV cells are split on semicolons and other files on tabs. An XML file has no DEPTH
			// header line, so row runs to the end and no row is checked.
			final String delimiter = file.getName().endsWith(".csv") ? ";" : "\t";
			final String[] lines = text.split("\r?\n");
			int row = 0;
			// The header is the first line holding DEPTH followed by the delimiter, for example
			// "DEPTH;" in a CSV.
			while (row < lines.length && !lines[row].contains("DEPTH" + delimiter)) {
				row++;
			}
			for (int next = row + 1; next < lines.length; next++) {
				// The limit of -1 keeps trailing empty cells in each row, so a row ending in empty
				// values still counts them. The row's text is the failure message.
				assertEquals(lines[next], lines[row].split(delimiter).length, lines[next].split(delimiter, -1).length);
			}
			all.append(text).append('\n');
			// Deleting after reading leaves the folder empty for the next export, since the first
			// two rounds share the XML folder.
			file.delete();
		}
		return all.toString();
	}

	@Test
	public void wellAndCuttingExportFromHomeToXmlCsvAndLas() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		FilesSupport.save(EnumOriginType.CUTTING_SAMPLE_TYPE, "Cuttings B");
		final HomeActivity home = HomeSupport.home();
		final UserStorageManager storage = UserStorageManager.getInstance();
		// Four rounds: XML in one file, XML with one file per description (i == 1), then LAS and
		// CSV. Spinner positions 0, 1 and 2 pair with the XML, LAS and CSV folders.
		final String[] inFolder = new String[4];
		final int[] files = new int[4];
		final File[] folders = {storage.getApplicationXMLExportationDirectory(), storage.getApplicationXMLExportationDirectory(),
				storage.getApplicationLASExportationDirectory(), storage.getApplicationCSVExportationDirectory()};
		final int[] formats = {0, 0, 1, 2};
		for (int i = 0; i < 4; i++) {
			HomeSupport.click(home.findViewById(R.id.textViewExportDescriptions));
			export(home, formats[i], i == 1);
			// The count is taken before content() deletes the files.
			files[i] = FilesSupport.files(folders[i]).length;
			inFolder[i] = content(folders[i]);
		}

		// One XML file holds both descriptions; each later round writes one file per description.
		assertEquals(1, files[0]);
		assertTrue(inFolder[0].contains("<WellDescriptionIdentificationName>Well A<")
				&& inFolder[0].contains("<CuttingDescriptionName>Cuttings B<"));
		assertEquals(2, files[1]);
		assertTrue(inFolder[1].contains("Well A") && inFolder[1].contains("Cuttings B"));
		assertEquals(2, files[2]);
		assertTrue(inFolder[2].contains("WELL .       Well A") && inFolder[2].contains("WELL .       Cuttings B")
				&& inFolder[2].contains("Conglomerate"));
		assertEquals(2, files[3]);
		assertTrue(inFolder[3].contains("Well;Well A") && inFolder[3].contains("Well;Cuttings B")
				&& inFolder[3].contains("Conglomerate"));
	}

	@Test
	public void theOpenDescriptionExportsFromTheEditor() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Well A");

		FilesSupport.menu(editor, R.id.menu_export);
		// From the editor only the open description is exported; position 1 writes it as LAS.
		export(editor, 1, false);

		final File[] las = FilesSupport.files(UserStorageManager.getInstance().getApplicationLASExportationDirectory());
		assertEquals(1, las.length);
		assertTrue(new String(Files.readAllBytes(las[0].toPath()), StandardCharsets.UTF_8).contains("WELL .       Well A"));
	}
}
