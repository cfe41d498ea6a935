/*
 * Builds a modal or modeless Swing dialog that hosts an UpdaterPanel, titles it from a resource
 * bundle and centers it on the screen. The bundle comes from the UpdateInfo locale, or the default
 * bundle when info is null. The constructor must set the bundle first, then build and pack the
 * layout, then center, because each step reads what the one before produced.
 */
package com.ixtedor.common.updater.gui;

import com.ixtedor.common.gui.StandardGUI;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.updater.UpdateInfo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import javax.swing.JDialog;

/**
 * The dialog that controls the download of updates to host's system
 *
 */
public class UpdaterDialog extends JDialog implements StandardGUI {
    private UpdaterPanel updaterPanel;
    private Toolkit toolkit = Toolkit.getDefaultToolkit();
    private UpdateInfo info;
    public ResourceBundle rsbMsgs;

    public UpdaterDialog(java.awt.Frame parent, UpdateInfo info, boolean modal) {
        super(parent, modal);
        this.info = info;

        // rsbMsgs has to be assigned before initComponents, since the title lookup there reads it.
        if(info!=null)
            rsbMsgs = I18NProviderCommon.getInstance().getBundle(info.getLocale());
        else
            rsbMsgs = I18NProviderCommon.getInstance().getBundle();
        initComponents();
        // Runs after initComponents has packed the panel, so getPreferredSize reflects the
        // laid-out contents.
        centerWindow();
    }

    /**
     * Initializes dialog's GUI controls
     */
    private void initComponents() {
        updaterPanel = new UpdaterPanel(this, info);
        // Closing disposes only this dialog, leaving its owner frame and the JVM running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("System_updater")); // NOI18N
        setResizable(false);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both axes add the panel at its preferred size, so packing makes the non-resizable dialog
        // exactly the panel's size.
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
     * Centers the dialog box inside of screen.
     */
    protected void centerWindow(){
        Dimension screenSize = toolkit.getScreenSize(), windowSize = getPreferredSize();
        int width = windowSize.width, height = windowSize.height;
        // Integer division gives the top-left corner, e.g. a 1920x1080 screen and a 600x400 dialog
        // yield (660, 340).
        setLocation(screenSize.width / 2 - width / 2, screenSize.height / 2 - height / 2);
        this.pack();
    }

    @Override
    public boolean close() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setSelected(boolean bln) throws PropertyVetoException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
