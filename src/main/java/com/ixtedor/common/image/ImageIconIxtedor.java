/*
 * Serializable ImageIcon built from an image, a filename or raw bytes. destroy removes its image
 * from the MediaTracker that all ImageIcons share.
 */
package com.ixtedor.common.image;

import java.awt.Image;

import javax.swing.ImageIcon;

public class ImageIconIxtedor extends ImageIcon implements IIxtedorImage {

	public ImageIconIxtedor(Image pImage) {
		super(pImage);
	}

	public ImageIconIxtedor(String pFilename) {
		super(pFilename);
	}

	public ImageIconIxtedor (final byte [] pImageBuffer) {
		super(pImageBuffer);
	}	
	
	private void removeImage() {
		tracker.removeImage(getImage());
	}
	
	public void destroy() {
		removeImage();
	}
	
}
