package com.ixtedor.util.filter;

import android.text.InputFilter;

/**
 * Keeps a typed text to at most the given number of characters.
 */
public class MaxLengthTextFilter extends InputFilter.LengthFilter {

	public MaxLengthTextFilter(int maxLength) {
		super(maxLength);
	}

}
