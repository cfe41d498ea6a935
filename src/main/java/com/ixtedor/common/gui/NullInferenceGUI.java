/*
 * Stands in for an inference view. close, isSaved, isVisible, load, save and update all return
 * true, while setVisible and setSelected do nothing and never veto.
 */
package com.ixtedor.common.gui;

import java.awt.Component;
import java.beans.PropertyVetoException;

public class NullInferenceGUI extends Component implements StandardInferenceGUI{
    public boolean close(){return true;}
    public boolean isSaved(){return true;}
    public boolean isVisible(){return true;}
    public boolean load() {return true;}
    public boolean save() {return true;}
    public void setVisible(boolean visible) {}
    public boolean update() {return true;}
    public void setSelected(boolean b) throws PropertyVetoException {
    }
}
