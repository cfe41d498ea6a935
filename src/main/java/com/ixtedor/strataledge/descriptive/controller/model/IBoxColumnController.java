package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;

/**
 * Box column controller.
 * 
 */
public interface IBoxColumnController {

    /**
     * Adds a box to the box column. If the column has already a box defined at the given depth,
     * nothing is added.
     * 
     * @param boxColumn the box column to add box
     * @param top the top of the box
     * @param bottom the bottom of the box
     * @param name the name of the box
     */
    void addBox(IBoxColumn boxColumn, int top, int bottom, String name);

    /**
     * Deletes a box from the box column.
     * 
     * @param box the box to delete
     */
    void deleteBox(IBox box);
}
