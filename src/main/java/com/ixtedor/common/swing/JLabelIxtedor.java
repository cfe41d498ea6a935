/*
 * A label whose only change is the placeholder text.
 */
package com.ixtedor.common.swing;

import javax.swing.JLabel;

@SuppressWarnings("serial")
public class JLabelIxtedor extends JLabel {

    public JLabelIxtedor() {
        setText("Label");
    }
}
