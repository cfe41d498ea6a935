/*
 * Stands in for a description view. Every boolean query (saved, visible, load, save, close)
 * returns true, and every refresh, setter and selection call does nothing, including the
 * overridden Component visibility methods.
 */
package com.ixtedor.common.gui;

import java.awt.Component;
import java.beans.PropertyVetoException;

public class NullDescriptionGUI extends Component implements StandardDescriptionGUI{
    public boolean close(){return true;}
    public boolean isSaved(){return true;}
    public boolean isVisible(){return true;}
    public boolean load() {return true;}
    public void refresh() {}
    public void refreshTitle() {}
    public boolean save() {return true;}
    public void setNecessaryToSave(boolean necessary) {}
    public void setVisible(boolean visible) {}

    public void setSelected(boolean b) throws PropertyVetoException {
    }
}
