package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Rectangle;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class RectangleComponent extends JComponent implements IShapeComponent {

	private boolean bolSelected = false;
	private Rectangle rectangle;

	public RectangleComponent(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	@Override
	public boolean contains(int x, int y) {
		// The whole inside is a hit, as with PolygonComponent, although only the outline is drawn.
		return outline().contains(x, y);
	}

	@Override
	public void correctLocation(int x, int y) {
		Point shift = Shift.into(this, x, y);
		rectangle.setLocation(rectangle.getX() + shift.x, rectangle.getY() + shift.y);
	}

	@Override
	public Shape getShape() {
		return rectangle;
	}

	@Override
	public boolean isAllowedPosition(int x, int y, int intMaxWidth, int intMaxHeight) {
		// True only if the component, placed at (x, y), fits fully inside 0..max on both axes;
		// touching the edge is allowed. Example: width 50, x 60, max 100 gives 110, so false.
		if (x < 0 || getBounds().width + x > intMaxWidth || y < 0 || getBounds().height + y > intMaxHeight)
			return false;
		else
			return true;
	}

	@Override
	public boolean isSelected() {
		return bolSelected;
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2D = (Graphics2D) g;

		// When selected, the rectangle keeps its RGB but is drawn with alpha 70 of 255.
		if (!bolSelected)
			g2D.setPaint(rectangle.getColor());
		else
			g2D.setPaint(new Color(rectangle.getColor().getRed(), rectangle.getColor().getGreen(),
					rectangle.getColor().getBlue(), 70));

		g2D.setStroke(new BasicStroke(rectangle.getStrokeWidth()));
		g2D.draw(outline());
		// The bounds follow the outline, which isAllowedPosition and correctLocation rely on.
		setBounds(outline().getBounds());
	}

	/**
	 * The rectangle turned about its centre by its rotation in degrees. The transformed copy
	 * leaves the Graphics untouched for the shapes painted after this one.
	 */
	private java.awt.Shape outline() {
		Rectangle2D shape = new Rectangle2D.Double(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
		return AffineTransform.getRotateInstance(Math.toRadians(rectangle.getRotation()), shape.getCenterX(),
				shape.getCenterY()).createTransformedShape(shape);
	}

	@Override
	public void setSelected(boolean bolSelected) {
		this.bolSelected = bolSelected;
	}

}
