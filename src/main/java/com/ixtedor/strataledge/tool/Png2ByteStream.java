package com.ixtedor.strataledge.tool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Converts a PNG file to a SQL hexadecimal byte string.
 * 
 * 
 * <h3>Usage example:</h3> java com.ixtedor.strataledge.tool.Png2ByteStream [PNG input file] [TXT output file];  
 * */
public class Png2ByteStream {
	public static final int BITS_PER_HEX_DIGIT = 4; // 4 bits in a byte nibble to represent 0 to 15 (decimal)
	
	/**
	 * The symbols for converting a nibble to a hexadecimal string. */
	private static final String[] hexSymbols = {
	        "0", "1", "2", "3", "4", "5", "6", "7",
	        "8", "9", "A", "B", "C", "D", "E", "F" };

	/**
	 * 
	 * @param args <img_path> <output_path>
	 */
	public static void main(final String[] args) throws IOException {
		File out;
		FileInputStream inStream;
		BufferedWriter writer;
		
		try {
			// Missing arguments or files end up in the catch below and are only printed.
			inStream = new FileInputStream(new File(args[0]));
			
			out = new File(args[1]);
			writer = new BufferedWriter(new FileWriter(out));
					
			// The buffer is sized from available(), and each fill is written as one SQL hex
			// literal X'…'.
			byte [] buffer = new byte[inStream.available()];
			inStream.read(buffer);
			
			do {			
				writer.write("X'" + Png2ByteStream.toHexFromBytes(buffer) + "'");

			} while(buffer.length > 0 && inStream.read(buffer) != -1);
			
			writer.flush();
			writer.close();
			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/** 
	 * Converts byte to hexadecimal string.
	 * 
	 * @param value the byte to convert
	 * @return the hexadecimal string
	 */
	public static String toHexFromByte(final byte value) {
	    // >>> works on the sign-extended int, so the mask keeps only the high nibble: (byte) 0x89
	    // gives "8" then "9".
	    return hexSymbols[(byte) ((value >>> BITS_PER_HEX_DIGIT) & 0xF)] +
	        hexSymbols[(byte) (value & 0xF)];
	}
	
	public static String toHexFromBytes(final byte[] bytes) {
		StringBuilder result;
		
		// Null and empty input both give an empty string.
		if (bytes == null || bytes.length == 0) {
			return ""; 
		}
		
		// Two hex digits per byte.
		result = new StringBuilder(bytes.length * 2);
		
		for (int i = 0; i < bytes.length; i++) {
			result.append(toHexFromByte(bytes[i]));
		}
		
		return result.toString();
	}
}
