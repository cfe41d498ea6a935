package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.IBox;

/**
 * Box controller.
 * 
 */
public interface IBoxController {

    /**
     * Resize a box based on the top and bottom interval.
     * 
     * @param box the box to resize
     * @param top the new top depth of the box
     * @param bottom the new bottom depth of the box
     */
    void resizeBox(IBox box, int top, int bottom);

    /**
     * Changes the name of a box.
     * 
     * @param name new box name
     * @param box the box to rename
     */
    void setName(final String name, final IBox box);
}
