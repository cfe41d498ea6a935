/*
 * Reversibly scrambles a key held as rows of bytes: each row has its bytes shifted by a constant
 * and then rotated, with both amounts set by the row's index. Decoding undoes both steps and joins
 * the rows into one US-ASCII string. encodeKey changes the given array in place, while decodeKey
 * works on a copy and leaves its argument unchanged.
 */
package com.ixtedor.strataledge.util;

import java.lang.reflect.Array;
import java.nio.charset.Charset;

public class KeyCodec {

	private KeyCodec() {
	
	}
	
	/**
	 * Builds a rectangular array whose row width comes from row 0, so any row longer than row 0
	 * makes arraycopy throw, and shorter rows are left zero-padded at the end.
	 */
	private static byte[][] cloneEncodedPublicKeyArray(byte[][] encodedPublicKey) {
		byte[][] k = (byte[][]) Array.newInstance(byte.class, encodedPublicKey.length, encodedPublicKey[0].length);
		for (int i = 0; i < encodedPublicKey.length; i++) {
			System.arraycopy(encodedPublicKey[i], 0, k[i], 0, encodedPublicKey[i].length);
		}
		return k;
	}

	public static String decodeKey(byte[][] encodedKey) {
		byte[][] k = cloneEncodedPublicKeyArray(encodedKey);
		shiftRotate(1, k, false);
		return mergeArrays(k);
	}

	public static void encodeKey(byte[][] encodedKey) {
		shiftRotate(1, encodedKey, true);
	}

	private static String mergeArrays(byte[][] byteKey) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < byteKey.length; i++) {
			byte[] bfi = removeNullChars(byteKey[i]);
			result.append(new String(bfi, Charset.forName("US-ASCII")));
		}
		return result.toString();
	}

	/**
	 * Cuts the row at its first zero byte, which drops trailing padding; a row with no zero byte
	 * is returned as is.
	 */
	private static byte[] removeNullChars(byte[] bfi) {
		byte[] tempBfi = bfi;
		for (int j = 0; j < bfi.length; j++) {
			if (bfi[j] == 0) {
				tempBfi = new byte[j];
				System.arraycopy(bfi, 0, tempBfi, 0, j);
				break;
			}
		}
		return tempBfi;
	}

	/**
	 * Encoding rotates left by n when n is even and right when odd, and decoding mirrors this. For
	 * example, {a,b,c} encoded with n=1 becomes {c,a,b} and decodes back. n must not exceed the
	 * row length.
	 */
	private static void rotate(int n, byte[] b, boolean codificated) {
		byte[] tem = new byte[b.length];
		if (codificated) {
			if (n % 2 == 0) {
				System.arraycopy(b, n, tem, 0, b.length - n);
				System.arraycopy(b, 0, tem, b.length - n, n);
			} else {
				System.arraycopy(b, b.length - n, tem, 0, n);
				System.arraycopy(b, 0, tem, n, b.length - n);
			}
		} else {
			if (n % 2 == 0) {
				System.arraycopy(b, b.length - n, tem, 0, n);
				System.arraycopy(b, 0, tem, n, b.length - n);
			} else {
				System.arraycopy(b, n, tem, 0, b.length - n);
				System.arraycopy(b, 0, tem, b.length - n, n);
			}
		}
		System.arraycopy(tem, 0, b, 0, tem.length);
	}

	/**
	 * Adds n to every byte when encoding with odd n or decoding with even n and subtracts it
	 * otherwise, so decoding cancels encoding; byte overflow wraps around.
	 */
	private static void shift(int n, byte[] b, boolean codificated) {
		if (codificated) {
			if (n % 2 == 0) {
				n *= -1; 
			}
		} else {
			if (n % 2 != 0) {
				n *= -1;
			}
		}
		for (int i = 0; i < b.length; i++) {
			b[i] += n;
		}
	}

	/**
	 * Recursion climbs until n exceeds b.length and then returns 1, so on the way back row r-1
	 * gets shift n and rotation r. With three rows, row 0 gets shift 3 and rotation 1, and row 2
	 * gets shift 1 and rotation 3.
	 */
	private static int shiftRotate(int n, byte[][] b, boolean codificate) {
		int r;
		if (n <= b.length) {
			r = shiftRotate(n + 1, b, codificate);
			shift(n, b[r - 1], codificate);
			rotate(r, b[r - 1], codificate);
			r++;
		} else {
			r = 1;
		}
		return r;
	}
}
