/*
 * Holds a text label: a position, a box size, the text, a font family with a fractional font size,
 * a colour, a stroke width, a rotation and a flag for whether its bounds are printed. The main
 * constructor records position, text, font family and size, colour and stroke width so that
 * isChanged can detect later edits made through the setters. The deprecated Font-based members
 * convert between java.awt.Font and the family and size pair, which drops the font style and any
 * fraction of the size. setLocation, setX and setY change only the anchor, while width and height
 * are stored separately.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;
import java.awt.Font;

/**
 * 标签。
 *
 */
public class Label extends Shape {

    static final long serialVersionUID = 6383920233854005269L;
    private Color clrCurrentColor = null;
    private Color clrOriginalColor = null;
    /**
     * Package-private and true by default; among this class's methods only the eleven-argument
     * constructor can set it to false, and no setter changes it afterwards.
     */
    boolean printBounds = true;
    private int intX;
    private int intY;
    /**
     * The box size is taken as given and is not derived from the text or the font; the deprecated
     * constructor sets both to 0.
     */
    private int intWidth, intHeight;
    private String strText;
    private String strFontFamily;
    /**
     * Kept as a double so that a size such as 10.5 survives here; getFont truncates it.
     */
    private double dblFontSize;
    private int intStrokeWidth;
    private int intRotation;
    /**
     * Snapshot fields, set only in the main constructor and read only by isChanged.
     */
    private int intOriginalX;
    private int intOriginalY;
    private String strOriginalText;
    private String strOriginalFontFamily;
    private double dblOriginalFontSize;
    private int intOriginalStrokeWidth;

    /**
     * 创建一个 <code>Label</code> 对象。
     */
    public Label(int intX, int intY, int intWidth, int intHeight, String strText, String strFontFamily, double dblFontSize, Color clrCurrentColor, int intStrokeWidth, int intRotation) {
        this.intX = intX;
        this.intY = intY;
        this.intWidth = intWidth;
        this.intHeight = intHeight;
        this.strText = strText;
        this.strFontFamily = strFontFamily;
        this.dblFontSize = dblFontSize;
        this.clrCurrentColor = clrCurrentColor;
        this.intStrokeWidth = intStrokeWidth;
        this.intRotation = intRotation;
        this.intOriginalX = this.intX;
        this.intOriginalY = this.intY;
        this.strOriginalText = this.strText;
        this.strOriginalFontFamily = this.strFontFamily;
        this.dblOriginalFontSize = this.dblFontSize;
        this.clrOriginalColor = this.clrCurrentColor;
        this.intOriginalStrokeWidth = this.intStrokeWidth;
        // Set here so that every constructor path starts with true; the eleven-argument
        // constructor then overwrites it.
        this.printBounds = true;
    }

    public Label(int intX, int intY, int intWidth, int intHeight, String strText, String strFontFamily, double dblFontSize,
            Color clrCurrentColor, int intStrokeWidth, int intRotation, boolean printBounds) {
        this(intX, intY, intWidth, intHeight, strText, strFontFamily, dblFontSize, clrCurrentColor, intStrokeWidth, intRotation);
        this.printBounds = printBounds;
    }

    @Deprecated
    public Label(int intX, int intY, String strText, Font font, Color clrCurrentColor, int intStrokeWidth) {
        // Takes the family and the integer size from the Font and drops its style; the box size
        // and the rotation default to 0.
        this(intX, intY, 0, 0, strText, font.getFamily(), font.getSize(), clrCurrentColor, intStrokeWidth, 0);
    }

    @Override
    public Color getColor() {
        return clrCurrentColor;
    }

    @Deprecated
    public Font getFont() {
        // The style is always PLAIN and the size is truncated toward zero, so 12.7 becomes 12.
        return new Font(strFontFamily, Font.PLAIN, (int) dblFontSize);
    }

    public String getFontFamily() {
        return strFontFamily;
    }

    public double getFontSize() {
        return dblFontSize;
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

    public String getText() {
        return strText;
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
        // Besides position, colour and stroke width, this compares the text, the font family and
        // the font size; width, height, rotation and printBounds are not compared. A null original
        // text or family throws NullPointerException, while a null current one just counts as a
        // change.
        return intOriginalX != intX
                || intOriginalY != intY
                || clrOriginalColor.getRGB() != clrCurrentColor.getRGB()
                || intOriginalStrokeWidth != intStrokeWidth
                || !strOriginalText.equals(strText)
                || !strOriginalFontFamily.equals(strFontFamily)
                || dblOriginalFontSize != dblFontSize;
    }

    public boolean isPrintBounds() {
        return this.printBounds;
    }

    @Override
    public void setColor(Color clrCurrentColor) {
        this.clrCurrentColor = clrCurrentColor;
    }

    @Deprecated
    public void setFont(Font font) {
        // Copies only the family and the integer size from the Font, so its style is lost.
        this.strFontFamily = font.getFamily();
        this.dblFontSize = font.getSize();
    }

    public void setFontFamily(String strFontFamily) {
        this.strFontFamily = strFontFamily;
    }

    public void setFontSize(double dblFontSize) {
        this.dblFontSize = dblFontSize;
    }

    public void setHeight(int intHeight) {
        this.intHeight = intHeight;
    }

    @Override
    public void setLocation(int intX, int intY) {
        // Moves the anchor only; width, height and rotation are unchanged.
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

    public void setText(String strText) {
        this.strText = strText;
    }

    public void setWidth(int intWidth) {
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
