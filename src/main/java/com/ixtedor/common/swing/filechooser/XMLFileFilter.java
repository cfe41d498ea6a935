/*
 * Filter accepting .xml files and directories; no description is set, so the text shown is only "
 * (*.xml)".
 */
package com.ixtedor.common.swing.filechooser;

import java.util.ResourceBundle;

@SuppressWarnings("serial")
public
class XMLFileFilter extends GenericFileFilter
{
    private ResourceBundle rsbMsgs =
            ResourceBundle.getBundle(
            "com/endeeper/common/i18n/MessagesBundle");

    public XMLFileFilter() {
        super.addExtension("xml");
    }
}
