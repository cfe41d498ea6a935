/*
 * Abstract serializable model of a drawable shape. Each subclass supplies its own position,
 * colour, stroke width, rotation and change flag through these accessors, and setLocation moves
 * the shape as a whole.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;
import java.io.Serializable;

public abstract class Shape implements Serializable {

    static final long serialVersionUID = -2594615771002249488L;

    public abstract boolean isChanged();

    public abstract void setLocation(int x, int y);

    public abstract int getX();

    public abstract int getY();

    public abstract void setX(int x);

    public abstract void setY(int y);

    public abstract Color getColor();

    public abstract void setColor(Color color);
    
    public abstract int getStrokeWidth();
    
    public abstract void setStrokeWidth(int strokeWidth);
    
    public abstract void setRotation(int rotation);
    
    public abstract int getRotation();
    
}
