/*
 * A contract for the settings of one export, each read and written through a getter and setter
 * pair. The settings are destination, file format, image position and percentage size,
 * keep-proportion and destination-change flags, two triangle images and an items configurator.
 * ExportConfigImpl implements it and supplies the defaults; the interface itself fixes none.
 */
package com.ixtedor.common.export;

import com.ixtedor.common.image.ExportableImage;

public interface ExportConfig {
	
    ExportableImage getDoubleTriangleExportableImage();

    EnumExportDestination getExportDestination();

    ExportItemsConfigurator getExportItems();

    ExportConfig.EnumFileExtension getFileExtension();

    int getImagePercentSize();

    EnumImagesPositioning getImagesPositioning();

    ExportableImage getSingleTriangleExportableImage();

    boolean isAllowedChangeExportDestination();

    boolean isKeepProportion();

    /**
     * Records whether the destination may be changed; nothing in the interface enforces it on
     * setExportDestination.
     */
    void setAllowedChangeExportDestination(boolean bolAllowedChangeExportDestination);

    void setDoubleTriangleExportableImage(ExportableImage doubleTriangleExportableImage);

    void setExportDestination(EnumExportDestination expDestination);

    void setExportItems(ExportItemsConfigurator exportItems);

    void setFileExtension(ExportConfig.EnumFileExtension ext);

    void setImagePercentSize(int imagePercentSize);

    void setImagesPositioning(EnumImagesPositioning imagesPos);

    void setKeepProportion(boolean bolKeepProportion);

    void setSingleTriangleExportableImage(ExportableImage singleTriangleExportableImage);

    /**
     * Supported output formats; each holds its extension in lowercase without a leading dot, e.g.
     * DOCX gives docx.
     */
    public enum EnumFileExtension {
        PDF("pdf"), HTML("html"), RTF("rtf"), XML("xml"), JASPER("jasper"), DOCX("docx"), XLS("xls");

        private String extension;

        private EnumFileExtension(String extension) {
            this.extension = extension;
        }

        /**
         * @return the String extension
         */
        public String getExtension() {
            return extension;
        }

    }
}
