/*
 * Status bar panel that shows one message at a time below a horizontal separator and clears it
 * after a delay. Every setText overload and the IMessagePostListener callback end in the
 * three-argument setText, which sets the colour and icon for the type, shows the text and restarts
 * a Swing Timer. When the timer fires, it blanks the label and stops itself, so at most one
 * pending clear exists at a time.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.messagepostevent.IMessagePostListener;
import com.ixtedor.common.messagepostevent.MessagePostEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class JStatusBar extends JPanel implements IMessagePostListener {
    // define some status types for result paner

    public static final int ERRORMESSAGE = 1;
    public static final int WARNINGMESSAGE = 2;
    // define some constants
    private final int statusHeight = 25;
    private final int labelHeight = 17;
    private final int labelWidth = 1000;
    private static final int DEFAULT_SHOWING_TIME = 5000;
    // define the gui elements
    private JLabel labelText;
    private JLabel labelIcon;
    // timer;
    private Timer statusBarTimer;
    // additional properties
    private boolean timed = false;

    /** Creates a new instance of JStatusBar */
    public JStatusBar() {
        super();
        initComponents("");
    }

    /** Creates a new instance of JStatusBar */
    public JStatusBar(String InfoText) {
        super();
        initComponents(InfoText);
    }

    private void initComponents(String InfoText) {
        // init this component
        this.setLayout(new BorderLayout());

        // Only the height of 25 matters here; a width of 0 leaves the width to the enclosing
        // layout.
        this.setPreferredSize(new Dimension(0, statusHeight));
        this.setBackground(UIManager.getDefaults().getColor("ToolBar.background"));

        JSeparator line = new JSeparator(javax.swing.SwingConstants.HORIZONTAL);

        add(line, BorderLayout.NORTH);

        // labels
        labelText = new JLabel();
        labelText.setPreferredSize(new Dimension(labelWidth, labelHeight));
        labelText.setBorder(new EmptyBorder(0, 6, 0, 6));
        // Added without a constraint, so BorderLayout places it in CENTER, filling the space under
        // the separator.
        add(labelText);

        // init timer
        statusBarTimer = new Timer(100, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                setText("");
                // setText("") restarts the timer, so it must be stopped afterwards or the blank
                // message would keep rescheduling itself.
                statusBarTimer.stop();
            }
        }
        );
        statusBarTimer.stop();
    } // init components

    private void setStatusText(String infoText) {
        // Clearing first makes the label see a change even when the same message is posted twice
        // in a row.
        labelText.setText("");
        labelText.setText(infoText);
    }

    public String getText() {
        return labelText.getText();
    }

    public void messagePosted(MessagePostEvent EVT) {
        // The event's Integer type is unboxed, so a null type would fail here.
        setText(EVT.getText(), EVT.getType().intValue(), DEFAULT_SHOWING_TIME);
    }

    public void setText(String AText) {
        // WARNINGMESSAGE falls into the default branch: black text, no icon.
        setText(AText, WARNINGMESSAGE, DEFAULT_SHOWING_TIME);
    }

    public void setText(String AText, int AType) {
        setText(AText, AType, DEFAULT_SHOWING_TIME);
    }

    /**
     * Delay is the time in milliseconds before the text is cleared; for example, setText("Failed",
     * ERRORMESSAGE, 2000) shows red text with the stop icon and blanks it 2 seconds later.
     */
    public void setText(String Text, int Type, int Delay) {
        statusBarTimer.setInitialDelay(Delay);
        switch (Type) {
            case ERRORMESSAGE:
                labelText.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Stop16.gif")));
                labelText.setForeground(Color.red);
                break;
            default:
                labelText.setIcon(null);
                labelText.setForeground(Color.black);
                break;

        }
        setStatusText(Text);
        // Restarting discards any earlier pending clear, so the newest message always gets its
        // full delay.
        statusBarTimer.restart();
    }
}
