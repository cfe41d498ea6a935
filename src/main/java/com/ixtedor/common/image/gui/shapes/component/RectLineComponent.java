/*
 * Draws a RectLine as a Swing component, storing the drawn shape back on the line for hit testing.
 * paint rebuilds a two-point polygon from the line's end points, stores it on the RectLine, draws
 * it and sets the component bounds to it. contains then tests against that stored polygon, so hit
 * testing follows the last paint. Selection only fades the colour, and correctLocation moves both
 * ends by the offset that Shift.into returns.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.RectLine;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Line2D;

import javax.swing.JComponent;

public class RectLineComponent extends JComponent implements IShapeComponent {

	private boolean bolSelected = false;
	private RectLine rectLine;

	public RectLineComponent(RectLine rectLine) {
		this.rectLine = rectLine;
	}

	@Override
	public boolean contains(int x, int y) {
		// Only paint sets this polygon, so before the first paint it is null and no point is a
		// hit.
		Polygon polygon = rectLine.getPolygon();
		// A two-point polygon encloses no area, so the distance test does the real work: with
		// stroke width 6, a point counts when it lies at most 3 pixels from the segment.
		if (polygon != null)
			return polygon.contains(x, y) || (polygon.npoints >= 2
					&& Line2D.ptSegDist(polygon.xpoints[0], polygon.ypoints[0],
							polygon.xpoints[1], polygon.ypoints[1], x,
							y) <= rectLine.getStrokeWidth() / 2.0);
		else
			return false;
	}

	@Override
	public void correctLocation(int x, int y) {
		// RectLine.setLocation does nothing, so both ends move through their setters.
		Point shift = Shift.into(this, x, y);
		// Both ends get the same shift, which keeps the line's length and direction.
		rectLine.setX(rectLine.getX() + shift.x);
		rectLine.setY(rectLine.getY() + shift.y);
		rectLine.setX2(rectLine.getX2() + shift.x);
		rectLine.setY2(rectLine.getY2() + shift.y);
	}

	@Override
	public Shape getShape() {
		return rectLine;
	}

	@Override
	public boolean isAllowedPosition(int x, int y, int intMaxWidth, int intMaxHeight) {
		// Any position is accepted, so the line is never held inside the drawing area.
		return true;
	}

	@Override
	public boolean isSelected() {
		return bolSelected;
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2D = (Graphics2D) g;

		if (!bolSelected) {
			g2D.setColor(rectLine.getColor());
			g2D.setPaint(rectLine.getColor());
		} else {
			// A selected line keeps its RGB but gets alpha 70 of 255, so it shows faded.
			g2D.setColor(new Color(rectLine.getColor().getRed(), rectLine.getColor().getGreen(),
					rectLine.getColor().getBlue(), 70));
			g2D.setPaint(new Color(rectLine.getColor().getRed(), rectLine.getColor().getGreen(),
					rectLine.getColor().getBlue(), 70));
		}

		g2D.setStroke(new BasicStroke(rectLine.getStrokeWidth()));

		// A new polygon on each paint holds only the current end points. Adding points to the old
		// one would keep the stale ones.
		rectLine.setPolygon(new Polygon());
		rectLine.getPolygon().addPoint(rectLine.getX(), rectLine.getY());
		rectLine.getPolygon().addPoint(rectLine.getX2(), rectLine.getY2());
		g2D.drawPolygon(rectLine.getPolygon());
		g2D.fillPolygon(rectLine.getPolygon());
		// The bounds follow the end points, so the component's area moves with the line.
		setBounds(rectLine.getPolygon().getBounds());
	}

	@Override
	public void setSelected(boolean bolSelected) {
		this.bolSelected = bolSelected;
	}

}
