/*
 * Holds a polygon as a list of java.awt.Point vertices, with a colour, a stroke width, a rotation
 * and an anchor (intX, intY) set to the smallest x and the smallest y among the vertices.
 * setLocation moves every vertex in place by the anchor's offset, so the Point objects given to
 * the constructor or to setPoints move as well. The constructor also records the anchor, colour
 * and stroke width for isChanged. A GeneralPath can be attached through setShape, and this class
 * only stores it.
 */
package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.util.List;

/**
 * 多边形，其中每个顶点代表一个点。
 *
 */
public class Polygon extends Shape {

    static final long serialVersionUID = -7998960297297382222L;
    /**
     * Kept as given, not copied; setLocation edits these Point objects directly.
     */
    private List<Point> lstPoints = null;
    private Color clrCurrentColor = null;
    private Color clrOriginalColor = null;
    /**
     * Null until setShape is called.
     */
    private GeneralPath shape = null;
    private int intX;
    private int intY;
    private int intStrokeWidth;
    private int intRotation;
    private int intOriginalX;
    private int intOriginalY;
    private int intOriginalStrokeWidth;

    /**
     * Leaves the point list and both colours null and every number zero.
     */
    protected Polygon() {
    }

    /**
     * 创建一个 <code>Polygon</code> 对象。
     *
     * @param lstPoints 参与组成多边形的点。
     * @param clrCurrentColor 多边形的颜色。
     */
    public Polygon(List<Point> lstPoints, Color clrCurrentColor, int intStrokeWidth) {
        this(lstPoints, clrCurrentColor, intStrokeWidth, 0);
    }

    /**
     * 创建一个 <code>Polygon</code> 对象。
     *
     * @param lstPoints 参与组成多边形的点。
     * @param clrCurrentColor 多边形的颜色。
     */
    public Polygon(List<Point> lstPoints, Color clrCurrentColor, int intStrokeWidth, int intRotation) {
        this.lstPoints = lstPoints;
        // The minimum x and the minimum y are tracked independently, so the anchor may come from
        // two different vertices. Example: (5,9), (2,12) and (7,3) give intX 2 and intY 3.
        Integer intMinY = null;
        Integer intMinX = null;
        for (Point point : this.lstPoints) {
            if (intMinX == null || point.x < intMinX) {
                intMinX = point.x;
            }
            intMinY = intMinY == null || point.y < intMinY ? point.y : intMinY;
        }
        // An empty list leaves intMinX null, and unboxing it here throws NullPointerException; a
        // null list fails earlier, in the loop.
        this.intX = intMinX;
        this.intY = intMinY;
        this.clrCurrentColor = clrCurrentColor;
        this.intStrokeWidth = intStrokeWidth;
        this.intRotation = intRotation;
        this.intOriginalX = this.intX;
        this.intOriginalY = this.intY;
        this.clrOriginalColor = this.clrCurrentColor;
        this.intOriginalStrokeWidth = this.intStrokeWidth;
    }

    @Override
    public Color getColor() {
        return clrCurrentColor;
    }

    /**
     * 获取参与组成多边形的点。
     *
     * @return 返回一个集合。
     */
    public List<Point> getPoints() {
        return lstPoints;
    }

    @Override
    public int getRotation() {
        return intRotation;
    }

    public GeneralPath getShape() {
        return shape;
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
        // Compares only the anchor, the colour's RGB value and the stroke width; a change made by
        // replacing the points or the rotation is not seen.
        return intOriginalX != intX
                || intOriginalY != intY
                || clrOriginalColor.getRGB() != clrCurrentColor.getRGB()
                || intOriginalStrokeWidth != intStrokeWidth;
    }

    @Override
    public void setColor(Color clrCurrentColor) {
        this.clrCurrentColor = clrCurrentColor;
    }

    @Override
    public void setLocation(int intX, int intY) {
        // The offset is measured from the current anchor, not from a vertex; for example, moving
        // anchor (2,3) to (10,3) adds 8 to every x.
        int intDeltaX = intX - this.intX;
        int intDeltaY = intY - this.intY;
        for (Point point : lstPoints) {
            point.x += intDeltaX;
            point.y += intDeltaY;
        }
        // The anchor is updated after the points so that the next move measures from here.
        this.intX = intX;
        this.intY = intY;
    }

    public void setPoints(List<Point> lstPoints) {
        // Does not recompute intX and intY, so the anchor keeps its old value until setX, setY or
        // setLocation changes it.
        this.lstPoints = lstPoints;
    }

    @Override
    public void setRotation(int intRotation) {
        this.intRotation = intRotation;
    }

    public void setShape(GeneralPath shape) {
        this.shape = shape;
    }

    @Override
    public void setStrokeWidth(int intStrokeWidth) {
        this.intStrokeWidth = intStrokeWidth;
    }

    @Override
    public void setX(int intX) {
        // Changes the anchor only; the vertices stay where they are, so the next setLocation
        // offset is measured from this value.
        this.intX = intX;
    }

    @Override
    public void setY(int intY) {
        this.intY = intY;
    }
}
