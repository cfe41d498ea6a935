package com.ixtedor.common.security;

/**
 * Base64 encoder and decoder (RFC 2045 alphabet), used through an instance.
 */
public class Base64 {

	/**
	 * With lineSep the text is broken into lines of 76 characters separated by "\r\n".
	 */
	public String encodeToString(byte[] bytes, boolean lineSep) {
		return lineSep ? java.util.Base64.getMimeEncoder().encodeToString(bytes)
				: java.util.Base64.getEncoder().encodeToString(bytes);
	}

	/**
	 * Line separators and other characters outside the alphabet are skipped.
	 */
	public byte[] decode(String str) {
		return java.util.Base64.getMimeDecoder().decode(str);
	}
}
