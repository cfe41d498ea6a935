/*
 * Swing component that draws a Label model's text with TextLayout, optionally framed, and keeps it
 * inside a drawing area. paint draws at the label's baseline point, caches the text bounds padded
 * by three times the stroke width on each side, and uses them for contains and for the component
 * bounds. isAllowedPosition and correctLocation measure the text afresh from a component Graphics
 * instead of relying on an earlier paint.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class LabelComponent extends JComponent implements IShapeComponent {

    private boolean bolSelected = false;

    /**
     * Absolute bounds from the last paint. They are null before the first paint, which makes
     * contains return false.
     */
    private Rectangle2D bounds = null;

    private Label label;

    public LabelComponent(Label label) {
        this.label = label;
    }

    @Override
    public boolean contains(int x, int y) {
        if (bounds != null) {
            return bounds.contains(x, y);
        }

        return false;
    }

    @Override
    public void correctLocation(int maxX, int maxY) {
        Graphics2D g2d = (Graphics2D) getGraphics();

        int x = label.getX();
        int y = label.getY();

        g2d.setFont(label.getFont());

        FontRenderContext frc = g2d.getFontRenderContext();
        TextLayout tl = new TextLayout(label.getText(), label.getFont(), frc);
        tl.draw(g2d, x, y);

        // TextLayout bounds are relative to the baseline origin, and their y is usually negative
        // for glyphs above the baseline, so adding x and y below makes them absolute.
        Rectangle2D bounds = tl.getBounds();
        g2d.dispose();

        if (!label.isPrintBounds()) {
            bounds.setRect(bounds.getX() + x, bounds.getY() + y, bounds.getWidth(), bounds.getHeight());
        }
        else {
            // With a frame, the box grows by 3 times the stroke width on each side. Stroke 2 adds
            // 6 pixels per side and 12 to both width and height.
            bounds.setRect(bounds.getX() + x - label.getStrokeWidth() * 3, bounds.getY() + y - label.getStrokeWidth() * 3, bounds.getWidth() + label.getStrokeWidth() * 6, bounds.getHeight() + label.getStrokeWidth() * 6);
        }

        // An overflow on the left moves the origin right by the overflow plus one. Example: x = 10
        // with bounds at -4.5 gives x = (int) 14.5 + 1 = 15.
        if (bounds.getX() < 0) {
            x = ((int) (x - bounds.getX())) + 1;
        }
        if (bounds.getY() < 0) {
            y = ((int) (y - bounds.getY())) + 1;
        }

        // These checks still use the bounds measured at the old position. Example: maxX 200 with a
        // right edge at 205.3 gives ceil(5.3) = 6, so x drops by 6.
        if (bounds.getX() + bounds.getWidth() > maxX) {
            x -= (int) Math.ceil(bounds.getX() + bounds.getWidth() - maxX);
        }

        if (bounds.getY() + bounds.getHeight() > maxY) {
            y -= (int) Math.ceil(bounds.getY() + bounds.getHeight() - maxY);
        }

        label.setLocation(x, y);
    }

    @Override
    public Shape getShape() {
        return label;
    }

    @Override
    public boolean isAllowedPosition(int x, int y, int maxWidth, int maxHeight) {
        Graphics2D g2d = (Graphics2D) getGraphics();

        g2d.setFont(label.getFont());

        // The colour and stroke set here do not change the measurement below, which depends only
        // on the text, the font and the render context.
        if (!bolSelected) {
            g2d.setColor(label.getColor());
        }
        else {
            g2d.setColor(new Color(label.getColor().getRed(), label.getColor().getGreen(), label.getColor().getBlue(), 70));
        }

        g2d.setStroke(new BasicStroke(label.getStrokeWidth()));

        FontRenderContext frc = g2d.getFontRenderContext();
        TextLayout tl = new TextLayout(label.getText(), label.getFont(), frc);
        Rectangle2D bounds = tl.getBounds();
        g2d.dispose();

        if (!label.isPrintBounds()) {
            bounds.setRect(bounds.getX() + x, bounds.getY() + y, bounds.getWidth(), bounds.getHeight());
        }
        else {
            bounds.setRect(bounds.getX() + x - label.getStrokeWidth() * 3, bounds.getY() + y - label.getStrokeWidth() * 3, bounds.getWidth() + label.getStrokeWidth() * 6, bounds.getHeight() + label.getStrokeWidth() * 6);
        }

        return (bounds.getX() >= 0) && (bounds.getX() + bounds.getWidth() <= maxWidth) && (bounds.getY() >= 0) && (bounds.getY() + bounds.getHeight() <= maxHeight);
    }

    @Override
    public boolean isSelected() {
        return bolSelected;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        g2d.setFont(label.getFont());

        if (!bolSelected) {
            g2d.setColor(label.getColor());
        }
        else {
            g2d.setColor(new Color(label.getColor().getRed(), label.getColor().getGreen(), label.getColor().getBlue(), 70));
        }

        g2d.setStroke(new BasicStroke(label.getStrokeWidth()));

        FontRenderContext frc = g2d.getFontRenderContext();
        TextLayout tl = new TextLayout(label.getText(), label.getFont(), frc);
        tl.draw(g2d, label.getX(), label.getY());

        bounds = tl.getBounds();
        // The padding is added here whether or not the frame is printed, unlike in the two
        // measuring methods, so hit testing always includes the margin.
        bounds.setRect(bounds.getX() + label.getX() - label.getStrokeWidth() * 3, bounds.getY() + label.getY() - label.getStrokeWidth() * 3, bounds.getWidth() + label.getStrokeWidth() * 6, bounds.getHeight() + label.getStrokeWidth() * 6);

        if (label.isPrintBounds()) {
            g2d.draw(bounds);
        }

        setBounds(bounds.getBounds());
    }

    @Override
    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }
}
