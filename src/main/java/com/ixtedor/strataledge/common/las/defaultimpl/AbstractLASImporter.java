package com.ixtedor.strataledge.common.las.defaultimpl;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.descriptive.model.EnumLASVersion;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogMeasureUnit;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogType;
import com.ixtedor.strataledge.descriptive.model.attribute.ITrack;
import com.ixtedor.strataledge.descriptive.model.las.versioncommon.ILASImporter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class and interface specifies a framework for importing LAS data, but
 * the specifics are left for any sub-classes to figure out.
 */
public abstract class AbstractLASImporter implements ILASImporter {

  /**
   * Group 1 is the first token after "VERS." and its spaces, and group 2 is the rest of the line.
   * "VERS. 3.0 :   CWLS log..." gives "3.0" and ":   CWLS log...".
   */
  protected static final String VERSION_PATTERN_STRING = "VERS\\.\\s+(.*?)\\s(.*)";

  /**
   * Same shape as the version pattern. "WRAP. NO :   One line per depth step" gives "NO" and ":
   * One line per depth step".
   */
  protected static final String WRAP_PATTERN_STRING = "WRAP\\.\\s+(.*?)\\s(.*)";

  /**
   * Compiled once and shared by all importers. A Pattern can be shared, but every parse needs its
   * own Matcher.
   */
  protected static final Pattern VERSION_PATTERN = Pattern.compile(VERSION_PATTERN_STRING);

  protected static final Pattern WRAP_PATTERN = Pattern.compile(WRAP_PATTERN_STRING);

  protected static final String EMPTY_STRING = "";
  
  private final EnumLASVersion version;

  protected String stringVersion;

  protected String stringWrap;

  protected int strtDepth;
  
  protected int stopDepth;
  
  protected int step;
  
  protected double nullValue;
  
  protected String dateValue;
  
  protected EnumMeasurementUnit depthUnit;
  
  protected EnumMeasurementUnit strtUnit;
  
  protected EnumMeasurementUnit stopUnit;
  
  protected EnumMeasurementUnit stepUnit;
  
  protected List<ILogIdentification> logIdentificationList;

  protected List<ILogType> logTypeList;

  protected List<ITrack> trackList;

  protected List<ILogMeasureUnit> logUnitList;

  protected ILog interval;
  
  /**
   * Per-instance parse state. Two parses running on one instance would overwrite each other's
   * pattern and matcher.
   */
  protected Pattern pattern;
  
  protected Matcher matcher;

  /**
   * Public constructor.
   */
  public AbstractLASImporter(EnumLASVersion version) {
    super();
    this.version = version;
    // These defaults stay in effect until header lines set them: zero depths and step, a -999.25
    // null value, an empty date and millimetre units.
    this.strtDepth = 0;
    this.stopDepth = 0;
    this.step = 0;
    this.nullValue = -999.25;
    this.dateValue = "";
    this.depthUnit = EnumMeasurementUnit.MILLIMETER;
    this.strtUnit = EnumMeasurementUnit.MILLIMETER;
    this.stopUnit = EnumMeasurementUnit.MILLIMETER;
    this.stepUnit = EnumMeasurementUnit.MILLIMETER;
  }
  
  public EnumMeasurementUnit getDepthUnit() {
    return this.depthUnit;
  }

  public ILog getLogInterval() {
    return interval;
  }
  
  public double getNullValue() {
    return this.nullValue;
  }
  
  public int getStep() {
    return this.step;
  }
  
  public EnumMeasurementUnit getStepUnit() {
    return this.stepUnit;
  }
  
  public int getStopDepth() {
    return this.stopDepth;
  }
  
  public EnumMeasurementUnit getStopDepthUnit() {
    return this.stopUnit;
  }
  
  public int getStrtDepth() {
    return this.strtDepth;
  }
  
  public EnumMeasurementUnit getStrtDepthUnit() {
    return this.strtUnit;
  }

  public EnumLASVersion getVersion() {
    return this.version;
  }


  /**
   * This enumeration type holds the mnemonics of the LAS file entries.
   *
   */
  public enum EnumLASMnemonic {

    /**
     * Starting Depth.
     */
    STRT("STRT"),

    /**
     * End Depth.
     */
    STOP("STOP"),

    /**
     * The Depth Step.
     */
    STEP("STEP"),

    /**
     * The Null Value.
     */
    NULL("NULL"),

    /**
     * The Created Date.
     */
    DATE("DATE");
    private String mnem;

    /**
     * Private constructor so these values cannot be created outside of the class.
     *
     * @param mnem - The string mnem value.
     */
    EnumLASMnemonic(String mnem) {
      this.mnem = mnem;
    }

    public String getStringMnem() {
      return this.mnem;
    }

  }
  
  /**
   * This enumeration type hold the regular expression groups of the resulting regular expression patterns.
   *
   */
  public enum EnumRegexGroup {

    /**
     * The mnemonic group.
     */
    MNEM(0, 1),

    /**
     * The unit group.
     */
    UNIT(1, 2),

    /**
     * The data value group.
     */
    VALUE(2, 3),

    /**
     * The description group.
     */
    DESCRIPTION(3, 4);
    /**
     * Mnemonic-pattern groups start at 0 and general-pattern groups at 1, so each general index is
     * one higher. For example, VALUE is group 2 in one pattern and group 3 in the other.
     */
    private int mnemIndex;
    private int generalIndex;

    /**
     * Private constructor so these values cannot be created outside of the class.
     *
     * @param mnemIndex  - The group index in the mnemonic pattern.
     * @param generalIndex  - The group index in the general pattern.
     */
    EnumRegexGroup(int mnemIndex, int generalIndex) {
      this.mnemIndex = mnemIndex;
      this.generalIndex = generalIndex;
    }

    public int getGeneralPatternIndex() {
      return this.generalIndex;
    }

    public int getMnemPatternIndex() {
      return this.mnemIndex;
    }

  }

  /**
   * This enumeration type holds the reading states of the LAS file parsing.
   *
   */
  public enum ReadingStatus {

    /**
     * The reading status is none.
     */
    READING_NONE ,
    
    /**
     * The reading status is Version.
     */
    READING_VERSION ,
    
    /**
     * The reading status is Well.
     */
    READING_WELL ,
    
    /**
     * The reading status is Curves.
     */
    READING_CURVES ,
    
    /**
     * Prepare for ASCII reading.
     */
    PRE_READING_ASCII ,
    
    /**
     * Reading valid ASCII.
     */
    READING_ASCII;

  }

}
