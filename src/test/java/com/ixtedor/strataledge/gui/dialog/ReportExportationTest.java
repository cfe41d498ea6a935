/*
 * Robolectric tests of the editor's report dialog. They cover PNG, HTML and SVG reports of wells
 * and cuttings, the file name following the chosen format, and the trial licence's watermark and
 * format limit. report() sets the format and landscape paper, presses Create and returns the file
 * named in the dialog's name field inside the app's reports folder. The tests close the dialog
 * with OK before making the next report. png() decodes a report into a Bitmap so its size and
 * pixels can be checked.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixtedor.strataledge.HomeSupport;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.activity.DescriptionActivity;
import com.ixtedor.strataledge.config.SystemConfig;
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
import java.nio.file.StandardCopyOption;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class ReportExportationTest {

	/** Menu Report, the format (position in its list), landscape paper, Create; the file made. */
	private static File report(final DescriptionActivity editor, final int format) {
		FilesSupport.menu(editor, R.id.menu_report);
		final ReportExportationDialog dialog = HomeSupport.dialog(editor, ReportExportationDialog.TAG);
		((Spinner) HomeSupport.view(dialog, R.id.spinFileFormatExportation)).setSelection(format);
		// Idle lets the dialog apply the format, including the name's extension, before the name
		// is read.
		HomeSupport.idle();
		HomeSupport.click(HomeSupport.view(dialog, R.id.exportationPaperOrientationLandscape));
		final String name = HomeSupport.text(dialog, R.id.edtFileName);
		HomeSupport.click(HomeSupport.view(dialog, R.id.btnOk));
		// The status message must end with the name read before Create, the name of the file
		// written.
		assertTrue(HomeSupport.text(dialog, R.id.statusMessageTextView).endsWith(name));
		return new File(UserStorageManager.getInstance().getApplicationReportsDirectory(), name);
	}

	private static Bitmap png(final File file) throws Exception {
		// a copy for the eye: target/files/
		new File("target/files").mkdirs();
		// Replaces any copy left by an earlier run.
		Files.copy(file.toPath(), new File("target/files", file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		final byte[] bytes = Files.readAllBytes(file.toPath());
		// decodeByteArray returns null when the bytes are not an image, which makes the caller's
		// checks fail.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	@Test
	public void pngHtmlAndSvgReportsAreWrittenAndOpened() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Well A");

		final Bitmap picture = png(report(editor, 0));
		// A landscape report is wider than 1000 px and taller than 100 px.
		assertTrue(picture.getWidth() > 1000 && picture.getHeight() > 100);
		// After a report is made, the dialog's Open button starts a viewer; its intent must be
		// ACTION_VIEW with the PNG type.
		HomeSupport.click(HomeSupport.view(HomeSupport.dialog(editor, ReportExportationDialog.TAG), R.id.exportationOpenButton));
		final Intent viewer = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("image/png", viewer.getType());
		HomeSupport.click(HomeSupport.view(HomeSupport.dialog(editor, ReportExportationDialog.TAG), R.id.btnOk));

		final File html = report(editor, 1);
		// Read as ISO-8859-1 so that any byte decodes; only ASCII text is searched.
		final String page = new String(Files.readAllBytes(html.toPath()), StandardCharsets.ISO_8859_1);
		// The page shows a PNG with the same root name, which must sit in its folder next to the
		// logo and header images.
		final String picturePng = html.getName().replace(".html", ".png");
		assertTrue(page.contains("<td>Well A</td>") && page.contains("src=\"" + picturePng + "\"") && page.contains("landscape"));
		for (final String image : new String[] {picturePng, "logo.png", "header.png"}) {
			assertTrue(image, new File(html.getParentFile(), image).isFile());
		}
		HomeSupport.click(HomeSupport.view(HomeSupport.dialog(editor, ReportExportationDialog.TAG), R.id.btnOk));

		final File svg = report(editor, 2);
		// Parsing throws on a badly formed SVG; the root element's text content gathers all the
		// drawing's text.
		final String drawing = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(svg).getDocumentElement().getTextContent();
		assertTrue(drawing.contains("Well A") && drawing.contains("Conglomerate") && drawing.contains("landscape"));
	}

	@Test
	public void anSvgReportOfANameWithAnAmpersandParses() throws Exception {
		FilesSupport.device();
		// A raw & in the SVG text would make the XML parse throw.
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Sand & Shale");
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Sand & Shale");
		final File svg = report(editor, 2);
		assertTrue(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(svg).getDocumentElement().getTextContent().contains("Sand & Shale"));
	}

	@Test
	public void cuttingsReportsAreWritten() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.CUTTING_SAMPLE_TYPE, "Cuttings B");
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Cuttings B");
		// Positions 0 to 2 are PNG, HTML and SVG, as in the first test.
		for (int format = 0; format < 3; format++) {
			assertTrue(report(editor, format).isFile());
			HomeSupport.click(HomeSupport.view(HomeSupport.dialog(editor, ReportExportationDialog.TAG), R.id.btnOk));
		}
	}

	/** A name typed with its extension in capitals keeps its root when the format changes. */
	@Test
	public void aNameWithItsExtensionInCapitalsTakesTheNewFormatsExtension() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Well A");
		FilesSupport.menu(editor, R.id.menu_report);
		final ReportExportationDialog dialog = HomeSupport.dialog(editor, ReportExportationDialog.TAG);
		((EditText) HomeSupport.view(dialog, R.id.edtFileName)).setText("Section.PNG");
		((Spinner) HomeSupport.view(dialog, R.id.spinFileFormatExportation)).setSelection(1);
		HomeSupport.idle();
		// Section.PNG becomes Section.html: the extension is replaced whatever its case.
		assertEquals("Section.html", HomeSupport.text(dialog, R.id.edtFileName));
	}

	@Test
	public void aTrialLicenceWatermarksThePngReport() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Well A");
		final Bitmap paid = png(report(editor, 0));
		HomeSupport.click(HomeSupport.view(HomeSupport.dialog(editor, ReportExportationDialog.TAG), R.id.btnOk));

		// Switches to the trial licence, which stays in force for the rest of the test.
		SystemConfig.setTrialConfiguration();
		final Bitmap trial = png(report(editor, 0));

		// the middle of the first watermark tile, in the legend's white margin
		assertEquals(Color.WHITE, paid.getPixel(120, 60));
		// In the trial report the pixel is reddish, its red channel above green by more than 20,
		// where the paid report is white.
		assertTrue(Color.red(trial.getPixel(120, 60)) > Color.green(trial.getPixel(120, 60)) + 20);
		// the trial makes PNG reports only
		HomeSupport.click(HomeSupport.view(HomeSupport.dialog(editor, ReportExportationDialog.TAG), R.id.btnOk));
		FilesSupport.menu(editor, R.id.menu_report);
		final ReportExportationDialog dialog = HomeSupport.dialog(editor, ReportExportationDialog.TAG);
		((Spinner) HomeSupport.view(dialog, R.id.spinFileFormatExportation)).setSelection(2);
		HomeSupport.idle();
		// Position 2 is SVG, so Create is disabled.
		assertFalse(HomeSupport.view(dialog, R.id.btnOk).isEnabled());
	}
}
