/*
 * Accepts directories and any file whose name ends in .xml, whatever its case; the description is
 * the fixed text ".xml".
 */
package com.ixtedor.common.swing.filechooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class XMLFilter
    extends FileFilter
{
    public boolean accept(File f) {
        if(f.isDirectory() == false) {
            String strFile = f.getName().toUpperCase();

            if(strFile.endsWith(".XML")) {
                return true;
            }
            return false;
        }
        return true;
    }

    public String getDescription() {
        return ".xml";
    }
}
