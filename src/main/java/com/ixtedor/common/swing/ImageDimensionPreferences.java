/*
 * Stores the export dialog's image width, height and keep-proportion choice in the user
 * Preferences node for this package. When no value is stored, width and height fall back to the
 * dimension of the export config's single-triangle exportable image. getInstance creates one
 * shared instance; later calls rebind it to the given ExportConfig and refresh its aspect ratio
 * from that config's image, so callers should go through getInstance before reading sizes. With
 * isUsingPreferences false, the size getters ignore stored values, while keep-proportion is always
 * read from the store.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.export.ExportConfig;

import java.util.prefs.Preferences;

/**
 * Gerencia preferências de dimensões do dialog de configuração da imagem.
 */
public class ImageDimensionPreferences {

	/**
	 * Keys in the preferences node; renaming one makes values already saved under the old key
	 * unreachable.
	 */
	private static final String IMAGE_HEIGHT = "IMAGE_HEIGHT";

	private static final String IMAGE_WIDTH = "IMAGE_WIDTH";

	private static final String KEEP_PROPORTION = "KEEP_PROPORTION";

	/**
	 * Shared instance, created on the first getInstance call and reused afterwards.
	 */
	private static ImageDimensionPreferences instance = null;

	private Preferences prefs = Preferences
			.userNodeForPackage(ImageDimensionPreferences.class);

	private ExportConfig expConf = null;

	/**
	 * When false, only the height and width getters switch to the image dimension; setters and
	 * restoreDefault still write to the store.
	 */
	private boolean isUsingPreferences = true;

	private double aspectRatio;

	/**
	 * Reads the aspect ratio at once, so the config and its exportable image must be non-null
	 * here.
	 */
	protected ImageDimensionPreferences(ExportConfig expConf) {
		this.expConf = expConf;
		this.aspectRatio = expConf.getSingleTriangleExportableImage()
				.getAspectRatio();
	}

	public static ImageDimensionPreferences getInstance(ExportConfig expConf) {
		if (instance != null) {
			instance.setExportConfig(expConf);
			instance.setAspectRatio(expConf.getSingleTriangleExportableImage()
					.getAspectRatio());
		} else {
			instance = new ImageDimensionPreferences(expConf);
		}

		return instance;
	}

	/**
	 * Retorna a razão de aspecto.
	 * 
	 * @return razão de aspecto
	 */
	public double getAspectRatio() {
		return aspectRatio;
	}

	public int getImageHeight() {

		// The double height is truncated by the cast, e.g. 300.9 becomes 300; this is also the
		// fallback when no height is stored.
		int defaultHeight = (int) expConf.getSingleTriangleExportableImage().getDimension().getHeight();

		return (isUsingPreferences ? prefs.getInt(IMAGE_HEIGHT, defaultHeight)
				: defaultHeight);
	}

	public int getImageWidth() {

		int defaultWidth = (int) expConf.getSingleTriangleExportableImage().getDimension().getWidth();

		return (isUsingPreferences ? prefs.getInt(IMAGE_WIDTH, defaultWidth)
				: defaultWidth);
	}

	/**
	 * Defaults to true when the key was never written.
	 */
	public boolean isKeepProportion() {
		return prefs.getBoolean(KEEP_PROPORTION, true);
	}

	/**
	 * restaura as configurações do dialog para o default.
	 */
	public void restoreDefault() {
		// Writes the image's current size as the stored size, so later reads in preference mode
		// return that size until the user changes it.
		prefs.putBoolean(KEEP_PROPORTION, true);
		prefs.putInt(IMAGE_WIDTH, (int) expConf
				.getSingleTriangleExportableImage().getDimension()
				.getWidth());
		prefs.putInt(IMAGE_HEIGHT, (int) expConf
				.getSingleTriangleExportableImage().getDimension()
				.getHeight());
	}

	/**
	 * Configura a razão de aspecto como a atual.
	 * 
	 * @param aspectRatio
	 *            Razão de aspecto
	 */
	public void setAspectRatio(double aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public void setExportConfig(ExportConfig expConf) {
		this.expConf = expConf;
	}

	public void setImageHeight(int value) {
		prefs.putInt(IMAGE_HEIGHT, value);
	}

	public void setImageWidth(int value) {
		prefs.putInt(IMAGE_WIDTH, value);
	}

	public void setKeepProportion(boolean keep) {
		prefs.putBoolean(KEEP_PROPORTION, keep);
	}

	/**
	 * Indicação se serão obtidos valores das preferências ou valores padrões.
	 * 
	 * @param isUsingPreferences
	 */
	public void setUsingPreferences(boolean isUsingPreferences) {
		this.isUsingPreferences = isUsingPreferences;
	}
}
