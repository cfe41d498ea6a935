package com.ixtedor.strataledge.gui.column;

import java.beans.PropertyChangeListener;

/**
 * Contrato que qualquer view navegável deve seguir. Ela possui referências a
 * intervalos do modelo de coluna para interpretar os limites de profundidade
 * que irão desenhar.
 * 
 */
public interface INavigableContent extends PropertyChangeListener {

    /**
     * These are property names carried by the change events; listeners compare getPropertyName()
     * with them. The getters return -1 when no depth is associated.
     */
    public static final String BASE_DEPTH = "BASE_DEPTH";
    public static final String TOP_DEPTH = "TOP_DEPTH";
    public static final String TOP_BASE_DEPTH = "TOP_BASE_DEPTH";
    /**
     * FaciesTextAttributeView reacts to the three visible-depth names by clearing focus while
     * editing.
     */
    public static final String VISIBLE_BASE_DEPTH = "VISIBLE_BASE_DEPTH";
    public static final String VISIBLE_TOP_DEPTH = "VISIBLE_TOP_DEPTH";
    public static final String VISIBLE_TOP_BASE_DEPTH = "VISIBLE_TOP_BASE_DEPTH";

    /**
     * Registra um listener para ouvir as mudanças nestas profundidades.
     * 
     * @param listener
     *            Elemento registrado para receber notificação das mudanças de
     *            profundidade.
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * @return Valor superior da profundidade total caso esteja associado ou -1.
     */
    public int getBaseDepth();

    /**
     * @return Valor inferior da profundidade total caso esteja associado ou -1.
     */
    public int getTopDepth();

    /**
     * @return Valor superior da profundidade visível caso esteja associado ou
     *         -1.
     */
    public int getVisibleBaseDepth();

    /**
     * @return Valor inferior da profundidade visível caso esteja associado ou
     *         -1.
     */
    public int getVisibleTopDepth();

    /**
     * Remove o listener das mensagens de profundidade.
     * 
     * @param listener
     *            Objeto que monitora alterações profundidade.
     */
    void removePropertyChangeListener(PropertyChangeListener listener);

    /**
     * Atribui o valor inferior da profundidade a ser exibida.
     * 
     * @param depth
     *            Profundidade inferior.
     */
    void setBaseDepth(int depth);

    /**
     * Atribui o valor inferior e superior da profundidade a ser exibida.
     * 
     * @param topDepth
     *            Profundidade inferior.
     * @param baseDepth
     *            Profundidade superior.
     */
    public void setTopBaseDepth(int topDepth, int baseDepth);

    /**
     * Atribui o valor superior da profundidade a ser exibida.
     * 
     * @param depth
     *            Profundidade superior.
     */
    void setTopDepth(int depth);

    /**
     * Atribui o valor inferior da profundidade visível.
     * 
     * @param depth
     *            Profundidade inferior.
     */
    void setVisibleBaseDepth(int depth);

    /**
     * Atribui os valores superior e inferior das profundidades visíveis.
     * 
     * @param topDepth
     *            Profundidade inferior.
     * @param baseDepth
     *            Profundidade superior.
     */
    public void setVisibleTopBaseDepth(int topDepth, int baseDepth);

    /**
     * Atribui o valor superior da profundidade visível.
     * 
     * @param depth
     *            Profundidade superior.
     */
    void setVisibleTopDepth(int depth);
}
