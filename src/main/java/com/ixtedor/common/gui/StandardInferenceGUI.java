/*
 * Extends StandardGUI with boolean save, load, update and saved-state queries.
 */
package com.ixtedor.common.gui;

public interface StandardInferenceGUI extends StandardGUI {
    public boolean isSaved();
    public boolean load();
    public boolean save();
    public boolean update();
}
