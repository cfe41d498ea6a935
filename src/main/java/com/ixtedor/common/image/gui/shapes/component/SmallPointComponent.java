/*
 * Draws a SmallPoint as a small plus-shaped mark in the point's colour and stroke width. paint
 * builds a polygon from the centre and its four neighbouring pixels, draws and fills it, and sets
 * the component bounds to it. The selection flag is stored and reported but does not change the
 * drawing. correctLocation moves the point by the offset that Shift.into returns.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.image.gui.shapes.SmallPoint;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

import javax.swing.JComponent;

public class SmallPointComponent extends JComponent implements IShapeComponent {

	private boolean bolSelected = false;
	private SmallPoint smallPoint;

	public SmallPointComponent(SmallPoint smallPoint) {
		this.smallPoint = smallPoint;
	}

	@Override
	public void correctLocation(int x, int y) {
		// SmallPoint.setLocation is not supported, so x and y move through their setters.
		Point shift = Shift.into(this, x, y);
		smallPoint.setX(smallPoint.getX() + shift.x);
		smallPoint.setY(smallPoint.getY() + shift.y);
	}

	@Override
	public Shape getShape() {
		return smallPoint;
	}

	@Override
	public boolean isAllowedPosition(int x, int y, int intMaxWidth, int intMaxHeight) {
		// No limit is checked, so the point can go anywhere.
		return true;
	}

	@Override
	public boolean isSelected() {
		return bolSelected;
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2D = (Graphics2D) g;
		g2D.setPaint(smallPoint.getColor());
		g2D.setStroke(new BasicStroke(smallPoint.getStrokeWidth()));

		// The points one pixel above, below, right and left of the centre set the bounds. For a
		// point at (10, 20), the bounds start at (9, 19) with width and height 2.
		Polygon shape = new Polygon();
		shape.addPoint(smallPoint.getX(), smallPoint.getY());
		shape.addPoint(smallPoint.getX(), smallPoint.getY() + 1);
		shape.addPoint(smallPoint.getX(), smallPoint.getY() - 1);
		shape.addPoint(smallPoint.getX() + 1, smallPoint.getY());
		shape.addPoint(smallPoint.getX() - 1, smallPoint.getY());
		g2D.drawPolygon(shape);
		g2D.fillPolygon(shape);
		setBounds(shape.getBounds());
	}

	@Override
	public void setSelected(boolean bolSelected) {
		this.bolSelected = bolSelected;
	}

}
