/*
 * Runs each command-line tool's main on files written into a fresh temporary folder and checks the
 * files or printed text it leaves behind. write and read carry UTF-8 text in and out of that
 * folder. The key test redirects System.out to capture the printed byte array, parses it back into
 * rows and decodes it with KeyCodec.
 */
package com.ixtedor.strataledge.tool;

import com.ixtedor.strataledge.util.KeyCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The command-line programs, each run as its README command runs it. */
public class ToolsTest {
	/**
	 * JUnit gives each test its own empty folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File write(final String name, final String text) throws Exception {
		final File file = new File(folder.getRoot(), name);
		// Names such as "svg/lithology/SandyClay_Icon.svg" hold subfolders, which must exist
		// before Files.write can create the file.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static String read(final File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void countriesAndDatumsBecomeInserts() throws Exception {
		final File countries = new File(folder.getRoot(), "countries.sql");
		// The input uses CRLF line ends; the second line, Noruega, is expected with 2 as both its
		// first and last value.
		InsertCountriesInDatabase.main(new String[] {write("countries.txt", "Brasil;Brazil;BR\r\nNoruega;Norway;NO\r\n").getPath(), countries.getPath()});
		assertTrue(read(countries).contains("VALUES(2, \"Noruega\", \"Norway\", \"NO\", 2);"));
		final File datums = new File(folder.getRoot(), "datums.sql");
		InsertDatumInDatabase.main(new String[] {write("datums.txt", "4674;SIRGAS 2000;geographic 2D\r\n").getPath(), datums.getPath()});
		assertTrue(read(datums).contains("VALUES(1, \"4674\", \"SIRGAS 2000\", \"geographic 2D\", 1);"));
	}

	@Test
	public void svgIsCutToItsElementAndPutInTheSql() throws Exception {
		// Both the XML declaration and the text after the closing svg tag are expected to be cut,
		// with the file rewritten in place.
		final File icon = write("svg/lithology/SandyClay_Icon.svg", "<?xml version=\"1.0\"?><svg width='4'><rect/></svg> trailer");
		CaptureSvgContent.main(new String[] {icon.getPath()});
		assertEquals("<svg width='4'><rect/></svg>", read(icon));
		// Only the "Sandy Clay" row is expected to get the icon named SandyClay_Icon, so no UPDATE
		// may name row 13.
		write("sql/type_lithology.sql", "INSERT INTO TYPE_LITHOLOGY VALUES(13, \"Red\",X'00');\n"
				+ "INSERT INTO TYPE_LITHOLOGY VALUES(12, \"Sandy Clay\",X'00');\n");
		IncludeSvgInSql.main(new String[] {new File(folder.getRoot(), "svg").getPath(), new File(folder.getRoot(), "sql").getPath()});
		// The tool writes its result beside each input file, with ".out" appended to the name.
		final String sql = read(new File(folder.getRoot(), "sql/type_lithology.sql.out"));
		assertTrue(sql.contains("UPDATE TYPE_LITHOLOGY SET VALUE_ICON_SVG=\"<svg width='4'><rect/></svg>\" WHERE PETRO_ID = 12;"));
		assertTrue(!sql.contains("PETRO_ID = 13"));
	}

	@Test
	public void svgAfterTheXmlDeclarationLineIsKept() throws Exception {
		final File icon = write("Clay_Icon.svg", "<?xml version=\"1.0\"?>\n<svg width='4'><rect/></svg>\n");
		CaptureSvgContent.main(new String[] {icon.getPath()});
		assertEquals("<svg width='4'><rect/></svg>", read(icon));
	}

	@Test
	public void pngBecomesAHexLiteral() throws Exception {
		final File png = new File(folder.getRoot(), "a.png");
		Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 0x0A});
		final File out = new File(folder.getRoot(), "a.txt");
		Png2ByteStream.main(new String[] {png.getPath(), out.getPath()});
		// Each byte becomes two uppercase hex digits, in order; for example 0x0A becomes "0A".
		assertEquals("X'89504E470A'", read(out));
	}

	@Test
	public void encodedKeyDecodesBackToTheKey() throws Exception {
		final String key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtest";
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		final PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// The finally block restores System.out even if main throws, so later tests still print
		// normally.
		try {
			KeyEncryptor.main(new String[] {key});
		} finally {
			System.setOut(out);
		}
		// The (?s) flag lets .* cross line breaks, removing everything up to "key = { {" and from
		// "} }" on, which leaves the rows separated by "}, {".
		final String array = printed.toString("UTF-8").replaceAll("(?s).*key = \\{ \\{|\\} \\}.*", "");
		final String[] rows = array.split("\\}, \\{");
		final byte[][] encoded = new byte[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			final String[] values = rows[i].split(", ");
			encoded[i] = new byte[values.length];
			for (int j = 0; j < values.length; j++) {
				encoded[i][j] = Byte.parseByte(values[j].trim());
			}
		}
		assertEquals(2, encoded.length);
		// The first row must not be the plain ASCII bytes of the key's first 25 characters.
		assertTrue(!Arrays.equals(key.substring(0, 25).getBytes(StandardCharsets.US_ASCII), encoded[0]));
		assertEquals(key, KeyCodec.decodeKey(encoded));
	}
}
