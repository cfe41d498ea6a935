/*
 * Parses a block of text into a code-to-meaning map. The text is split into lines and the first
 * line is dropped. Each remaining line is then split by the delimiter into a code and its meaning.
 * The map is filled once, during construction, and getDictionary hands back that same map.
 */
package com.ixtedor.common.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class Dictionary {
	private final String DEFAULT_DELIMITER = ";";
	private String strDelimiter = null;
	private HashMap<String, String> mapDictionary = null;

	public Dictionary(String strInformation) {
		this.strDelimiter = DEFAULT_DELIMITER;
		this.mapDictionary = new HashMap<String, String>();
		this.parseInformation(strInformation);
	}

	public Dictionary(String strInformation, String strDelimiter) {
		this.strDelimiter = strDelimiter;
		this.mapDictionary = new HashMap<String, String>();
		this.parseInformation(strInformation);
	}

	/**
	 * StringTokenizer skips empty tokens, so blank lines are ignored. Text with no line at all, or
	 * a line with only one token, throws NoSuchElementException. Tokens after the second on a line
	 * are dropped, and a repeated code keeps its last meaning.
	 */
	private void parseInformation(String strInformation) {
		StringTokenizer tokenizer = new StringTokenizer(strInformation, "\n");

		// skip the first line
		tokenizer.nextToken();
		String code = null;
		String meaning = null;
		StringTokenizer tokenizer2;
		while (tokenizer.hasMoreTokens()) {
			tokenizer2 = new StringTokenizer(tokenizer.nextToken(), this.strDelimiter);
			code = tokenizer2.nextToken();
			meaning = tokenizer2.nextToken();
			this.mapDictionary.put(code, meaning);
		}
	}

	public HashMap<String, String> getDictionary() {
		return this.mapDictionary;
	}

	@Override
	public String toString() {
		Map.Entry<String, String> entry;
		StringBuffer stringBuffer = new StringBuffer();

		for (Iterator<Map.Entry<String, String>> keysIterator = mapDictionary.entrySet().iterator(); keysIterator.hasNext();) {
			entry = keysIterator.next();

			stringBuffer.append(entry.getKey() + " - " + entry.getValue() + "\n");
		}

		// trim removes the newline after the last entry. Entries come out in HashMap iteration
		// order, not in parse order.
		return stringBuffer.toString().trim();
	}
}
