/*
 * Static helpers that read column names from a table model, build DefaultTableModel instances from
 * lists of maps or plain objects, and set column widths from the longest text in each column.
 */
package com.ixtedor.common.swing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class TableHelper {

    private TableHelper() {
    }

    /**
     * Returns the names in column order; a null model gives an empty list.
     */
    public static ArrayList getAllColumnName(TableModel model) {
        ArrayList arr = new ArrayList();

        if (model != null) {
            for (int i = 0; i < model.getColumnCount(); i++) {
                arr.add(model.getColumnName(i).toString());
            }
        }

        return arr;
    }

    /**
     * Returns an empty string when the model is null.
     */
    public static String getColumnName(TableModel model, int index) {
        String header = "";

        if (model != null) {
            header = model.getColumnName(index).toString();
        }

        return header.toString();
    }

    /**
     * Builds a one-column model named after the key, with one row per map holding the string form
     * of that map's value for the key. Maps without a value for the key add no row, so the row
     * count can be smaller than the list. Each element must be a HashMap. A null list gives a
     * model with no columns.
     */
    public static TableModel getModelFromHash(String coluna, List lista) {
        DefaultTableModel model = new DefaultTableModel();

        if (lista != null) {
            model.addColumn(coluna);
            for (int i = 0; i < lista.size(); i++) {
                HashMap map = (HashMap) lista.get(i);
                if (map.get(coluna) != null) {
                    Vector vector = new Vector();
                    vector.addElement(map.get(coluna).toString());
                    model.addRow(vector);
                }
            }
        }
        return model;
    }

    /**
     * Takes the columns from the first map's key set, in that set's iteration order. It then adds
     * one row per map, looking up each value by the column's name. A missing value becomes a null
     * cell, and keys that appear only in later maps are ignored.
     */
    public static TableModel getModelFromHashs(List listaMaps) {
        DefaultTableModel model = new DefaultTableModel();

        if ((listaMaps != null) && (listaMaps.size() > 0)) {
            HashMap map = (HashMap) listaMaps.get(0);
            Object[] keys = map.keySet().toArray();
            if (keys != null) {
                for (int i = 0; i < keys.length; i++) {
                    model.addColumn(keys[i].toString());
                }

                if (listaMaps != null) {
                    for (int i = 0; i < listaMaps.size(); i++) {
                        map = (HashMap) listaMaps.get(i);
                        Vector vector = new Vector();

                        for (int j = 0; j < keys.length; j++) {
                            Object tmp = map.get(keys[j].toString());
                            vector.addElement(tmp != null ? tmp.toString() : null);
                        }

                        model.addRow(vector);
                    }
                }
            }
        }

        return model;
    }

    /**
     * Puts each object, unchanged, in its own row of a single column; the model refuses all edits.
     */
    public static TableModel getModelFromList(String header, List lista) {
        DefaultTableModel model = new DefaultTableModel() {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };

        if (lista != null) {
            model.addColumn(header);
            for (Object obj : lista) {
                Vector vector = new Vector();
                vector.addElement(obj);
                model.addRow(vector);
            }
        }

        return model;
    }

    /**
     * Sets each column's preferred width to 8 pixels per character of its longest text, header
     * included. For example, a header of Name and a longest cell of Alexandra give 9 times 8,
     * which is 72 pixels. The table's model must be a DefaultTableModel, and null cells are
     * skipped.
     */
    public static void setMaxWidthColumn(JTable table) {
        DefaultTableModel model = ((DefaultTableModel) table.getModel());

        for (int i = 0; i < model.getColumnCount(); i++) {
            int maxWidthColumn = model.getColumnName(i).length();
            for (int j = 0; j < model.getRowCount(); j++) {
                Object tmp = model.getValueAt(j, i);
                if (tmp != null) {
                    String getValue = tmp.toString();
                    if (maxWidthColumn < getValue.length()) {
                        maxWidthColumn = getValue.length();
                    }
                }
            }
            table.getColumnModel().getColumn(i).setPreferredWidth(maxWidthColumn * 8);
        }
    }
}
