/*
 * Swing component that draws a Polygon model's points as a closed outline and uses the enclosed
 * area for hit testing. paint rebuilds a GeneralPath from the points, stores it on the model and
 * sizes the component to the path's bounds. contains and isAllowedPosition read that path and
 * those bounds, so both reflect the last paint.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

public class PolygonComponent extends JComponent implements IShapeComponent {

    private boolean bolSelected = false;

    private Polygon polygon;

    public PolygonComponent(Polygon polygon) {
        this.polygon = polygon;
    }

    @Override
    public boolean contains(int x, int y) {
        // The path is null until the first paint, so nothing is a hit before then.
        if (polygon.getShape() != null) {
            return polygon.getShape().contains(x, y);
        }
        return false;
    }

    @Override
    public void correctLocation(int maxX, int maxY) {
        Point shift = Shift.into(this, maxX, maxY);
        polygon.setLocation(polygon.getX() + shift.x, polygon.getY() + shift.y);
    }

    @Override
    public Shape getShape() {
        return polygon;
    }

    @Override
    public boolean isAllowedPosition(int x, int y, int maxWidth, int maxHeight) {
        // Pairs the candidate top-left corner with the size from the last paint.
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
            g2d.setColor(polygon.getColor());
            g2d.setPaint(polygon.getColor());
        }
        else {
            g2d.setColor(new Color(polygon.getColor().getRed(), polygon.getColor().getGreen(), polygon.getColor().getBlue(), 70));
            g2d.setPaint(new Color(polygon.getColor().getRed(), polygon.getColor().getGreen(), polygon.getColor().getBlue(), 70));
        }

        g2d.setStroke(new BasicStroke(polygon.getStrokeWidth()));

        // The point list must hold at least one point, because the first one is read
        // unconditionally. The loop draws to the first point again, adding a zero-length segment
        // before closePath joins the last point back to it.
        polygon.setShape(new GeneralPath());
        polygon.getShape().moveTo((float) polygon.getPoints().get(0).getX(),
                                  (float) polygon.getPoints().get(0).getY());

        for (Point point : polygon.getPoints()) {
            polygon.getShape().lineTo((float) point.getX(), (float) point.getY());
        }

        polygon.getShape().closePath();

        g2d.draw(polygon.getShape());
        // Fully transparent fill: only the outline is visible
        g2d.setColor(new Color(polygon.getColor().getRed(), polygon.getColor().getGreen(), polygon.getColor().getBlue(), 0));
        g2d.setPaint(new Color(polygon.getColor().getRed(), polygon.getColor().getGreen(), polygon.getColor().getBlue(), 0));
        g2d.fill(polygon.getShape());

        // Path bounds ignore the stroke width, so half of the outline's thickness lies outside the
        // component bounds.
        setBounds(polygon.getShape().getBounds());
    }

    @Override
    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }

}
