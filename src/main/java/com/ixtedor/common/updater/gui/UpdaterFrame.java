/*
 * Shows the main updater window, a JFrame that hosts an UpdaterPanel and carries a classpath icon.
 * The constructor picks the message bundle from the UpdateInfo locale, or the default bundle when
 * info is null. It then fixes the preferred size, builds and packs the layout, and centers the
 * frame, in that order, because centering reads the preferred size. Closing the window goes
 * through close(), which ends the whole JVM, so this frame acts as the application's top-level
 * window.
 */
package com.ixtedor.common.updater.gui;

import com.ixtedor.common.gui.StandardGUI;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.updater.UpdateInfo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 *
 * This class displays the updater main frame, where operations for downloading
 * and installing updates can be performed.
 *
 */
public class UpdaterFrame extends JFrame implements StandardGUI{
    private UpdaterPanel updaterPanel;
    private Toolkit toolkit = Toolkit.getDefaultToolkit();
    private UpdateInfo info;
    public ResourceBundle rsbMsgs;
    private ImageIcon image;

    /**
     * Displays updater data and graphical controls. If null is passed as
     * info param, the default bundle is used instead of the info's locale.
     *
     * @param info The UpdateInfo instance containing system and updater information
     */
    public UpdaterFrame(UpdateInfo info) {
        this.info = info;
        if(info!=null)
            rsbMsgs = I18NProviderCommon.getInstance().getBundle(info.getLocale());
        else
            rsbMsgs = I18NProviderCommon.getInstance().getBundle();
        // The fixed preferred size overrides the panel-derived one, so pack and centerWindow both
        // work with 590x400.
        this.setPreferredSize(new Dimension(590, 400));
        initComponents();
        this.centerWindow();
        // The icon path is resolved from the classpath root, and the icon is applied only after
        // the window is built.
        image = new ImageIcon(getClass().getResource("/media/imgs/petroledge16.gif"));
        this.setIconImage(image.getImage());
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        this.close();
    }

    /**
     * Initializes form's GUI controls
     */
    private void initComponents() {
        updaterPanel = new UpdaterPanel(this, info);
        // EXIT_ON_CLOSE is a fallback: the listener below fires first and close() already calls
        // System.exit.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle(rsbMsgs.getString("System_updater")); // NOI18N
        setIconImage(getIconImage());
        setResizable(false);
        // Routes the window's close button to close(), so both ways of closing shut down the JVM
        // the same way.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(updaterPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(updaterPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    /**
     * Centers the frame.
     */
    protected void centerWindow(){
        Dimension screenSize = toolkit.getScreenSize();
        Dimension windowSize = getPreferredSize();
        int width = windowSize.width;
        int height = windowSize.height;
        // For a 1366x768 screen the 590x400 frame lands at (683-295, 384-200) = (388, 184).
        this.setLocation(screenSize.width / 2 - width / 2, screenSize.height / 2 - height / 2);
        this.pack();
    }

    @Override
    public boolean close() {
        // Terminates the JVM with status 0, so the return below is never reached.
        System.exit(0);
        return true;
    }

    @Override
    public void setSelected(boolean bln) throws PropertyVetoException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
