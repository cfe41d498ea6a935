/*
 * Declares what each shape component must provide so that callers can treat every kind alike: a
 * Shape data object from getShape, point and area checks, bounds, correction into a
 * width-by-height area, and a selected flag.
 */
package com.ixtedor.common.image.gui.shapes;

/**
 * 该接口简化了各图形组件的定义。参见 {@link #getShape()} 。
 *
 */
public interface IShapeComponent {
    boolean contains(int x, int y);

    /**
     * 使图形组件的坐标不超过有效区域。根据图形组件的类型采取不同的措施。
     */
    void correctLocation(int intbbWidth, int intbbHeight);

    java.awt.Rectangle getBounds();

    /**
     * 获取所有图形组件唯一的图元数据。
     *
     * @return 返回图元。
     */
    Shape getShape();

    /**
     * 验证给定的 x、y 坐标处是否允许放置图形组件。
     */
    boolean isAllowedPosition(int x, int y, int width, int height);

    boolean isSelected();

    void setSelected(boolean selected);
}
