/*
 * Imports and exports descriptions at the application level: XML export of one or many
 * descriptions, CSV and LAS export through a data table, LAS log import, XML description import
 * and recovery of an auto-saved description. Batch exports load each description by code through
 * the description controller, then reuse the single-description method, and name each file with a
 * zero-padded 1-based index. CSV and LAS share one path: a builder fills a DataTable sized by
 * getNumberOfColumns, and writeDataTableToFile writes it as ASCII. After a write completes, the
 * storage manager is asked to scan the written file. I/O and parse errors are printed and turned
 * into a false result or a skipped entry, except in recoverAutoSavedDescription, which throws.
 */
package com.ixtedor.strataledge.controller.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.FileNameCreator;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.csv.CSVBuilderFactory;
import com.ixtedor.strataledge.common.csv.ICSVModelBuilder;
import com.ixtedor.strataledge.common.las.ILASBuilder;
import com.ixtedor.strataledge.common.las.ILASModelBuilder;
import com.ixtedor.strataledge.common.las.LASBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.StrataledgeXMLBuilder;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionLASFileNotFoundException;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionMaxLengthExceeded;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IApplicationController;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.exception.AutoSavedDescriptionRecoverException;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.IMedia;
import com.ixtedor.strataledge.descriptive.model.IPetrographicReport;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.storemanager.IStorageManager;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Package-private, so instances are obtained through
 * DefaultCoreDescriptiveModelControllerFactory.newApplicationController.
 */
class ApplicationControllerImpl implements IApplicationController {

    /**
     * Loads descriptions by code for the batch exports and saves descriptions read during XML
     * import.
     */
    private final IDescriptionController descriptionController;
    /**
     * Receives a startFileScan call for every file this class finishes writing.
     */
    private final IStorageManager userStorageManager;
    /**
     * One XML builder serves both directions: toXML for exports, and fromXML for import and
     * auto-save recovery.
     */
    private final StrataledgeXMLBuilder xmlBuilder;
    /**
     * Column separator for LAS output; CSV_DELIMITER below is used for CSV output.
     */
    private static final String TAB_DELIMITER = "\t";
    private static final String CSV_DELIMITER = ";";
    private static final int NUMBER_OF_DEPTH_COLUMNS = 1;
    private static final int NUMBER_OF_CONTACT_COLUMNS = 1;

    /**
     * Only the storage manager is injected; the description controller comes from the
     * DescriptiveModelControllerFactory singleton.
     */
    protected ApplicationControllerImpl(IStorageManager userStorageManager) {
        this.descriptionController = DescriptiveModelControllerFactory.getInstance().newDescriptionController();
        this.userStorageManager = userStorageManager;
        this.xmlBuilder = new StrataledgeXMLBuilder();
    }

    /**
     * Sizes the DataTable from the facies column: attribute names of the first interval, plus
     * dynamic attributes, plus one depth, one contact and one further fixed column. For example, 5
     * attribute names and 2 dynamic attributes give 5 + 2 + 1 + 1 + 1 = 10 columns. The facies
     * column must exist and hold at least one interval, because index 0 is read.
     */
    private static int getNumberOfColumns(IDescription description) {
        IFaciesColumn faciesColumn = (IFaciesColumn) description.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
        int numberOfColumns = faciesColumn.getIntervalByIndex(0).getAttributesNames().length;
        numberOfColumns += faciesColumn.getDynamicAttributes().size();
        numberOfColumns += NUMBER_OF_DEPTH_COLUMNS;
        numberOfColumns += NUMBER_OF_CONTACT_COLUMNS;
        numberOfColumns += 1; // one more fixed column
        return numberOfColumns;
    }

    /**
     * Strips the log column from each imported description before it is stored or saved.
     */
    private void removeLogColumns(List<IDescription> descriptions) {

        for (IDescription description : descriptions) {
            description.removeDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);
        }
    }

    /**
     * Writes the header and then the delimited rows as ASCII; cells without a value are written as
     * nullValue. It returns false without writing when the path is null or empty, or when a file
     * already exists at that path. In the checks below, only the invalid-name branch sets a
     * message, so an existing file returns false silently.
     */
    private boolean writeDataTableToFile(DataTable<String> dataTable, String path, String delimiter, String nullValue) {

        boolean correctfile = false;
        File file;

        if (path != null && path.length() > 0) {
            correctfile = true;
        }

        file = new File(path);

        if (!correctfile || file.exists()) {

            String error = null;

            if(!correctfile) {
                error = "invalid file name";
            } else if(!file.exists()) {
                error = "application path doesn't exist";
            }

            // the exception is only printed, not thrown
            if (error != null)
                new Exception(error).printStackTrace();

            return false;
        }

        boolean successfulExport = false;

        try (final BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file))) {

            // If the file cannot be written, nothing is scanned and the method returns false.
            if (file.canWrite()) {

                //write the new stuff
                output.write(dataTable.getHeader().getBytes(Charset.forName("ASCII")));
                output.write(dataTable.toString(delimiter, nullValue).getBytes(
                        Charset.forName("ASCII")));

                output.flush();
                output.close();

                // The scan happens only after the stream is flushed and closed, so it sees the
                // complete file.
                userStorageManager.startFileScan(path);
                successfulExport = true;
            }
        } catch (IOException e) {

            e.printStackTrace();
        }

        return successfulExport;
    }

    @Override
    public boolean exportDescription(final IDescription model, final File dst) {
        try (final BufferedWriter output = new BufferedWriter(new FileWriter(dst))) {

            final List<IDescription> models = new ArrayList<>();

            models.add(model);

            output.append(xmlBuilder.toXML(models));

            output.flush();
            output.close();

            userStorageManager.startFileScan(dst);

        } catch (IOException e) {

            e.printStackTrace();

            return false;
        }

        return true;
    }

    @Override
    public boolean exportDescription(IDescription model, String dstPath) {

        return exportDescription(model, new File(dstPath));
    }

    /**
     * Loads every description first, then writes them all into a single XML document. Load errors
     * propagate before the destination is opened.
     */
    @Override
    public boolean exportDescriptions(List<IDObject> descriptions,
            File                    dst)throws DescriptionLASFileNotFoundException {
        try {

            final List<IDescription>    models = new ArrayList<>();

            for (int i = 0, l = descriptions.size(); i < l; i++) {

                IDObject id = descriptions.get(i);

                IDescription description = descriptionController.load(id.getCode());

                models.add(description);
            }

            String content = xmlBuilder.toXML(models);

            try (final BufferedWriter output = new BufferedWriter(new FileWriter(dst))) {

                output.append(content);
            }

            // The try-with-resources block above has already closed the writer, so the scan sees
            // the complete document.
            userStorageManager.startFileScan(dst);

        } catch (IOException e) {

            e.printStackTrace();

            return false;
        }

        return true;
    }

    @Override
    public boolean exportDescriptions(
            List<IDObject>  descriptions,
            String          dstPath)
                                    throws DescriptionLASFileNotFoundException {
        return exportDescriptions(descriptions, new File(dstPath));
    }

    @Override
    public boolean exportDescriptionsOneFilePerDescription(List<IDObject> descriptions,
            String                  path)
            throws DescriptionLASFileNotFoundException {

        // Find how long the longest number is
        int indexDigits = (int) Math.log10(descriptions.size()) + 1;

        NumberFormat     formatter = NumberFormat.getIntegerInstance();

        formatter.setMinimumIntegerDigits(indexDigits);

        StringBuilder    fileName;

        for (int i = 0, l = descriptions.size(); i < l; i++) {

            IDObject id = descriptions.get(i);

            fileName = new StringBuilder();

            // Format the index
            String indexFormatted = formatter.format(i + 1);

            fileName.append(FileNameCreator.createDatedFileName(id.getName(), indexFormatted, "xml"));
            // The folder and separator are put in front of the dated name once that name is built.
            fileName.insert(0, path + File.separator);

            IDescription description = descriptionController.load(id.getCode());

            exportDescription(description, fileName.toString());
        }

        return true;
    }

    @Override
    public Map<String, Collection<ILog>> importLogs(String[] paths) {

        Map<String, Collection<ILog>> logTracks = new HashMap<>(paths.length);

        if (paths.length > 0) {
            if (paths.length == 1) {

                String filePath = paths[0];

                Collection<ILog> logs = LASBuilderFactory.getInstance()
                        .newLASImporter().fromLAS(filePath);

                // A file from which no curve is read (not a LAS file) is left out as not imported.
                if (logs != null && !logs.isEmpty()) {
                    logTracks.put(filePath, logs);
                }
            } else {
                throw new IllegalStateException("Multiple files not supported yet");
            }
        }

        return logTracks;
    }

    @Override
    public Map<File, IMedia> importMedia(File[] file) {

        return null;
    }

    @Override
    public Map<File, IPetrographicReport> importPetrographicReports(File[] file) {

        throw new IllegalStateException("Not supported");
    }

    @Override
    public Map<String, List<IDescription>> importXMLDescriptions(String[] paths) {

        Map<String, List<IDescription>> importedDescriptions = new HashMap<>(paths.length);

        for (String path : paths) {

            InputStream stream = null;

            try {

                stream = new FileInputStream(path);

                XmlPullParser    parser = XMLHelper.getParser(stream);

                List<IDescription> descriptions = xmlBuilder.fromXML(parser);

                removeLogColumns(descriptions);
                importedDescriptions.put(path, descriptions);

                for (IDescription description : descriptions) {
                    // This runs after removeLogColumns, so saved descriptions carry no log column.
                    descriptionController.save(description, true);
                }

            } catch (XmlPullParserException e) {

                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();

            } catch (DescriptionMaxLengthExceeded e) {

                e.printStackTrace();

            } finally {

                // The stream is closed here whether parsing succeeded or not.
                if (stream != null) {

                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return importedDescriptions;
    }

    @Override
    public IDescription recoverAutoSavedDescription(String sourcePath) throws AutoSavedDescriptionRecoverException {

        List<IDescription> model = null;

        try (FileInputStream inputStream = new FileInputStream(sourcePath)) {

            XmlPullParser    parser = XMLHelper.getParser(inputStream);

            model = xmlBuilder.fromXML(parser);

        } catch (XmlPullParserException e) {

            e.printStackTrace();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();
        }

        if (model == null || model.size() == 0)
            throw new AutoSavedDescriptionRecoverException();

        return model.get(0);
    }

    @Override
    public boolean toCsv(IDescription description, String fileName) {

        ICSVModelBuilder modelBuilder = CSVBuilderFactory.getInstance()
                .newLASCSVBuilder();

        modelBuilder.setModel(description);

        DataTable<String> dataTable = new DataTable<>(getNumberOfColumns(description));

        modelBuilder.toCSV(dataTable);

        // CSV cells without a value are written as an empty string.
        return writeDataTableToFile(dataTable, fileName, CSV_DELIMITER, "");
    }

    @Override
    public boolean toCsv(List<IDObject> descriptions,
            String                  destFolder) throws DescriptionLASFileNotFoundException {

        // Find how long the longest number is
        int indexDigits = (int) Math.log10(descriptions.size()) + 1;

        NumberFormat     formatter = NumberFormat.getIntegerInstance();

        formatter.setMinimumIntegerDigits(indexDigits);

        boolean exportOK = true;

        StringBuilder    fileName;

        for (int i = 0, l = descriptions.size(); i < l; i++) {

            IDObject id = descriptions.get(i);

            fileName = new StringBuilder();

            // Format the index
            String indexFormatted = formatter.format(i + 1);

            fileName.append(FileNameCreator.createDatedFileName(id.getName(), indexFormatted, "csv"));
            fileName.insert(0, destFolder + File.separator);

            IDescription description = descriptionController.load(id.getCode());

            // toCsv is placed left of && so every description is still exported after a failure;
            // the result is true only if every export succeeded.
            exportOK = toCsv(description, fileName.toString()) && exportOK;
        }

        return exportOK;
    }

    @Override
    public boolean toLas(IDescription description, String fileName) {

        ILASModelBuilder modelBuilder = LASBuilderFactory.getInstance()
                .newLASCSVBuilder();

        modelBuilder.setModel(description);

        DataTable<String> dataTable = new DataTable<>(getNumberOfColumns(description));

        modelBuilder.toLAS(dataTable);

        return writeDataTableToFile(dataTable, fileName, TAB_DELIMITER, ILASBuilder.NULL_VALUE);
    }

    @Override
    public boolean toLas(List<IDObject> descriptions,
            String                  destFolder)
                                        throws DescriptionLASFileNotFoundException {

        // Find how long the longest number is
        int indexDigits = (int) Math.log10(descriptions.size()) + 1;

        NumberFormat     formatter = NumberFormat.getIntegerInstance();

        formatter.setMinimumIntegerDigits(indexDigits);

        boolean exportOK = true;

        StringBuilder    fileName;

        for (int i = 0, l = descriptions.size(); i < l; i++) {

            IDObject id = descriptions.get(i);

            fileName = new StringBuilder();

            // Format the index
            String indexFormatted = formatter.format(i + 1);

            fileName.append(FileNameCreator.createDatedFileName(id.getName(), indexFormatted, "las"));
            fileName.insert(0, destFolder + File.separator);

            IDescription description = descriptionController.load(id.getCode());

            // As in the CSV batch, the export call comes first so a failure does not short-circuit
            // later files.
            exportOK = toLas(description, fileName.toString()) && exportOK;
        }

        return exportOK;
    }
}
