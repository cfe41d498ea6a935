package com.ixtedor.common.swing;

import java.util.prefs.Preferences;

/**
 * Armazena e devolve as preferências escolhidas pelo utilizador por omissão para o output dos relatórios.
 */
public class OutputFileCardinalityPreferences {

  public static final String OUTPUT_CARDINALITY_IS_SINGLE = "OUTPUT_CARDINALITY_IS_SINGLE";
  public static final boolean DEFAULT_VALUE = false;

  private static OutputFileCardinalityPreferences instance = null;

  private Preferences prefs = null;
  private boolean isUsingPreferences;

  private OutputFileCardinalityPreferences() {
    // The node comes from the package of ImageDimensionPreferences, so this key lives in that
    // node.
    prefs = Preferences.userNodeForPackage(ImageDimensionPreferences.class);

    isUsingPreferences = true;
  }

  public static OutputFileCardinalityPreferences getInstance() {
    // Created on first call. There is no synchronization, so two threads calling at once may each
    // build an instance.
    if(instance == null) {
      instance = new OutputFileCardinalityPreferences();
    }
    return instance;
  }

  /**
   * Verifica se o output é um único ficheiro, segundo as preferências do utilizador.
   * Se não estiver a usar as preferências, responde sempre falso.
   * @return verdadeiro ou falso
   */
  public boolean getUsesSingleOutputFile() {
    if(isUsingPreferences == false) {
      return DEFAULT_VALUE;
    }

    return prefs.getBoolean(OUTPUT_CARDINALITY_IS_SINGLE, DEFAULT_VALUE);
  }

  public void restoreDefault() {
    // Writes even while preferences are off, and reads ignore the stored value until they are
    // turned back on.
    prefs.putBoolean(OUTPUT_CARDINALITY_IS_SINGLE, DEFAULT_VALUE);
  }

  public void setUsesSingleOutputFile(boolean value) {
    // Stored even when isUsingPreferences is false.
    prefs.putBoolean(OUTPUT_CARDINALITY_IS_SINGLE, value);
  }

  /**
   * Define se usa preferências ou não na execução de aplicações.
   * @param isUsingPreferences
   */
  public void setUsingPreferences(boolean isUsingPreferences) {
    this.isUsingPreferences = isUsingPreferences;
  }

}
