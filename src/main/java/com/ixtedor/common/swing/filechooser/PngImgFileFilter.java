/*
 * Filter for .png files and directories, described as Portable Network Graphics; toString returns
 * "png".
 */
package com.ixtedor.common.swing.filechooser;

@SuppressWarnings("serial")
public
class PngImgFileFilter extends GenericFileFilter {
    public PngImgFileFilter() {
        super.addExtension("png");
        super.setDescription("Portable Network Graphics");
    }

    public String toString() {
        return "png";
    }
}
