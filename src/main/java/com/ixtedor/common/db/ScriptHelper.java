package com.ixtedor.common.db;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Interface to support script creation and execution
 *
 */
public class ScriptHelper {

	/**
	 * Used only by the InputStream overload; the File and path overloads read through FileReader
	 * with the platform default charset.
	 */
	public static String DEFAULT_CHARSET = "Cp1252";

	/**
	 * Private constructor to avoid instantiation; only static methods
	 */
	private ScriptHelper() {
	}

	/**
	 * Function to get commands from script, skipping comments
	 * @param fileReader
	 * @param terminator Terminator of command as a string like ";" or "go"
	 * @return List of commands
	 * @throws IOException
	 */
	public static List<String> extractCommands(final BufferedReader fileReader, final String terminator) throws IOException {

		StringBuilder script = new StringBuilder();
		List<String> commands = new ArrayList<String>();

		boolean end = false;
		while (!end) {
			String line = fileReader.readLine();
			if (line != null) {
				String command = new String(line.trim().getBytes());

				if (command.length() > 0) {
					if (command.startsWith("/*") ||
							command.startsWith("*") ||
							command.startsWith("-- ")) {
						continue;
					}
					if (command.indexOf("--") != -1) {
						// Drops everything from the first -- on, e.g. "SELECT 1 -- x" keeps
						// "SELECT 1 ".
						command = command.substring(0, command.indexOf("--"));
					}
					// A command ends only when the terminator stands alone on its line; a ; at the
					// end of a statement line stays in the text. Each line is appended with a
					// leading space.
					if (!command.trim().equals(terminator)) {
						script.append(" " + command);
					} else {

						commands.add(script.toString());
						script = new StringBuilder();
					}
				} else {
					continue;
				}
			} else {
				// Text after the last terminator is never added to the list.
				end = true;
				continue;
			}
		}

		// The reader is closed here, so callers hand over ownership of it.
		fileReader.close();
		return commands;
	}

	/**
	 * Function to get commands from script, skipping comments
	 * @param scriptFile
	 * @param terminator Terminator of command as a string like ";" or "go"
	 * @return
	 * @throws IOException
	 */
	public static List<String> extractCommands(final File scriptFile, final String terminator) throws IOException {
		BufferedReader fileReader = new BufferedReader(new FileReader(scriptFile));
		return extractCommands(fileReader, terminator);
	}

	/**
	 * Function to get commands from script, skipping comments
	 * @param inputStream
	 * @param terminator Terminator of command as a string like ";" or "go"
	 * @return
	 * @throws IOException
	 */
	public static List<String> extractCommands(final InputStream inputStream, String terminator)
			throws IOException {
		BufferedReader fileReader = new BufferedReader(new InputStreamReader(inputStream, DEFAULT_CHARSET));
		return extractCommands(fileReader, terminator);
	}

	/**
	 * Function to get commands from script, skipping comments
	 * @param scriptPathName Full directory path and name of the scriptFile
	 * @param terminator Terminator of command as a string like ";" or "go"
	 * @return Commands from the script
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static List<String> extractCommands(final String scriptPathName, final String terminator) throws FileNotFoundException, IOException {
		File scriptFile = new File(scriptPathName);
		return extractCommands(scriptFile, terminator);
	}

}
