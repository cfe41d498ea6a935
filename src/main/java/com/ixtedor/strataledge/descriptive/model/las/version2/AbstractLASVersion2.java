package com.ixtedor.strataledge.descriptive.model.las.version2;

import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASImporter;
import com.ixtedor.strataledge.descriptive.model.EnumLASVersion;

import java.util.regex.Pattern;

public abstract class AbstractLASVersion2 extends AbstractLASImporter {
	//regex to find values a la  %MNEM%salt_pct_0_50_          .        13.66:  ***VERIFY***
	//note the trailing spaces after the mnemonic that we need to allow for [OBNOXIOUS!]
	//curves data
	protected final static String MNEM_TAG_STRING = "%MNEM%";
	
	//data patterns - signed decimal -> base 10
	protected final static String ASCII_DATA_PATTERN_v2_STRING = "([\\-0-9]*\\.?[0-9]+)";//tweak that allows for negative numbers [v2]

	/**
	 * The groups are: 1, the text after the dot up to the first whitespace; 2, the value; 3, the
	 * text after the last colon. Because group 2 is greedy, it reaches the last colon.
	 */
	protected final static String MNEM_PATTERN_v2_STRING = MNEM_TAG_STRING + "\\s*\\.(.*?)\\s+(.*)\\s*:(.*)";
	
	/**
	 * The groups are: 1, the text before the first dot; 2, up to the first whitespace; 3, up to
	 * the last colon; 4, the rest.
	 */
	protected final static String GENERAL_PATTERN_v2_STRING = "(.*?)\\.(.*?)\\s(.*):(.*)";	
	
	protected final static Pattern ASCII_DATA_PATTERN_v2;
	protected final static Pattern GENERAL_PATTERN_v2;
	protected final static Pattern MNEM_PATTERN_v2;
	
	protected final static Pattern MNEM_TAG;
	static {
		ASCII_DATA_PATTERN_v2 = Pattern.compile(ASCII_DATA_PATTERN_v2_STRING);
		GENERAL_PATTERN_v2 = Pattern.compile(GENERAL_PATTERN_v2_STRING);
		MNEM_PATTERN_v2 = Pattern.compile(MNEM_PATTERN_v2_STRING);
		MNEM_TAG = Pattern.compile(MNEM_TAG_STRING);
	}
	
	/**
	 * Every subclass imports as version 2.0.
	 */
	public AbstractLASVersion2() {
		super(EnumLASVersion.V_2_0);
	}

}
