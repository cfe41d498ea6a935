/*
 * Turns a small XHTML report into a PDF through the transformer factory and reads the result back
 * with PDFBox. A class setup registers a session as the client's current one, with an empty
 * configuration. Before each test, a fresh temporary folder gets the XHTML file. Each test then
 * calls transform with a target path and an encryption flag and checks both the returned flag and
 * the written file.
 */
package com.ixtedor.common.pdf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.security.SessionManagement;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.UUID;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PDFTransformerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File xhtml;
	private File pdf;

	@BeforeClass
	public static void session() {
		UUID id = SessionManagement.getInstance().createNewSessionUID("pdf");
		// The transformer runs under this session, which is set as the current client session
		// before any test.
		SessionManagement.getInstance().setClientCurrentSessionUUID(id);
		SystemConfigImpl.createInstance(id, new Properties());
	}

	@Before
	public void report() throws Exception {
		xhtml = tmp.newFile("report.xhtml");
		pdf = new File(tmp.getRoot(), "report.pdf");
		// The body includes non-ASCII letters written as UTF-8, so the text check below also
		// covers character encoding all the way into the PDF.
		Files.write(xhtml.toPath(), ("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>Report</title></head>"
				+ "<body><h1>Well W-1</h1><p>Descrição da amostra</p></body></html>").getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Returns the transformer's own success flag; the stylesheet is given as a classpath resource
	 * path.
	 */
	private boolean transform(String output, boolean encrypted) {
		return PDFTransformerFactory.getFactory().newTransformer("/com/ixtedor/common/pdf/xhtml2fo.xsl").transform(xhtml.getPath(), output, encrypted);
	}

	@Test
	public void xhtmlBecomesPdf() throws Exception {
		assertTrue(transform(pdf.getPath(), false));
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			String text = new PDFTextStripper().getText(doc);
			assertTrue(text, text.contains("Well W-1") && text.contains("Descrição da amostra"));
			assertFalse(doc.isEncrypted());
		}
	}

	@Test
	public void encryptedPdfAllowsPrintingOnly() throws Exception {
		assertTrue(transform(pdf.getPath(), true));
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			AccessPermission permission = new AccessPermission(doc.getEncryption().getPermissions());
			assertTrue(doc.isEncrypted());
			assertTrue(permission.canPrint());
			// Only printing may survive encryption: modification and content extraction must both
			// be denied.
			assertFalse(permission.canModify() || permission.canExtractContent());
		}
	}

	@Test
	public void aPdfThatCannotBeWrittenIsAFailure() {
		// The folder "missing" is never created, so the PDF cannot be written and transform must
		// return false rather than throw.
		assertFalse(transform(new File(tmp.getRoot(), "missing/report.pdf").getPath(), false));
	}
}
