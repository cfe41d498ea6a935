package com.ixtedor.common.image;

import static org.junit.Assert.assertEquals;

import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.image.gui.shapes.component.ArrowComponent;
import com.ixtedor.common.image.viewer.ZoomablePictureViewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static BufferedImage photo() {
		BufferedImage photo = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = photo.createGraphics();
		g.setColor(Color.BLUE);
		g.fillRect(0, 0, 40, 15);
		g.setColor(Color.ORANGE);
		g.fillRect(0, 15, 40, 15);
		g.dispose();
		return photo;
	}

	/** A photo through Base64 to a file, then shown at twice its size with an arrow drawn over it. */
	@Test
	public void photoSavedThenShownZoomedAndAnnotated() throws Exception {
		File file = new File(folder.getRoot(), "photo.png");
		assertEquals(true, ImageHelper.saveImage(ImageHelper.getBase64(photo(), "PNG"), file.getPath()));
		BufferedImage saved = ImageIO.read(file);
		assertEquals(Color.ORANGE.getRGB(), saved.getRGB(39, 29));

		ArrowComponent arrow = new ArrowComponent(new Arrow(2, 2, 20, 2, Color.RED, 1));
		ZoomablePictureViewer viewer = new ZoomablePictureViewer(saved) {
			@Override
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				Graphics2D g2 = (Graphics2D) g.create();
				g2.scale(2, 2);
				arrow.paint(g2);
			}
		};
		viewer.setScale(2f, 2f);
		assertEquals(new Dimension(80, 60), viewer.getPreferredSize());
		viewer.setSize(viewer.getPreferredSize());
		BufferedImage shown = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = shown.createGraphics();
		viewer.paint(g);
		g.dispose();
		assertEquals(Color.ORANGE.getRGB(), shown.getRGB(79, 59));
		assertEquals(Color.BLUE.getRGB(), shown.getRGB(79, 1));
		assertEquals(Color.RED.getRGB(), shown.getRGB(20, 4));
	}

	/** The fit percentage and the thumbnail keep the picture's proportions. */
	@Test
	public void fitAndThumbnailKeepProportions() {
		assertEquals(33, ImageHelper.getPercSizeFitArea(new Dimension(800, 600), new Dimension(400, 200)));
		assertEquals(100, ImageHelper.getPercSizeFitArea(new Dimension(300, 200), new Dimension(400, 300)));
		BufferedImage wide = ImageHelper.makeThumb(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), 100, 100);
		assertEquals(new Dimension(100, 75), new Dimension(wide.getWidth(), wide.getHeight()));
		BufferedImage tall = ImageHelper.makeThumb(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), 100, 100);
		assertEquals(new Dimension(75, 100), new Dimension(tall.getWidth(), tall.getHeight()));
	}
}
