/*
 * Imports a petrographic report from an HTML file. It reads the description identification and the
 * top depth from the raw text, then writes a copy of the page with its local images embedded as
 * base64 data and registers that copy as a resource. fromHTML runs these three steps in that order
 * and passes the identification, the depth and the resource id to DescriptiveModelFactory.
 */
package com.ixtedor.strataledge.descriptive.model.html.defaultimpl;

import com.ixtedor.common.io.FileHelper;
import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IPetrographicReport;
import com.ixtedor.strataledge.descriptive.storemanager.DescriptiveModelResourcesManagerFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

class HTMLPetrographicReportImporter
        extends AbstractHTMLBuilder<IPetrographicReport> {

    private static final String DEPTH_CLEANING_STRING = "[\\<\\>]";
    /**
     * Removes the angle brackets and a trailing "/s" left over from IDENTIFICATION_PATTERN; e.g.
     * ">ABC-12</s" becomes "ABC-12".
     */
    private static final String IDENTIFICATION_CLEANING_STRING = "[\\<\\>]|/s$";
    private static final Pattern IDENTIFICATION_LABEL_PATTERN =
            Pattern.compile("Description identification:|Identificação"
            + " da descrição:");
    /**
     * Matches text between a '>' and a following "</s". Because '.' does not cross line breaks and
     * '+' is greedy, the match runs to the last "</s" on the same line.
     */
    private static final Pattern IDENTIFICATION_PATTERN =
            Pattern.compile("\\>.+\\</s");
    private static final Pattern DEPTH_LABEL_PATTERN =
            Pattern.compile("Top depth:|Profundidade"
            + " do topo:");
    /**
     * Only a decimal number with a point, bracketed by tag ends, matches; e.g. ">12.50<" matches
     * but ">12<" does not.
     */
    private static final Pattern DEPTH_PATTERN =
            Pattern.compile("\\>\\d+\\.\\d+\\<");
    private final String IMAGE_TAG = "img";
    private final String SOURCE_ATT = "src";
    private final String BASE64_PREAMBLE = "data:image/png;base64, ";

    protected HTMLPetrographicReportImporter() {
    }

    /**
     * Returns the id that the resources manager assigns to the rewritten copy, or -1 when reading
     * or writing fails.
     */
    private int fromHTMLReport(File htmlFile) {
        try {
            Document doc;

            // Parse the HTML to a document
            doc = Jsoup.parse(htmlFile, "UTF-8");

            // Image src values are resolved against the folder that holds the report.
            File baseFolder = htmlFile.getAbsoluteFile().getParentFile();

            // Traverse the document, looking for images relative paths
            for (Element element : doc.getElementsByTag(IMAGE_TAG)) {
                String src;

                // Get the content of src attribute
                src = element.attr(SOURCE_ATT);

                // Create a file with the reference path
                String referenceFile = baseFolder.getPath() + System.getProperty(
                        "file.separator") + src;
                // An img without a src resolves to the folder itself, which isInsideFolder
                // rejects, so such tags are left as they are.
                File refFile = new File(referenceFile);

                // If the image is valid and lies within the report's folder
                if (refFile.exists() && isInsideFolder(baseFolder, refFile)) {
                    // Only files that exist and resolve under the report folder are read; any
                    // other src value stays unchanged in the copy.
                    byte[] imgData = FileHelper.getByteArrayFromFile(refFile);

                    // Find the relative path tag and change it to base64 format
                    element.attr(SOURCE_ATT,
                            BASE64_PREAMBLE + 
                                    DatatypeConverter.printBase64Binary(imgData));
                }
            }

            // Save the modified html into a temp file
            File tempReportHTMLFile = File.createTempFile("temp-report", "");
            // The writer is closed by try-with-resources before registration, so the whole
            // document is on disk when the file is registered.
            try (BufferedWriter writer =
                    new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream(tempReportHTMLFile), "UTF-8"))) {
                writer.write(doc.outerHtml());
            }

            return DescriptiveModelResourcesManagerFactory.getInstance().
                    registerResource(tempReportHTMLFile);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(HTMLPetrographicReportImporter.class.getName()).
                    log(Level.SEVERE, null, ex);
            return -1;
        } catch (IOException ex) {
            Logger.getLogger(HTMLPetrographicReportImporter.class.getName()).
                    log(Level.SEVERE, null, ex);
            return -1;
        }
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved first; a src of "../x.png"
     * therefore lands outside and is rejected. The appended separator keeps a folder "/data/rep"
     * from matching a file in "/data/report2".
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        if (folder == null) {
            return false;
        }
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    private int fromHTMLReportDepth(File htmlFile) throws FileNotFoundException {
        try (Scanner scanner = new Scanner(htmlFile, "UTF-8")) {
            // The label match only moves the scanner so that the number is searched for after the
            // label; its result is not used.
            scanner.findWithinHorizon(DEPTH_LABEL_PATTERN, 0);
            String value = scanner.findWithinHorizon(DEPTH_PATTERN, 0);
            if (value == null) {
                throw new IllegalArgumentException("Top depth not found in " + htmlFile);
            }
            // e.g. ">12.50<" is stripped to "12.50" and parsed as 12.5 before
            // MeasureUnitHelper.metersToMm converts it to millimetres.
            float meters = Float.valueOf(value.replaceAll(DEPTH_CLEANING_STRING, ""));
            return MeasureUnitHelper.metersToMm(meters);
        }
    }

    private String fromHTMLReportIdentification(File htmlFile) throws FileNotFoundException {
        try (Scanner scanner = new Scanner(htmlFile, "UTF-8")) {
            // As with the depth, the label match only positions the scanner before the
            // identification value is searched for.
            scanner.findWithinHorizon(IDENTIFICATION_LABEL_PATTERN, 0);
            String value = scanner.findWithinHorizon(IDENTIFICATION_PATTERN, 0);
            if (value == null) {
                throw new IllegalArgumentException("Identification not found in " + htmlFile);
            }
            return value.replaceAll(IDENTIFICATION_CLEANING_STRING, "");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IPetrographicReport fromHTML(File htmlFile) throws FileNotFoundException {
        // Identification and depth are read first, so a page lacking either throws
        // IllegalArgumentException before any temp copy is made. Each step opens the file again on
        // its own.
        String identification = fromHTMLReportIdentification(htmlFile);
        int depth = fromHTMLReportDepth(htmlFile);
        // A -1 from a failed rewrite is passed through unchanged as the report id.
        int reportId = fromHTMLReport(htmlFile);
        return DescriptiveModelFactory.getInstance().newPetrographicReport(depth, identification, reportId);
    }

    @Override
    public String toHTML(IPetrographicReport object) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
