package com.ixtedor.common.swing.filechooser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * Filters by file name suffix, ignoring case. Directories always pass so the user can navigate.
 */
@SuppressWarnings("serial")
public class GenericFileFilter
    extends FileFilter
{
    /**
     * Extensions are stored without the dot, and the first one is the default. Duplicates are kept
     * and listed twice in the description.
     */
    private List acceptedExtensions;
    private String description;

    /**
     * Constructor sin parametros.
     */
    public GenericFileFilter() {
        this.acceptedExtensions = new ArrayList();
        this.description = "";
    }

    /**
     * Permite crear el filtro especificando una extensi&oacute;n inicial y una
     * descripci&oacute;n del filtro.
     * @param ext Extensi&oacute;n inicial que aceptar&aacute; el filtro.
     * @param strDescr Descripci&oacute;n que se mostrar&aacute; en el di&aacute;logo.
     */
    public GenericFileFilter(String ext,
                             String strDescr) {
        this();
        this.addExtension(ext);
        this.setDescription(strDescr);
    }

    /**
     * Returns the extension portion of the file's name .
     */
    public static String getExtension(String strFileName) {
        String ext = null;

        // A leading dot (".profile") or a trailing dot ("a.") gives null. "Data.XLS" gives "xls".
        int i = strFileName.lastIndexOf('.');

        if (i > 0 && i < strFileName.length() - 1) {
            ext = strFileName.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Determines if the pathname should be included in the filtered list.
     */
    public boolean accept(File f) {
        boolean insert = false;

        String fileName = f.getName();

        if (f.isDirectory()) {
            insert = true;
        } else {
            for (int i = 0; i < acceptedExtensions.size(); i++) {
                // Only the last suffix is matched: "report.tar.xls" passes for "xls".
                if (fileName.toLowerCase().endsWith("." +
                        ( (String) acceptedExtensions.get(i)).toLowerCase())) {
                    insert = true;
                    break;
                }
            }
        }
        return insert;
    }

    /**
     * Adds an extension to the filter.
     */
    public void addExtension(String s) {
        acceptedExtensions.add(s);
    }

    public String getDefaultExtension() {
        if (acceptedExtensions.size() == 0) {
            return null;
        } else {
            return (String) acceptedExtensions.get(0);
        }
    }

    /**
     * Description "Images" with jpg and jpeg gives "Images (*.jpg;  *.jpeg)". With no extensions,
     * it gives "Images ()".
     */
    public String getDescription() {
        StringBuffer sb = new StringBuffer();
        sb.append('(');
        for (int i = 0; i < acceptedExtensions.size(); i++) {
            sb.append("*." + ( (String) acceptedExtensions.get(i)));
            if (i + 1 < acceptedExtensions.size()) {
                sb.append(";  ");
            }
        }
        sb.append(')');

        return this.description + " " + sb.toString();
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
