package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.Ellipse;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Wraps an Ellipse and tracks whether it is selected.
 */
public class EllipseComponent extends JComponent implements IShapeComponent {

    private boolean bolSelected = false;

    private Ellipse ellipse;

    public EllipseComponent(Ellipse ellipse) {
        this.ellipse = ellipse;
    }

    @Override
    public boolean contains(int x, int y) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void correctLocation(int maxX, int maxY) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Shape getShape() {
        return ellipse;
    }

    @Override
    public boolean isAllowedPosition(int x, int y, int maxWidth, int maxHeight) {
        // The component's current size, placed at (x, y), must fit fully inside the area. For
        // example, width 40 at x = 70 with maxWidth 100 gives 110, which is rejected. The size is
        // zero until bounds are set.
        return (x >= 0) && (getBounds().width + x <= maxWidth) && (y >= 0) && (getBounds().height + y <= maxHeight);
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
