package com.ixtedor.common.swing;

import java.util.prefs.Preferences;

/**
 * Gerencia preferências do valor percentual do dialog de configuração da
 * imagem.
 */
public class ImagePercentualPreferences {

	public static final String IMAGE_PERCENT_SIZE = "IMAGE_PERCENT_SIZE";

	/**
	 * Lazily created without locking.
	 */
	private static ImagePercentualPreferences instance = null;

	/**
	 * Same node as ImageDimensionPreferences, so keys in both classes must stay distinct.
	 */
	private Preferences prefs = Preferences
			.userNodeForPackage(ImageDimensionPreferences.class);

	private boolean isUsingPreferences = true;

	private ImagePercentualPreferences() {
	}

	public static ImagePercentualPreferences getInstance() {
		if (instance == null) {
			instance = new ImagePercentualPreferences();
		}
		return instance;
	}

	public int getImagePercentSize() {
		// 100 when nothing is stored or preferences are off.
		return (isUsingPreferences ? prefs.getInt(IMAGE_PERCENT_SIZE, 100)
				: 100);
	}

	/**
	 * Restaura as configurações do dialog para o default.
	 */
	public void restoreDefault() {
		// Writes storage even when preferences are turned off.
		prefs.putInt(IMAGE_PERCENT_SIZE, 100);
	}

	public void setImagePercentSize(int percentSize) {
		prefs.putInt(IMAGE_PERCENT_SIZE, percentSize);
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
