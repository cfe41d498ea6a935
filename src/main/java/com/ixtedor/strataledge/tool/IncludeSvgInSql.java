package com.ixtedor.strataledge.tool;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Utility to add SVG content to SQL content. In this case a SQL update.<br>
 * <br>
 * This utility uses specifics SVG and SQL nomenclatures. A SVG file that needs to be add in database must have its name ending with "_Icon.svg" or "_Texture.svg".<br>
 * 
 *  In the same way, a SQL file that receives a SVG file must have "type" in its name and the ".sql" extension, e.g. type.country.sql.
 *  The result is written next to it in a file with the ".out" suffix.
 * 
 * <h3>Usage:</h3>
 * java com.ixtedor.strataledge.tool.IncludeSvgInSql [&ltSVG_root_folder&gt] [&ltSQL folder&gt]
 * 
 */
public class IncludeSvgInSql {
	/**
	 * Key used to identify icon files in a map.
	 */
	private static final String ICON_STRING = "Icon";

	private static final String TEXTURE_STRING = "Texture";

	/**
	 * Column in SQL that receives the icon SVG value.
	 */
	private static final String SQL_UPDATE_STATEMENT_COLUMN_VALUE_ICON_SVG = "VALUE_ICON_SVG";

	private static final String TYPE_STRING = "type";

	private final Map<String, File> nomenclatureFiles;

	private IncludeSvgInSql() {
		nomenclatureFiles = new HashMap<String, File>();
	}

	/**
	 * Only the nomenclature part is normalized and the suffix keeps its case, e.g. "Sandy Clay"
	 * gives "sandyclay_Icon".
	 */
	private String getIconKey(final String nomenclature) {
		return getKey(nomenclature).concat("_" + ICON_STRING);
	}

	/**
	 * Strips spaces, slashes, hyphens, parentheses and apostrophes, then lowercases, so a SQL
	 * value and a file name written differently still meet on one key.
	 */
	private String getKey(final String nomenclature) {
		return nomenclature.replaceAll(REGEX_KEY_REPLACEMENT_CHARACTERS, "").toLowerCase();
	}

	/**
	 * Texture files are stored under a "_Texture" key, e.g. "Sandy Clay" gives
	 * "sandyclay_Texture".
	 */
	private String getPatternKey(final String nomenclature) {
		return getKey(nomenclature).concat("_" + TEXTURE_STRING);
	}

	/**
	 * columnValues must hold at least one entry, since the first is read unconditionally. E.g.
	 * table "TYPE_COUNTRY", key "12" and one icon column give UPDATE TYPE_COUNTRY SET
	 * VALUE_ICON_SVG="<svg…>" WHERE PETRO_ID = 12;
	 */
	private String getUpdateStatement(final String table, final String pkValue, final List<String> columnValues) {
		String statement;
		StringBuilder columns;

		statement = SQL_UPDATE_STATEMENT.replace(SQL_UPDATE_STATEMENT_PK_VALUE, pkValue).replace(SQL_UPDATE_STATEMENT_TABLE, table);
		columns = new StringBuilder(columnValues.get(0));
		for (int i = 1; i < columnValues.size(); i++) {
			columns.append(", ");
			columns.append(columnValues.get(i));
		}

		statement = statement.replace(SQL_UPDATE_STATEMENT_COLUMN_VALUES, columns.toString());

		return statement;
	}

	public static void main(String[] args) {
		File svgFolder, sqlFolder;
		IncludeSvgInSql process;

		if (args.length == 2) {
			svgFolder = new File(args[0]);
			sqlFolder = new File(args[1]);
			try {
				// Checked first so that listFiles is never called on a plain file.
				if (!svgFolder.isDirectory() || !sqlFolder.isDirectory()) {
					System.out.println("Both parameters must be folders!" + '\n');
					return;
				}
				process = new IncludeSvgInSql();
				process.updateDmlSvg(svgFolder, sqlFolder);

				System.out.println("Finished succesfully!" + '\n');
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("Use [plainSVG root path] [DML root path]" + '\n');
		}

	}

	/** The output file extension */
	private static final String FILE_TYPE_OUT = ".out";

	private static final String FILE_TYPE_SQL = ".sql";
	private static final String FILE_TYPE_SVG = ".svg";

	/** Regex used during the SQL primary key search */
	private static final String REGEX_SQL_PRIMARY_KEY = "(?<=VALUES\\()[0-9]*";

	/** Regex used during the SQL US-EN value search */
	private static final String REGEX_SQL_VALUE_ENUS = "[[a-z]|[A-Z]|[-/\\s()']]*(?=\",X)|[[a-z]|[A-Z]|[-/\\s()']]*(?=\", X)";

	/** Regex used to remove some characters from the SVG nomenclature */
	private static final String REGEX_KEY_REPLACEMENT_CHARACTERS = "\\s|/|-|\\(|\\)|'";

	/**
	 * Regex used to find the nomenclature value before the "_Icon.svg" or "_Texture.svg" suffix of a file name.
	 */
	private static final String REGEX_MEDIA_FILE_NOMENCLATURE_VALUE = "[[a-z]*|[A-Z]|[-/]*]*(?=_" + ICON_STRING + FILE_TYPE_SVG + "|_" + TEXTURE_STRING + FILE_TYPE_SVG + ")";

	/** Regex used to find the SVG file nomenclature value. */
	private static final String REGEX_SVG_FILE_NOMENCLATURE_VALUE = REGEX_MEDIA_FILE_NOMENCLATURE_VALUE;

	private static final Pattern PATTERN_SQL_PRIMARY_KEY;
	private static final Pattern PATTERN_SQL_VALUE_ENUS;
	private static final String SQL_UPDATE_STATEMENT = "UPDATE TABLE SET COLUMN_VALUES WHERE PETRO_ID = PK_VALUE;\n\n";
	private static final String SQL_UPDATE_STATEMENT_COLUMN_VALUES = "COLUMN_VALUES";
	private static final String SQL_UPDATE_STATEMENT_TABLE = "TABLE";
	private static final String SQL_UPDATE_STATEMENT_PK_VALUE = "PK_VALUE";

	private static final String SQL_UPDATE_STATEMENT_COLUMN_VALUE_PATTERN_SVG = "VALUE_PATTERN_SVG";

	static {
		PATTERN_SQL_PRIMARY_KEY = Pattern.compile(REGEX_SQL_PRIMARY_KEY);
		PATTERN_SQL_VALUE_ENUS = Pattern.compile(REGEX_SQL_VALUE_ENUS);
	}

	/**
	 * 
	 * @param plainSvgRoot
	 *            The path to plain SVG files.
	 * @param dmlRoot
	 *            The path to SQL files.
	 * @throws IOException
	 *             if a file could not be read or written.
	 */
	private void updateDmlSvg(final File plainSvgRoot, final File dmlRoot) throws IOException {
		List<String> columnValues = new ArrayList<String>();
		BufferedWriter out;
		BufferedReader in;
		Scanner lineScanner, dmlFile;
		String line, table, iValue, ivalueEnus, iIconKey, iPatternKey, iColumnValue, pkValue;

		// The map is filled once from the whole SVG tree before any SQL file is read.
		updateMap(plainSvgRoot);

		for (File dmlFFile : dmlRoot.listFiles()) {
			line = dmlFFile.getName();
			// Only names like "type_country.sql" are processed; earlier ".out" results are ignored
			// because they do not end in ".sql".
			if (line.contains(TYPE_STRING) && line.endsWith(FILE_TYPE_SQL)) {
				// The table name is the file name up to its first dot, uppercased:
				// "type_country.sql" gives "TYPE_COUNTRY".
				table = line.substring(0, line.indexOf(".")).toUpperCase();
				// Output goes next to the input, e.g. "type_country.sql.out", and is overwritten
				// on each run.
				out = new BufferedWriter(new FileWriter(dmlFFile.getAbsolutePath() + FILE_TYPE_OUT));
				dmlFile = new Scanner(dmlFFile);
				pkValue = null;

				while (dmlFile.hasNextLine()) {
					line = dmlFile.nextLine();
					// Every input line is copied first, so the .out file holds the original SQL
					// with each UPDATE placed right after the line that triggers it.
					out.write(line + "\n");

					lineScanner = new Scanner(line);

					// The key is the digits right after "VALUES("; a line without it reuses the
					// last key seen in this file, or null before any.
					iValue = lineScanner.findInLine(PATTERN_SQL_PRIMARY_KEY);
					if (iValue != null) {
						System.out.println("Primary key: " + iValue);
						pkValue = iValue;
					} else {
						iValue = pkValue;
					}

					// Searched from where the key match ended, so the English value must follow
					// the key on the line; it is the text just before "\",X" or "\", X".
					ivalueEnus = lineScanner.findInLine(PATTERN_SQL_VALUE_ENUS);

					if (ivalueEnus != null) {
						// The list is shared across lines and emptied for each value so columns
						// never carry over.
						columnValues.clear();
						iIconKey = getIconKey(ivalueEnus);
						iPatternKey = getPatternKey(ivalueEnus);
						System.out.println("Processed value: " + ivalueEnus);

						if (nomenclatureFiles.containsKey(iIconKey)) {
							File svgFile = nomenclatureFiles.get(iIconKey);
							in = new BufferedReader(new FileReader(svgFile));

							// Only the first line of the SVG file is embedded, so each SVG must be
							// on one line, as CaptureSvgContent writes it.
							line = in.readLine();
							in.close();

							iColumnValue = SQL_UPDATE_STATEMENT_COLUMN_VALUE_ICON_SVG + "=\"" + line.replace("\"", "\"\"") + "\"";
							columnValues.add(iColumnValue);
							System.out.println("\tICON_KEY: " + iIconKey);
						}
						
						if (nomenclatureFiles.containsKey(iPatternKey)) {
							File svgFile = nomenclatureFiles.get(iPatternKey);
							in = new BufferedReader(new FileReader(svgFile));

							line = in.readLine();
							in.close();

							iColumnValue = SQL_UPDATE_STATEMENT_COLUMN_VALUE_PATTERN_SVG + "=\"" + line.replace("\"", "\"\"") + "\"";
							columnValues.add(iColumnValue);
							System.out.println("\tPATTERN_KEY: " + iPatternKey);
						}

						// A value with neither SVG, or with no primary key seen yet, gets no UPDATE.
						if (!columnValues.isEmpty() && iValue != null) {
							out.write(getUpdateStatement(table, iValue, columnValues));
						}
					}
				}
				dmlFile.close();
				out.flush();
				out.close();
			}
		}
	}

	private void updateMap(final File svgFiles) throws IOException {
		String key, nomenclature;
		Scanner scan;
		boolean isIcon;
		boolean isTexture;

		// Walks the SVG tree recursively and skips hidden entries.
		for (File nomenclatureFile : svgFiles.listFiles()) {
			if (!nomenclatureFile.isHidden()) {
				key = nomenclatureFile.getName();
				if (nomenclatureFile.isDirectory()) {
					updateMap(nomenclatureFile);
				} else {
					scan = new Scanner(key);
					// Only names ending in "_Icon.svg" or "_Texture.svg" yield a nomenclature;
					// other files are skipped.
					nomenclature = scan.findInLine(REGEX_SVG_FILE_NOMENCLATURE_VALUE);
					if (nomenclature != null) {
						isIcon = nomenclatureFile.getName().contains(ICON_STRING);
						// A name containing "Icon" is always treated as an icon and never as a
						// texture.
						isTexture = isIcon ? !isIcon : nomenclatureFile.getName().contains(TEXTURE_STRING);
						key = null;
						if (isIcon) {
							key = getIconKey(nomenclature);
						}
						if (isTexture) {
							key = getPatternKey(nomenclature);
						}
						// A later file with the same key replaces the earlier one, and listFiles
						// gives no fixed order.
						nomenclatureFiles.put(key, nomenclatureFile);
					}
				}
			}
		}
	}
}
