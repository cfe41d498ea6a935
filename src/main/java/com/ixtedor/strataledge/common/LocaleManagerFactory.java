package com.ixtedor.strataledge.common;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.common.security.SessionManager;

import java.util.Locale;

/**
 * Creates and retrieves the locale manager for the session.
 */
public class LocaleManagerFactory {

  private LocaleManagerFactory() {
    // to prevent instantiation
  }

  /**
   * Creates a locale manager instance for the session.
   *
   * @param defaultLocale the default locale of the system
   * @param debugMode the debug mode of the system
   * @param locales the supported locales
   */
  public static void createInstance(Locale defaultLocale, boolean debugMode, Locale[] locales) {
    // Both methods go through the default session id, so createInstance and getInstance share one
    // manager key.
    LocaleManager.createInstance(SessionManager.getDefaultSessionID(), defaultLocale, debugMode, locales);
  }

  /**
   * @return the locale manager instance for the session.
   */
  public static LocaleManager getInstance() {
    return LocaleManager.getInstance(SessionManager.getDefaultSessionID());
  }
}
