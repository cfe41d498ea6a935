package com.ixtedor.common.swing.descriptionplotting;

import com.ixtedor.common.swing.ColoredShape;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Description: <br>
 * Interface for a group of points. It has the handling methods defined <br>
 * <br>
 */
public interface IPointGroup<T> extends Serializable {

   /**
    * Adds point to the concrete group
    * 
    * @param point
    *           The point to be added. Not null
    */
   void addPoint(T point);

   /**
    * Add group of points to the concrete group.
    * 
    * @param points
    *           The points to be added. Not null.
    */
   void addPoints(Collection<T> points);

   /**
    * Removes all points from the group. Resets its state.
    */
   void clear();

   /**
    * Gets the visual representation of the group
    * 
    * @return the colored shape of the group
    */
   ColoredShape getColoredShape();

   /**
    * Gets the name of the group.
    * 
    * @return Name of the group.
    */
   String getName();

   /**
    * Return the whole list of points. Should not be changed.
    * 
    * @return The list of points. Not null.
    */
   List<T> getPoints();

   /**
    * @param coloredShape
    *           The coloredShape to set. Not null.
    */
   void setColoredShape(ColoredShape coloredShape);

   /**
    * Sets the name of the group.
    * 
    * @param name
    *           The new name of the group.
    */
   void setName(String name);

} // End interface definition
