/*
 * Holds a rectangle as a position, a width, a height, a colour, a stroke width and a rotation,
 * each stored exactly as passed in. It keeps no snapshot of its starting values. setLocation, setX
 * and setY move the position without changing the size or the rotation.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;

/**
 * 矩形对象。
 *
 */
public class Rectangle extends Shape {

    private static final long serialVersionUID = -1544590506159966949L;
    /**
     * getX and getY return these values; width and height are kept separately and are not checked
     * for sign.
     */
    private int intX;
    private int intY;
    private int intWidth;
    private int intHeight;
    private Color clrCurrentColor;
    private int intStrokeWidth;
    /**
     * Stored and returned unchanged, with no range enforced.
     */
    private int intRotation;

    /**
     * 创建一个 <code>Rectangle</code> 对象。
     *
     * @param intX x 坐标。
     * @param intY y 坐标。
     * @param intWidth 矩形宽度。
     * @param intHeight 矩形高度。
     * @param clrCurrentColor 颜色。
     * @param intStrokeWidth 笔触宽度。
     * @param intRotation 旋转角度。
     */
    public Rectangle(int intX, int intY, int intWidth, int intHeight, Color clrCurrentColor, int intStrokeWidth, int intRotation) {
        this.intX = intX;
        this.intY = intY;
        this.intWidth = intWidth;
        this.intHeight = intHeight;
        this.clrCurrentColor = clrCurrentColor;
        this.intStrokeWidth = intStrokeWidth;
        this.intRotation = intRotation;
    }

    @Override
    public Color getColor() {
        return clrCurrentColor;
    }

    public int getHeight() {
        return intHeight;
    }

    @Override
    public int getRotation() {
        return intRotation;
    }

    @Override
    public int getStrokeWidth() {
        return intStrokeWidth;
    }

    public int getWidth() {
        return intWidth;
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
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setColor(Color clrCurrentColor) {
        this.clrCurrentColor = clrCurrentColor;
    }

    public void setHeight(int intHeight) {
        this.intHeight = intHeight;
    }

    @Override
    public void setLocation(int intX, int intY) {
        // Changes the position only; width, height and rotation keep their values.
        this.intX = intX;
        this.intY = intY;
    }

    @Override
    public void setRotation(int intRotation) {
        this.intRotation = intRotation;
    }

    @Override
    public void setStrokeWidth(int intStrokeWidth) {
        this.intStrokeWidth = intStrokeWidth;
    }

    public void setWidth(int intWidth) {
        // No lower bound is enforced, so a zero or negative width is stored as given.
        this.intWidth = intWidth;
    }

    @Override
    public void setX(int intX) {
        this.intX = intX;
    }

    @Override
    public void setY(int intY) {
        this.intY = intY;
    }
}
