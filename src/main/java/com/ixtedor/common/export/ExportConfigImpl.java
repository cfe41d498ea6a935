/*
 * A mutable export settings object that backs the ExportConfig contract with direct field reads
 * and writes and no synchronisation. The constructor sets the destination to DESTINATION_DIRECTORY
 * and the format to PDF. It also builds the single and double triangle images as
 * TriangleExportableImage(false) and TriangleExportableImage(true). Field initialisers supply
 * keep-proportion true, destination change allowed and a 100 percent image size. Setters store
 * what they are given, with no null or range checks.
 */
package com.ixtedor.common.export;

import com.ixtedor.common.image.ExportableImage;
import com.ixtedor.common.image.TriangleExportableImage;

public class ExportConfigImpl implements ExportConfig {
    /**
     * Has no default: it stays null until setExportItems is called, and getExportItems returns it
     * as is.
     */
    private ExportItemsConfigurator exportItems;
    /**
     * The null here is replaced in the constructor, so a fresh instance reports
     * DESTINATION_DIRECTORY.
     */
    private EnumExportDestination expDestination = null;
    /**
     * Stays null until it is set or first read; getImagesPositioning then stores BOTTOM.
     */
    private EnumImagesPositioning imagesPos = null;
    private boolean bolKeepProportion = true;
    private boolean bolAllowedChangeExportDestination = true;
    /**
     * Percentage image size, 100 by default; no range is enforced, so values like 0 or 250 are
     * stored unchanged.
     */
    private int imagePercentSize = 100;
    private ExportableImage singleTriangleExportableImage;
    private ExportableImage doubleTriangleExportableImage;
    private ExportConfig.EnumFileExtension ext;

    public ExportConfigImpl() {
        this.expDestination = EnumExportDestination.DESTINATION_DIRECTORY;
        this.singleTriangleExportableImage = new TriangleExportableImage(false);
        this.doubleTriangleExportableImage = new TriangleExportableImage(true);
        this.ext = EnumFileExtension.PDF;
    }

    /**
     * @return the doubleTriangleExportableImage
     */
    public ExportableImage getDoubleTriangleExportableImage() {
        return doubleTriangleExportableImage;
    }

    /**
     * @return the expDestination
     */
    public EnumExportDestination getExportDestination() {
        return expDestination;
    }

    public ExportItemsConfigurator getExportItems() {
        return exportItems;
    }

    /**
     * @return the fileExtension
     */
    public EnumFileExtension getFileExtension() {
        // Returns PDF unless setFileExtension chose another format, and null if null was set.
        return ext;
    }

    /**
     * @return the imagePercentSize
     */
    public int getImagePercentSize() {
        return imagePercentSize;
    }

    /**
     * @return the imagesPos, BOTTOM if none was set
     */
    public EnumImagesPositioning getImagesPositioning() {
        // This lazy default also writes the field, so after setImagesPositioning(null) the next
        // read returns BOTTOM again. Destination and extension behave differently: they return
        // null once set to null.
        if (imagesPos == null) {
            imagesPos = EnumImagesPositioning.BOTTOM;
        }
        return imagesPos;
    }

    public ExportableImage getSingleTriangleExportableImage() {
        return singleTriangleExportableImage;
    }

    /**
     * @return the bolAllowedChangeExportDestination
     */
    public boolean isAllowedChangeExportDestination() {
        return bolAllowedChangeExportDestination;
    }

    /**
     * @return the bolKeepProportion
     */
    public boolean isKeepProportion() {
        return bolKeepProportion;
    }

    /**
     * @param bolAllowedChangeExportDestination
     *            the bolAllowedChangeExportDestination to set
     */
    public void setAllowedChangeExportDestination(boolean bolAllowedChangeExportDestination) {
        // Only stores the flag; this class does not consult it when setExportDestination is
        // called.
        this.bolAllowedChangeExportDestination = bolAllowedChangeExportDestination;
    }

    /**
     * @param doubleTriangleExportableImage
     *            the doubleTriangleExportableImage to set
     */
    public void setDoubleTriangleExportableImage(ExportableImage doubleTriangleExportableImage) {
        // Replaces the constructor-built triangle image; a null is stored and later returned.
        this.doubleTriangleExportableImage = doubleTriangleExportableImage;
    }

    /**
     * @param expDestination
     *            the expDestination to set
     */
    public void setExportDestination(EnumExportDestination expDestination) {
        this.expDestination = expDestination;
    }

    public void setExportItems(ExportItemsConfigurator exportItems) {
        this.exportItems = exportItems;
    }

    /**
     * @param ext
     *            the ext to set
     */
    public void setFileExtension(EnumFileExtension ext) {
        this.ext = ext;
    }

    /**
     * @param imagePercentSize
     *            the imagePercentSize to set
     */
    public void setImagePercentSize(int imagePercentSize) {
        this.imagePercentSize = imagePercentSize;
    }

    /**
     * @param imagesPos
     *            the imagesPos to set
     */
    public void setImagesPositioning(EnumImagesPositioning imagesPos) {
        this.imagesPos = imagesPos;
    }

    /**
     * @param bolKeepProportion
     *            the bolKeepProportion to set
     */
    public void setKeepProportion(boolean bolKeepProportion) {
        this.bolKeepProportion = bolKeepProportion;
    }

    /**
     * @param singleTriangleExportableImage
     *            the singleTriangleExportableImage to set
     */
    public void setSingleTriangleExportableImage(ExportableImage singleTriangleExportableImage) {
        // Replaces the constructor-built triangle image; a null is stored and later returned.
        this.singleTriangleExportableImage = singleTriangleExportableImage;
    }

}
