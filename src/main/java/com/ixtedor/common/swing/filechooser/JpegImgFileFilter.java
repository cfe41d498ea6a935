/*
 * Filter accepting .jpg and .jpeg files and directories, described from a resource bundle;
 * toString gives the short name "jpg".
 */
package com.ixtedor.common.swing.filechooser;

import java.util.ResourceBundle;

@SuppressWarnings("serial")
public class JpegImgFileFilter
    extends GenericFileFilter
{
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle(
            "com/endeeper/common/i18n/MessagesBundle");

    public JpegImgFileFilter() {
        super.addExtension("jpg");
        super.addExtension("jpeg");
        super.setDescription(rsbMsgs.getString("IntMsgFilechooser_JpegImglFileExtension"));
    }

    public String toString() {
        return "jpg";
    }
}
