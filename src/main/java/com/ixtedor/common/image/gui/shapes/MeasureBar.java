/*
 * Holds a horizontal measuring bar running from intX1 to intX2 at the single height intY, with
 * caption text, its Font, a colour and a stroke width. The constructor records the start x, y,
 * text, font, colour and stroke width for isChanged. setLocation moves the whole bar and keeps its
 * length, while setX and setX2 each move one end on its own and so change the length.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;
import java.awt.Font;

/**
 * 标尺对象。
 *
 */
public class MeasureBar extends Shape {

    static final long serialVersionUID = 6447156646539631379L;
    private Color clrCurrentColor = null;
    private Color clrOriginalColor = null;
    private int intX1;
    private int intX2;
    /**
     * Both ends share this one y value, so the bar is always horizontal.
     */
    private int intY;
    private String strText;
    private Font fntText;
    private int intStrokeWidth;
    /**
     * Snapshot fields, set only in the constructor and read only by isChanged.
     */
    private int intOriginalX;
    private int intOriginalY;
    private String strOriginalText;
    private Font fntOriginalFont;
    private int intOriginalStrokeWidth;

    /**
     * 创建一个 <code>MeasureBar</code> 对象。
     */
    public MeasureBar(int intX1, int intX2, int intY, String strText, Font fntText, Color clrCurrentColor, int intStrokeWidth) {
        this.intX1 = intX1;
        this.intX2 = intX2;
        this.intY = intY;
        this.strText = strText;
        this.fntText = fntText;
        this.clrCurrentColor = clrCurrentColor;
        this.intStrokeWidth = intStrokeWidth;
        this.intOriginalX = this.intX1;
        this.intOriginalY = this.intY;
        this.strOriginalText = this.strText;
        this.fntOriginalFont = this.fntText;
        this.clrOriginalColor = this.clrCurrentColor;
        this.intOriginalStrokeWidth = this.intStrokeWidth;
    }

    @Override
    public Color getColor() {
        return clrCurrentColor;
    }

    public Font getFont() {
        return fntText;
    }

    @Override
    public int getRotation() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getStrokeWidth() {
        return intStrokeWidth;
    }

    public String getText() {
        return strText;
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
        return intY;
    }

    @Override
    public boolean isChanged() {
        // The fonts are compared by family and size only, so a change of style alone is not
        // detected. A null original text throws NullPointerException, while a null current text
        // counts as a change.
        return intOriginalX != intX1
                || intOriginalY != intY
                || clrOriginalColor.getRGB() != clrCurrentColor.getRGB()
                || intOriginalStrokeWidth != intStrokeWidth
                || !strOriginalText.equals(strText)
                || !fntOriginalFont.getFamily().equals(fntText.getFamily())
                || fntOriginalFont.getSize() != fntText.getSize();
    }

    @Override
    public void setColor(Color clrCurrentColor) {
        this.clrCurrentColor = clrCurrentColor;
    }

    public void setFont(Font fntText) {
        this.fntText = fntText;
    }

    @Override
    public void setLocation(int intX1, int intY) {
        // Shifts intX2 by the same offset as intX1, so this line must run before intX1 is
        // overwritten. Example: ends 10 and 60 moved to x 30 give intX2 = 60 - 10 + 30 = 80,
        // keeping the length of 50.
        this.intX2 = this.intX2 - this.intX1 + intX1;
        this.intX1 = intX1;
        this.intY = intY;
    }

    @Override
    public void setRotation(int intRotation) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setStrokeWidth(int intStrokeWidth) {
        this.intStrokeWidth = intStrokeWidth;
    }

    public void setText(String strText) {
        this.strText = strText;
    }

    @Override
    public void setX(int intX1) {
        // Moves only the start, so the bar's length changes by the same amount.
        this.intX1 = intX1;
    }

    public void setX2(int intX2) {
        // Moves only the end, so the bar's length changes by the same amount.
        this.intX2 = intX2;
    }

    @Override
    public void setY(int intY) {
        this.intY = intY;
    }
}
