package com.ixtedor.strataledge.gui.column;

import com.ixtedor.strataledge.gui.column.state.UIState;

/**
 * Define a capacidade do componente em manipular o modelo da UI.
 * 
 */
public interface IUIStateChanger {
    /**
     * @return Referência para o objeto de estado ou nulo caso nenhum tenha sido
     *         atribuído.
     */
    UIState getUIState();

    /**
     * Atribui o objeto que conterá todos os estados possíveis na UI.
     * 
     * @param state
     *            Objeto responsável por guardar os estado.
     */
    void setUIState(UIState state);
}
