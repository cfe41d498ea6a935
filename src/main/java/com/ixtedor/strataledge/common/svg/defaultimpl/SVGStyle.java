/*
 * Collects CSS rules under selector names and writes them as one SVG style element. addStyleValue
 * and removeStyleValue edit a map from selector to property/value pairs. toSVG serialises every
 * rule inside a CDATA section. onLayout must run before toSVG, because it builds the
 * type="text/css" attribute list.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * <p>
 * <b> SVG style element </b><br>
 * Represents the style element of a SVG file.
 * 
 * 
 * 
 */
public class SVGStyle extends AbstractSVGBasicElement {

	private List<Pair<String, String>> attributes;
	/**
	 * CDATA keeps characters in the CSS, such as ">" in selectors, from being read as XML markup.
	 */
	private final String CDATA_OPEN = "<![CDATA[", CDATA_CLOSE = "]]>";
	/**
	 * Both levels are HashMaps, so rules and their properties come out in hash order, not
	 * insertion order. A repeated property replaces the earlier value.
	 */
	private final Map<String, Map<String, String>> styles = new HashMap<String, Map<String, String>>();

	public SVGStyle() {
		super("style");
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
		// The attribute list is rebuilt on each layout, so repeated layouts do not pile up
		// duplicate "type" attributes.
		this.attributes = new ArrayList<Pair<String, String>>();
		this.attributes.add(new Pair<String, String>("type", "text/css"));

	}

	@Override
	public String toSVG() {
		StringBuilder writer = new StringBuilder();
		XMLHelper.openTag(TAG, attributes, writer);
		writer.append(CDATA_OPEN);

		Iterator<Entry<String, Map<String, String>>> it = styles.entrySet()
				.iterator();

		while (it.hasNext()) {

			Entry<String, Map<String, String>> ele = it.next();

			String key = ele.getKey();

			Map<String, String> ruleS = ele.getValue();

			// Example: addStyleValue(".a", "fill", "red") produces ".a{fill:red;}". The selector
			// and the values are written without escaping.
			writer.append(key + "{");

			Iterator<Entry<String, String>> it2 = ruleS.entrySet().iterator();

			while (it2.hasNext()) {

				Entry<String, String> rule = it2.next();

				String property = rule.getKey();

				String value = rule.getValue();

				writer.append(property + ":" + value + ";");

			}

			writer.append("}");

		}

		writer.append(CDATA_CLOSE);

		XMLHelper.closeTag(TAG, writer);
		return writer.toString();
	}

	public void addStyleValue(String styleName, String property, String value) {

		Map<String, String> ruleStyle = null;

		if (!styles.containsKey(styleName)) {

			ruleStyle = new HashMap<String, String>();
			styles.put(styleName, ruleStyle);

		} else {

			ruleStyle = styles.get(styleName);

		}

		ruleStyle.put(property, value);

	}

	/**
	 * A selector that is not present is still created, empty, before the removal, and it is later
	 * written as "name{}".
	 */
	public void removeStyleValue(String styleName, String property) {
		Map<String, String> ruleStyle = null;

		if (!styles.containsKey(styleName)) {

			ruleStyle = new HashMap<String, String>();
			styles.put(styleName, ruleStyle);

		} else {

			ruleStyle = styles.get(styleName);

		}
		
		ruleStyle.remove(property);

	}

}
