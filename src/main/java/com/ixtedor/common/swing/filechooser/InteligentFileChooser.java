/*
 * File chooser that remembers the last used directory in per-user preferences under one key and
 * reopens there. Opening returns the approved file or null. Saving loops until the user names a
 * file that does not exist, confirms overwriting a writable one, or cancels, and a name without a
 * dot gets the active GenericFileFilter's default extension.
 */
package com.ixtedor.common.swing.filechooser;

import java.awt.Component;
import java.io.File;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

@SuppressWarnings("serial")
public
class InteligentFileChooser
    extends JFileChooser
{
    private static final String PREF_DIR = "DIR";
    private Preferences prefs =
            Preferences.userNodeForPackage(InteligentFileChooser.class);
    private ResourceBundle rsbMsgs =
            ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

    /**
     * Starts in the stored directory, falling back to the user's home when nothing is stored or
     * setting it throws.
     */
    public InteligentFileChooser() {
        try {
            this.setCurrentDirectory(new File(prefs.get(PREF_DIR,
                    System.getProperty("user.home"))));
        } catch (Exception e) {
            this.setCurrentDirectory(new File(System.getProperty("user.home")));
        }
    }

    /**
     * Any dot counts, so a name like "report.v2" is treated as already having an extension.
     */
    private static boolean hasExtension(String s) {
        if (s.indexOf('.') != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the current directory path and stores it as the next start directory.
     */
    public String getSelectedDirectory() {
        String strDir = getCurrentDirectory().getPath();
        prefs.put(PREF_DIR, strDir);

        return strDir;
    }

    /**
     * Every read of the selection also stores a directory: the parent of a file, or the selected
     * directory itself.
     */
    public File getSelectedFile() {
        File file = super.getSelectedFile();

        if (file != null) {
            if (file.isDirectory() == false) {
                prefs.put(PREF_DIR, file.getParent());
            } else {
                prefs.put(PREF_DIR, file.getAbsolutePath());
            }
        }

        return file;
    }

    public File openFileProcedure(Component parent) {
        File selectedFile = null;

        setDialogType(JFileChooser.OPEN_DIALOG);
        setFileSelectionMode(JFileChooser.FILES_ONLY);

        if (showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
                selectedFile = getSelectedFile();
        }

        // After approval the current directory is stored, replacing what getSelectedFile just
        // stored.
        if (selectedFile != null) {
            String path = getCurrentDirectory().getAbsolutePath();
            prefs.put(PREF_DIR, path);
        }

        return selectedFile;
    }


    public File saveToFileProcedure(Component parent) {
        // Loops so that declining to overwrite, or failing to write, reopens the dialog.
        while(true) {
            setDialogType(JFileChooser.SAVE_DIALOG);
            setFileSelectionMode(JFileChooser.FILES_ONLY);

            int returnVal = showSaveDialog(parent);
            File selectedFile = getSelectedFile();

            if (returnVal == JFileChooser.APPROVE_OPTION) {
                String path = getSelectedDirectory();
                prefs.put(InteligentFileChooser.PREF_DIR, path);

                FileFilter ff = getFileFilter();
                if (ff instanceof GenericFileFilter) {
                    String fileName = selectedFile.getName();
                    String defaultExtension =
                            ( (GenericFileFilter) ff).getDefaultExtension();

                    // A name without a dot gets the filter's first extension; "chart" with a PNG
                    // filter becomes current directory + separator + "chart.png".
                    if (!hasExtension(fileName)) {
                        selectedFile = new File(getSelectedDirectory()
                                + System.getProperty("file.separator")
                                + fileName + "." + defaultExtension);
                    }
                }

                if (selectedFile.exists() == false) {
                    return selectedFile;
                } else {
                    int result = JOptionPane.showConfirmDialog(this,
                            rsbMsgs.getString("IntMsgFilechooser_FileAlreadyExists"),
                            getDialogTitle(), JOptionPane.YES_NO_CANCEL_OPTION,
                            JOptionPane.WARNING_MESSAGE);

                    if ( (result == JOptionPane.YES_OPTION)) {
                        // Overwriting is accepted only when the file is writable and can be
                        // renamed onto itself; otherwise an error is shown and the dialog reopens.
                        if ( (selectedFile.canWrite() == false) ||
                            (selectedFile.renameTo(selectedFile) == false)) {

                            JOptionPane.showMessageDialog(this,
                                    rsbMsgs.getString("IntMsgFilechooser_CannotWriteToFile"),
                                    getDialogTitle(), JOptionPane.ERROR_MESSAGE);
                        } else {
                            return selectedFile;
                        }
                    } else if (result == JOptionPane.NO_OPTION) {
                        continue;
                    } else if (result == JOptionPane.CANCEL_OPTION) {
                        // Cancel in the confirmation ends the procedure with no file.
                        return null;
                    }
                }
            } else {
                // Any save-dialog result other than approval returns null.
                return null;
            }
        }
    }

    /**
     * Preselects a file of this name in the current directory.
     */
    public void setFileName(String strFileName) {
        String filePath = this.getCurrentDirectory().getAbsolutePath()
                  + File.separator + strFileName;
        this.setSelectedFile(new File(filePath));
    }
}
