package com.ixtedor.common.swing;

import java.awt.Color;
import java.awt.Shape;
import java.io.Serializable;

/**
 * The visual representation of a point group: one of the PointShape shapes and its colour. A new
 * instance is a black PointShape.CIRCLE.
 */
@SuppressWarnings("serial")
public class ColoredShape implements Cloneable, Serializable {

	private Shape shape = PointShape.CIRCLE;
	private Color color = Color.BLACK;

	public ColoredShape() {
	}

	public Shape getShape() {
		return shape;
	}

	public void setShape(Shape shape) {
		this.shape = shape;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * The copy shares the shape and colour, which are never changed in place.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
