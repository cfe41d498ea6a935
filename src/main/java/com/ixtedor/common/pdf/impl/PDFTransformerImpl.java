/*
 * Converts an XHTML file to PDF in three stages. JTidy parses and cleans the input into a DOM, the
 * XSL stylesheet given at construction turns that DOM into XSL-FO in a temporary file, and Apache
 * FOP renders that file to the PDF path, optionally encrypted. Each instance owns its stylesheet
 * transformer, which keeps any parameters set on it. The FOP factory is a static field replaced by
 * every constructor call, so convertFO2PDF works only after at least one instance has been built.
 * transform drives the stages, reports success as a boolean and deletes both temporary files in
 * every case.
 */
package com.ixtedor.common.pdf.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.pdf.PDFTransformer;
import com.ixtedor.common.security.SessionManagement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.PageSequenceResults;
import org.apache.fop.pdf.PDFEncryptionParams;
import org.w3c.dom.Document;
import org.w3c.tidy.Tidy;

public class PDFTransformerImpl implements PDFTransformer {

	/**
	 * Shared by all instances and by the static convertFO2PDF, and null until the first
	 * constructor runs.
	 */
	private static FopFactory fopFactory = null;
	private Transformer transformer = null;

	public PDFTransformerImpl(
	        String fo_localpath
	) {
		TransformerFactory factory = TransformerFactory.newInstance(
				);
		// Class.getResource resolves the path relative to this class's package unless it starts
		// with "/", and returns null when the resource is not found, which makes toString throw a
		// NullPointerException before the try.
		StreamSource xslSource = new StreamSource(
				this.getClass(
						).getResource(
								fo_localpath
								).toString(
								)
				);
		try
		{
			// The base URI is the working directory, so relative references in the FO are resolved
			// from wherever the JVM was started.
			fopFactory = FopFactory.newInstance(
					new File(".").toURI()
					);
			this.transformer = factory.newTransformer(
					xslSource
					);
			this.transformer.setOutputProperty(
					OutputKeys.OMIT_XML_DECLARATION, "no"
					);
			this.transformer.setOutputProperty(
					OutputKeys.METHOD, "xml"
					);
			this.transformer.setOutputProperty(
					OutputKeys.ENCODING, "ISO-8859-1"
					);
			this.transformer.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4"
					);
			this.transformer.setOutputProperty(
					"indent", "yes"
					);
		}
		catch (TransformerConfigurationException e)
		{
			// Configuration errors are only printed, so transformer can stay null, and a later
			// transform or setTransformerParameters call then fails with a NullPointerException.
			e.printStackTrace(
					);
		}
		catch (TransformerException e)
		{
			e.printStackTrace(
					);
		}
	}

	/**
	 * Any failure inside is thrown as a FOPException.
	 */
	public static void convertFO2PDF(
			File fo, File pdf, boolean setEncrypt
	) throws IOException, FOPException {
		OutputStream out = null;
		try
		{
			FOUserAgent foUserAgent = fopFactory.newFOUserAgent(
					);
			if (
					setEncrypt
				)
			{
				// Encryption parameters with null passwords are registered only when setEncrypt is
				// true; otherwise the PDF is written unencrypted.
				foUserAgent.getRendererOptions(
						).put(
								"encryption-params", new PDFEncryptionParams(
										null, null, true, false, false, false, true
								)
						);
			}
			out = new java.io.FileOutputStream(
					pdf
					);
			// The buffered wrapper replaces out, so the close in finally flushes the buffer and
			// also closes the file stream beneath it.
			out = new java.io.BufferedOutputStream(
					out
					);
			Fop fop = fopFactory.newFop(
					"application/pdf", foUserAgent, out
					);
			TransformerFactory factory = TransformerFactory.newInstance(
					);
			// The identity transform streams the FO file as SAX events into FOP's handler, which
			// renders the PDF while parsing.
			Transformer transformer = factory.newTransformer(
					); // identity transformer
			Source src = new StreamSource(
					fo
					);
			Result res = new SAXResult(
					fop.getDefaultHandler(
							)
					);
			transformer.transform(
					src, res
					);
			// Result processing
			@SuppressWarnings("unchecked")
			List< PageSequenceResults> pageSequences = fop.getResults(
					).getPageSequences(
							);
			// The loop only logs, and only in debug mode; an empty id prints as "<no id>", as in
			// "PageSequence <no id> generated 3 pages.".
			Iterator< PageSequenceResults> li = pageSequences.iterator(
					);
			PageSequenceResults pageSequenceResults = null;
			while (
					li.hasNext(
							)
				)
			{
				pageSequenceResults = li.next(
						);
				if (
						SystemConfigImpl.getInstance(
								SessionManagement.getInstance(
										).getClientCurrentSessionUUID(
												)
								).isDebugMode(
										)
					)
				{
					System.out.println(
							"PageSequence "
									+ (
									String.valueOf(
											pageSequenceResults.getID(
													)
											).length(
													) > 0 ? pageSequenceResults.getID(
													) : "<no id>"
									) + " generated "
									+ pageSequenceResults.getPageCount(
											) + " pages."
							);
				}
			}
		}
		catch (Exception e)
		{
			// Rethrown so that transform reports the failure.
			throw new FOPException(
					e
					);
		}
		finally
		{
			if (
					out != null
				)
			{
				// Runs after a failure too, and an IOException thrown by close replaces any
				// FOPException already being thrown.
				out.close(
						);
			}
		}
	}

	/**
	 * Converts a given XML document to FO with this.transformer and writes the
	 * result into a temporary file, which is returned.
	 */
	private File xml2FO(
	        Document xmlDom
	) throws TransformerConfigurationException, IOException,
	    TransformerException {
		// ------------------
		// 1. Applies the XSL stylesheet to the document
		// ------------------
		Source xmlSource = new DOMSource(
				xmlDom
				);
		// The stylesheet output is kept in memory as a DOM node and is serialized to disk in a
		// second step.
		DOMResult domRes = new DOMResult(
				);
		this.transformer.transform(
				xmlSource, domRes
				);
		xmlSource = new DOMSource(
				domRes.getNode(
						)
				);
		// ------------------
		// 2. Results are stored into a temp FO file
		// ------------------
		File tempFO = File.createTempFile(
				"result", "fo"
				);
		// On a failed write the partial temp file is deleted before the exception is rethrown; on
		// success the caller owns the file and must delete it.
		try
		{
		// Written as bytes by the transformer, so the file is in the encoding its declaration names
		Result res = new StreamResult(
				tempFO
				);
		// Define an identity transformer
		Transformer xformer = TransformerFactory.newInstance(
				).newTransformer(
				);
		xformer.setParameter(
				"encoding", "ISO-8859-1"
				);
		xformer.setOutputProperty(
				OutputKeys.ENCODING, "ISO-8859-1"
				); // setEncoding
		xformer.setOutputProperty(
				"indent", "yes"
				);
		xformer.transform(
				xmlSource, res
				);
		}
		catch (TransformerException e)
		{
			tempFO.delete(
					);
			throw e;
		}
		return tempFO;
	}

	@Override
	public void setTransformerParameters(
	        HashMap parameters
	) {
		// Each entry becomes an XSL parameter on this instance's transformer and stays set for
		// later transforms; a key that is not a String makes the cast throw ClassCastException.
		Iterator iterator = parameters.entrySet(
				).iterator(
				);
		while (
				iterator.hasNext(
						)
			)
		{
			Map.Entry param = (Map.Entry)iterator.next(
					);
			this.transformer.setParameter(
					(String)param.getKey(
							), param.getValue(
									)
					);
		}
	}

	@Override
	public boolean transform(
	        String strInputXHTMLFile, String strOutputPDFFile, boolean setEncrypt
	) {
		// Becomes true only after all three stages finish without exception; any caught exception
		// is printed and false is returned.
		boolean isSuccess = false;
		File outputFile = null;
		File foFile = null;
		try (InputStream inputStream = new FileInputStream(
					strInputXHTMLFile
					))
		{
			Tidy tidy = new Tidy(
					);
			// Input is read as UTF-8 and the tidied copy is written as ISO-8859-1, the same
			// encoding the FO stage uses.
			tidy.setInputEncoding(
					"utf-8"
					);
			tidy.setOutputEncoding(
					"iso-8859-1"
					);
			// In debug mode Tidy's messages and the library loggers keep their default levels.
			if (
					!SystemConfigImpl.getInstance(
							SessionManagement.getInstance(
									).getClientCurrentSessionUUID(
											)
							).isDebugMode(
									)
				)
			{
				tidy.setOnlyErrors(
						true
						);
				tidy.setQuiet(
						true
						);
				tidy.setShowWarnings(
						false
						);
				// Outside debug mode only severe library messages are logged
				java.util.logging.Logger.getLogger(
						"org.apache.fop"
						).setLevel(
								java.util.logging.Level.SEVERE
								);
				java.util.logging.Logger.getLogger(
						"org.apache.xmlgraphics"
						).setLevel(
								java.util.logging.Level.SEVERE
								);
				java.util.logging.Logger.getLogger(
						"org.w3c.tidy"
						).setLevel(
								java.util.logging.Level.SEVERE
								);
			}
			// Tidy writes its cleaned XHTML here while also returning the DOM; finally deletes
			// this file.
			outputFile = File.createTempFile(
					"result", "xhtml"
					);
			try (OutputStream xhtmlOutStream = new FileOutputStream(
					outputFile
					))
			{
			Document xhtml = tidy.parseDOM(
					inputStream, xhtmlOutStream
					);
			// Only the two temporary files are removed by cleanup; the file at strOutputPDFFile is
			// left as it is, even after a failure.
			foFile = this.xml2FO(
					xhtml
					);
			// Runs while the tidy output stream is still open, because this call sits inside the
			// inner try-with-resources.
			convertFO2PDF(
					foFile, new File(
							strOutputPDFFile
					), setEncrypt
					);
			}
			isSuccess = true;
		}
		catch (FOPException e)
		{
			e.printStackTrace(
					);
		}
		catch (TransformerException e)
		{
			e.printStackTrace(
					);
		}
		catch (FileNotFoundException e)
		{
			String newName = strOutputPDFFile + "(1)";
			e.printStackTrace(
					);
		}
		catch (IOException e)
		{
			e.printStackTrace(
					);
		}
		finally
		{
			// Runs on success and failure alike, and the null checks skip temporaries for stages
			// that never ran.
			if (
					outputFile != null
				)
			{
				outputFile.delete(
						);
			}
			if (
					foFile != null
				)
			{
				foFile.delete(
						);
			}
		}
		return isSuccess;
	}
}
