/*
 * Holds the data for an arrow between a start point (intX1, intY1) and an end point (intX2,
 * intY2), with a colour and a stroke width. The constructor records the start point, colour and
 * stroke width so that isChanged can report edits made later through the setters. setLocation
 * moves both endpoints together, while setX, setY, setX2 and setY2 each move one coordinate of one
 * endpoint. A java.awt.Polygon can be attached and read back, but this class neither builds nor
 * reads it.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;

public class Arrow extends Shape {

    static final long serialVersionUID = -4898368415156199332L;
    /**
     * Compared with clrOriginalColor in isChanged by RGB value, so a different Color object with
     * the same RGB counts as unchanged.
     */
    private Color clrCurrentColor = null;
    private Color clrOriginalColor = null;
    /**
     * Null until setPolygon is called.
     */
    private java.awt.Polygon polygon = null;
    private int intX1;
    private int intY1;
    private int intX2;
    private int intY2;
    private int intStrokeWidth;
    private int intOriginalX;
    private int intOriginalY;
    private int intOriginalStrokeWidth;

    /**
     * 创建一个 <code>Arrow</code> 对象。
     */
    public Arrow(int intX1, int intY1, int intX2, int intY2, Color clrCurrentColor, int intStrokeWidth) {
        this.intX1 = intX1;
        this.intY1 = intY1;
        this.intX2 = intX2;
        this.intY2 = intY2;
        this.clrCurrentColor = clrCurrentColor;
        this.intStrokeWidth = intStrokeWidth;
        // Snapshot of the starting state, set only here, so isChanged always measures against the
        // values at construction.
        this.intOriginalX = this.intX1;
        this.intOriginalY = this.intY1;
        this.clrOriginalColor = this.clrCurrentColor;
        this.intOriginalStrokeWidth = this.intStrokeWidth;
    }

    @Override
    public Color getColor() {
        return clrCurrentColor;
    }

    public java.awt.Polygon getPolygon() {
        return polygon;
    }

    @Override
    public int getRotation() {
        // No rotation is stored for an arrow, so this always returns 0.
        return 0;
    }

    @Override
    public int getStrokeWidth() {
        return intStrokeWidth;
    }

    @Override
    public int getX() {
        return intX1;
    }

    public int getX2() {
        return intX2;
    }

    @Override
    public int getY() {
        return intY1;
    }

    public int getY2() {
        return intY2;
    }

    @Override
    public boolean isChanged() {
        // Compares only the start point, the colour's RGB value and the stroke width; the end
        // point and the polygon play no part. A null colour on either side throws
        // NullPointerException here.
        return intOriginalX != intX1
                || intOriginalY != intY1
                || clrOriginalColor.getRGB() != clrCurrentColor.getRGB()
                || intOriginalStrokeWidth != intStrokeWidth;
    }

    @Override
    public void setColor(Color clrCurrentColor) {
        this.clrCurrentColor = clrCurrentColor;
    }

    @Override
    public void setLocation(int newX, int newY) {
        // Both endpoints get the same offset, chosen so that the smaller x and the smaller y of
        // the two endpoints land on (newX, newY), which keeps the arrow's length and direction.
        // Example: (10,40)-(50,20) with setLocation(0,0) gives deltaX -10 (from x1) and deltaY -20
        // (from y2), so the result is (0,20)-(40,0).
        int deltaX = 0;
        if (intX1 > intX2) {
            deltaX = newX - intX2;
        } else {
            deltaX = newX - intX1;
        }
        int deltaY = 0;
        if (intY1 > intY2) {
            deltaY = newY - intY2;
        } else {
            deltaY = newY - intY1;
        }
        intX2 = intX2 + deltaX;
        intX1 = intX1 + deltaX;
        intY2 = intY2 + deltaY;
        intY1 = intY1 + deltaY;
    }

    public void setPolygon(java.awt.Polygon polygon) {
        this.polygon = polygon;
    }

    @Override
    public void setRotation(int intRotation) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setStrokeWidth(int intStrokeWidth) {
        this.intStrokeWidth = intStrokeWidth;
    }

    @Override
    public void setX(int intX1) {
        this.intX1 = intX1;
    }

    public void setX2(int intX2) {
        this.intX2 = intX2;
    }

    @Override
    public void setY(int intY1) {
        this.intY1 = intY1;
    }

    public void setY2(int intY2) {
        this.intY2 = intY2;
    }
}
