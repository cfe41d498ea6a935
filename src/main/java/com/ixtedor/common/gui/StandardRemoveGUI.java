/*
 * A StandardGUI that registers event listeners and can drop them all at once.
 */
package com.ixtedor.common.gui;

import java.util.EventListener;

public interface StandardRemoveGUI extends StandardGUI {
    public void addListener(EventListener listener);

    public void removeAllListener();
}
