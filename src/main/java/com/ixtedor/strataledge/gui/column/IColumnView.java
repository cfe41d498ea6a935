package com.ixtedor.strataledge.gui.column;

import android.content.Context;

import java.util.Locale;

/**
 * Representa o conjunto de componentes Views que representam uma coluna
 * exibida isoladamente. Ela é responsável por carregar o tipo de visualização
 * específico para o modelo de acordo com a necessidade.
 * 
 */
public interface IColumnView extends IUIStateChanger, INavigableContent {

    /**
     * Tamanho em dp da altura do cabeçalho da coluna.
     */
    int DEFAULT_HEADER_HEIGHT = 100;

    /**
     * Responsável por preparar a view de conteúdo para exibição.
     * @param context Contexto da aplicação
     * @return View de conteúdo da coluna.
     */
    IColumnContentView createContentView(Context context);

    /**
     * Responsável por preparar a view de cabeçalho para exibição.
     * @param context Contexto da aplicação
     * @return View de cabeçalho da coluna.
     */
    ColumnHeaderView createHeaderView(Context context);

    /**
     * @return Instância da view responsável por exibir o conteúdo da coluna.
     */
    IColumnContentView getContentView();

    /**
     * @return Instância da view responsável por exibir o cabeçalho da coluna.
     */
    ColumnHeaderView getHeaderView();

    /**
     * @return Título padrão da coluna.
     */
    String getTitle();

    /**
     * Especifica o título da coluna de acordo com a linguagem especificada.
     * 
     * @param locale
     *            Linguagem específica.
     * 
     * @return String do título da coluna.
     */
    String getTitle(Locale locale);
    
    /**
     * Atribui o título especificado a coluna.
     */
    void setTitle(String title);

    /**
     * Método utilizado para configurar a coluna desde sua declaração. Ela
     * verifica se as views de configuração e conteúdo estão preparadas para
     * serem exibidas.
     * 
     * @param context Contexto da aplicação.
     */
    void setup(Context context);
}
