/*
 * Shows one image scaled by separate horizontal and vertical factors, either at the top-left
 * corner or centred in the panel. The preferred size is the image size times the scale. So
 * setImage and setScale revalidate, which lets a layout or scroll pane take the new size, before
 * they repaint.
 */
package com.ixtedor.common.image.viewer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ZoomablePictureViewer extends JPanel
{
	private Image img;
	private float scaleX, scaleY;
	private boolean bolCentralizedImage = false;
	
	public ZoomablePictureViewer()
	{
		scaleX = scaleY = 1.0f;
		
		setOpaque(false);
	}
	
	public ZoomablePictureViewer(Image img)
	{
		// Going through ImageIcon waits for the image to load, so its width and height are known
		// when sizes are computed.
		this.img = (new ImageIcon(img)).getImage();
		scaleX = scaleY = 1.0f;
		
		setOpaque(false);
	}
	
	public ZoomablePictureViewer(ImageIcon img2)
	{
		this(img2.getImage());
	}

	@Override
	public Dimension getPreferredSize()
	{
		// With no image the size is 0 by 0. An image 200 wide at scaleX 1.5 asks for a width of
		// 300.
		return new Dimension(
				(int) (img != null ? img.getWidth(this)  * scaleX : 0.0f),
				(int) (img != null ? img.getHeight(this) * scaleY : 0.0f)
				);
	}

	@Override
	public void paintComponent(Graphics g)
	{
		int x = 0, y = 0;
		
		if(img != null)
		{
			int intWidth = (int) (img.getWidth(null) * scaleX);
			int intHeight = (int) (img.getHeight(null) *  scaleY);
			
			if(!bolCentralizedImage) {
				x = 0;
				y = 0;
			} else {
				// When the scaled image is larger than the panel, the offsets turn negative and
				// the image is cropped equally on both sides.
				x = (this.getWidth() - intWidth) / 2;
				y = (this.getHeight() - intHeight) / 2;
			}
			
			g.drawImage(img, x, y, intWidth, intHeight, null);
		}
	}
	
	public void setCentralizedImage(boolean bolCentralizedImage) {
		this.bolCentralizedImage = bolCentralizedImage;
	}
	
	public void setImage(Image img)
	{
		this.img = img;
		revalidate();
		repaint();
	}
	
	public void setImage(ImageIcon img2)
	{
		this.img = img2.getImage();
		revalidate();
		repaint();
	}
	
	public void setScale(float scaleX, float scaleY)
	{
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		revalidate();
		repaint();
	}
}
