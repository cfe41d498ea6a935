/*
 * Holds an ellipse as a centre point, two radii, a colour, a stroke width and a rotation, each
 * stored exactly as passed in. It keeps no snapshot of its starting values. setLocation, setX and
 * setY move the centre without touching the radii, so the ellipse keeps its size when it is moved.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;

/**
 * 椭圆对象。
 */
public class Ellipse extends Shape {

    private static final long serialVersionUID = -2882394608032646014L;
    /**
     * The centre, not a corner: getX and getY return these values.
     */
    private int intCenterX;
    private int intCenterY;
    /**
     * Radii along each axis, for example radii 30 and 20 describe an unrotated ellipse 60 wide and
     * 40 tall; neither value is checked for sign.
     */
    private int intRadiusX;
    private int intRadiusY;
    private Color clrCurrentColor;
    private int intStrokeWidth;
    /**
     * Stored and returned as given, with no range enforced, so negative values or values past a
     * full turn pass through unchanged.
     */
    private int intRotation;

    /**
     * 创建一个 <code>Ellipse</code> 对象。
     */
    public Ellipse(int intCenterX, int intCenterY, int intRadiusX, int intRadiusY, Color clrCurrentColor, int intStrokeWidth, int intRotation) {
        this.intCenterX = intCenterX;
        this.intCenterY = intCenterY;
        this.intRadiusX = intRadiusX;
        this.intRadiusY = intRadiusY;
        this.clrCurrentColor = clrCurrentColor;
        this.intStrokeWidth = intStrokeWidth;
        this.intRotation = intRotation;
    }

    @Override
    public Color getColor() {
        return clrCurrentColor;
    }

    public int getRadiusX() {
        return intRadiusX;
    }

    public int getRadiusY() {
        return intRadiusY;
    }

    @Override
    public int getRotation() {
        return intRotation;
    }

    @Override
    public int getStrokeWidth() {
        return intStrokeWidth;
    }

    @Override
    public int getX() {
        return intCenterX;
    }

    @Override
    public int getY() {
        return intCenterY;
    }

    @Override
    public boolean isChanged() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setColor(Color clrCurrentColor) {
        this.clrCurrentColor = clrCurrentColor;
    }

    @Override
    public void setLocation(int intCenterX, int intCenterY) {
        this.intCenterX = intCenterX;
        this.intCenterY = intCenterY;
    }

    public void setRadiusX(int intRadiusX) {
        // Any int is accepted, including zero or a negative value.
        this.intRadiusX = intRadiusX;
    }

    public void setRadiusY(int intRadiusY) {
        this.intRadiusY = intRadiusY;
    }

    @Override
    public void setRotation(int intRotation) {
        this.intRotation = intRotation;
    }

    @Override
    public void setStrokeWidth(int intStrokeWidth) {
        this.intStrokeWidth = intStrokeWidth;
    }

    @Override
    public void setX(int intCenterX) {
        this.intCenterX = intCenterX;
    }

    @Override
    public void setY(int intCenterY) {
        this.intCenterY = intCenterY;
    }
}
