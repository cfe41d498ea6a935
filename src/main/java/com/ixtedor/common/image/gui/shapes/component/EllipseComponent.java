package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.Ellipse;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;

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
        // The whole inside is a hit, as with PolygonComponent, although only the outline is drawn.
        return outline().contains(x, y);
    }

    @Override
    public void correctLocation(int maxX, int maxY) {
        Point shift = Shift.into(this, maxX, maxY);
        ellipse.setLocation(ellipse.getX() + shift.x, ellipse.getY() + shift.y);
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
        Graphics2D g2d = (Graphics2D) g;

        if (!bolSelected) {
            g2d.setPaint(ellipse.getColor());
        }
        else {
            // A selected ellipse keeps its RGB but is drawn at alpha 70 of 255.
            g2d.setPaint(new Color(ellipse.getColor().getRed(), ellipse.getColor().getGreen(), ellipse.getColor().getBlue(), 70));
        }

        g2d.setStroke(new BasicStroke(ellipse.getStrokeWidth()));
        g2d.draw(outline());

        // The bounds follow the outline, which isAllowedPosition and correctLocation rely on.
        setBounds(outline().getBounds());
    }

    /**
     * The ellipse turned about its centre by its rotation in degrees. The transformed copy leaves
     * the Graphics untouched for the shapes painted after this one.
     */
    private java.awt.Shape outline() {
        Ellipse2D shape = new Ellipse2D.Double(ellipse.getX() - ellipse.getRadiusX(), ellipse.getY() - ellipse.getRadiusY(), ellipse.getRadiusX() * 2, ellipse.getRadiusY() * 2);
        return AffineTransform.getRotateInstance(Math.toRadians(ellipse.getRotation()), ellipse.getX(), ellipse.getY()).createTransformedShape(shape);
    }

    @Override
    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }
}
