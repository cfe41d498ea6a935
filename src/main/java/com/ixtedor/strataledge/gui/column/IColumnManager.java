package com.ixtedor.strataledge.gui.column;

/**
 * Gerenciador que organiza a exibição de todas as colunas na aplicação. O
 * administrador cria as views necessárias para a coluna e as posiciona. A view
 * para o conteúdo deve ser dinâmica, gerada por um adapter genérico e preencher
 * o conteúdo com os modelos que a coluna possui.
 * 
 */
public interface IColumnManager {

    /**
     * Cria e adiciona uma coluna de acordo com os parâmetros informados para
     * exibição ao usuário.
     * 
     * @param width
     *            Largura que a coluna deve ocupar.
     * @param type
     *            Se a coluna será de sucessão ou superposição.
     */
    void addColumn(IColumnView column, int width, ColumnManager.Type type);

    /**
     * Cria e adiciona uma coluna do tipo padrão de acordo com os parâmetros
     * informados para exibição ao usuário.
     * 
     * @param width
     *            Largura que a coluna deve ocupar.
     */
    void addColumn(IColumnView column, int width);

    /**
     * Limpa todas as colunas existentes, sejam de sucessão ou de superposição.
     */
    void clearColumns();
}
