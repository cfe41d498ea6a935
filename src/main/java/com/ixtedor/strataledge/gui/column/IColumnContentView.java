package com.ixtedor.strataledge.gui.column;

import android.view.ViewGroup;

import com.ixtedor.strataledge.metamodel.IColumn;
import com.ixtedor.strataledge.metamodel.IInterval;

/**
 * Representa a view de uma coluna que é preenchida com dados. Este
 * conteúdo é capaz de ser navegado, possui adapter que cria views para os
 * elementos do modelo de coluna, e também possui o modelo da coluna em si.
 * 
 * @param <INTERVAL>
 * @param <ADAPTER>
 */
public interface IColumnContentView<INTERVAL extends IInterval, COLUMN extends IColumn<INTERVAL>, ADAPTER extends IntervalColumnAdapter<INTERVAL, COLUMN>> extends
IUIStateChanger, INavigableContent {

    /**
     * Its type parameters tie it to the same interval and column types as this view.
     */
    ADAPTER getAdapter();

    /**
     * The column whose intervals this view shows, set through setModel.
     */
    COLUMN getModel();

    /**
     * Atribui o adapter ao conteúdo preenchimento da view. O adapter é
     * o responsável por criar as views específicas para cada item utilizando o
     * layout adequado.
     * 
     * @param adapter
     */
    void setAdapter(ADAPTER adapter);

    /**
     * Atualiza os layout params herados de {@link android.view.View}.
     * 
     * @param layoutParams
     */
    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    /**
     * Define o modelo da coluna que será exibida por este componente.
     * 
     * @param model
     */
    void setModel(COLUMN model);

    /**
     * @return Referência para a coluna que possui esta instância de componente
     *         View para o conteúdo.
     */
    IColumnView getParentColumn();

    /**
     * Define a coluna que possui esta instância de componente View para o
     * conteúdo.
     * 
     * @param column
     */
    void setParentColumn(IColumnView column);
}
