package com.ixtedor.common.swing.filechooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts only names ending in .las, in any case. Directories are rejected too, so a chooser using
 * this filter does not list subfolders.
 */
public class LASFilter
    extends FileFilter
{
    /* accept() tells whether to gray out a given file. */
    public boolean accept(File f) {
        String strFile = f.getName().toUpperCase();

        if(strFile.endsWith(".LAS")) {
            return true;
        }

        return false;
    }

    /* getDescription() returns a string for this FileFilter
     * to display as the file type in the Open dialog. */
    public String getDescription() {
        return ".las";
    }
}
