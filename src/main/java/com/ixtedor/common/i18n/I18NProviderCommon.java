/*
 * Holds one shared provider in a static field and loads the message bundle once for each instance.
 * getInstance builds that provider lazily with the JVM default locale. createInstance always
 * replaces it with one for the given locale, so later getInstance calls return that replacement.
 */
package com.ixtedor.common.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

public class I18NProviderCommon implements I18NProvider {
	
	public static final Locale ENUS = new Locale("en", "US" ); 
	public static final Locale PTBR = new Locale( "pt", "BR" );

	private static I18NProvider instance = null;
	private ResourceBundle bundle = null;
	
	private I18NProviderCommon() {
		bundle = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle", Locale.getDefault());		
	}

	private I18NProviderCommon(Locale pLocale) {
		bundle = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle", pLocale);		
	}
	
	public static I18NProvider createInstance(Locale pLocale) {
		instance = new I18NProviderCommon(pLocale);
		return instance;
	}
	
	public static I18NProvider getInstance() {
		if (instance == null) {
			instance = new I18NProviderCommon();
		}		
		return instance;
	}

	@Override
	public ResourceBundle getBundle() {
		return bundle;
	}

	@Override
	public ResourceBundle getBundle(Locale pLocale) {
		// Loads the bundle for the given locale on every call, leaving the held bundle and the
		// shared instance unchanged.
		return ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle", pLocale);
	}	
	
	
}
