/*
 * JList whose cells are drawn by ValueListCellRenderer from construction on.
 */
package com.ixtedor.common.swing;

import javax.swing.JList;

public class JListValue extends JList {

    public JListValue() {
        super();
        super.setCellRenderer(new ValueListCellRenderer());
    }
}
