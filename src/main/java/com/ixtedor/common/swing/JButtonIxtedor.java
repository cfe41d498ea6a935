/*
 * A button with placeholder text that also fires when Enter is pressed while it has focus, by
 * binding Enter in its focused input map to an action that calls doClick.
 */
package com.ixtedor.common.swing;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
public class JButtonIxtedor extends JButton {

    public JButtonIxtedor() {
        setText("Button");

        AbstractAction ac = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                doClick();
            }
        };

        this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                "doClick");
        this.getActionMap().put("doClick", ac);

    }
}
