/*
 * Builds INSERT statements for TYPE_DATUM from a file of EPSG code, name and type triples,
 * separated by semicolons and CRLF. main passes the input and output paths to createSql, which
 * numbers records from 1 and writes each filled template followed by a blank line.
 */
package com.ixtedor.strataledge.tool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

public class InsertDatumInDatabase {
	/**
	 * The template and the replace calls share these constants, so the placeholder text stays
	 * identical in both places.
	 */
	private static final String EPSG_CODE_PLACEHOLDER = "V_EPSG_DATUM_CODE";
	private static final String DATUM_NAME_PLACEHOLDER = "V_DATUM_NAME";
	private static final String DATUM_TYPE_PLACEHOLDER = "V_DATUM_TYPE";

	private static final String SQL = "INSERT INTO TYPE_DATUM (PETRO_ID, VALUE_EPSG_CODE, VALUE_NAME, VALUE_TYPE, ORDERING)\n"
			+ "    VALUES(V_PETRO_ID, \"" + EPSG_CODE_PLACEHOLDER + "\", \"" + DATUM_NAME_PLACEHOLDER + "\", \"" + DATUM_TYPE_PLACEHOLDER + "\", V_ORDERING);";

	private InsertDatumInDatabase() {
		super();
	}

	private static void createSql(final File geographicFile, final File output) throws FileNotFoundException, IOException {
		Scanner scan;
		String epsgCode, name, type, sql;
		Integer id;

		scan = new Scanner(new FileInputStream(geographicFile), "UTF-8");
		try (scan; BufferedWriter writer = new BufferedWriter(new FileWriter(output))) {
		scan.useDelimiter(";|\r\n");
		
		// The id fills both PETRO_ID and ORDERING, so the third record gets 3 in each.
		id = Integer.valueOf(1);
		
		// Each pass consumes exactly three tokens, so an incomplete trailing record makes next()
		// throw NoSuchElementException.
		while (scan.hasNext()) {
			epsgCode = scan.next();
			name = scan.next();
			type = scan.next();

			sql = SQL;
			sql = sql.replace("V_PETRO_ID", id.toString());
			sql = sql.replace(EPSG_CODE_PLACEHOLDER, epsgCode);
			sql = sql.replace(DATUM_NAME_PLACEHOLDER, name);
			sql = sql.replace(DATUM_TYPE_PLACEHOLDER, type);
			sql = sql.replace("V_ORDERING", id.toString());

			writer.write(sql);
			writer.newLine();
			writer.newLine();

			id += 1;
		}

		writer.flush();
		}
	}

	public static void main(String[] args) {
		final File datumFile;
		File output;

		if (args.length == 2) {
			datumFile = new File(args[0]);
			output = new File(args[1]);

			try {
				createSql(datumFile, output);
				System.out.println("Finished successfully!");
			} catch (FileNotFoundException e) {
				System.err.println("File not found! " + e.getMessage());
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			System.out.println("USAGE:  <ORIGIN_DATUM_FILES> <DQL DESTINY  FILE>");
		}
	}

}
