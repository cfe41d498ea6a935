/*
 * Declares how callers get message resource bundles, either the held bundle or one per locale.
 */
package com.ixtedor.common.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

public interface I18NProvider {
	
	public ResourceBundle getBundle();
	public ResourceBundle getBundle(Locale pLocale);

}
