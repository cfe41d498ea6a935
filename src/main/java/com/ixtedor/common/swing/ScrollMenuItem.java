/*
 * Arrow label that resizes itself to its parent's width minus two pixels every time it paints.
 */
package com.ixtedor.common.swing;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ScrollMenuItem extends JLabel {

    protected ScrollMenuItem(Icon icon) {
        super(icon);
    }

    @Override
    public void paint(Graphics g) {
        setSize(getParent().getWidth() - 2, getHeight());
        super.paint(g);
    }
}
