/*
 * Contract for a dialog that reports an integer option and can be shown or hidden.
 */
package com.ixtedor.common.gui;

public interface StandardDialog {
    int getOption();
    void setVisible(boolean b) ;
}
