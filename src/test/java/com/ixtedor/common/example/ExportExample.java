/*
 * Drives the library's export and support services in one sequence from run. It writes an XHTML
 * report and turns it into a PDF, and writes a two-row XLS sheet. It serves a zipped update from a
 * local HTTP host and waits for the updater to fetch it. It packs SamplePlugin's class into a jar,
 * installs it and uninstalls it again. It then loads an ontology from an in-memory H2 database and
 * builds, serialises and reads back a query. A fresh session and configuration are made current
 * first, and the finally block puts back the process-wide data sources, and the previous session
 * when there was one.
 */
package com.ixtedor.common.example;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DataSourceManager;
import com.ixtedor.common.ontology.OntologyLoader;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyQueryImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultQueryPredicateImpl;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;
import com.ixtedor.common.pdf.PDFTransformerFactory;
import com.ixtedor.common.plugin.AbstractPluginDescriptor;
import com.ixtedor.common.plugin.PluginManager;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.updater.ControllerUpdater;
import com.ixtedor.common.updater.DownloadableUpdateListenerAdapter;
import com.ixtedor.common.updater.UpdateInfo;
import com.ixtedor.common.updater.host.UpdateHost;
import com.ixtedor.common.xls.XLSFileGeneratorFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

/**
 * PDF and XLS export, the updater against the stand-in update host, the plug-in manager and an
 * ontology read from a knowledge database with a saved query, used as a caller uses them.
 */
public final class ExportExample {

	/** The plug-in that the example installs. */
	public static class SamplePlugin extends AbstractPluginDescriptor {
		/**
		 * The plug-in manager lists an instance of this descriptor after install, and run prints
		 * this name with getVersion.
		 */
		@Override
		public String getName() {
			return "Sample plug-in";
		}

		@Override
		public int getVersion() {
			return 1;
		}
	}

	/**
	 * Private: the class only offers static methods.
	 */
	private ExportExample() {
	}

	/**
	 * Writes an archive holding exactly one entry, name, with content as its bytes; an existing
	 * file is overwritten, and closing the stream in try-with-resources also finishes the archive.
	 */
	private static void zip(File file, String name, byte[] content) throws Exception {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(content);
		}
	}

	/**
	 * A knowledge database in memory with one concept: a colour read from a value table, and a
	 * porosity hidden from queries.
	 */
	public static DataSource knowledgeBase(String name) throws SQLException {
		JdbcDataSource ds = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after this connection closes,
		// so later connections from the loader see the same tables; a second call with the same
		// name in one JVM finds them existing, and CREATE TABLE throws.
		ds.setURL("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
		try (Connection conn = ds.getConnection(); Statement st = conn.createStatement()) {
			st.execute("CREATE TABLE ONTOLOGY_MAPPING (ID_TERM INT, NM_CONCEPT_ENUS VARCHAR(80), NM_CONC_ATTRIB_ENUS VARCHAR(80),"
					+ " NR_TYPE INT, NR_DATA_TYPE INT, ID_ROCK_CLASS INT, IN_VISIBLE INT, NM_TABLE VARCHAR(40), NM_TABLE_ATTRIB VARCHAR(40),"
					+ " NM_TABLE_SRC VARCHAR(40), NM_PQ_TABLE VARCHAR(40), NM_PQ_TABLE_ATTRIB VARCHAR(40), ORDERING INT)");
			// Row 1 maps Macroscopic / Color to MACR_DESCR.ID_COLOR, with its values in
			// TYPE_ROCK_COLOR and IN_VISIBLE 1; row 2 maps Porosity to NR_POROSITY, with no value
			// table and IN_VISIBLE 0.
			st.execute("INSERT INTO ONTOLOGY_MAPPING VALUES (1, 'Macroscopic', 'Color', 0, 1, 3, 1, 'MACR_DESCR', 'ID_COLOR', 'TYPE_ROCK_COLOR', NULL, NULL, 1),"
					+ " (2, 'Macroscopic', 'Porosity', 0, 2, 3, 0, 'MACR_DESCR', 'NR_POROSITY', NULL, NULL, NULL, 2)");
			st.execute("CREATE TABLE TYPE_ROCK_COLOR (PETRO_ID INT, ORDERING INT, VALUE_ENUS VARCHAR(40))");
			// PETRO_ID 10 is Grey, the id that the saved query's SQL fragment compares ID_COLOR
			// against.
			st.execute("INSERT INTO TYPE_ROCK_COLOR VALUES (10, 1, 'Grey'), (11, 2, 'Red')");
		}
		return ds;
	}

	public static void run() throws Exception {
		File dir = Files.createTempDirectory("export-example").toFile();
		// this program's own session and configuration, the previous one being given back at the end
		UUID previous = SessionManagement.getInstance().getClientCurrentSessionUUID();
		UUID session = SessionManagement.getInstance().createNewSessionUID("export-example");
		SessionManagement.getInstance().setClientCurrentSessionUUID(session);
		Properties config = new Properties();
		config.setProperty("ixtedor.cache", "false");
		SystemConfigImpl.createInstance(session, config);

		// PDF: an XHTML report through the caller's stylesheet
		File xhtml = new File(dir, "report.xhtml"), pdf = new File(dir, "report.pdf");
		Files.write(xhtml.toPath(), "<html><head><title>Report</title></head><body><h1>Well W-1</h1><p>Descrição da amostra</p></body></html>"
				.getBytes(StandardCharsets.UTF_8));
		// The transform gets the input path, the output path and false; its boolean result is only
		// printed, and the run goes on either way.
		boolean done = PDFTransformerFactory.getFactory().newTransformer("/com/ixtedor/common/pdf/xhtml2fo.xsl").transform(xhtml.getPath(), pdf.getPath(), false);
		System.out.println("PDF " + done + ": " + pdf + " (" + pdf.length() + " bytes)");

		// XLS: a bold header row and a data row
		File xls = new File(dir, "samples.xls");
		// Each inner list is one row, the first the header and the second a data row mixing a
		// String and an Integer cell.
		XLSFileGeneratorFactory.getFactory().newXLSFileGenerator().export(xls, Arrays.asList(new ArrayList<Object>(Arrays.asList("&Sample", "&Depth")),
				new ArrayList<Object>(Arrays.asList("S-1", 1200))), "Samples");
		System.out.println("XLS " + xls + " (" + xls.length() + " bytes)");

		// Updater: version 1.1 on the stand-in update host
		File site = new File(dir, "site");
		new File(site, "updates").mkdirs();
		zip(new File(site, "updates/app-1.1.zip"), "app.jar", "new classes".getBytes(StandardCharsets.UTF_8));
		// The descriptor's fileHash is the lowercase hex SHA-256 of the zip, two digits per byte
		// (byte 0x0a gives "0a"), so it has to be computed after the zip is written.
		StringBuilder hash = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(new File(site, "updates/app-1.1.zip").toPath())))
			hash.append(String.format("%02x", b));
		Files.write(new File(site, "updates.xml").toPath(), ("<ixtedorUpdates><update><version>1.1</version><fileHash>" + hash
				+ "</fileHash><fileName>updates/app-1.1.zip</fileName></update></ixtedorUpdates>").getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system pick a free port; the host URL below is built from the port
		// actually bound.
		HttpServer host = UpdateHost.start(0, site);
		UpdateInfo info = new UpdateInfo();
		info.setDefaultUpdateHost("http://localhost:" + host.getAddress().getPort());
		info.setUpdateListFile("updates.xml");
		info.setUpdateDirectory(new File(dir, "downloads").getPath());
		info.setUpdateDescriptorFile("downloaded.xml");
		info.setSystemVersion("1.0");
		info.setLocale(Locale.US);
		ControllerUpdater updater = new ControllerUpdater(info);
		// Both completion and interruption count the latch down, so either outcome releases the
		// wait below.
		CountDownLatch ended = new CountDownLatch(1);
		updater.updateByURL(new DownloadableUpdateListenerAdapter() {
			@Override
			public void addMessage(String message) {
				System.out.println("Updater: " + message);
			}

			@Override
			public void updateCompleted() {
				ended.countDown();
			}

			@Override
			public void updateInterrupted(Exception e) {
				System.out.println("Updater: " + e);
				ended.countDown();
			}
		});
		// await gives up after 30 seconds without a callback and its result is ignored, so the
		// host is stopped and the state printed in that case too.
		ended.await(30, TimeUnit.SECONDS);
		host.stop(0);
		System.out.println("Updates to install at restart: " + updater.areThereUpdatesToInstall() + " " + Arrays.toString(new File(info.getUpdateDirectory()).list()));

		// Plug-ins: a jar with one descriptor
		File jar = new File(dir, "sample-plugin.jar");
		// The class's resource path, e.g.
		// com/ixtedor/common/example/ExportExample$SamplePlugin.class; the bytes go into the jar
		// under that same path.
		String name = SamplePlugin.class.getName().replace('.', '/') + ".class";
		try (InputStream in = ExportExample.class.getClassLoader().getResourceAsStream(name)) {
			zip(jar, name, in.readAllBytes());
		}
		PluginManager plugins = new PluginManager(new File(dir, "plugins").getPath());
		plugins.install(jar.getPath());
		// get(0) needs the install to have produced at least one available plug-in; an empty list
		// throws IndexOutOfBoundsException.
		AbstractPluginDescriptor plugin = plugins.getAvailablePlugins().get(0);
		System.out.println("Plug-in installed: " + plugin.getName() + " " + plugin.getVersion());
		plugins.uninstall(plugin);
		System.out.println("Plug-ins after uninstall: " + plugins.getAvailablePlugins().size());

		// Ontology: loaded from a knowledge database, then a query saved and read back
		DataSource knowDS = DataSourceManager.getPetroKnowDS(), dataDS = DataSourceManager.getPetroDataDS();
		DataSource ds = knowledgeBase("example-knowledge");
		DataSourceManager.registerPetroKnowDS(ds);
		// Knowledge and data both point at the same in-memory database.
		DataSourceManager.registerPetroDataDS(ds);
		try {
			// The loader runs with the session made current above; the concept and attribute names
			// are the ones stored in ONTOLOGY_MAPPING.
			ItfOntologyAttribute<?> color = new OntologyLoader(session).loadOntology().getConcept("Macroscopic").getAttribute("Color");
			System.out.println("Ontology: " + color.getFullName() + " " + color.getValidValues());
			DefaultOntologyQueryImpl query = new DefaultOntologyQueryImpl("Grey rocks", 1, Locale.US);
			// The predicate carries the attribute, a readable text and an SQL condition; 10 is
			// Grey's PETRO_ID in TYPE_ROCK_COLOR.
			query.addPredicate(new DefaultQueryPredicateImpl(color, "Color = Grey", "MACR_DESCR.ID_COLOR = 10"));
			ByteArrayOutputStream saved = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(saved)) {
				out.writeObject(new ObjectSave("Grey rocks", query, null));
			}
			// Reads back the bytes just written, so the print shows what survives Java
			// serialisation of the ObjectSave and its query.
			ObjectSave read = (ObjectSave) new ObjectInputStream(new ByteArrayInputStream(saved.toByteArray())).readObject();
			System.out.println("Saved query read back: " + read.getName() + " " + read.getQuery().toSave());
		} finally {
			DataSourceManager.registerPetroKnowDS(knowDS);
			DataSourceManager.registerPetroDataDS(dataDS);
			// The session is only switched back when one was current before; otherwise the
			// example's session stays current.
			if (previous != null)
				SessionManagement.getInstance().setClientCurrentSessionUUID(previous);
		}
	}
}
