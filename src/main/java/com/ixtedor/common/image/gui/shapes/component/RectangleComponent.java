package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Rectangle;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.Graphics;

import javax.swing.JComponent;

public class RectangleComponent extends JComponent implements IShapeComponent {

	private boolean bolSelected = false;
	private Rectangle rectangle;

	public RectangleComponent(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	@Override
	public boolean contains(int x, int y) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void correctLocation(int x, int y) {
		throw new UnsupportedOperationException("Not supported yet.");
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
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setSelected(boolean bolSelected) {
		this.bolSelected = bolSelected;
	}

}
