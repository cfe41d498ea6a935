package com.ixtedor.strataledge.descriptive.model.html;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Class in charge to validate if the HTML file path is for a petrographic
 * report.
 */
public class HTMLPetrographicReportValidator {

    /**
     * Each ".*." stands for a run of at least one character on the same line, so the Portuguese
     * label matches whatever characters sit at the accented positions.
     */
    private static final Pattern IDENTIFICATION_LABEL_PATTERN = Pattern.
            compile("Description identification:|Identifica.*.o da descri.*.o:");
    private static final Pattern DEPTH_LABEL_PATTERN = Pattern.
            compile("Top depth:|Profundidade do topo:");

    private HTMLPetrographicReportValidator() {
    }

    /**
     * Check if the HTML file path is for a petrographic report.
     *
     * @param htmlPath to be checked
     * @return true for a petr. report, false otherwise
     */
    public static boolean isValid(String htmlPath) {
        return isValid(new File(htmlPath));
    }

    /**
     * Check if the HTML file is for a petrographic report.
     *
     * @param file to be checked
     * @return true for a petr. report, false otherwise
     */
    public static boolean isValid(File file) {
        Scanner scanner;
        boolean isIdentification;
        boolean isDepth;

        try {
            scanner = new Scanner(file, "UTF-8");

            // A horizon of 0 searches the whole remaining input. The depth search starts after
            // this match, so the identification label must appear before the top depth label.
            String identification = scanner.findWithinHorizon(
                    IDENTIFICATION_LABEL_PATTERN, 0);
            isIdentification = (identification != null) && (!identification.isEmpty());

            String depth = scanner.findWithinHorizon(DEPTH_LABEL_PATTERN, 0);
            isDepth = (depth != null) && (!depth.isEmpty());

            scanner.close();

            // Both labels must be found; a file with only one of them is not a report.
            return isIdentification && isDepth;

        } catch (FileNotFoundException ex) {
            // A missing file is logged and reported as not valid instead of being thrown.
            Logger.getLogger(HTMLPetrographicReportValidator.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
}
