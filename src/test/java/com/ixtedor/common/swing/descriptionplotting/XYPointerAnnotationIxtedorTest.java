/*
 * Builds a chart with one two-point series, adds a pointer annotation with its own box and text
 * colours, and listens for chart changes. The listener is added only after the annotation is
 * styled and attached, so only the later radius change is counted. The chart is then rendered to
 * an image and searched for the box colour.
 */
package com.ixtedor.common.swing.descriptionplotting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

public class XYPointerAnnotationIxtedorTest {

	/** The plot hears the pointer change and draws it with its label box. */
	@Test
	public void chartRedrawsAndDrawsItsPointer() {
		XYSeries series = new XYSeries("Porosity");
		series.add(0, 12);
		series.add(50, 14);
		JFreeChart chart = ChartFactory.createXYLineChart("", "Depth", "Porosity", new XYSeriesCollection(series),
				PlotOrientation.VERTICAL, false, false, false);
		XYPointerAnnotationIxtedor pointer = new XYPointerAnnotationIxtedor("Top", 25, 13);
		Color box = new Color(255, 255, 180);
		pointer.setBoxColor(box);
		pointer.setTextColor(Color.BLACK);
		chart.getXYPlot().addAnnotation(pointer);
		AtomicInteger changes = new AtomicInteger();
		chart.addChangeListener(e -> changes.incrementAndGet());

		// Exactly one event must reach the chart: the radius change has to pass from the
		// annotation to the plot and on to the chart listener.
		pointer.setBaseRadius(60);
		assertEquals(1, changes.get());

		BufferedImage image = chart.createBufferedImage(400, 300);
		// Only pixels exactly equal to the box colour are counted over all 400 × 300 pixels, so
		// more than 50 means a filled label box was drawn, not a stray pixel.
		int boxPixels = 0;
		for (int x = 0; x < 400; x++) {
			for (int y = 0; y < 300; y++) {
				boxPixels += image.getRGB(x, y) == box.getRGB() ? 1 : 0;
			}
		}
		assertTrue(boxPixels > 50);
	}
}
