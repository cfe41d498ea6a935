/*
 * Holds a named group of points and its ColoredShape, keeping points in insertion order in an
 * ArrayList that allows duplicates. getPoints returns the live list, so any change a caller makes
 * shows in the group.
 */
package com.ixtedor.common.swing.descriptionplotting;

import com.ixtedor.common.swing.ColoredShape;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description: <br>
 * Group of points. Contains the operations to add and remove points. <br>
 * <br>
 */
public class PointGroupImpl<T> implements IPointGroup<T> {

   static final long        serialVersionUID = 1L;

   // Members
   private List<T>    lstPoints        = new ArrayList<T>();
   /**
    * Every group starts with its own default ColoredShape instance.
    */
   private ColoredShape     coloredShape     = new ColoredShape();
   private String           strName          = null;

   // Implementation
   @Override
   public void addPoint(T point) {
      lstPoints.add(point);
   }

   @Override
   public void addPoints(Collection<T> points) {
      lstPoints.addAll(points);
   }

   @Override
   public void clear() {
      // Removes only the points; the name and shape are kept.
      lstPoints.clear();
   }

   @Override
   public Object clone() {
      // Builds a new instance instead of calling super.clone: the shape is cloned and the points
      // are copied into a new list sharing the same elements, while the name is not copied and
      // stays null.
      PointGroupImpl<T> copy = new PointGroupImpl<T>();
      copy.setColoredShape((ColoredShape) coloredShape.clone());
      copy.addPoints(lstPoints);
      return copy;
   }

   @Override
   public ColoredShape getColoredShape() {
      return coloredShape;
   }

   @Override
   public String getName() {
      return strName;
   }

   @Override
   public List<T> getPoints() {
      return lstPoints;
   }

   @Override
   public void setColoredShape(ColoredShape coloredShape) {
      // Stores the given reference as is.
      this.coloredShape = coloredShape;
   }

   @Override
   public void setName(String name) {
      strName = name;
   }

} // End class definition
