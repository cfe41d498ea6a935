package com.ixtedor.common.gui;

/**
 * This is not a StandardGUI; it only exposes update, which returns no result.
 */
public interface StandardPanelGUI {
    /*Interface for viewable Standard GUI*/
    void update();
}
