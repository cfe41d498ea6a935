package com.ixtedor.common.image.gui.shapes.component;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * How far a shape component must move to lie inside 0..maxX and 0..maxY, measured like
 * LabelComponent.correctLocation: a box past 0 moves to start at 1, a box past the maximum is
 * pulled back by its overflow. The box is the component's bounds from the last paint, so it is
 * empty, and nothing moves, before the first paint.
 */
final class Shift {

    private Shift() {
    }

    /**
     * Moves the component's bounds by the shift, so a second call before the next paint gives 0,
     * and returns the shift for the caller to apply to its shape.
     */
    static Point into(JComponent component, int maxX, int maxY) {
        Rectangle box = component.getBounds();
        Point shift = new Point(box.x < 0 ? 1 - box.x : Math.min(0, maxX - box.x - box.width),
                                box.y < 0 ? 1 - box.y : Math.min(0, maxY - box.y - box.height));
        component.setLocation(box.x + shift.x, box.y + shift.y);
        return shift;
    }
}
