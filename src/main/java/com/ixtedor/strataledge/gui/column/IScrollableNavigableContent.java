package com.ixtedor.strataledge.gui.column;

/**
 * Contrato para componentes que possuem características de rolagem como posição
 * de início da rolagem, posição final e conteúdo visível.
 * 
 */
public interface IScrollableNavigableContent extends INavigableContent {

    /**
     * The base-side scroll position, paired with getTopScrollPosition. Both are floats like
     * getScaleFactor.
     */
    public abstract float getBaseScrollPosition();

    /**
     * Obtém o valor atual da escala pixels por medida na tela.
     * 
     * @return Fator, pixels/medida, que representa o fator de escala utilizado
     *         no componente.
     */
    public abstract float getScaleFactor();

    public abstract float getTopScrollPosition();

    /**
     * Obtém o total de pixels que o componente possui para ser exibido a partir
     * da posição 0,0. Estes são os valores contínuos, ou seja, independente
     * daqueles visíveis na janela.
     * 
     * @return Quantidade de pixels horizontais que responsável por mostrar.
     */
    public abstract int getTotalLength();

    /**
     * Obtém a quantidade das dimensões componente que está sendo visualizada na
     * tela correspondente sobre a posição de top e scrollbase. Por exemplo, em
     * um componente horizontal com 100 pixels de largura, o valor obtido
     * corresponde a 0 inclusivo até 100 exclusivo, sem contar com as posições
     * específicas que também possuem tamanho.
     * 
     * @return Tamanho da região visível do componente.
     */
    public abstract int getVisibleLength();

    /**
     * Atribui o fator máximo de zoom que o componente poderá executar.
     * 
     * @param maxScaleFactor
     *            Maior nível de zoom do componente.
     */
    public abstract void setMaxScaleFactor(float maxScaleFactor);

    /**
     * The limit set through setMaxScaleFactor.
     */
    public abstract float getMaxScaleFactor();

}
