/*
 * File-chooser accessory that shows a thumbnail of the selected file. It registers itself as the
 * chooser's property listener. A directory change clears the file and a selection change stores
 * the new one, and both drop the current thumbnail. The thumbnail is rebuilt at once if the
 * component is showing, otherwise on the next paint.
 */
package com.ixtedor.common.image;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

public class ImagePreview extends JComponent implements PropertyChangeListener {

	ImageIcon thumbnail = null;
	File file = null;
	
	public ImagePreview(JFileChooser pFileChooser) {
		setPreferredSize(new Dimension(100, 50));

		pFileChooser.addPropertyChangeListener(this);
	}
	
	public void loadImage() {
		if (file != null) {
			ImageIcon tmpIcon = new ImageIcon(file.getPath());
			if (tmpIcon != null) {
				// Images wider than 90 pixels are scaled to that width, and the height of -1 keeps
				// their proportion.
				if (tmpIcon.getIconWidth() > 90) {
					thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(
							90, -1, Image.SCALE_DEFAULT));
				} else {
					thumbnail = tmpIcon;
				}
			}
		} else {
			thumbnail = null;
		}
	}

	@Override
	protected void paintComponent(Graphics pGraphics) {
		if (thumbnail == null) {
			loadImage();
		}
		
		if (thumbnail != null) {
			// The thumbnail is centered, but kept at least 5 pixels from the left edge and never
			// placed above the top edge.
			int x = getWidth()/2 - thumbnail.getIconWidth()/2;
			int y = getHeight()/2 - thumbnail.getIconHeight()/2;
			if (y < 0) {
				y = 0;
			}

			if (x < 5) {
				x = 5;
			}
			thumbnail.paintIcon(this, pGraphics, x, y);
		}
		
	}

	@Override
	public void propertyChange(PropertyChangeEvent pEvent) {
		boolean update = false;
		String prop = pEvent.getPropertyName();
		
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
			file = null;
			update = true;
		} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
			file = (File) pEvent.getNewValue();
			update = true;
		}
		
		if (update) {
			thumbnail = null;
			if (isShowing()) {
				loadImage();
				repaint();
			}
		}
		
	}

	
	
}
