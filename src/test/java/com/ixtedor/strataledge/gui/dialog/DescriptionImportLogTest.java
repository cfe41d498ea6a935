package com.ixtedor.strataledge.gui.dialog;

import android.widget.ListView;

import com.ixtedor.strataledge.HomeSupport;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.activity.DescriptionActivity;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class DescriptionImportLogTest {

	@Test
	public void aLasLogImportsIntoTheLogColumnOfTheOpenDescription() throws Exception {
		FilesSupport.device();
		FilesSupport.save(EnumOriginType.WELL_SAMPLE_TYPE, "Well A");
		try (InputStream las = getClass().getResourceAsStream("gamma.las")) {
			Files.copy(las, new File(UserStorageManager.getInstance().getApplicationLASExportationDirectory(), "gamma.las").toPath());
		}
		final DescriptionActivity editor = FilesSupport.open(HomeSupport.home(), "Well A");

		FilesSupport.menu(editor, R.id.menu_import);
		final DescriptionImportDialog dialog = HomeSupport.dialog(editor, "IMPORTATION_DIALOG");
		HomeSupport.click(HomeSupport.view(dialog, R.id.btnSelectLogFiles));
		final DescriptionImportSelectLogFileDialog select = HomeSupport.dialog(editor, DescriptionImportSelectLogFileDialog.TAG);
		final ListView files = (ListView) HomeSupport.view(select, R.id.lstLogs);
		files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
		HomeSupport.click(HomeSupport.view(select, R.id.btnOk));
		assertEquals("gamma.las", HomeSupport.text(dialog, R.id.edtLogFileName));
		HomeSupport.click(HomeSupport.view(dialog, R.id.btnOk));

		final ILogColumn logs = editor.getModel().getDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);
		assertEquals(1, logs.elementsCount());
		final ILog gammaRay = logs.getIntervalByIndex(0);
		assertEquals("GR", gammaRay.getIdentification().getLogAbbreviation());
		assertEquals("GR", ((ILogType) gammaRay.getAttribute("Log Type")).getData().getCode());
		assertEquals("GAPI", ((ILogMeasureUnit) gammaRay.getAttribute("Log Measure Unit")).getData().getCode());
		assertEquals(1000, gammaRay.getTopMeasure());
		assertEquals(3000, gammaRay.getBottomMeasure());
		assertEquals(60.25, ((ITrack) gammaRay.getAttribute("Track")).getMaxValue(), 0.001);
	}
}
