package com.ixtedor.strataledge.tool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Utility to delete useless content from SVG files.
 * 
 * This utility deletes all text before the first SVG tag and deletes all text after the last SVG tag.
 * 
 * To use this utility just execute it in a command line: java com.ixtedor.strataledge.tool.CaptureSvgContent [SVG FILE].
 * */
public class CaptureSvgContent {
	private static final Pattern PATTERN;
	/**
	 * Greedy, so the match runs from the first "<svg" to the last "svg>" on the line and drops any
	 * text before or after it.
	 */
	private static final String REGEX = "(<svg(.*)svg>)";

	static {
		PATTERN = Pattern.compile(REGEX);
	}

	private CaptureSvgContent() {
		super();
	}

	private static void captureSvgContent(File svgFile) throws FileNotFoundException, IOException {
		String content, name;
		Scanner scan;
		BufferedWriter writer;

		name = svgFile.getName();
		scan = new Scanner(svgFile);
		// findWithinHorizon with a zero horizon searches every line, so the whole SVG element must
		// sit on one line of the file.
		content = scan.findWithinHorizon(PATTERN, 0);

		// Closed before the writer opens, because FileWriter truncates the same file.
		scan.close();

		if (content == null) {
			throw new IOException("No SVG element found in " + name);
		}

		writer = new BufferedWriter(new FileWriter(svgFile));
		writer.write(content);
		writer.flush();
		writer.close();

		System.out.println("\tFILE: " + name);
	}

	public static void main(String[] args) {
		File svgFile;

		if (args.length == 1) {
			svgFile = new File(args[0]);
			try {
				captureSvgContent(svgFile);
				System.out.println("Finished successfully!");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("Usage: java " + CaptureSvgContent.class.getName() + " <svg file>");
		}

	}
}
