/*
 * Derives the locale of a template from a language marker in its path.
 */
package com.ixtedor.common.ontology;

import com.ixtedor.common.i18n.I18NProviderCommon;

import java.util.Locale;

public class OntologyQueryHelper {


	/**
	 * "_ENUS." is checked before "_PTBR."; a path with neither gives null, and a null path throws
	 * NullPointerException.
	 */
	public static final Locale getTemplateLanguage(String templatePath){
		Locale language = null;
		if (templatePath.contains("_ENUS.")){
			language = I18NProviderCommon.ENUS;
		}
		else if (templatePath.contains("_PTBR.")) {
			language = I18NProviderCommon.PTBR;
		}
		return language;
	}

} // class
