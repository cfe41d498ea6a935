/*
 * A color value that adds an integer ARGB and a hex string to the common color index. Both are
 * kept as plain mutable fields with no conversion between them.
 */
package com.ixtedor.strataledge.ontology.metamodel.defaultimpl;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.Locale;
import java.util.Map;

public class OntologyColorValueIndexImpl 
	extends com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyColorValueIndexImpl
	implements IOntologyColorValue {

	private Integer intARGB;
	private String hexColor;
	
	protected OntologyColorValueIndexImpl(Integer id, String code, int ordering, Map<Locale, String> value, Locale locale, Integer colorARGB) {
		super(id, code, ordering, value, locale);
		this.intARGB = colorARGB;
		// Without a hex argument, the hex color starts empty rather than null and is not derived
		// from colorARGB.
		this.hexColor = "";
	}
	
	protected OntologyColorValueIndexImpl(Integer id, String code, int ordering, Map<Locale, String> value, Locale locale, Integer colorARGB, String hexColor) {
		super(id, code, ordering, value, locale);
		this.intARGB = colorARGB;
		this.hexColor = hexColor;
	}
	
	public Integer getARGB() {
		return this.intARGB;
	}
	
	public String getHexColor() {
		return this.hexColor;
	}
	
	/**
	 * ARGB and hex color are stored independently, so setting one leaves the other unchanged.
	 */
	public void setARGB(Integer colorIntARGB) {
		this.intARGB = colorIntARGB;
	}
	
	public void setHexColor(String hexColor) {
		this.hexColor = hexColor;
	}
	
	/**
	 * The string form is the value returned by getValue.
	 */
	public String toString() {
		return getValue();
	}
}
