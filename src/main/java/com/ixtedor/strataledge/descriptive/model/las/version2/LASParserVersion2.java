package com.ixtedor.strataledge.descriptive.model.las.version2;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASImporter.EnumLASMnemonic;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASImporter.EnumRegexGroup;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASImporter.ReadingStatus;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ILogMeasureUnitController;
import com.ixtedor.strataledge.descriptive.controller.model.ILogTypeController;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IColor;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogMeasureUnit;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogType;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.descriptive.model.attribute.ITrack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class reads a LAS version 2 file format.
 *
 */
public class LASParserVersion2 extends AbstractLASVersion2 {
    /**
     * Represents blank space in message patterns.
     */
    private static final String BLANK_SPACE = " ";
    
    /**
     * Represents the content regex that signals a blank space in text.
     */
    private static final String BLANK_SPACE_REGEX = "\\s+";
    
    /**
     * This constant is the string considered to equal to <code>YES</code> for 
     * compatibility with different LAS files.
     */
    private static final String WRAP_YES_STRING = "YES";
    
    /**
     * This constant represent the pattern to get the LAS file name from the 
     * entire path informed on the import process.
     */
    private static final String FILE_NAME_REGEX = ".*" + Pattern.quote(File.separator);
    
    /**
     * Attribute storing the ASCII included in the LAS file section
     */
    private final StringBuilder asciiLogDataBuilder = new StringBuilder();
    
    /**
     * Attribute storing the ASCII pattern for each LAS project.
     */
    private String newAsciiPattern;
    
    /**
     * Current reading status. See the {@link #setReadingStatus(String)} method
     * for valid token definition.
     */
    private ReadingStatus status;
    
    /**
     * Attribute storing the status for wrapped line in LAS version 2 file.
     */
    private boolean isWrapLines;

    private final ILogMeasureUnitController logUnitController;
    private final ILogTypeController logTypeController;
    
    public LASParserVersion2() {
        step = 0;
        newAsciiPattern = EMPTY_STRING;
        status = ReadingStatus.READING_NONE;
        isWrapLines = false;
        logUnitController = DescriptiveModelControllerFactory.getInstance().newLogMeasureUnitController();
        logTypeController = DescriptiveModelControllerFactory.getInstance().newLogTypeController();
    }

    /**
     * Reads all log intervals from LAS file.
     * @param fileName the full file path name to LAS file.
     * @param header <code>true</code> if only the file header should be readed;
     * <code>false</code> otherwise.
     * @return the log interval collection extracted from LAS file.
     */
    private Collection<ILog> getAllLogIntervalsFromLasFile(String fileName, boolean header) {
        final Collection<ILog> logIntervalList = new ArrayList<>();
        
        try (final InputStream inputStream = new FileInputStream(fileName);
                final BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String inputLine;
            String trimmedLine;
            
            this.trackList = new ArrayList<>();
            this.logIdentificationList = new ArrayList<>();
            this.logUnitList = new ArrayList<>();
            this.logTypeList = new ArrayList<>();
            
            inputLine = bufferReader.readLine();
            
            while (inputLine != null) {
                // Section markers are matched on the raw line, so a "~" line counts only at column
                // 0. A marker line also falls through to its section's reader.
                setReadingStatus(inputLine);
                
                trimmedLine = inputLine.trim();

                // Header-only reading stops once the ASCII data is reached.
                if (header && ReadingStatus.READING_ASCII.equals(status)) {
                    break;
                }

                switch (status) {
                    case READING_VERSION:
                        readVersionSection(trimmedLine);
                        break;

                    case READING_WELL:
                        readWellSection(trimmedLine);
                        break;

                    case READING_CURVES:
                        readCurveSection(trimmedLine);
                        break;

                    // This state covers only the "~A" line itself, so that line is never parsed as
                    // data. The regex is built here because all curves are known by now. Depth
                    // values in the data are scaled with the STEP unit, not the STRT unit.
                    case PRE_READING_ASCII:
                        newAsciiPattern = getAsciiSectionPattern();
                        depthUnit = stepUnit;
                        status = ReadingStatus.READING_ASCII;
                        break;

                    case READING_ASCII: {
                        // Wrap ascii structure.
                        asciiLogDataBuilder.append(BLANK_SPACE);
                        asciiLogDataBuilder.append(trimmedLine.trim());

                        final String[] asciiLine = asciiLogDataBuilder.toString().split(BLANK_SPACE_REGEX);
                        // The leading separator makes the split yield an empty first element, so
                        // one is subtracted. Example with three curves: " 100.0 1.2 3.4" splits
                        // into ["", "100.0", "1.2", "3.4"], giving 4 - 1 = 3, which equals the
                        // track count, so the record is parsed and the buffer cleared.
                        final int currentLength = asciiLine.length - 1;
                        final boolean isLastLine = trackList.size() == currentLength;
                        if (isLastLine) {
                            readAsciiSection(asciiLogDataBuilder.toString());
                            asciiLogDataBuilder.delete(0, asciiLogDataBuilder.length());
                        }
                        break;
                    }

                    default:
                        break;
                }
                
                inputLine = bufferReader.readLine();
            }
            
            // Index 0 is the first curve, the depth column, and gets no log of its own. The four
            // lists are index-aligned because each curve line appends to all of them together.
            for (int i = 1; i < trackList.size(); i++) {
                final ILog log = DescriptiveModelFactory.getInstance().newLog();
                final ITrack track = trackList.get(i);
                final ILogIdentification identification = logIdentificationList.get(i);
                final ILogMeasureUnit logMeasureUnit = logUnitList.get(i);
                final ILogType logType = logTypeList.get(i);
                final String nameString = identification.getLogAbbreviation();
                final IName name = DescriptiveModelAttributeFactory.getInstance().newName(nameString);
                final Integer typeIdInteger = logType.getData().getIndex();
                final String defaultTypeColor = logTypeController.getDefaultLogTypeColor(typeIdInteger.longValue());
                
                // The Color attribute must already exist on a new log, since it is read and not
                // added.
                final IColor color = (IColor) log.getAttribute("Color");
                color.setText(defaultTypeColor);
                log.addAttribute("Track", track);
                log.addAttribute("Name", name);
                log.setAttribute("Log Measure Unit", logMeasureUnit);
                log.setAttribute("Log Type", logType);
                log.setIdentification(identification);
                
                logIntervalList.add(log);
            }
        } catch (final IOException exception) {
            Logger.getLogger(LASParserVersion2.class.getName()).severe(exception.getMessage());
        } finally {
            // The state is reset so that the same instance can read another file. Clearing the
            // lists does not affect tracks already attached to the returned logs.
            status = ReadingStatus.READING_NONE;
            newAsciiPattern = EMPTY_STRING;
            asciiLogDataBuilder.setLength(0);
            trackList.clear();
            logIdentificationList.clear();
            logUnitList.clear();
            logTypeList.clear();
            step = 0;
        }
        
        return logIntervalList;
    }
    
    /**
     * Creates ASCII pattern based on project measurements and depths.
     * @return regex pattern to process the ASCII depth and features.
     */
    private String getAsciiSectionPattern() {
        // One data pattern is used per curve, joined by whitespace. For three curves this gives
        // P\s+P\s+P, whose first group is the depth.
        String asciiRegexPattern = ASCII_DATA_PATTERN_v2_STRING;

        for (int i = 1; i < trackList.size(); i++) {
            asciiRegexPattern += BLANK_SPACE_REGEX + ASCII_DATA_PATTERN_v2_STRING;
        }
        
        return asciiRegexPattern;
    }
    
    /**
     * Converts the value {@link String} into a depth value, being consistent
     * with the depth unit received as the first argument.
     * @param stepUnit the default depth unit.
     * @param value to convert into a depth int value.
     * @return <code>int</code> value base on depth and depth unit.
     */
    private int getDepthValue(EnumMeasurementUnit stepUnit, String value) {
        // Double.parseDouble throws NumberFormatException on a non-numeric value, and that
        // exception propagates out of the whole read. The result is the value scaled to an int by
        // the given unit.
        return MeasureUnitHelper.increaseScale(Double.parseDouble(value), stepUnit);
    }
    
    /**
     * Reads line information based on the general pattern for LAS files. 
     * The group received as the first argument is designed to improve 
     * the separation of the relevant information to be considered in the 
     * file lines.
     * @param group the relevant group for pattern.
     * @param line the current line been read.
     * @return <code>String</code> value for the 
     * passed parameter <code>group</code>.
     */
    private String getLineInformation(EnumRegexGroup group, String line) {
        String lineInformation = EMPTY_STRING;
        final Pattern localPattern = Pattern.compile(GENERAL_PATTERN_v2_STRING,
                Pattern.CASE_INSENSITIVE);

        final Matcher localMatcher = localPattern.matcher(line);

        // If the line does not match, an empty string is returned rather than null.
        if (localMatcher.find()) {
            lineInformation = localMatcher.group(group.getGeneralPatternIndex());
        }
        
        return lineInformation.trim();
    }
    
    /**
     * Reads line information based on the mnem pattern for LAS files. 
     * <code>Mnem</code> parameter specifies witch information are going to be 
     * read from file while <code>group</code> is designed to improve 
     * the separation of the relevant information to be considered on the 
     * file lines.
     * @param mnem the mnemonic.
     * @param group the relevant group for pattern.
     * @param line the current line been read.
     * @return <code>String</code> value for the mnem and the 
     * passed parameter <code>group</code>.
     */
    private String getLineInformationFromMnem(EnumLASMnemonic mnem, EnumRegexGroup group,
            String line) {
        String lineInformation = EMPTY_STRING;
        // The mnemonic text replaces the tag inside the regex as written, without quoting.
        final Pattern localPattern = Pattern.compile(MNEM_PATTERN_v2_STRING.replace(MNEM_TAG_STRING,
                mnem.getStringMnem()), Pattern.CASE_INSENSITIVE);

        final Matcher localMatcher = localPattern.matcher(line);

        if (localMatcher.find()) {
            lineInformation = localMatcher.group(group.getMnemPatternIndex());
        }
        
        return lineInformation.trim();
    }

    /**
     * Reads information inside ASCII section. This method increases the track
     * depths and values.
     * @param localLine the ASCII main section.
     */
    private void readAsciiSection(String localLine) {
        // The pattern is compiled again for every record.
        pattern = Pattern.compile(newAsciiPattern);
        matcher = pattern.matcher(localLine);

        if (matcher.find()) {
            final int depth = getDepthValue(depthUnit, matcher.group(1));

            // Group 1 is the depth, so track i reads group i + 1, and track 0 never receives data.
            // This requires each ASCII data pattern to contribute exactly one capturing group.
            for (int i = 1; i < matcher.groupCount(); i++) {
                final ITrack track = trackList.get(i);
                final double value = Double.parseDouble(matcher.group(i + 1));

                track.addData(depth, value);
            }
        }
    }

    /**
     * Reads and handle information read from curve section.
     * @param localLine the information read from curve section.
     */
    private void readCurveSection(String localLine) {
        final EnumRegexGroup nemmGroup = EnumRegexGroup.MNEM;
        final EnumRegexGroup unitGroup = EnumRegexGroup.UNIT;
        final EnumRegexGroup descriptionGroup = EnumRegexGroup.DESCRIPTION;

        pattern = GENERAL_PATTERN_v2;
        matcher = pattern.matcher(localLine);

        if (matcher.find()) {
            final ITrack singleTrack = DescriptiveModelAttributeFactory.getInstance().newTrack();
            final ILogIdentification logIdentification = DescriptiveModelFactory.getInstance().newLogIdentification();
            // Each field is taken by matching the general pattern again against the matched text.
            final String lasMnem = getLineInformation(nemmGroup, matcher.group(0));
            final String lasUnit = getLineInformation(unitGroup, matcher.group(0));
            final String lasDescription = getLineInformation(descriptionGroup, matcher.group(0));

            logIdentification.setLogAbbreviation(lasMnem);
            logIdentification.setLogDescription(lasDescription);
            // Well values are copied when the curve line is read. A ~W section that comes after ~C
            // therefore leaves these fields unset for the curves.
            logIdentification.setDate(dateValue);
            logIdentification.setNullValue(nullValue);
            logIdentification.setStartDepth(strtDepth);
            logIdentification.setStopDepth(stopDepth);

            logIdentificationList.add(logIdentification);

            singleTrack.setNullValue(nullValue);
            trackList.add(singleTrack);
            
            final ILogMeasureUnit logMeasureUnit = DescriptiveModelAttributeFactory.getInstance().newLogMeasureUnit();
            
            logMeasureUnit.setData(logUnitController.getLogMeasureUnitByValue(lasUnit));
            
            logUnitList.add(logMeasureUnit);
            
            final ILogType logType = DescriptiveModelAttributeFactory.getInstance().newLogType();
            
            logType.setData(logTypeController.getLogTypeByValue(lasMnem));
            
            logTypeList.add(logType);
        }
    }

    /**
     * Get and read information included in version section.
     * Line read information is about LAS file version and 
     * if data is wrapped or not.
     * @param localLine the line been read from version section.
     */
    private void readVersionSection(String localLine) {
        pattern = VERSION_PATTERN;
        matcher = pattern.matcher(localLine);

        if (matcher.find()) {
            stringVersion = matcher.group(1).trim();
        }

        pattern = WRAP_PATTERN;
        matcher = pattern.matcher(localLine);

        if (matcher.find()) {
            stringWrap = matcher.group(1).trim();

            // This is a case-insensitive substring test, so any value containing YES counts. Once
            // set, the flag is never cleared in this class.
            if (stringWrap.toUpperCase().contains(WRAP_YES_STRING.toUpperCase())) {
                isWrapLines = true;
            }
        }
    }

    /**
     * Reads information included on the Well Section. 
     * This method reads depth and project information.
     * @param line the current line been read from well section.
     */
    private void readWellSection(String line) {
        final EnumRegexGroup wellValueGroup = EnumRegexGroup.VALUE;
        final EnumRegexGroup wellUnitGroup = EnumRegexGroup.UNIT;
        final String lineMnem = line.toUpperCase();

        // This is a prefix match on the upper-cased line, so any mnemonic that starts with STRT
        // also matches here.
        if (lineMnem.startsWith(EnumLASMnemonic.STRT.getStringMnem())) {
            final String startValue = getLineInformationFromMnem(EnumLASMnemonic.STRT,
                    wellValueGroup, line);
            final String startUnit = getLineInformationFromMnem(EnumLASMnemonic.STRT, 
                    wellUnitGroup, line);

            strtUnit = EnumMeasurementUnit.fromUnit(startUnit);
            strtDepth = getDepthValue(strtUnit, startValue);
        } else if (lineMnem.startsWith(EnumLASMnemonic.STOP.getStringMnem())) {
            final String stopValueString = getLineInformationFromMnem(EnumLASMnemonic.STOP,
                    wellValueGroup, line);
            final String stopUnitString = getLineInformationFromMnem(EnumLASMnemonic.STOP,
                    wellUnitGroup, line);

            stopUnit = EnumMeasurementUnit.fromUnit(stopUnitString);
            stopDepth = getDepthValue(stopUnit, stopValueString);
        } else if (lineMnem.startsWith(EnumLASMnemonic.STEP.getStringMnem())) {
            final String stepValueString = getLineInformationFromMnem(EnumLASMnemonic.STEP,
                    wellValueGroup, line);
            final String stepUnitString = getLineInformationFromMnem(EnumLASMnemonic.STEP,
                    wellUnitGroup, line);

            stepUnit = EnumMeasurementUnit.fromUnit(stepUnitString);
            step = getDepthValue(stepUnit, stepValueString);
        } else if (lineMnem.startsWith(EnumLASMnemonic.NULL.getStringMnem())) {
            final String nullValueLocalString = getLineInformationFromMnem(EnumLASMnemonic.NULL,
                    wellValueGroup, line);

            // An empty or non-numeric NULL value throws NumberFormatException, which is not caught
            // by the IOException handler.
            nullValue = Double.parseDouble(nullValueLocalString);
        } else if (lineMnem.startsWith(EnumLASMnemonic.DATE.getStringMnem())) {
            dateValue = getLineInformationFromMnem(EnumLASMnemonic.DATE,
                    wellValueGroup, line);
        }
    }

    /**
     * Determine where on the LAS document the parser is scanning based on the
     * current line been read. This method has a String argument specifying 
     * the current line read in the file.
     * @param line the current line read.
     */
    private void setReadingStatus(String line) {
        String lineTest = line.toUpperCase();
        
        if (lineTest.startsWith("~V")) {
            status = ReadingStatus.READING_VERSION;
        } else if (lineTest.startsWith("~W")) {
            status = ReadingStatus.READING_WELL;
        } else if (lineTest.startsWith("~C")) {
            status = ReadingStatus.READING_CURVES;
        } else if (lineTest.startsWith("~P")) {
            status = ReadingStatus.READING_NONE;
        } else if (lineTest.startsWith("~O")) {
            status = ReadingStatus.READING_NONE;
        } else if (lineTest.startsWith("~A")) {
            status = ReadingStatus.PRE_READING_ASCII;
        }
    }
    
    @Override
    public Collection<ILog> extractHeader(String fileName) {
        return getAllLogIntervalsFromLasFile(fileName, true);
    }
    
    @Override
    public Collection<ILog> fromLAS(String fileName) {
        final Collection<ILog> logIntervalCollection = getAllLogIntervalsFromLasFile(fileName, false);
        
        for (ILog logInterval : logIntervalCollection) {
            // The finally block in the reader resets step and the lists but not strtDepth or
            // stopDepth. Their values from this file are therefore still available here.
            logInterval.setTopBottomMeasure(strtDepth, stopDepth);
        }
        
        return logIntervalCollection;
    }
    
    /**
     * @param track the track to get the interval.
     * @return Interval with minimum and maximum value of the curve.
     */
    public Pair<Double, Double> getCurveIntervalValues(ITrack track) {
        final double minValue = track.getMinValue();
        final double maxValue = track.getMaxValue();
        
        return new Pair<>(minValue, maxValue);
    }
    
    @Override
    public ILog getLogInterval() {
        return interval;
    }
}
