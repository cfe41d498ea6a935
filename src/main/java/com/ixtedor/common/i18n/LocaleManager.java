/*
 * Keeps one locale setting per session in a static concurrent map keyed by session UUID, and
 * derives date formats, column-name suffixes and a second language from it. createInstance or
 * getInstance must run before a session's manager is used. Whichever runs first fixes that
 * session's settings, and destroyInstance drops them so the next call builds new ones. A
 * multi-language setting pairs the default with en_US, or with pt_BR when the default is exactly
 * en_US. Dates use the day-first format only when the default language is Portuguese.
 */
package com.ixtedor.common.i18n;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LocaleManager implements Serializable {

	public static final Locale ENUS = new Locale("en", "US" ); 
	public static final Locale PTBR = new Locale( "pt", "BR" );	
	
	private static Map<UUID, LocaleManager> mapInstance = new ConcurrentHashMap<UUID, LocaleManager>();
	
	private Locale defaultLocale;
	private boolean isSingleLanguage;
	private Locale secondLocale;
	
	private Locale[] availableLanguages = null;
	
	public static LocaleManager createInstance(UUID pSessionId, 
			Locale pDefaultLocale, boolean pIsSingleLanguage, Locale[] pAvailableLanguages) {
		// If the session already has a manager, it is returned unchanged and the given arguments
		// are ignored.
		LocaleManager localeMgr = mapInstance.get(pSessionId);
		if (localeMgr == null) {
			localeMgr = new LocaleManager(pDefaultLocale, pIsSingleLanguage, pAvailableLanguages);
			// putIfAbsent settles a race between two threads creating the same session: the later
			// thread drops its own object and returns the one stored first.
			LocaleManager existing = mapInstance.putIfAbsent(pSessionId, localeMgr);
			if (existing != null) {
				localeMgr = existing;
			}
		}		
		return localeMgr;		
	}

	public static void destroyInstance(UUID pSessionId) {
		mapInstance.remove(pSessionId);
	}
	
	public static LocaleManager getInstance(UUID pSessionId) {
		LocaleManager localeMgr = mapInstance.get(pSessionId);
		if (localeMgr == null) {
			// Without a prior createInstance, the session gets a single-language manager for the
			// JVM default locale, with that locale as its only available language.
			localeMgr = new LocaleManager(Locale.getDefault(), true, new Locale[] {
					Locale.getDefault()});
			LocaleManager existing = mapInstance.putIfAbsent(pSessionId, localeMgr);
			if (existing != null) {
				localeMgr = existing;
			}
		}		
		return localeMgr;		
	}	
	
	/**
	 * A new SimpleDateFormat on each call means calls never share that non-thread-safe object. A
	 * null date gives null, and no locale changes the pattern.
	 */
	public static String toYYYY_MM_DD(Date pDate) {
		SimpleDateFormat simpledate = new SimpleDateFormat("yyyy-MM-dd");
		String dateout = null;
		if (pDate == null) {
			return dateout;
		}			
		dateout = simpledate.format(pDate); 
		return dateout;
	}		
	
	private LocaleManager(Locale pDefaultLocale, boolean pIsSingleLanguage, Locale[] pAvailableLanguages) {
		setDefaultLocale(pDefaultLocale);
		
		isSingleLanguage = pIsSingleLanguage;
		
		// Locale.equals also compares country and variant, so en_GB is not ENUS and gets en_US as
		// its second locale, while only en_US itself gets pt_BR.
		if (isSingleLanguage == false) {			
			if (!defaultLocale.equals(ENUS)) {
				secondLocale = ENUS; 
			} else {
				secondLocale = PTBR;
			}
		} else {
			secondLocale = null;
		}

		availableLanguages = pAvailableLanguages;
	}	
	
	public Date dateFromLocalFormat(String pDate) {
		if (pDate != null) {
			SimpleDateFormat inputFormat = null;
			// Only the language is checked, so pt_PT also parses day-first. Text that fails to
			// parse prints a stack trace and yields null.
			if (!getDefaultLocale().getLanguage().equals(PTBR.getLanguage())) {
				inputFormat = new SimpleDateFormat("yyyy-MM-dd");
			} else {
				inputFormat = new SimpleDateFormat("dd-MM-yyyy");
			}
	
			Date date = null;
			try {
				date = inputFormat.parse( pDate );
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			return date;
		} else {
			return null;
		}
	}
	
	public Locale[] getAvailableLanguages() {
		return availableLanguages;
	}

	public Locale getDefaultLocale() {
		return defaultLocale;
	}
	
	public Locale getNotEnglishLanguage() {
		Locale nonEngLocale = null;
		
		// Example: a two-language manager with default pt_BR returns pt_BR. Default en_US returns
		// its second locale, pt_BR. Default en_GB has second locale en_US, so it returns null. Any
		// single-language manager returns null.
		if (!defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
			if (!isSingleLanguage()) {		
				nonEngLocale = defaultLocale;
			}
		} else {
			if ((secondLocale != null) && (!secondLocale.getLanguage().equals(Locale.ENGLISH.getLanguage()))) {
				nonEngLocale = secondLocale;
			}			
		}
		
		return nonEngLocale;
	}

	public Locale getSecondLocale() {
		return secondLocale;
	}

	public boolean isDefaultLanguageEnglish() {
		return (getDefaultLocale().getLanguage().equals(Locale.ENGLISH.getLanguage()));
	}
	
	public boolean isEnglish(Locale pLocale) {
		return (pLocale.getLanguage().equals(Locale.ENGLISH.getLanguage()));
	}	
	
	public boolean isSameLocale(Locale pLocale1, Locale pLocale2) {
		boolean isSame = true;
		
		// If either locale is null the result is false; otherwise language and country must match
		// ignoring case, and variants are ignored.
		isSame = ((pLocale1 != null) & (pLocale2 != null));
		if (isSame) {
			String l1, l2;
			l1 = pLocale1.getLanguage();
			l2 = pLocale2.getLanguage();			
			isSame = ( l1.equalsIgnoreCase(l2));
			if (isSame) {
				l1 = pLocale1.getCountry();
				l2 = pLocale2.getCountry();			
				isSame = ( l1.equalsIgnoreCase(l2));
			}
		}
		
		return isSame;
	}
	
	public boolean isSingleLanguage() {
		return isSingleLanguage;
	}
	
	public boolean isSupportedLocale(Locale pLocale) {
		boolean isSupported = true;
		
		if (defaultLocale != null) {
			// Uses exact equals against the default and then the second locale, so pt_PT is not
			// supported when the default is pt_BR.
			isSupported = defaultLocale.equals(pLocale);
		}
		
		if (!isSupported) {
			if (secondLocale != null) {
				isSupported = secondLocale.equals(pLocale);
			}
		}
		
		return isSupported;
	}
	
	public String localizeColumnName(String pColumnName) {
		if (pColumnName != null) {
			// Example: "name" under en_US becomes "NAME_ENUS", because the whole result is
			// uppercased.
			pColumnName = (pColumnName + "_" + defaultLocale.getLanguage() +  defaultLocale.getCountry()).toUpperCase();
		}
		return pColumnName;
	}
	
	public String localizeColumnName(String pColumnName, Locale pLocale) {
			// Unlike the one-argument form, only the locale parts are uppercased: "name" with
			// pt_BR becomes "name_PTBR".
			pColumnName = (pColumnName + "_" + pLocale.getLanguage().toUpperCase() +  pLocale.getCountry().toUpperCase());
		return pColumnName;
	}		
		
	public void setDefaultLocale(Locale pDefaultLocale) {
		this.defaultLocale = pDefaultLocale;
	} 
	
	public String toInternalFormat(Locale pLocale) {
		if (pLocale != null) {
			// Example: pt_BR gives "PTBR", the same suffix that column names receive.
			return (pLocale.getLanguage() + pLocale.getCountry()).toUpperCase();
		} else {
			return null;
		}
	}
	

	public String toLocalDateFormat(Date pDate) {
		SimpleDateFormat simpledate;
		String dateout = null;
		if (pDate == null) {
			return dateout;
		}
		// The pattern choice matches dateFromLocalFormat, so text formatted here parses back
		// there.
		if (!getDefaultLocale().getLanguage().equals(PTBR.getLanguage())) {
			simpledate = new SimpleDateFormat("yyyy-MM-dd");
		} else {
			simpledate = new SimpleDateFormat("dd-MM-yyyy");
		}	
		dateout = simpledate.format(pDate); 
		return dateout;
	}	

}
