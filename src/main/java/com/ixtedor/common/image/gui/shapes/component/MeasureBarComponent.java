/*
 * Swing component that draws a MeasureBar model as a horizontal line from x to x2 at height y,
 * with its text centred above it. paint and isAllowedPosition build the same rectangle from font
 * metrics. It is as tall as the font height plus the stroke width, sits above the line, and is as
 * wide as the longer of the text and the line. paint sets this rectangle as the component bounds,
 * and contains then tests against it.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.MeasureBar;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class MeasureBarComponent extends JComponent implements IShapeComponent {

    private boolean bolSelected = false;

    private MeasureBar measureBar;

    public MeasureBarComponent(MeasureBar measureBar) {
        this.measureBar = measureBar;
    }

    @Override
    public boolean contains(int x, int y) {
        // Tests against the rectangle set by the last paint.
        if (getBounds() != null) {
            return getBounds().contains(x, y);
        }

        return false;
    }

    @Override
    public void correctLocation(int maxX, int maxY) {
        Point shift = Shift.into(this, maxX, maxY);
        measureBar.setLocation(measureBar.getX() + shift.x, measureBar.getY() + shift.y);
    }

    @Override
    public Shape getShape() {
        return measureBar;
    }

    @Override
    public boolean isAllowedPosition(int x, int y, int maxWidth, int maxHeight) {
        Graphics2D g2d = (Graphics2D) getGraphics();

        g2d.setFont(measureBar.getFont());
        g2d.setStroke(new BasicStroke(measureBar.getStrokeWidth()));

        FontMetrics fontMetrics = g2d.getFontMetrics();
        int intTextWidth = fontMetrics.stringWidth(measureBar.getText());
        int intFontHeight = fontMetrics.getHeight();
        g2d.dispose();
        // The length comes from the model's current ends, while the corner comes from the
        // candidate x and y.
        int intLineWidth = measureBar.getX2() - measureBar.getX();

        Rectangle2D rect = new Rectangle2D.Double(x + Math.min(0, (intLineWidth - intTextWidth) / 2),
                                                  y - intFontHeight - measureBar.getStrokeWidth(),
                                                  Math.max(intTextWidth, intLineWidth),
                                                  intFontHeight + measureBar.getStrokeWidth());
        return (rect.getX() >= 0) && (rect.getX() + rect.getWidth() <= maxWidth) && (rect.getY() >= 0) && (rect.getY() + rect.getHeight() <= maxHeight);
    }

    @Override
    public boolean isSelected() {
        return bolSelected;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        g2d.setFont(measureBar.getFont());

        if (!bolSelected) {
            g2d.setColor(measureBar.getColor());
        }
        else {
            g2d.setColor(new Color(measureBar.getColor().getRed(), measureBar.getColor().getGreen(), measureBar.getColor().getBlue(), 70));
        }

        g2d.setStroke(new BasicStroke(measureBar.getStrokeWidth()));

        FontMetrics fontMetrics = g2d.getFontMetrics();
        int intTextWidth = fontMetrics.stringWidth(measureBar.getText());
        int intFontHeight = fontMetrics.getHeight();
        int intLineWidth = measureBar.getX2() - measureBar.getX();

        g2d.drawLine(measureBar.getX(), measureBar.getY(), measureBar.getX2(), measureBar.getY());
        // The baseline sits twice the stroke width above the line. The centring offset is divided
        // as an integer and rounds toward zero, so an odd difference loses half a pixel.
        g2d.drawString(measureBar.getText(),
                       measureBar.getX() + (intLineWidth - intTextWidth) / 2,
                       measureBar.getY() - measureBar.getStrokeWidth() * 2);

        // This is the same rectangle as in isAllowedPosition, but measured with the painting
        // Graphics' font metrics.
        setBounds(measureBar.getX() + Math.min(0, (intLineWidth - intTextWidth) / 2),
                  measureBar.getY() - intFontHeight - measureBar.getStrokeWidth(),
                  Math.max(intTextWidth, intLineWidth),
                  intFontHeight + measureBar.getStrokeWidth());
    }

    @Override
    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }
}
