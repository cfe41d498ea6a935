package com.ixtedor.common.swing;

import javax.swing.JComboBox;

/**
 * ComboBox que lista os valores de um atributo 
 */

@SuppressWarnings("serial")
public class JComboBoxValue extends JComboBox 
{
    public JComboBoxValue()
    {
    	super();
    	// Items are drawn by ValueListCellRenderer rather than the default renderer.
    	super.setRenderer(new ValueListCellRenderer());
    }
}
