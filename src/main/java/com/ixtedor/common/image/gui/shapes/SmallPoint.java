/*
 * Serializable point shape that keeps its position, colour and stroke width in plain fields. Only
 * those accessors work. Rotation, location moves, change tracking and selection all throw
 * UnsupportedOperationException, so callers move a point through setX and setY.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;

public class SmallPoint extends Shape {

    static final long serialVersionUID = -7785871160189200201L;

    private int intX;

    private int intY;

    private Color color = null;
    
    private int intStrokeWidth;

    /**
     * The values are stored as given, with no range check, so a negative stroke width or a null
     * colour is kept unchanged.
     */
    public SmallPoint(int x, int y, Color color, int strokeWidth) {
        this.intX = x;
        this.intY = y;
        this.color = color;
        this.intStrokeWidth = strokeWidth;
    }

    @Override
    public Color getColor() {
        return color;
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
        return intX;
    }

    @Override
    public int getY() {
        return intY;
    }

    @Override
    public boolean isChanged() {
        throw new UnsupportedOperationException();
    }

    /**
     * Selection is not part of Shape, and this point does not track it; the call always throws.
     */
    public boolean isSelected() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public void setLocation(int x, int y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setRotation(int rotation) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setSelected(boolean bolSelected) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        this.intStrokeWidth = strokeWidth;
    }

    @Override
    public void setX(int x) {
        this.intX = x;
    }

    @Override
    public void setY(int y) {
        this.intY = y;
    }

}
