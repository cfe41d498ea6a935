/*
 * Static helpers that move images between icons, buffered images, encoded bytes, Base64 text,
 * streams and files, plus the fit-and-scale arithmetic for thumbnails. Icon data enters through
 * getImageBuffer or getImageIcon and is rasterized by getBufferedImage. It then leaves as a PNG
 * stream or Base64 text, while saveImage decodes Base64 back into a file. Base64 encoding and
 * saving print their errors and report them through the return value. The stream and thumbnail
 * methods throw IOException instead.
 */
package com.ixtedor.common.image;

import com.ixtedor.common.security.Base64;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class ImageHelper {

	private ImageHelper() {}
	
	/**
	 * Rasterizes the icon and PNG-encodes it in memory, so the returned stream holds a complete
	 * copy and needs no file.
	 */
	public static InputStream convertImageIconIxtedorToInputStream(ImageIconIxtedor pImage) throws IOException {
		ByteArrayOutputStream lByteArrayOutputStream = new ByteArrayOutputStream();
		
		ImageIO.write(getBufferedImage(pImage), "png", lByteArrayOutputStream);

		ByteArrayInputStream inputStream = new ByteArrayInputStream(lByteArrayOutputStream.toByteArray());
		lByteArrayOutputStream.close();
		return inputStream;
	}
	
	public static String getBase64(BufferedImage pImage, String pFormat) {
		
		String base64 = "";
		
		Base64 base64coder = new Base64();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			// The format name is lowercased to match ImageIO writer names such as "png". If an
			// IOException occurs, the empty initial string is returned.
			ImageIO.write(pImage, pFormat.toLowerCase(), os);
			base64 = base64coder.encodeToString(os.toByteArray(), false);
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return base64;
	
	}	
	
	public static BufferedImage getBufferedImage(ImageIconIxtedor pImage) {
		Image lImage = pImage.getImage();
		int imageWidth = lImage.getWidth(null);
		int imageHeight = lImage.getHeight(null);
	
		// TYPE_INT_RGB has no alpha channel, so transparent pixels end up over the buffer's
		// initial black.
		BufferedImage lBufImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = lBufImage.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);		
		g.drawImage(lImage, 0 , 0, null);
		g.dispose();	
	
		return lBufImage;	
	}
	
	public static byte[] getBytesFromBase64(String pBase64) {
		Base64 base64coder = new Base64();
		return base64coder.decode(pBase64);
	}
	
	
	public static byte[] getImageBuffer(InputStream pInpStrm) throws IOException {
		if (pInpStrm == null) {
			return null;
		}
		
		// Reads in 32 KB chunks until end of stream. The caller's stream is closed here and can't
		// be reused afterwards.
		final int BUFF_SIZE = 32768;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);
		byte [] bufferReceived = new byte[BUFF_SIZE];
		int byteRead;
		byte [] byteRet = null;
		while ((byteRead = pInpStrm.read(bufferReceived, 0, bufferReceived.length)) != -1) {
			baos.write(bufferReceived, 0, byteRead);
		}
		
		byteRet = baos.toByteArray();
		baos.close();
		pInpStrm.close();

		if (byteRet != null) {
			return byteRet;
		} else {
			return null;
		}
	}	

	public static ImageIconIxtedor getImageIcon(InputStream pInpStrm) throws IOException {
		byte[] byteRet = getImageBuffer(pInpStrm);
		if (byteRet == null) {
			return null;
		} else {
			return new ImageIconIxtedor(byteRet);
		}
	}
	
	// Percentage (0-100) by which the first dimension must be scaled to fit inside the second
	public static int getPercSizeFitArea (Dimension pArea, Dimension pPanel) {
		// Example: area 1000x800 in panel 500x300. The width factor 0.5 brings the height to 400,
		// which exceeds 300, so a factor of 0.75 follows, and 0.5 * 0.75 * 100 = 37.5 truncates to
		// 37. An area that already fits gives 100.
		int originalWidth = pArea.width;
		int originalHeight = pArea.height;
		int boundWidth = pPanel.width;
		int boundHeight = pPanel.height;
		int newHeight = originalHeight;
	
		double factorw = 1.0;
		double factorh = 1.0;
		
		if (originalWidth > boundWidth) {
			factorw = (double) boundWidth / originalWidth;
			newHeight = (int) (newHeight * factorw);
		}
		
		if (newHeight > boundHeight) {
			factorh = (double) boundHeight / newHeight;
		}
		
		return (int) (factorw * factorh * 100);
	}

	public static BufferedImage makeThumb(BufferedImage pImage, int pMaxWidth, int pMaxHeight) {

		BufferedImage image = pImage;
		double origWidth = image.getWidth();
		double origHeight = image.getHeight();
		double imageRatio = origHeight / origWidth;
		double reqRatio = (double) pMaxHeight / pMaxWidth;
		
		int scaleWidth, scaleHeight;
		// Height-to-width ratios decide which bound applies, and the image is scaled until it
		// touches that bound, so small images are enlarged too. Example: 400x200 into 100x100 has
		// ratio 0.5, below 1, so the width becomes 100 and the height ceil(200 * 100 / 400) = 50.
		if (imageRatio > reqRatio) {
			scaleWidth = (int) Math.ceil(origWidth * pMaxHeight / origHeight);
			scaleHeight = pMaxHeight;
		} else {
			scaleWidth = pMaxWidth;
			scaleHeight = (int) Math.ceil(origHeight * pMaxWidth / origWidth);
		}

		BufferedImage displayImage = new BufferedImage(scaleWidth, scaleHeight,
				BufferedImage.TYPE_INT_RGB);
		Image scaledImage = image.getScaledInstance(scaleWidth, scaleHeight,
				Image.SCALE_SMOOTH);
		displayImage.createGraphics().drawImage(scaledImage, 0, 0, null);

		return displayImage;
	}	
	
	public static void makeThumb(File pSrc, File pDest, int pMaxWidth, int pMaxHeight, float pQuality)
			throws IOException, InterruptedException {
		
		// Toolkit loads images asynchronously, so the MediaTracker wait blocks until loading
		// finishes, and an error status is turned into an IOException.
		Image image = Toolkit.getDefaultToolkit().getImage(pSrc.getCanonicalPath());
		MediaTracker mediaTracker = new MediaTracker(new Container());
		mediaTracker.addImage(image, 0);
		mediaTracker.waitForID(0);		

		if (mediaTracker.isErrorID(0)) {
			mediaTracker.removeImage(image);
			throw new IOException("Cannot load image: " + pSrc);
		}

		double reqRatio = (double) pMaxWidth / pMaxHeight;
		
 		int scaleWidth, scaleHeight;
		scaleWidth = image.getWidth(null);
		scaleHeight = image.getHeight(null);		
		// An image that already fits inside the box is rewritten at its own size and never
		// enlarged.
		if ((scaleWidth <= pMaxWidth) && (scaleHeight <= pMaxHeight)) {
			int newWidth=scaleWidth;
			int newHeight=scaleHeight;
			BufferedImage thumbImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics2D = thumbImage.createGraphics();
			graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			graphics2D.drawImage(image, 0, 0, newWidth, newHeight, null);
			ImageIO.write(thumbImage, "jpg", pDest);
			graphics2D.dispose();
			mediaTracker.removeImage(image);
		} else {
			double imageRatio = (double) scaleWidth / scaleHeight;
	 		// Here ratios are width over height. Example: 800x600 into 200x200 has a ratio of
	 		// 1.33, above 1, so the width becomes 200 and the height 200 / 1.33 = 150.
	 		if (reqRatio < imageRatio) {
				scaleWidth = pMaxWidth;
				scaleHeight = (int) (pMaxWidth/imageRatio);
			} else {
				scaleHeight = pMaxHeight;
				scaleWidth = (int) (pMaxHeight*imageRatio);
			}
	 		
			BufferedImage thumbImage = new BufferedImage(scaleWidth, scaleHeight, BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics2D = thumbImage.createGraphics();
			graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			graphics2D.drawImage(image, 0, 0, scaleWidth, scaleHeight, null);
			// The output is JPEG whatever the extension of pDest.
			ImageIO.write(thumbImage, "jpg", pDest);
			graphics2D.dispose();
			mediaTracker.removeImage(image);
		}
		

	}
	
	
	public static boolean saveImage(String pBase64, String pPath) {
		return saveImage(pBase64, pPath, false);
	}
	
	
	private static boolean saveImage(String pBase64, String pPath, boolean pIsTmp) {
		boolean isSaved;
		try {
			byte [] bytes = getBytesFromBase64(pBase64);
			ByteArrayInputStream inp = new ByteArrayInputStream(bytes); 
			BufferedImage img = ImageIO.read(inp);
			
			// The format comes from the text after the last dot, so "a/b.PNG" writes PNG.
			// ImageIO.read gives null for undecodable bytes, and both that and a format with no
			// writer return false.
			String type = pPath.substring(pPath.lastIndexOf(".")+1, pPath.length());
			File file = new File(pPath);
			if (pIsTmp) {
				// A temporary file is only scheduled for deletion when the JVM exits.
				file.deleteOnExit();				
			}
			isSaved = img != null && ImageIO.write(img, type.toLowerCase(), file);
		} catch (IOException e) {
			e.printStackTrace();
			isSaved = false;
		}
		
		return isSaved;
		
	}
	
	public static boolean saveTmpImage(String pBase64, String pPath) {
		return saveImage(pBase64, pPath, true);
	}	
	
}
