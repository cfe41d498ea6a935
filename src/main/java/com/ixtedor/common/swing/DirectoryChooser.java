package com.ixtedor.common.swing;

import com.ixtedor.common.io.FileHelper;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

/**
 * File chooser limited to directories. It remembers the last selected path in user preferences
 * under "DIR".
 */
public class DirectoryChooser extends JFileChooser {

  private static final String PREF_DIR = "DIR";

  private Preferences prefs = Preferences.userNodeForPackage(DirectoryChooser.class);
  private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

  public DirectoryChooser() {
    // The label default is global, so the old text is saved and put back at the end of the
    // constructor. Other choosers keep their label. A missing key makes toString throw.
    String oldMessage = UIManager.get("FileChooser.fileNameLabelText").toString();
    UIManager.put("FileChooser.fileNameLabelText",rsbMsgs.getString("Folder") );

    JFileChooser directoryChooser = new JFileChooser();
    // Centers the chooser on the screen using its preferred size.
    setBounds(getCenterCoords(getPreferredSize()));
    setApproveButtonText(rsbMsgs.getString("Select"));
    setDialogTitle(rsbMsgs.getString("Target_Folder"));

    try {
      // If setting the stored directory throws, the user's home directory is used instead.
      setCurrentDirectory(new File(prefs.get(PREF_DIR, "")));
    } catch(Exception ex) {
      setCurrentDirectory(new File(System.getProperty("user.home")));
    }
    setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    UIManager.put("FileChooser.fileNameLabelText",oldMessage);
  }

  /**
   * Returns the data to be used for centering the dialog
   * @param dimension Dialog size.
   * @return Centering data
   */
  private Rectangle getCenterCoords(Dimension dimension) {

    Dimension screen = getToolkit().getScreenSize();
    Rectangle bounds = new Rectangle();
    bounds.setBounds((screen.width - dimension.width)/2,
                     (screen.height - dimension.height)/2,
                     dimension.width,
                     dimension.height);
    return bounds;
  }

  /**
   * This method tests the permission to create files in the directory
   * selected by the user.
   * @return true if OK, false if not.
   */
  public boolean canWriteInSelectedDirectory(){
    // Stores the selection as the new preference as a side effect, because it calls
    // getSelectedDirectory.
    return(FileHelper.canWrite(getSelectedDirectory()));
  }

  /**
   * Gets the selected directory by the user. This directory may not exist;
     in that case, a call to selectedDirectoryExists() will return false.
   * @return Full path of the directory
   */
  public String getSelectedDirectory(){
    String path;

    // A name containing ':' is taken as a drive root and used alone. Otherwise the path is the
    // selected file's own, a relative one taken inside the current directory, e.g. "/home/u" and
    // "docs" give "/home/u/docs/". A trailing separator is always added. A selection must exist,
    // or getSelectedFile() returns null and this throws.
    if (getSelectedFile().getName().indexOf(':')!=-1) {
      path = getSelectedFile().getName() + System.getProperty("file.separator");
    } else {
      path = getCurrentDirectory().toPath().resolve(getSelectedFile().getPath())
                  + System.getProperty("file.separator");
    }

    // Every call, including those from the write and exists checks, overwrites the remembered
    // directory.
    prefs.put(PREF_DIR, path);

    return(path);

  }

  /**
   * Indicates if the directory selected by the user exists.
   * @return true if exists, false if not.
   */
  public boolean selectedDirectoryExists(){
    return(new File(getSelectedDirectory()).exists());
  }
}
