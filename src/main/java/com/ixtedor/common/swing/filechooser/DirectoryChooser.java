package com.ixtedor.common.swing.filechooser;

import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.io.FileHelper;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

/**
 * Directory-only chooser with localized labels. It starts in the last directory it returned, which
 * is stored in user preferences.
 */
@SuppressWarnings("serial")
public class DirectoryChooser
    extends JFileChooser
{
    private static final String PREF_DIR = "DIR";
    private Preferences prefs =
            Preferences.userNodeForPackage(DirectoryChooser.class);
    private ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().
            getBundle();

    public DirectoryChooser() {
        // Replace FileChooser.fileNameLabel UIManager property value
        String prop = UIManager.get("FileChooser.fileNameLabelText").toString();
        UIManager.put("FileChooser.fileNameLabelText",
                      rsbMsgs.getString("Folder"));

        new JFileChooser();
        this.setBounds(getCenterCoords(this.getPreferredSize()));
        this.setApproveButtonText(rsbMsgs.getString("Select"));
        this.setDialogTitle(rsbMsgs.getString("Target_Folder"));

        // If the stored path cannot be used, the chooser falls back to the user's home directory.
        try {
            this.setCurrentDirectory(new File(prefs.get(PREF_DIR, "")));
        } catch(Exception e) {
            this.setCurrentDirectory(new File(System.getProperty("user.home")));
        }
        this.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        // Restore FileChooser.fileNameLabel UIManager property value
        UIManager.put("FileChooser.fileNameLabelText", prop);
    }

    /**
     * Centres the chooser on screen. A 500x300 chooser on a 1920x1080 screen is placed at (710,
     * 390).
     */
    private Rectangle getCenterCoords(Dimension d) {
        Dimension screenSize = this.getToolkit().getScreenSize();
        Rectangle rectCoords = new Rectangle();
        rectCoords.setBounds( ( (screenSize.width - d.width) / 2),
                             ( (screenSize.height - d.height) / 2),
                             d.width,
                             d.height);
        return rectCoords;
    }

    public boolean canWriteInSelectedDirectory() {
        return FileHelper.canWrite(getSelectedDirectory());
    }

    /**
     * A selected name containing ':' is treated as a drive root and used on its own. Otherwise the
     * selected file's own path is used, a relative one taken inside the current directory. The
     * result always ends with the file separator, and each call stores it as the next start
     * directory. A file must be selected.
     */
    public String getSelectedDirectory() {
        String strDir = "";

        if(this.getSelectedFile().getName().indexOf(':') != -1) {
            strDir = this.getSelectedFile().getName()
                             + System.getProperty("file.separator");
        } else {
            strDir = this.getCurrentDirectory().toPath()
                   .resolve(this.getSelectedFile().getPath())
                   + System.getProperty("file.separator");
        }

        prefs.put(PREF_DIR, strDir);
        return strDir;
    }

    public boolean selectedDirectoryExists() {
        return (new File(this.getSelectedDirectory())).exists();
    }
}
