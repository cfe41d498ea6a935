/*
 * Swing component that paints a BigPoint model as a small filled polygon around its first point
 * and reports hits inside that polygon. paint stores the rebuilt polygon on the model and sizes
 * the component to it, so contains depends on an earlier paint. Selection only lowers the alpha to
 * 70.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.BigPoint;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

import javax.swing.JComponent;

public class BigPointComponent extends JComponent implements IShapeComponent {

    private boolean bolSelected = false;

    private BigPoint bigPoint;

    public BigPointComponent(BigPoint bigPoint) {
        this.bigPoint = bigPoint;
    }

    @Override
    public boolean contains(int x, int y) {
        // The polygon is null until the first paint, and then nothing is a hit.
        if (bigPoint.getPolygon() != null) {
            return bigPoint.getPolygon().contains(x, y);
        }

        return false;
    }

    @Override
    public void correctLocation(int maxX, int maxY) {
        // BigPoint.setLocation does nothing, so both points move through their setters.
        Point shift = Shift.into(this, maxX, maxY);
        // Both points shift by the same amount, so the spacing between them is kept.
        bigPoint.setX(bigPoint.getX() + shift.x);
        bigPoint.setY(bigPoint.getY() + shift.y);
        bigPoint.setX2(bigPoint.getX2() + shift.x);
        bigPoint.setY2(bigPoint.getY2() + shift.y);
    }

    @Override
    public Shape getShape() {
        return bigPoint;
    }

    @Override
    public boolean isAllowedPosition(int x, int y, int maxWidth, int maxHeight) {
        // Accepts every position without looking at size or limits.
        return true;
    }

    @Override
    public boolean isSelected() {
        return bolSelected;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        if (!bolSelected) {
            g2d.setPaint(bigPoint.getColor());
        }
        else {
            g2d.setPaint(new Color(bigPoint.getColor().getRed(), bigPoint.getColor().getGreen(), bigPoint.getColor().getBlue(), 70));
        }

        g2d.setStroke(new BasicStroke(bigPoint.getStrokeWidth()));

        double angle = Math.atan2(bigPoint.getX() - bigPoint.getX2(), bigPoint.getY() - bigPoint.getY2());

        // All seven points lie within one pixel of the first point, so the filled shape is about 3
        // by 3 pixels, widened by the stroke in the outline. The second point and the stroke width
        // play no part in where the points go.
        bigPoint.setPolygon(new Polygon());
        bigPoint.getPolygon().addPoint(bigPoint.getX(), bigPoint.getY());
        bigPoint.getPolygon().addPoint(bigPoint.getX() - 1, bigPoint.getY() - 1);
        bigPoint.getPolygon().addPoint(bigPoint.getX() + 1, bigPoint.getY() - 1);
        bigPoint.getPolygon().addPoint(bigPoint.getX() - 1, bigPoint.getY());
        bigPoint.getPolygon().addPoint(bigPoint.getX() + 1, bigPoint.getY());
        bigPoint.getPolygon().addPoint(bigPoint.getX() - 1, bigPoint.getY() + 1);
        bigPoint.getPolygon().addPoint(bigPoint.getX() + 1, bigPoint.getY() + 1);

        g2d.drawPolygon(bigPoint.getPolygon());
        g2d.fillPolygon(bigPoint.getPolygon());

        // The polygon's bounds span x-1 to x+1 and y-1 to y+1, so the component is 2 by 2 pixels
        // with its corner at (x-1, y-1).
        setBounds(bigPoint.getPolygon().getBounds());
    }

    @Override
    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }
}
