/*
 * Holds the data for a figure between (intX1, intY1) and (intX2, intY2), with a colour, a stroke
 * width and an optional java.awt.Polygon that is only stored and returned. The constructor records
 * the first point, the colour and the stroke width so that isChanged can report later edits. Each
 * coordinate of each point has its own getter and setter, and getX and getY refer to the first
 * point.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;

public class RectLine extends Shape {

    static final long serialVersionUID = 4057913999701665730L;
    /**
     * Compared with clrOriginalColor by RGB value in isChanged.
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
    /**
     * Snapshot fields, set only in the constructor and read only by isChanged.
     */
    private int intOriginalX;
    private int intOriginalY;
    private int intOriginalStrokeWidth;

    /**
     * 创建一个 <code>RectLine</code> 对象。
     */
    public RectLine(int intX1, int intY1, int intX2, int intY2, Color clrCurrentColor, int intStrokeWidth) {
        this.intX1 = intX1;
        this.intY1 = intY1;
        this.intX2 = intX2;
        this.intY2 = intY2;
        this.clrCurrentColor = clrCurrentColor;
        this.intStrokeWidth = intStrokeWidth;
        // Captures the starting state; nothing in this class updates these values afterwards.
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
        throw new UnsupportedOperationException("Not supported yet.");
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
        // Compares only the first point, the colour's RGB value and the stroke width, so moving
        // the second point alone leaves this false. A null colour on either side throws
        // NullPointerException.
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
        // Moves only the first point; the second point stays where it was.
        this.intX1 = intX1;
    }

    public void setX2(int intX2) {
        // Moves only the second point's x; the first point is unaffected.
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
