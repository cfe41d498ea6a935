/*
 * Swing component that paints an Arrow model as a filled head and shaft, and answers hit tests and
 * position checks for it. paint rebuilds the arrow's polygon from its two ends and its stroke
 * width, stores the polygon on the model and sets the component bounds from it. contains and
 * isAllowedPosition read that polygon and those bounds, so they reflect the last paint.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

public class ArrowComponent extends JComponent implements IShapeComponent {

    private boolean bolSelected = false;

    private Arrow arrow;

    public ArrowComponent(Arrow arrow) {
        this.arrow = arrow;
    }

    /**
     * Returns an offset of length intRadius along the angle, using sine for x and cosine for y to
     * match the atan2(dx, dy) order used below. For the end-to-start angle, the offset points from
     * the tip back toward the start.
     */
    private int xCoordinate(int intRadius, double dblAngle) {
        return (int) (intRadius * Math.sin(dblAngle));
    }

    private int yCoordinate(int intRadius, double dblAngle) {
        return (int) (intRadius * Math.cos(dblAngle));
    }

    @Override
    public boolean contains(int x, int y) {
        boolean bolHit = false;

        // The polygon is created in paint, so nothing is a hit before the first paint.
        if (arrow.getPolygon() != null) {
            // Band around the arrow shaft, so points near the line also count as hits
            GeneralPath shape = new GeneralPath();
            // The angle is the direction from the second end back to the first. Example: start
            // (0,0) and end (100,0) give atan2(-100, 0) = -pi/2, so xCoordinate(12, angle) = -12
            // and yCoordinate = 0, which points back along the shaft.
            double angle = Math.atan2(arrow.getX() - arrow.getX2(), arrow.getY() - arrow.getY2());
            // Each corner lies 6 times the stroke width from its end, turned 0.5 rad to one side
            // or the other, so the band reaches about 0.48 of that distance sideways from the
            // shaft.
            shape.moveTo(arrow.getX() + xCoordinate(arrow.getStrokeWidth() * 6, angle - 0.5), arrow.getY() + yCoordinate(arrow.getStrokeWidth() * 6, angle - 0.5));
            shape.lineTo(arrow.getX() + xCoordinate(arrow.getStrokeWidth() * 6, angle - 0.5), arrow.getY() + yCoordinate(arrow.getStrokeWidth() * 6, angle - 0.5));
            shape.lineTo(arrow.getX() + xCoordinate(arrow.getStrokeWidth() * 6, angle + 0.5), arrow.getY() + yCoordinate(arrow.getStrokeWidth() * 6, angle + 0.5));
            shape.lineTo(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, angle + 0.5), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, angle + 0.5));
            shape.lineTo(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, angle - 0.5), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, angle - 0.5));
            shape.closePath();
            bolHit = arrow.getPolygon().contains(x, y) || shape.contains(x, y);
        }

        return bolHit;
    }

    @Override
    public void correctLocation(int maxX, int maxY) {
        Point shift = Shift.into(this, maxX, maxY);
        // Arrow.setLocation places the smaller x and the smaller y of the two ends, so both ends move.
        arrow.setLocation(Math.min(arrow.getX(), arrow.getX2()) + shift.x, Math.min(arrow.getY(), arrow.getY2()) + shift.y);
    }


    @Override
    public Shape getShape() {
        return arrow;
    }

    @Override
    public boolean isAllowedPosition(int x, int y, int maxWidth, int maxHeight) {
        // Pairs the candidate top-left corner with the width and height from the last paint.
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
            g2d.setColor(arrow.getColor());
            g2d.setPaint(arrow.getColor());
        }
        else {
            g2d.setColor(new Color(arrow.getColor().getRed(), arrow.getColor().getGreen(), arrow.getColor().getBlue(), 70));
            g2d.setPaint(new Color(arrow.getColor().getRed(), arrow.getColor().getGreen(), arrow.getColor().getBlue(), 70));
        }

        g2d.setStroke(new BasicStroke(arrow.getStrokeWidth()));

        double angle = Math.atan2(arrow.getX() - arrow.getX2(), arrow.getY() - arrow.getY2());

        // A fresh polygon replaces the stored one on each paint. Its points run: start, a point 6
        // times the stroke width back from the tip, one barb, the tip, the other barb, and that
        // back point again. Closing the polygon to the start forms the shaft. With stroke 2, the
        // barbs sit 12 pixels back at 0.5 rad either side.
        arrow.setPolygon(new Polygon());
        arrow.getPolygon().addPoint(arrow.getX(), arrow.getY());
        arrow.getPolygon().addPoint(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, angle), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, angle));
        arrow.getPolygon().addPoint(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, angle - 0.5), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, angle - 0.5));
        arrow.getPolygon().addPoint(arrow.getX2(), arrow.getY2());
        arrow.getPolygon().addPoint(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, angle + 0.5), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, angle + 0.5));
        arrow.getPolygon().addPoint(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, angle), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, angle));

        g2d.drawPolygon(arrow.getPolygon());
        g2d.fillPolygon(arrow.getPolygon());

        // isAllowedPosition reads these bounds.
        setBounds(arrow.getPolygon().getBounds());
    }

    @Override
    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }
}
