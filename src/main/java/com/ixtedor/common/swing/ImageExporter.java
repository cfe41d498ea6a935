/*
 * Asks the user for a target file and image size through ImageSaveFileChooser, then renders the
 * ExportableImage at that size as PNG, JPEG, EMF or SVG, according to the chosen filter. export
 * wraps the current image source in a fresh ExportConfig and sets up the chooser's filters with
 * PNG as the default. Once a file is chosen, it draws the source either onto a BufferedImage
 * written by ImageIO or onto a FreeHEP vector Graphics2D that streams to the file. setPainter
 * swaps the source used by later exports, and any exception while rendering shows an error dialog
 * and yields false.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.export.ExportConfig;
import com.ixtedor.common.export.ExportConfigImpl;
import com.ixtedor.common.image.ExportableImage;
import com.ixtedor.common.swing.filechooser.GenericFileFilter;
import com.ixtedor.common.swing.filechooser.ImageSaveFileChooser;
import com.ixtedor.common.swing.filechooser.JpegImgFileFilter;
import com.ixtedor.common.swing.filechooser.PngImgFileFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.freehep.graphicsio.emf.EMFGraphics2D;
import org.freehep.graphicsio.svg.SVGGraphics2D;

/**
 * Responsável por salvar a imagem em PNG/JPEG/SVG/EMF layout.
 */
public class ImageExporter {

	private ResourceBundle rsbMsgs = ResourceBundle
			.getBundle("com/endeeper/common/i18n/MessagesBundle");

	private ExportableImage cmpImageSource;

	private Component cmpParent;

	public ImageExporter(ExportableImage cmpImageSource, Component cmpParent) {
		super();
		this.cmpImageSource = cmpImageSource;
		this.cmpParent = cmpParent;
	}

	/**
	 * Exporta a imagem para o arquivo.
	 * @return true se exportado corretamente; false caso contrário.
	 */
	public boolean export() {
		// The root of the parent component is cast to Frame and its title is used for the dialog
		// and error message, so the parent must sit inside a Frame.
		Frame parent = (Frame) SwingUtilities.getRoot(cmpParent);

		JpegImgFileFilter jpgFilter = new JpegImgFileFilter();
		PngImgFileFilter pngFilter = new PngImgFileFilter();
		GenericFileFilter svgFilter = new GenericFileFilter("svg",
				"Scalable Vector Graphics");
		GenericFileFilter emfFilter = new GenericFileFilter("emf",
				"Enhanced Meta File");

		ExportConfig expConf = new ExportConfigImpl();
		expConf.setSingleTriangleExportableImage(cmpImageSource);

		ImageSaveFileChooser filechooser = new ImageSaveFileChooser(expConf);

		filechooser.setDialogTitle(parent.getTitle() + " - "
				+ rsbMsgs.getString("Save"));
		// The accept-all filter is removed and added back last so it is listed after the four
		// image filters.
		filechooser
				.removeChoosableFileFilter(filechooser.getAcceptAllFileFilter());
		filechooser.addChoosableFileFilter(pngFilter);
		filechooser.addChoosableFileFilter(jpgFilter);
		filechooser.addChoosableFileFilter(emfFilter);
		filechooser.addChoosableFileFilter(svgFilter);
		filechooser.addChoosableFileFilter(filechooser.getAcceptAllFileFilter());

		filechooser.setFileFilter(pngFilter);

		// A null file means the dialog was cancelled, and export returns false.
		File file = filechooser.saveToFileProcedure(parent);

		if (file != null) {
			// The chooser derives the final pixel size from the source's aspect ratio.
			Dimension imgSize = filechooser.getImageDimension(cmpImageSource
					.getAspectRatio());
			int width = imgSize.width;
			int height = imgSize.height;

			try {
				FileFilter fileFilter = filechooser.getFileFilter();

				// Filters are compared by identity, so only the instances created above select a
				// format.
				if ((fileFilter == jpgFilter) || (fileFilter == pngFilter)) {

					// Both raster formats use a three-byte image with no alpha channel.
					BufferedImage bi = new BufferedImage(width, height,
							BufferedImage.TYPE_3BYTE_BGR);
					Graphics2D g = (Graphics2D) bi.getGraphics();

					// Drawing goes through a copy, so state changes the source makes to the
					// graphics are discarded when the copy is disposed.
					Graphics2D copy = (Graphics2D) g.create();
					cmpImageSource.draw(copy, new Rectangle(imgSize));
					copy.dispose();

					// The format name is the filter's toString in lower case, so each raster
					// filter's toString must name an ImageIO writer.
					ImageIO.write(bi, fileFilter.toString().toLowerCase(), file);

				} else if (fileFilter == svgFilter) {

					SVGGraphics2D g = new SVGGraphics2D(file, new Dimension(
							imgSize));
					// These settings go into the class-wide default properties, so they stay in
					// effect for later SVG exports.
					SVGGraphics2D.getDefaultProperties().setProperty(
							SVGGraphics2D.COMPRESS, "false");
					SVGGraphics2D.getDefaultProperties().setProperty(
							SVGGraphics2D.VERSION,
							"Version 1.1 (REC-SVG11-20030114)");
					// startExport must come before drawing, and endExport before the stream is
					// closed.
					g.startExport();
					Graphics2D copy = (Graphics2D) g.create();
					cmpImageSource.draw(copy, new Rectangle(imgSize));
					copy.dispose();
					g.endExport();
					g.closeStream();

				} else if (fileFilter == emfFilter) {

					EMFGraphics2D g = new EMFGraphics2D(file, imgSize);

					g.startExport();
					Graphics2D copy = (Graphics2D) g.create();
					cmpImageSource.draw(copy, new Rectangle(imgSize));
					copy.dispose();
					g.endExport();
					g.closeStream();
				} else {
					return false;
				}

				return true;
			} catch (Exception e) {
				// Any failure while creating, drawing or writing the image ends here, with the
				// stack trace printed after the dialog is closed.
				JOptionPane.showMessageDialog(parent, rsbMsgs
						.getString("Picture_cannot_be_saved"), parent
						.getTitle(), JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();

				return false;
			}
		}

		return false;
	}

	public void setPainter(ExportableImage imageSource) {
		this.cmpImageSource = imageSource;
	}
}
