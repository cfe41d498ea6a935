/*
 * File filter accepting .xls files and, through GenericFileFilter, directories, with its
 * description read from a resource bundle.
 */
package com.ixtedor.common.swing.filechooser;

import java.util.ResourceBundle;

@SuppressWarnings("serial")
public
class ExcelFileFilter
  extends GenericFileFilter
{
    private ResourceBundle rsbMsgs;

    public ExcelFileFilter() {
        rsbMsgs = ResourceBundle.getBundle(
                "com/endeeper/common/i18n/MessagesBundle");
        super.addExtension("xls");
        super.setDescription(rsbMsgs.getString("IntMsgFilechooser_ExcelFileExtension"));
    }
}
