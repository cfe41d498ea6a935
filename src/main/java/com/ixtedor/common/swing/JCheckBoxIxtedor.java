/*
 * A check box whose only change is the placeholder text.
 */
package com.ixtedor.common.swing;

import javax.swing.JCheckBox;

@SuppressWarnings("serial")
public class JCheckBoxIxtedor extends JCheckBox {

    public JCheckBoxIxtedor() {
        setText("Check Box");
    }
}
