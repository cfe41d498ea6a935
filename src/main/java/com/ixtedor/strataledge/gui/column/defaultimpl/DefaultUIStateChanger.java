/*
 * Holds a single UIState reference, null until set, which getUIState returns as-is and setUIState
 * replaces; both methods are final.
 */
package com.ixtedor.strataledge.gui.column.defaultimpl;

import com.ixtedor.strataledge.gui.column.IUIStateChanger;
import com.ixtedor.strataledge.gui.column.state.UIState;

public class DefaultUIStateChanger implements IUIStateChanger {

    private UIState uiState = null;

    @Override
    public final UIState getUIState() {
        return uiState;
    }

    @Override
    public final void setUIState(UIState uiState) {
        this.uiState = uiState;
    }

}
