/*
 * Base view contract: closing, querying and setting visibility, and selection that may be vetoed
 * with PropertyVetoException.
 */
package com.ixtedor.common.gui;

import java.beans.PropertyVetoException;

public interface StandardGUI {
    boolean close();
    boolean isVisible();
    void setVisible(boolean visible);
    void setSelected(boolean ishow) throws PropertyVetoException;

}
