/*
 * Column of IBox intervals that adds neighbour lookup, a column validator and resize operations on
 * the whole column and on single boxes.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator;

public interface IBoxColumn extends IDescriptiveColumn<IBox> {
  public static final String PROPERTY_ADD_BOX = "BOX_COLUMN_ADD_BOX";
  public static final String PROPERTY_REMOVE_BOX = "BOX_COLUMN_REMOVE_BOX";
  public static final String PROPERTY_RESIZE_COLUMN = "BOX_COLUMN_RESIZE";
  
  public Pair<IBox, IBox> getBoxNeighbors(IBox box);
  
  public IBoxColumnValidator getValidator();
  
  /**
   * The two well measures are Integer objects and so can be passed as null, unlike the int top and
   * base measures.
   */
  public boolean resize(
      int topMeasure, Integer topWellMeasure, int baseMeasure,
      Integer baseWellMeasure);
      
  /**
   * Resizes the box at the given index to the given top and bottom measures.
   */
  public boolean resizeBox(int boxIndex, int topMeasure, int bottomMeasure);
}
