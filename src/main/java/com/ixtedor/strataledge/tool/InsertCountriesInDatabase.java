/*
 * Turns a delimited country list into INSERT statements for TYPE_COUNTRY, one statement per
 * three-token record. main checks for two paths and passes them to createSql, which reads the
 * input as UTF-8, fills the SQL template for each record and writes it to the output followed by a
 * blank line.
 */
package com.ixtedor.strataledge.tool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

/**
 * Converts a table data to a list of SQL INSERT statements. Each line must have the PT-BR value, the EN-US value and the code.<br>
 * 
 * The table data columns must be separated by semicolon and lines by "\r\n".
 * 
 * <h3>Usage:</h3>
 * java com.ixtedor.strataledge.tool.InsertCountriesInDatabase [&ltORIGIN_FILES&gt] [&ltDESTINY_FILE&gt] 
 */
public class InsertCountriesInDatabase {
	private static final String SQL = "INSERT INTO TYPE_COUNTRY (PETRO_ID, VALUE_PTBR, VALUE_ENUS, VALUE_CODE, ORDERING)\n" +
			"    VALUES(V_PETRO_ID, \"V_VALUE_PTBR\", \"V_VALUE_ENUS\", \"V_VALUE_CODE\", V_ORDERING);";

	private InsertCountriesInDatabase() {
		super();
	}

	private static void createSql(final File countriesFile, final File output) throws FileNotFoundException, IOException {
		Scanner scan;
		String sql, valuePtbr, valueEnus, valueCode;
		Integer countryId;

		scan = new Scanner(new FileInputStream(countriesFile), "UTF-8");
		// Both the scanner and the writer are closed when this block ends, even if reading or
		// writing fails.
		try (scan; BufferedWriter writer = new BufferedWriter(new FileWriter(output))) {
		// Semicolons and CRLF pairs are both delimiters, so a row is just three consecutive
		// tokens; with LF-only line ends, a row's code and the next row's first value would merge
		// into one token.
		scan.useDelimiter(";|\r\n");
		// The counter supplies both PETRO_ID and ORDERING, so a first row "A;B;C" yields VALUES(1,
		// "A", "B", "C", 1).
		countryId = Integer.valueOf(1);

		// Tokens must come in threes; one or two leftover tokens make next() throw
		// NoSuchElementException.
		while (scan.hasNext()) {
			valuePtbr = scan.next();
			valueEnus = scan.next();
			valueCode = scan.next();

			sql = SQL;
			sql = sql.replace("V_PETRO_ID", countryId.toString());
			sql = sql.replace("V_VALUE_PTBR", valuePtbr);
			sql = sql.replace("V_VALUE_ENUS", valueEnus);
			sql = sql.replace("V_VALUE_CODE", valueCode);
			sql = sql.replace("V_ORDERING", countryId.toString());

			writer.write(sql);
			writer.newLine();
			writer.newLine();

			countryId += 1;
		}

		writer.flush();
		}
	}

	public static void main(String[] args) {
		final File countriesFile;
		File output;

		if (args.length == 2) {
			countriesFile = new File(args[0]);
			output = new File(args[1]);

			try {
				createSql(countriesFile, output);
				System.out.println("Finished successfully!");
			} catch (FileNotFoundException e) {
				System.err.println("File not found! " + e.getMessage());
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			System.out.println("USAGE:  <ORIGIN_COUNTRIES_FILES> <DQL DESTINY  FILE>");
		}
	}

}
