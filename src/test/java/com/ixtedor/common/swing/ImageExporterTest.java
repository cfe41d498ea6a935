/*
 * Saves JFreeChart pictures through ImageExporter and its save dialog, then reads the files back
 * with ImageIO, an XML parser and the FreeHEP EMF reader. Each export starts on the event thread
 * because the chooser is modal. The test finds the chooser, optionally sets a width, approves a
 * name and extension, and waits until export reports its result. The frame built for each test is
 * disposed afterwards.
 */
package com.ixtedor.common.swing;

import static com.ixtedor.common.swing.SwingDriver.approve;
import static com.ixtedor.common.swing.SwingDriver.edt;
import static com.ixtedor.common.swing.SwingDriver.find;
import static com.ixtedor.common.swing.SwingDriver.type;
import static com.ixtedor.common.swing.SwingDriver.waitForChooser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtedor.common.image.ChartPaintDecorator;
import com.ixtedor.common.swing.descriptionplotting.XYPointerAnnotationIxtedor;
import com.ixtedor.common.swing.filechooser.ImageSaveFileChooser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.freehep.graphicsio.emf.EMFInputStream;
import org.freehep.graphicsio.emf.EMFRenderer;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageExporterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private JFrame frame;

	@After
	public void close() throws Exception {
		if (frame != null) {
			edt(frame::dispose);
		}
	}

	/**
	 * Returns the file expected at name plus extension in the temporary folder. When a width is
	 * given, the keep-ratio box is ticked if it is not already, and the field at index 1 is filled
	 * with that width.
	 */
	private File export(ChartPanel panel, String name, String extension, String width) throws Exception {
		ImageExporter exporter = new ImageExporter(new ChartPaintDecorator(panel.getChart()), panel);
		AtomicReference<Boolean> done = new AtomicReference<Boolean>();
		// export blocks while the modal chooser is open, so it is queued with invokeLater. Its
		// result comes back through the reference, which stays null until export returns.
		SwingUtilities.invokeLater(() -> done.set(exporter.export()));
		ImageSaveFileChooser chooser = waitForChooser(ImageSaveFileChooser.class);
		if (width != null) {
			JCheckBoxIxtedor keep = find(chooser.getAccessory(), JCheckBoxIxtedor.class, 0);
			JTextFieldNumber widthField = find(chooser.getAccessory(), JTextFieldNumber.class, 1);
			edt(() -> {
				if (!keep.isSelected()) {
					keep.doClick();
				}
				widthField.selectAll();
			});
			type(widthField, width);
		}
		approve(chooser, new File(folder.getRoot(), name), extension);
		// Polls every 50 ms until export has returned.
		while (done.get() == null) {
			Thread.sleep(50);
		}
		assertTrue(done.get());
		return new File(folder.getRoot(), name + "." + extension);
	}

	/**
	 * A chart with a pointer saved through the save dialog as PNG, JPEG, SVG and EMF, each read back; a bar
	 * chart's SVG parses too.
	 */
	@Test
	public void chartSavedInFourFormats() throws Exception {
		XYSeries series = new XYSeries("Porosity");
		series.add(0, 12);
		series.add(50, 14);
		JFreeChart chart = ChartFactory.createXYLineChart("Porosity", "Depth", "%", new XYSeriesCollection(series),
				PlotOrientation.VERTICAL, false, false, false);
		chart.getXYPlot().addAnnotation(new XYPointerAnnotationIxtedor("Top", 25, 13));
		ChartPanel panel = edt(() -> new ChartPanel(chart));
		frame = edt(() -> new JFrame("Chart"));
		edt(() -> frame.add(panel));

		// Unscaled exports are 600 by 451, as the JPEG shows. Keeping the ratio at width 480
		// scales by 0.8, which gives 360.8 for the height, expected here as 360.
		BufferedImage png = ImageIO.read(export(panel, "chart", "png", "480"));
		assertEquals(480, png.getWidth());
		assertEquals(360, png.getHeight());
		BufferedImage jpeg = ImageIO.read(export(panel, "chart", "jpg", null));
		assertEquals(600, jpeg.getWidth());
		assertEquals(451, jpeg.getHeight());
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Turns off loading of any external DTD the SVG names, so parsing needs no outside lookup.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		File svg = export(panel, "chart", "svg", null);
		assertEquals("600px", factory.newDocumentBuilder().parse(svg).getDocumentElement().getAttribute("width"));
		try (FileInputStream in = new FileInputStream(export(panel, "chart", "emf", null))) {
			assertEquals(600, new EMFRenderer(new EMFInputStream(in)).getSize().width);
		}
		DefaultCategoryDataset bars = new DefaultCategoryDataset();
		bars.addValue(12, "Porosity", "A");
		bars.addValue(14, "Porosity", "B");
		bars.addValue(9, "Porosity", "C");
		// The bar chart is swapped into the same panel and exported to SVG; parsing without an
		// exception is the whole check.
		edt(() -> panel.setChart(ChartFactory.createBarChart("Porosity", "Facies", "%", bars)));
		factory.newDocumentBuilder().parse(export(panel, "bars", "svg", null));
	}

	/** With "All files" chosen no format is written, and the export does not report the picture saved. */
	@Test
	public void allFilesFilterSavesNothingAndSaysSo() throws Exception {
		JFreeChart chart = ChartFactory.createXYLineChart("Porosity", "Depth", "%", new XYSeriesCollection(),
				PlotOrientation.VERTICAL, false, false, false);
		ChartPanel panel = edt(() -> new ChartPanel(chart));
		frame = edt(() -> new JFrame("Chart"));
		edt(() -> frame.add(panel));
		ImageExporter exporter = new ImageExporter(new ChartPaintDecorator(chart), panel);
		AtomicReference<Boolean> done = new AtomicReference<Boolean>();
		SwingUtilities.invokeLater(() -> done.set(exporter.export()));
		ImageSaveFileChooser chooser = waitForChooser(ImageSaveFileChooser.class);
		// Choosing the accept-all filter leaves no image format selected.
		edt(() -> chooser.setFileFilter(chooser.getAcceptAllFileFilter()));
		File file = new File(folder.getRoot(), "chart.png");
		approve(chooser, file, "none");
		while (done.get() == null) {
			Thread.sleep(50);
		}
		// No chart.png may appear, and export must return false.
		assertFalse(file.exists());
		assertFalse(done.get());
	}
}
