package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionLASFileNotFoundException;
import com.ixtedor.strataledge.descriptive.exception.AutoSavedDescriptionRecoverException;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.IMedia;
import com.ixtedor.strataledge.descriptive.model.IPetrographicReport;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Application-level actions controller.
 * 
 */
public interface IApplicationController {

    /**
     * Exports a description to a XML description. If either the location or the description are
     * <code>null</code>, no action takes place.
     * 
     * @param description the description to export
     * @param path where the description should be exported
     * @return the export data status
     */
    boolean exportDescription(IDescription description, String path);

    /**
     * Exports a description to a file. If either the file location or the description
     * are <code>null</code>, no action takes place.
     * 
     * @param description The description to export.
     * @param file The location to where the description should be exported.
     * @return The export data status.
     */
    boolean exportDescription(IDescription description, File file);

    /**
     * Exports a list of descriptions to a XML file. If either the location or list of descriptions
     * are <code>null</code>, or the list is empty, no action takes place.
     * 
     * @param descs list of descriptions to export
     * @param path location to where to export the descriptions
     * @return The export data status.
     * @throws DescriptionLASFileNotFoundException if a las file in the descriptions is not found.
     */
    boolean exportDescriptions(List<IDObject> descs, String path) throws DescriptionLASFileNotFoundException;

    /**
     * Exports a list of descriptions to a file. If either the location or list of descriptions
     * are <code>null</code>, or the list is empty, no action takes place.
     * 
     * @param descs The list of descriptions to export.
     * @param file The location to where to export the descriptions.
     * @return The export data status.
     * @throws DescriptionLASFileNotFoundException If a las file in the descriptions is not found.
     */
    boolean exportDescriptions(List<IDObject> descs, File file) throws DescriptionLASFileNotFoundException;

    /**
     * Exports a list of descriptions to a individual XML file. If either the location or list of
     * descriptions are <code>null</code>, or the list is empty, no action takes place.
     * 
     * @param descs list of descriptions to export
     * @param dir location to where to export the descriptions
     * @return the export data status
     * @throws DescriptionLASFileNotFoundException if a las file in the descriptions is not found.
     */
    boolean exportDescriptionsOneFilePerDescription(List<IDObject> descs, String dir)
            throws DescriptionLASFileNotFoundException;

    /**
     * Imports log information from a number of ASCII files. If the log files are <code>null</code>,
     * no action takes place.
     * 
     * @param strFiles the set of log files to import
     * @return the set of imported logs grouped by log type
     */
    Map<String, Collection<ILog>> importLogs(String[] strFiles);

    /**
     * Imports media from a number of files. If the media files are <code>null</code>, no action
     * takes place.
     * 
     * @param files the set of media files to import
     * @return the set of imported media data, grouped by source file
     */
    Map<File, IMedia> importMedia(File[] files);

    /**
     * Imports petrographic reports from a number of files. If the reports files are
     * <code>null</code>, no action takes place.
     * 
     * @param files the set of reports files to import
     * @return the set of imported petrographic reports, grouped by source file
     */
    Map<File, IPetrographicReport> importPetrographicReports(File[] files);

    /**
     * Imports descriptions from a number of XML files. If the XML files are
     * <code>null</code>, no action takes place.
     * 
     * @param strFiles the paths of the XML description files
     * @return the set of imported descriptions grouped by key
     */
    Map<String, List<IDescription>> importXMLDescriptions(String[] strFiles);

    /**
     * Recovers an auto-saved description. If the identifier is <code>null</code>, no action takes
     * place.
     * 
     * @param strAutoSavedDescName The name that aids in finding the auto-saved description.
     * @return The recovered description.
     * @throws AutoSavedDescriptionRecoverException If the description couldn't be recovered.
     */
    IDescription recoverAutoSavedDescription(String strAutoSavedDescName) throws AutoSavedDescriptionRecoverException;

    /**
     * Exports a description to a CSV file. If either the location or the description are
     * <code>null</code>, no action takes place.
     * 
     * @param description the description to export
     * @param path the location to where the description should be exported
     * @return the export data status
     */
    boolean toCsv(IDescription description, String path);

    /**
     * Exports a list of descriptions to a CSV file. If either the location or list of descriptions
     * are <code>null</code>, or the list is empty, no action takes place.
     * 
     * @param descs the list of descriptions to export
     * @param path the location to where to export the descriptions
     * @return the export data status
     * @throws DescriptionLASFileNotFoundException if a las file in the descriptions is not found.
     */
    boolean toCsv(List<IDObject> descs, String path) throws DescriptionLASFileNotFoundException;

    /**
     * Exports a description to a LAS description. If either the location or the description are
     * <code>null</code>, no action takes place.
     * 
     * @param description the description to export
     * @param path where the description should be exported
     * @return true if the export was successful, otherwise false.
     */
    boolean toLas(IDescription description, String path);

    /**
     * Exports a list of descriptions to a LAS file.
     * 
     * @param descs the list of descriptions to export
     * @param path the location to where to export the descriptions
     * @return the export data status
     * @throws DescriptionLASFileNotFoundException if a LAS file in the descriptions is not found
     */
    boolean toLas(List<IDObject> descs, String path) throws DescriptionLASFileNotFoundException;
}
