/*
 * Shows an undecorated, fixed-size dialog with an indeterminate progress bar, a task label and an
 * elapsed-time clock. While it runs, the owner window is disabled and shows a wait cursor. start()
 * resets the clock and starts an init timer. After one second, TimerInitAction replaces that timer
 * with a one-second counting timer, whose TimerAction advances the h:m:s fields and rewrites the
 * time label. pause() and resume() only gate the counting, and the timer keeps firing. stop()
 * waits until start() has created the timer, stops whichever timer is current under timerLock,
 * restores the owner window and disposes the dialog.
 */
package com.ixtedor.common.gui;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

/**
 * A basic progress bar component.
 * This can be used to show progress while the application
 * is performing a lengthy operation. The user is prevented
 * from interacting with the parent window while the
 * chronometer is running.
 */
public class ChronometerProgressDialog extends JDialog  {
    // GUI variables.
    private JPanel panMain;
    private JProgressBar jProgressBar1;
    private JLabel lblTaskName;
    private JLabel lblProcTime;

    /**
     * Elapsed clock fields. Seconds and minutes wrap at 60 into the next field, and hours grow
     * without bound. Only reset() and the counting ticks change them.
     */
    private int h = 0;
    private int m = 0;
    private int s = 0;

    private Toolkit toolkit = Toolkit.getDefaultToolkit();

    /**
     * When false, counting ticks are skipped but the timer keeps firing. reset() and resume() set
     * it back to true.
     */
    private boolean isRunning = true;

    private String strTaskName = null;

    /**
     * Delay before the counting timer takes over. With both delays at 1000 ms, and a Swing Timer's
     * first firing waiting one full delay, the label first shows 00:00:01 about two seconds after
     * start().
     */
    private final int INIT_TIMER_DELAY_MS = 1000;
    private final int COUNTING_TIMER_DELAY_MS = 1000;


    /**
     * Set by start() after the timer field is assigned and before the possibly blocking
     * setVisible. stop() spins on it so it never reads the timer field before start() has set it.
     * It is volatile so the spinning thread sees the write.
     */
    private volatile boolean startCompleted = false;
    private Timer timer;
    /**
     * Guards the timer field, which TimerInitAction replaces, so stop() always stops whichever
     * timer is current.
     */
    private final Object timerLock = new Object();
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

    /** Creates a new progress dialog */
    public ChronometerProgressDialog(Frame parent) {
        this(parent, false);
    }

    /** Creates a new progress dialog */
    public ChronometerProgressDialog(Frame parent, boolean modal) {
        super(parent, modal);
        strTaskName = rsbMsgs.getString("Processing");
        initComponents();
        centerWindow();
    }

    public ChronometerProgressDialog(Dialog parent) {
        this(parent, false);
    }

    /** Creates a new progress dialog */
    public ChronometerProgressDialog(Dialog parent, boolean modal) {
        super(parent, modal);
        strTaskName = rsbMsgs.getString("Processing");
        initComponents();
        centerWindow();
    }

    /**
     * Centers on the whole screen using the panel's preferred size, then packs; pack() keeps the
     * location and only sets the size.
     */
    private void centerWindow() {
        Dimension d = toolkit.getScreenSize();
        Dimension frs = panMain.getPreferredSize();
        int w = frs.width;
        int h = frs.height;
        setLocation((d.width / 2) - (w / 2), (d.height / 2) - (h / 2));
        pack();
    }

    /**
     * Pads each field to two digits, so (1, 5, 9) gives 01:05:09. Hours of 100 or more print in
     * full, for example 100:00:00.
     */
    private String formatTime(int h, int m, int s) {
        String ss = String.valueOf(s);
        String sm = String.valueOf(m);
        String sh = String.valueOf(h);
        if (ss.length() < 2) {
            ss = "0" + ss;
        }
        if (sm.length() < 2) {
            sm = "0" + sm;
        }
        if (sh.length() < 2) {
            sh = "0" + sh;
        }
        return sh + ":" + sm + ":" + ss;

    }

    private void incChronometer() {
        incSeconds();
    }

    private void incHours() {
        h++;
    }

    private void incMinutes() {
        m++;
        if (m > 59) {
            m = 0;
            incHours();
        }
    }

    /**
     * When s passes 59 it becomes 0 and m is incremented, and m carries into h the same way at 60.
     */
    private void incSeconds() {
        s++;
        if (s > 59) {
            s = 0;
            incMinutes();
        }
    }

    /**
     * The dialog disposes itself on close. The task label starts as the constructor's task name
     * plus ": ", and the time label starts at 00:00:00.
     */
    private void initComponents() {
        panMain = new JPanel();
        jProgressBar1 = new JProgressBar();
        lblTaskName = new JLabel();
        lblProcTime = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);
        getContentPane().setLayout(new GridBagLayout());

        panMain.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        panMain.setLayout(new GridBagLayout());

        jProgressBar1.setIndeterminate(true);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(2, 10, 15, 10);
        panMain.add(jProgressBar1, gridBagConstraints2);

        lblTaskName.setHorizontalAlignment(SwingConstants.CENTER);
        lblTaskName.setText(strTaskName + ": ");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(15, 10, 2, 2);
        panMain.add(lblTaskName, gridBagConstraints);

        lblProcTime.setHorizontalAlignment(SwingConstants.RIGHT);
        lblProcTime.setText("00:00:00");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(15, 2, 2, 10);
        panMain.add(lblProcTime, gridBagConstraints1);

        GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;
        getContentPane().add(panMain, gridBagConstraints3);

        pack();
    }

    private void reset() {
        s = 0;
        m = 0;
        h = 0;
        lblProcTime.setText(formatTime(h, m, s));
        isRunning = true;
    }

    public void pause() {
        isRunning = false;
    }

    public void resume() {
        isRunning = true;
    }

    /**
     * Rejects null with IllegalArgumentException. It packs afterwards so that a longer name widens
     * the dialog.
     */
    public void setOperation(String strOperationName) {
        if (strOperationName == null) {
            throw new IllegalArgumentException();
        }
        this.strTaskName = strOperationName;
        lblTaskName.setText(this.strTaskName + ": ");
        pack();
    }

    /**
     * For a modal dialog, setVisible blocks here until dispose(). stop() must therefore run on
     * another thread, or from an event while the dialog is shown. startCompleted is set just
     * before setVisible for that reason.
     */
    public void start() {
        reset();
        setSize(1, 1);
        Window wnd = SwingUtilities.getWindowAncestor(this);
        wnd.setEnabled(false);
        wnd.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        timer = new Timer(INIT_TIMER_DELAY_MS, new TimerInitAction());
        timer.start();
        startCompleted = true;
        setVisible(true);
    }

    /**
     * Busy-waits with Thread.yield until start() has created the timer. Stopping under timerLock
     * means a pending TimerInitAction finds the init timer stopped and does not start a counting
     * timer. Clearing startCompleted makes the next start() repeat this handshake.
     */
    public void stop() {
        while (!startCompleted) {
            Thread.yield();
        }
        synchronized (timerLock) {
            timer.stop();
        }
        startCompleted = false;
        isRunning = false;
        Window wnd = SwingUtilities.getWindowAncestor(this);
        wnd.setEnabled(true);
        wnd.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        dispose();
    }

    /**
     * Each tick adds one second and relabels the time, except while paused.
     */
    private class TimerAction implements ActionListener{
        public void actionPerformed(ActionEvent evt){
            if (isRunning) {
                incChronometer();
                lblProcTime.setText(formatTime(h, m, s));
                repaint();
            }
        }
    }

    /**
     * Acts only on its first firing. If stop() has already stopped the init timer, it returns;
     * otherwise it swaps in the counting timer under the same lock. Like every Swing Timer action,
     * it runs on the event thread.
     */
    private class TimerInitAction implements ActionListener{
        public void actionPerformed(ActionEvent evt) {
            synchronized (timerLock) {
                if (!timer.isRunning()) {
                    return;
                }
                timer.stop();
                timer = new Timer(COUNTING_TIMER_DELAY_MS, new TimerAction());
                timer.start();
            }
            pack();
        }
    }
}
