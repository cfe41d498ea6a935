/*
 * Exercises the image helpers, the zoomable picture viewer and the shape components by painting
 * them into off-screen images and reading back single pixels. A 40 by 30 test photo, blue on top
 * and orange below, is the common background, so each pixel check can say which half or which
 * shape it should land on. The tests save a photo through its Base64 form, zoom it, draw shapes
 * over it and hit-test them, move shapes back inside the photo, and check fit percentages and
 * thumbnail sizes.
 */
package com.ixtedor.common.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.image.gui.shapes.BigPoint;
import com.ixtedor.common.image.gui.shapes.Ellipse;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.MeasureBar;
import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.image.gui.shapes.RectLine;
import com.ixtedor.common.image.gui.shapes.Rectangle;
import com.ixtedor.common.image.gui.shapes.SmallPoint;
import com.ixtedor.common.image.gui.shapes.component.ArrowComponent;
import com.ixtedor.common.image.gui.shapes.component.BigPointComponent;
import com.ixtedor.common.image.gui.shapes.component.EllipseComponent;
import com.ixtedor.common.image.gui.shapes.component.MeasureBarComponent;
import com.ixtedor.common.image.gui.shapes.component.PolygonComponent;
import com.ixtedor.common.image.gui.shapes.component.RectLineComponent;
import com.ixtedor.common.image.gui.shapes.component.RectangleComponent;
import com.ixtedor.common.image.gui.shapes.component.SmallPointComponent;
import com.ixtedor.common.image.viewer.ZoomablePictureViewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Rows 0 to 14 are blue and rows 15 to 29 are orange, so any pixel in row 1 reads blue and
	 * (39, 29) reads orange.
	 */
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
		// The photo goes through its Base64 PNG text before it is written, so reading the file
		// back checks the whole round trip, and saveImage reports success as true.
		assertEquals(true, ImageHelper.saveImage(ImageHelper.getBase64(photo(), "PNG"), file.getPath()));
		BufferedImage saved = ImageIO.read(file);
		assertEquals(Color.ORANGE.getRGB(), saved.getRGB(39, 29));

		ArrowComponent arrow = new ArrowComponent(new Arrow(2, 2, 20, 2, Color.RED, 1));
		// Painting the arrow after super.paintComponent puts it on top of the picture, and scaling
		// by 2 makes its photo coordinates match the doubled picture.
		ZoomablePictureViewer viewer = new ZoomablePictureViewer(saved) {
			@Override
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				// The scale is applied to a copy of the Graphics, so the graphics passed in is
				// left unscaled.
				Graphics2D g2 = (Graphics2D) g.create();
				g2.scale(2, 2);
				arrow.paint(g2);
			}
		};
		viewer.setScale(2f, 2f);
		// The preferred size is the photo size times the scale: 40 by 2 gives 80 and 30 by 2 gives
		// 60.
		assertEquals(new Dimension(80, 60), viewer.getPreferredSize());
		// The viewer is never laid out, so it is sized by hand before it is painted directly into
		// the image.
		viewer.setSize(viewer.getPreferredSize());
		BufferedImage shown = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = shown.createGraphics();
		viewer.paint(g);
		g.dispose();
		// At double scale, (79, 59) shows photo pixel (39, 29) in the orange half, and (79, 1)
		// shows photo row 0 in the blue half.
		assertEquals(Color.ORANGE.getRGB(), shown.getRGB(79, 59));
		assertEquals(Color.BLUE.getRGB(), shown.getRGB(79, 1));
		// The arrow runs along photo row 2, which becomes row 4 when doubled, and column 20 lies
		// inside its doubled span of 4 to 40.
		assertEquals(Color.RED.getRGB(), shown.getRGB(20, 4));
	}

	/** A photo saved under a name that is no image format is reported as not saved. */
	@Test
	public void photoSavedAsTextIsNotSaved() {
		File file = new File(folder.getRoot(), "photo.txt");
		// Besides returning false, the call must leave no file behind, which the next line checks.
		assertFalse(ImageHelper.saveImage(ImageHelper.getBase64(photo(), "PNG"), file.getPath()));
		assertFalse(file.exists());
	}

	/** The shapes painted by a panel over the photo, as an image of the photo's size. */
	private static BufferedImage shown(List<JComponent> shapes) {
		// No scale is set here, so the shapes paint in photo pixels straight over the picture.
		ZoomablePictureViewer viewer = new ZoomablePictureViewer(photo()) {
			@Override
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				shapes.forEach(shape -> shape.paint(g));
			}
		};
		viewer.setSize(viewer.getPreferredSize());
		// The image is exactly the photo's size, so any part of a shape outside 40 by 30 is cut
		// off.
		BufferedImage shown = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = shown.createGraphics();
		viewer.paint(g);
		g.dispose();
		return shown;
	}

	/**
	 * Each shape half off the photo: painted in its colour, stroke and rotation (the ellipse and the
	 * rectangle turned upright), hit-tested, selected, then pulled back inside the photo.
	 */
	@Test
	public void shapesPaintHitSelectAndMoveInside() {
		// Turned by 90, the ellipse's outline passes through (20, 17), and it holds (20, 20) but
		// not (13, 25), as the asserts below check.
		EllipseComponent ellipse = new EllipseComponent(new Ellipse(20, 25, 8, 4, Color.RED, 1, 90));
		// A y of -6 places part of the rectangle above the photo, and its 3-pixel green stroke is
		// checked at column 36 on rows 1 and 3.
		RectangleComponent rectangle = new RectangleComponent(new Rectangle(30, -6, 4, 12, Color.GREEN, 3, 90));
		// At x 41 the point lies just outside the 40-pixel-wide photo.
		SmallPointComponent point = new SmallPointComponent(new SmallPoint(41, 10, Color.WHITE, 1));
		List<JComponent> shapes = Arrays.asList(ellipse, rectangle, point,
				new ArrowComponent(new Arrow(-5, 25, 10, 25, Color.RED, 1)),
				new BigPointComponent(new BigPoint(45, 28, 45, 28, Color.RED, 1)),
				new RectLineComponent(new RectLine(5, 28, 5, 35, Color.RED, 1)),
				new MeasureBarComponent(new MeasureBar(30, 50, 20, "m", new Font("Dialog", Font.PLAIN, 8), Color.RED, 1)),
				new PolygonComponent(new Polygon(Arrays.asList(new Point(-3, -3), new Point(5, 0), new Point(0, 5)), Color.RED, 1)));
		BufferedImage shown = shown(shapes);
		assertEquals(Color.RED.getRGB(), shown.getRGB(20, 17));
		assertEquals(Color.GREEN.getRGB(), shown.getRGB(36, 1));
		assertEquals(Color.GREEN.getRGB(), shown.getRGB(36, 3));
		assertEquals(Arrays.asList(true, false, true, false), Arrays.asList(ellipse.contains(20, 20), ellipse.contains(13, 25),
				rectangle.contains(27, 0), rectangle.contains(32, 4)));
		point.setSelected(true);
		assertTrue(point.isSelected());
		// Each shape is moved using the photo's width and height as the limits.
		shapes.forEach(shape -> ((IShapeComponent) shape).correctLocation(40, 30));
		shown(shapes);
		java.awt.Rectangle area = new java.awt.Rectangle(0, 0, 40, 30);
		// A union with the photo area that equals that area means the shape's bounds fit wholly
		// inside 0 to 40 by 0 to 30.
		shapes.forEach(shape -> assertEquals(area, area.union(shape.getBounds())));
	}

	/** A painted line is hit on its stroke and missed beside it. */
	@Test
	public void lineIsHitOnItsStroke() {
		RectLineComponent line = new RectLineComponent(new RectLine(5, 10, 30, 10, Color.RED, 3));
		// The line is painted once before it is hit-tested, as the shapes are in the test above.
		shown(Arrays.asList(line));
		// With a stroke of 3 centred on row 10, row 11 is hit and row 14 is missed.
		assertEquals(Arrays.asList(true, true, false), Arrays.asList(line.contains(20, 10), line.contains(20, 11), line.contains(20, 14)));
	}

	/** The fit percentage and the thumbnail keep the picture's proportions. */
	@Test
	public void fitAndThumbnailKeepProportions() {
		// Width gives 400/800 = 0.5 and height gives 200/600 ≈ 0.33, and the smaller ratio wins,
		// so the result is 33 percent.
		assertEquals(33, ImageHelper.getPercSizeFitArea(new Dimension(800, 600), new Dimension(400, 200)));
		// Both ratios are above 1 here (4/3 and 1.5), yet the result stays at 100, so a small
		// picture is not enlarged.
		assertEquals(100, ImageHelper.getPercSizeFitArea(new Dimension(300, 200), new Dimension(400, 300)));
		// The longer side takes the full 100, and the other becomes 300 × 100 / 400 = 75.
		BufferedImage wide = ImageHelper.makeThumb(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), 100, 100);
		assertEquals(new Dimension(100, 75), new Dimension(wide.getWidth(), wide.getHeight()));
		BufferedImage tall = ImageHelper.makeThumb(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), 100, 100);
		assertEquals(new Dimension(75, 100), new Dimension(tall.getWidth(), tall.getHeight()));
	}
}
