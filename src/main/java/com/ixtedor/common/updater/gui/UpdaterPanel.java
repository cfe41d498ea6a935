/*
 * Shows a Swing panel where the user picks one of three update sources: the main server, an
 * alternative server URL typed by the user, or a local zip file. It then hands the request to a
 * ControllerUpdater together with a fresh ProgressListener. The radio buttons decide which text
 * field is usable and whether the Update button is enabled, and update() dispatches on the
 * selected button. The listener's callbacks show the wait cursor and disable the buttons when a
 * run starts, and undo this when it ends. They also write progress to the status bar and, after a
 * completed install, can launch an external updater jar and end the JVM. The resource bundle
 * chosen in the constructor supplies every text shown by both the panel and its listener.
 */
package com.ixtedor.common.updater.gui;

import com.ixtedor.common.download.DownloadProcessState;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.common.swing.filechooser.GenericFileFilter;
import com.ixtedor.common.swing.filechooser.InteligentFileChooser;
import com.ixtedor.common.updater.ControllerUpdater;
import com.ixtedor.common.updater.DownloadableUpdateListenerAdapter;
import com.ixtedor.common.updater.InvalidUpdateFileException;
import com.ixtedor.common.updater.UpdateInfo;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * <p><strong>Descripci&oacute;n:</strong> panel que vigila el proceso de actualización del sistema, mostrando al usuario, información correspondiente a etapa en la que se encuentra el proceso y un progreso.</p>
 */
@SuppressWarnings("serial")
public class UpdaterPanel extends JPanel {

    /** Define si se actualiza por archivo local. */
    private JRadioButton rdbtnFile;
    /** Define si se actualiza desde el servidor principal. */
    private JRadioButton rdbtnOnline;
    /** Define si se actualiza desde un servidor alternativo */
    private JRadioButton rdbtnAlternativeServer;
    /** Panel Opciones de actualización. */
    private JPanel pnlOptions;
    /** Panel general en donde se colocará la barra de estado */
    public JPanel pnlStatusBar;
    /** Botón que muestra cuadro de diálogo para elegir archivos zip. */
    private JButton btnFileChooser;
    /** Botón hacer actualización. */
    private JButton btnUpdate;
    /** Elegir archivo. */
    private JTextField txtfldFile;
    /** Dirección de servidor alternativo. */
    private JTextField txtfldAlternativeServer;
    /** Grupo de los botones de modo de actualización. */
    private ButtonGroup btnGroup;
    /** Selección de tipos de archivos. */
    private InteligentFileChooser fc = null;
    /**
     * Created once at the end of the constructor and shared by every update() call;
     * updateCompleted also asks it whether anything is left to install.
     */
    private ControllerUpdater control; // Instancia al controlador de las actualizaciones
    /** Ventana que llamo al panel */
    private Window windowParent;
    /**
     * Null when one of the two shorter constructors is used; updateCompleted reads the locale and
     * every path for the external updater command from it.
     */
    private UpdateInfo info;
    /**
     * Picked once per panel, before initComponents runs, because every label, title and dialog
     * text is looked up here.
     */
    private ResourceBundle rsbMsgs;
    /** Barra de estado. */
    protected JStatusBar statusBar;

    /**
     * <p><strong>Descripci&oacute;n:</strong> Método para Crear Panel sin ventana padre.</p>
     */
    public UpdaterPanel() {
        // Equivalent to a panel with no parent window and no update info, so dialogs get a null
        // owner and the default bundle is used.
        this(null, null);
    }

    /**
     * <p><strong>Descripci&oacute;n:</strong> Método para Crear Panel.</p>
     * @param windowParent es la ventana padre del panel.
     */
    public UpdaterPanel(Window windowParent) {
        this(windowParent, null);
    }

    /**
     * <p><strong>Descripci&oacute;n:</strong> Método para Crear Panel.</p>
     * @param windowParent es la ventana padre del panel.
     * @param info datos de la actualización.
     */
    public UpdaterPanel(Window windowParent, UpdateInfo info) {
        this.windowParent = windowParent;
        this.info = info;
        if(this.info != null)
            rsbMsgs = I18NProviderCommon.getInstance().getBundle(this.info.getLocale());
        else
            rsbMsgs = I18NProviderCommon.getInstance().getBundle();

        // Must come after rsbMsgs is set, since component texts and the options border title are
        // read from the bundle here.
        initComponents();
        // Depends on pnlStatusBar, which initComponents has just created; reversing the two calls
        // would fail when adding the status bar.
        initCustom();
        // The controller receives the same info as the panel; with the short constructors it is
        // null and the controller works from an empty UpdateInfo.
        control = new ControllerUpdater(this.info);
    }

    /**
     * A non-static inner class, so its callbacks can reach the panel's statusBar, control, info
     * and blockedState directly. update() creates a new instance for each run, so strMessage
     * starts out null every time.
     */
    public class ProgressListener extends DownloadableUpdateListenerAdapter {

        /**
         * Holds the last message passed to addMessage and is shown in the status bar once the
         * update completes; it is null if no message arrived.
         */
        private String strMessage;
        private ResourceBundle rsbMsgs;
        /**
         * Owner for the error dialogs, and the window hidden at the end of updateCompleted; it may
         * be null.
         */
        private Window guiParent;

        public ProgressListener(Window guiParent) {
            // The panel's bundle is the one for the update info's locale, or the default one when
            // there is no info.
            rsbMsgs = UpdaterPanel.this.rsbMsgs;
            this.guiParent = guiParent;
        }

        @Override
        public void addMessage(String dpmMessage) {
            // Only the most recent message is kept; each call overwrites the previous one.
            strMessage = dpmMessage;
        }

        @Override
        public void downloadFailed() {
            // The dialog has a null title. The panel is unblocked afterwards so the user can start
            // another attempt.
            JOptionPane.showMessageDialog(guiParent, rsbMsgs.getString("Update_process_error"), null, JOptionPane.ERROR_MESSAGE);
            blockedState(false);
        }

        @Override
        public void downloadUpdated(DownloadProcessState dps) {
            long totalDownload = dps.getTotalDownloadProcessBytes();
            long totalDownloaded = dps.getTotalDownloadedBytes();
            // Multiplying by 100 before the long division keeps precision, and the result is
            // truncated. For example, 37 of 80 bytes gives 3700 / 80 = 46%. Dividing first would
            // show 0% until the download finished. A total of zero makes the division throw
            // ArithmeticException.
            String msg = rsbMsgs.getString("Downloading") + ": " + (totalDownloaded * 100) / totalDownload + "%";
            statusBar.setText(msg);
        }

        @Override
        public void updateCompleted() {
            Frame parentFrame;
            int updateUserInput;

            // Unblocking comes first so the buttons work again whether the method returns early,
            // offers a restart, or fails to launch the updater.
            blockedState(false);
            statusBar.setText(strMessage);
            // With nothing to install, the method stops after showing the message, and the parent
            // window stays visible.
            if(!control.areThereUpdatesToInstall()) {
                return;
            }
            // The confirm dialog is owned by the window that SwingUtilities.getWindowAncestor
            // finds for guiParent; a null guiParent gives a null owner.
            parentFrame = guiParent == null ? null : (Frame) SwingUtilities.getWindowAncestor(guiParent);
            boolean restart = false;
            updateUserInput = JOptionPane.showConfirmDialog(parentFrame, rsbMsgs.getString("To_apply_the_installed_updates_you_must_restart_the_system") + " " + rsbMsgs.getString("Restart_now?"),
                    rsbMsgs.getString("System_updater"), JOptionPane.YES_NO_OPTION);

            if(updateUserInput == JOptionPane.YES_OPTION) {
                // Se crea el ProcessBuilder:
                Locale locale = info.getLocale();
                // Builds the command line for the external updater: the java executable, -jar and
                // the updater jar, followed by the system dir, system jar, user version home,
                // language, country, "false" and the java dir, in that order. The capacity of 3 is
                // only an initial hint, and the list grows to ten entries.
                List<String> list = new ArrayList<String>(3);
                // The java dir is joined directly to "java", so it has to end with a separator;
                // "/opt/jre/bin/" gives "/opt/jre/bin/java".
                list.add(new File(info.getJavaDir() + "java").getPath());
                list.add("-jar");
                list.add(info.getUpdaterJar());
                list.add(info.getSystemDir());
                list.add(info.getSystemJar());
                list.add(info.getUserVersionHome());
                list.add(locale.getLanguage());
                list.add(locale.getCountry());
                list.add("false");
                list.add(info.getJavaDir());
                try {
                    Process p = new ProcessBuilder(list).start();
                    try {
                        // Gives the child process a moment to write to stderr before it is
                        // checked. ready() only reports data that is already available, so errors
                        // written after this pause go unnoticed.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    BufferedReader br = new BufferedReader(new InputStreamReader(p.getErrorStream()));

                    // Any stderr output within that pause counts as a failed launch: the lines are
                    // copied to stdout and the user gets an error dialog. No output counts as a
                    // successful launch.
                    if(br.ready()) {
                        while(br.ready()) {
                            System.out.println(br.readLine());
                        }
                        // Alerta al usuario que no pudo ser ejectuado el proceso
                        JOptionPane.showMessageDialog(parentFrame, rsbMsgs.getString("Updater_launch_error"), rsbMsgs.getString("System_updater"), JOptionPane.ERROR_MESSAGE);
                    } else {
                        restart = true;
                    }
                } catch (IOException e) {
                    // A failed start, such as a missing executable, is reported with the same
                    // dialog as stderr output, and restart stays false.
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(parentFrame, rsbMsgs.getString("Updater_launch_error"), rsbMsgs.getString("System_updater"), JOptionPane.ERROR_MESSAGE);
                }
                if(restart) {
                    // The whole JVM ends only after a launch judged successful; otherwise
                    // execution continues to the hiding of the parent below.
                    System.exit(0);
                }
            }
            // Reached when the user answers No or when the launch failed; the parent window is
            // hidden but the application keeps running.
            if(guiParent != null)
                guiParent.setVisible(false);
        }

        @Override
        public void updateInterrupted(Exception e) {
            String msg;
            // Maps known causes to specific messages: an unknown host becomes the XML-unavailable
            // text, a bad update file and a socket timeout get their own texts, and only other
            // exceptions get a stack trace and the generic error.
            if(e instanceof UnknownHostException)
                msg = rsbMsgs.getString("XML_file_unavailable");
            else if(e instanceof InvalidUpdateFileException)
                msg = rsbMsgs.getString("Invalid_update_file");
            else if(e instanceof SocketTimeoutException)
                msg = rsbMsgs.getString("Connection_timeout");
            else {
                e.printStackTrace();
                msg = rsbMsgs.getString("Update_process_error");
            }

            JOptionPane.showMessageDialog(guiParent, msg, rsbMsgs.getString("System_updater"), JOptionPane.ERROR_MESSAGE);
            blockedState(false);
        }

        @Override
        public void updateStarted() {
            // Stays blocked until one of downloadFailed, updateCompleted or updateInterrupted
            // calls blockedState(false).
            blockedState(true);
        }
    }

    private void btnFileChooserActionPerformed(ActionEvent evt) {
        // The chooser is built on the first click and reused on later ones.
        if(fc == null) {
            // inicializamos el FileChooser
            fc = new InteligentFileChooser();
            // Only the zip filter is offered, because the accept-all filter is turned off and
            // selection is limited to a single file.
            GenericFileFilter gff = new GenericFileFilter("zip", "");
            fc.addChoosableFileFilter(gff);
            fc.setAcceptAllFileFilterUsed(false);
            fc.setMultiSelectionEnabled(false);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fc.setSelectedFiles(null);
        }
        int returnVal = fc.showDialog(this, rsbMsgs.getString("Open_File"));
        // Approving a file also switches the mode to File: the server field is locked and Update
        // is enabled. Cancelling leaves every field and button as it was.
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            txtfldFile.setText(fc.getSelectedFile().getAbsolutePath());
            txtfldFile.setEnabled(true);
            txtfldAlternativeServer.setEnabled(false);
            txtfldAlternativeServer.setEditable(false);
            rdbtnFile.setSelected(true);
            btnUpdate.setEnabled(true);
        }
        // Clears the selection after each use, so the next time the chooser opens it has no
        // preselected file.
        fc.setSelectedFile(null);
    }

    private void btnUpdateActionPerformed(ActionEvent evt) {
        update();
    }

    /**
     * <p><strong>Descripci&oacute;n:</strong> Es el encargado de inicializar los componentes.</p>
     */
    private void initComponents() {
        btnGroup = new ButtonGroup();
        pnlOptions = new JPanel();
        rdbtnOnline = new JRadioButton();
        rdbtnAlternativeServer = new JRadioButton();
        rdbtnFile = new JRadioButton();
        txtfldAlternativeServer = new JTextField();
        txtfldFile = new JTextField();
        btnFileChooser = new JButton();
        pnlStatusBar = new JPanel();
        btnUpdate = new JButton();

        pnlOptions.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Update_mode")));
        pnlOptions.setLayout(new GridBagLayout());

        // The ButtonGroup makes the three modes mutually exclusive; Online starts selected, and it
        // needs no input.
        btnGroup.add(rdbtnOnline);
        rdbtnOnline.setSelected(true);
        rdbtnOnline.setText(rsbMsgs.getString("Online"));
        rdbtnOnline.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbtnOnlineActionPerformed(evt);
            }
        });

        // Grid plan for the options panel: column 0 holds the radio buttons (Online spans two
        // columns), column 1 holds the chooser button in the File row, and column 2 holds the text
        // fields, whose weightx of 1.0 takes the extra width.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlOptions.add(rdbtnOnline, gridBagConstraints);

        btnGroup.add(rdbtnAlternativeServer);
        rdbtnAlternativeServer.setText(rsbMsgs.getString("Alternative_server"));
        rdbtnAlternativeServer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbtnAlternativeServerActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlOptions.add(rdbtnAlternativeServer, gridBagConstraints);

        btnGroup.add(rdbtnFile);
        rdbtnFile.setText(rsbMsgs.getString("File"));
        rdbtnFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbtnFileActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlOptions.add(rdbtnFile, gridBagConstraints);

        txtfldAlternativeServer.setEditable(false);
        txtfldAlternativeServer.setText("http://");
        txtfldAlternativeServer.setBorder(BorderFactory.createLineBorder(SystemColor.activeCaption));
        txtfldAlternativeServer.setEnabled(false);
        txtfldAlternativeServer.setMinimumSize(new Dimension(2, 20));
        txtfldAlternativeServer.setPreferredSize(new Dimension(34, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlOptions.add(txtfldAlternativeServer, gridBagConstraints);

        txtfldFile.setEditable(false);
        txtfldFile.setBorder(BorderFactory.createLineBorder(SystemColor.activeCaption));
        txtfldFile.setMinimumSize(new Dimension(2, 20));
        txtfldFile.setPreferredSize(new Dimension(2, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlOptions.add(txtfldFile, gridBagConstraints);

        // The icon is loaded from a classpath resource, so the toolbar graphics must be on the
        // runtime classpath.
        btnFileChooser.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Open24.gif")));
        btnFileChooser.setMaximumSize(new Dimension(45, 26));
        btnFileChooser.setMinimumSize(new Dimension(45, 26));
        btnFileChooser.setPreferredSize(new Dimension(45, 26));
        btnFileChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFileChooserActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlOptions.add(btnFileChooser, gridBagConstraints);

        pnlStatusBar.setMinimumSize(new Dimension(128, 25));
        pnlStatusBar.setPreferredSize(new Dimension(128, 25));
        pnlStatusBar.setLayout(new BorderLayout());

        btnUpdate.setText(rsbMsgs.getString("Update"));
        btnUpdate.setMaximumSize(new Dimension(85, 26));
        btnUpdate.setMinimumSize(new Dimension(85, 26));
        btnUpdate.setPreferredSize(new Dimension(85, 26));
        btnUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnUpdateActionPerformed(evt);
            }
        });

        // Vertical stack: the options panel on top, then the Update button pushed to the right
        // edge by a flexible gap of at least 429, then the full-width status bar at the bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(pnlStatusBar, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE).add(GroupLayout.TRAILING,
                layout.createSequentialGroup().addContainerGap(429, Short.MAX_VALUE).add(btnUpdate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()).add(pnlOptions, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                GroupLayout.TRAILING,
                layout.createSequentialGroup().add(pnlOptions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED,
                        10, Short.MAX_VALUE).add(btnUpdate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        LayoutStyle.UNRELATED).add(pnlStatusBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

    }

    /**
     * <p><strong>Descripci&oacute;n:</strong> Crea la barra de estado y la coloca en su panel.</p>
     */
    private void initCustom() {
        // Placed in the SOUTH slot of the BorderLayout given to pnlStatusBar in initComponents.
        statusBar = new JStatusBar();
        pnlStatusBar.add(statusBar, BorderLayout.SOUTH);
    }

    /**
     * <p><strong>Descripci&oacute;n:</strong> Metodo para Inicializar el Estado.</p>
     */
    private void initialState() {
        txtfldFile.setText("");
        txtfldFile.requestFocus();
    }

    private void rdbtnAlternativeServerActionPerformed(ActionEvent evt) {
        txtfldFile.setEnabled(false);
        txtfldAlternativeServer.setEnabled(true);
        txtfldAlternativeServer.setEditable(true);
        // Only checked when the radio button is clicked; typing in the field afterwards does not
        // re-evaluate whether Update is enabled.
        if(!txtfldAlternativeServer.getText().equals("")) {
            btnUpdate.setEnabled(true);
        } else {
            btnUpdate.setEnabled(false);
        }
    }

    private void rdbtnFileActionPerformed(ActionEvent evt) {
        txtfldFile.setEnabled(true);
        txtfldAlternativeServer.setEnabled(false);
        txtfldAlternativeServer.setEditable(false);
        // Only disables Update when no file is set; with a path already present, the button keeps
        // its previous state.
        if(txtfldFile.getText().equals("")) {
            btnUpdate.setEnabled(false);
        }
    }

    private void rdbtnOnlineActionPerformed(ActionEvent evt) {
        txtfldFile.setEnabled(false);
        txtfldAlternativeServer.setEnabled(false);
        txtfldAlternativeServer.setEditable(false);
        // Online mode needs no user input, so Update is always enabled here.
        btnUpdate.setEnabled(true);
    }

    private void update() {
        if(rdbtnOnline.isSelected()) {
            // Uses the controller overload that takes no URL, so the server is the one the
            // controller holds.
            control.updateByURL(new ProgressListener(windowParent));
        } else if(rdbtnAlternativeServer.isSelected()) {
            try {
                String strUrl = txtfldAlternativeServer.getText();
                // Se agrega el prefijo "http://" si no viene "http://" ni "https://" en la ruta del servidor
                if(!strUrl.startsWith("http://") && !strUrl.startsWith("https://")) {
                    strUrl = "http://" + strUrl;
                }
                // check URL
                new URL(strUrl);
                // Reached only when the URL constructor accepted the string; the controller
                // receives the prefixed text.
                control.updateByURL(strUrl, new ProgressListener(windowParent));
            } catch (MalformedURLException e) {
                // The early return skips disabling Update, so the user can correct the address and
                // retry.
                JOptionPane.showMessageDialog(windowParent, rsbMsgs.getString("Invalid_server_url"));
                return;
            }
        } else if(rdbtnFile.isSelected()) {
            // Passes the absolute path that the file chooser wrote into the field.
            control.updateByFile(txtfldFile.getText(), new ProgressListener(windowParent));
        }
        // Prevents a second click while the run is handed over; the listener re-enables the button
        // through blockedState(false).
        btnUpdate.setEnabled(false);
    }

    /**
     * <p><strong>Descripci&oacute;n:</strong> Método para Mantener el Estado durante un Bloqueo.</p>
     * @param isBlocked Define si se aplica el estado de bloqueado.
     */
    protected void blockedState(boolean isBlocked) {
        // false restores the normal cursor and re-enables both buttons; true sets the wait cursor
        // and disables them.
        if(!isBlocked) {
            disableWaitCursor();
            btnUpdate.setEnabled(true);
            btnFileChooser.setEnabled(true);
        } else {
            enableWaitCursor();
            btnUpdate.setEnabled(false);
            btnFileChooser.setEnabled(false);
        }
    }

    /**
     * <p><strong>Descripci&oacute;n:</strong> Metodo para Deshabilitar el Cursor en Espera.</p>
     */
    protected void disableWaitCursor() {
        // Same container lookup as enableWaitCursor, so the cursor is reset on the same component
        // it was set on.
        Container pnlContainer = this;
        // The cursor is set on the parent's content pane when the parent is a JDialog or JFrame,
        // otherwise on this panel.
        if(windowParent instanceof JDialog) {
            pnlContainer = ((JDialog) windowParent).getContentPane();
        } else if(windowParent instanceof JFrame) {
            pnlContainer = ((JFrame) windowParent).getContentPane();
        }
        pnlContainer.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * <p><strong>Descripci&oacute;n:</strong> Metodo para Habilitar el Cursor en Espera.</p>
     */
    protected void enableWaitCursor() {
        // Without a JDialog or JFrame parent, only this panel shows the wait cursor.
        Container pnlContainer = this;
        // Same lookup as in disableWaitCursor.
        if(windowParent instanceof JDialog) {
            pnlContainer = ((JDialog) windowParent).getContentPane();
        } else if(windowParent instanceof JFrame) {
            pnlContainer = ((JFrame) windowParent).getContentPane();
        }
        pnlContainer.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
    }

    /**
     * <p><strong>Descripci&oacute;n:</strong> Metodo para Modificar el Texto de la Barra de Estado.</p>
     * @param strText Cadena de texto nueva que sera mostrada.
     * @param isSuccess Define si la Actualización tuvo exito o no.
     */
    public void setStatusBarText(String strText, boolean isSuccess) {
        // Both branches pass 5000 to setText; only the message type depends on isSuccess.
        if(!isSuccess)
            statusBar.setText(strText, JStatusBar.WARNINGMESSAGE, 5000);
        else
            statusBar.setText(strText, JStatusBar.ERRORMESSAGE, 5000);
    }
}
