package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.metamodel.IColumn;
import com.ixtedor.strataledge.metamodel.IInterval;

import java.util.List;

/**
 * Esta classe é responsável por controlar a criação da view necessária para um
 * determinado IIntervalo. Não apenas isto, mas a de informar o modelo da
 * coluna que contém dados necessários em determinada profundidade.
 * 
 * @param <INTERVAL>
 *            Tipo especializado de IIntervalo
 */
public abstract class IntervalColumnAdapter<INTERVAL extends IInterval, COLUMN extends IColumn<INTERVAL>> {

    /**
     * Fixed at construction and exposed through getContext for building item views.
     */
    private final Context context;

    /**
     * Null until setModel. getColumnBottomMeasure, getColumnTopMeasure, getCount and
     * getItensInsideDepthInterval all dereference it, so setModel must come first.
     */
    protected COLUMN columnModel;

    public IntervalColumnAdapter(Context context) {
        this.context = context;
    }

    /**
     * @return Base da coluna do modelo atribuído a este adapter.
     */
    public int getColumnBottomMeasure() {
        return columnModel.getBottomMeasure();
    }

    /**
     * @return Topo da coluna do modelo atribuído a este adapter.
     */
    public int getColumnTopMeasure() {
        return columnModel.getTopMeasure();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Quantidade de itens que o modelo desta coluna possui.
     * @return Quantidade de itens da coluna.
     */
    public int getCount() {
        return columnModel.elementsCount();
    }

    /**
     * Cria a instância de view específica para o intervalo informado.
     * 
     * @param interval
     *            Intervalo que a view deve exibir.
     * @param convertView
     *            View preparada para ser preenchida.
     * @param parent
     *            Componente que se refere a coluna interna da view.
     * @return View do tipo especializado para o intervalo informado.
     */
    public abstract View getView(INTERVAL interval, View convertView, IntervalColumnAdapterView parent);

    /**
     * Passes the range straight to the column model and returns its list unfiltered. The model
     * decides whether top and base are inclusive.
     */
    public List<INTERVAL> getItensInsideDepthInterval(int top, int base) {
        return columnModel.getIntervalsByDepthInterval(top, base);
    }

    public COLUMN getModel() {
    	return columnModel;
    }

    public void setModel(COLUMN model) {
    	this.columnModel = model;
    }
}
