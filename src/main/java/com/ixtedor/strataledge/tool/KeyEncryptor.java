package com.ixtedor.strataledge.tool;

import com.ixtedor.strataledge.util.KeyCodec;

import java.io.UnsupportedEncodingException;

/**
 * Encodes a key and prints it as a Java byte array declaration.
 * */
public class KeyEncryptor {
	private static final int SUB_KEYS_SIZE = 25;

	private static boolean isArgumentsValid(final String[] args) {
		return args.length == 1;
	}

	public static void main(final String[] args) {
		if (!isArgumentsValid(args)) {
			System.out.println("Wrong parameters. Usage: keyEncryptor <key_to_encrypt>");

			return;
		}

		try {
			// The same array is passed to encodeKey and then printed.
			byte[][] encryptedKey = splitKey(args[0]);
			KeyCodec.encodeKey(encryptedKey);

			System.out.println("The encoded key is:");
			printArray(encryptedKey);
		} catch (final Exception exception) {
			System.out.println(exception.getMessage());
			exception.printStackTrace();
		}
	}

	/**
	 * Prints Java source ready to paste, e.g. { {1, 2}, {3} }, with values as signed bytes.
	 */
	private static void printArray(final byte[][] array) {
		System.out.print("static final byte[][] key = { ");

		for (int i = 0; i < array.length; i++) {
			System.out.print("{");

			for (int j = 0; j < array[i].length; j++) {
				System.out.print(array[i][j]);

				if ((j + 1) < array[i].length) {
					System.out.print(", ");
				}
			}

			if ((i + 1) >= array.length) {
				System.out.print("} ");
			} else {
				System.out.print("}, ");
			}
		}

		System.out.print("};");
		System.out.println();
	}

	/**
	 * It splits a string into rows of US-ASCII bytes, {@value #SUB_KEYS_SIZE} bytes per row.
	 * 
	 * @param key
	 *            the key string.
	 * @return the byte array.
	 * @throws UnsupportedEncodingException
	 *             if the US-ASCII encoding is not supported.
	 */
	public static byte[][] splitKey(final String key) throws UnsupportedEncodingException {
		byte[][] result;
		int row, length, sub0, sub1, size0, size1;

		length = key.length();
		size1 = SUB_KEYS_SIZE;

		// Always one row more than the whole rows: 30 chars give 2 rows (25 + 5), 50 chars give 3
		// with the last all zeros, and 0 chars give one zero row.
		size0 = (length / size1) + 1;
		// New rows are zero-filled, so the short last row is padded with zeros.
		result = new byte[size0][size1];
		sub0 = 0;

		for (row = 0; row < size0; row++) {
			sub1 = (row * size1) + size1;

			if (sub1 > length) {
				sub1 = length;
			}

			// US-ASCII gives one byte per char, so sub1 - sub0 matches the encoded length;
			// non-ASCII chars become '?'.
			System.arraycopy(key.substring(sub0, sub1).getBytes("US-ASCII"), 0, result[row], 0, sub1 - sub0);

			sub0 = sub1;
		}
		return result;
	}
}
