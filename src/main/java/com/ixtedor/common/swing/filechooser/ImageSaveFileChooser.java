/*
 * Save chooser that shows an image-size panel as its accessory. On approval the panel's
 * keep-proportion choice is stored in the preferences for the export configuration, and
 * getImageDimension returns a copy of the panel's size.
 */
package com.ixtedor.common.swing.filechooser;

import com.ixtedor.common.export.ExportConfig;
import com.ixtedor.common.swing.ImageDimensionConfig;
import com.ixtedor.common.swing.ImageDimensionPreferences;

import java.awt.Dimension;

@SuppressWarnings("serial")
public
class ImageSaveFileChooser
    extends InteligentFileChooser
{
    private ExportConfig ec = null;
    private ImageDimensionConfig idc = null;

    public ImageSaveFileChooser(ExportConfig ec) {
        super();
        this.ec = ec;

        idc = new ImageDimensionConfig(ec);
        idc.setUsingPreferences(false);
        super.setAccessory(idc);
    }

    public void approveSelection ()
    {
      // The accessory is read back by a cast, so it must still be the panel set in the
      // constructor.
      ImageDimensionConfig idc = (ImageDimensionConfig)super.getAccessory();
      ImageDimensionPreferences idp =
              ImageDimensionPreferences.getInstance(this.ec);
      idp.setKeepProportion(idc.getKeepProportion());

        super.approveSelection();
    }

    public Dimension getImageDimension(double dRatio) {
        ImageDimensionConfig idc = (ImageDimensionConfig)super.getAccessory();
        return new Dimension(idc.getDimension());
    }
}
