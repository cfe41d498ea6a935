/*
 * Extends StandardGUI with save and load results, refresh calls and a flag marking unsaved
 * changes.
 */
package com.ixtedor.common.gui;

public interface StandardDescriptionGUI extends StandardGUI {
    boolean isSaved();

    boolean load();

    void refresh();

    void refreshTitle();

    boolean save();

    void setNecessaryToSave(boolean necessary);
}
