/*
 * Writes the LAS curve section header and the Ascii column header in one toLAS call. It lists a
 * depth curve, then twelve fixed descriptive curves, then one curve for each dynamic attribute of
 * the description's facies column. Each curve is added to both blocks in the same step: a
 * definition line in the curve block and a tab-separated code in the Ascii header line, so both
 * blocks keep the same column order. The two blocks are joined with a blank line between them and
 * appended to the table header.
 */
package com.ixtedor.strataledge.common.las.defaultimpl;

import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.Iterator;
import java.util.Locale;

/**
 * A builder for the LAS Curve section and the Ascii section header.
 */
public class LASCurveAsciiSection extends AbstractLASSectionBuilder<IDescription, String> {

  /**
   * Rebuilt at the start of every toLAS call, so the depth curve carries the measurement unit that
   * is current at export time. Because the field is static, all instances share the last value
   * written.
   */
  private static String DEPTH_LINE;
  
  private static final String CURVE_TAG = "~Curve";

  private static final String ASCII_TAG = "~Ascii";

  private static final String ASCII_HEADER_LINE = "# ";

  private static final String CODE_TAG = "%CODE%";

  private static final String NAME_TAG = "%NAME%";
  
  /**
   * Curve definition template with an empty unit field. For example, code GRAINSIZE and name GRAIN
   * SIZE give "GRAINSIZE .            :GRAIN SIZE".
   */
  private static final String DATA_LINE = CODE_TAG.concat(" .            :").concat(NAME_TAG);
  
  private static final String TAB_VALUE = "\t";
    
  private static final String SPACE = " ";
  
  private static final String EMPTY_STRING = "";

  /**
   * Creates the section for the given description.
   * @param model the model
   */
  public LASCurveAsciiSection(IDescription model) {
    // The tag passed here becomes TAG and is written first, as the curve section tag. The Ascii
    // tag is written separately inside toLAS.
    super(CURVE_TAG, model);
  }

  /**
   * Applies the LAS curve definitions and the Ascii column header into a data table that will be exported into a file.
   *
   * @param table - The table to export data into.
   */
  public void toLAS(DataTable<String> table) {
    DEPTH_LINE = "DEPT  .".concat(DataFormatter.getCurrentMeasurementUnit().getDefaultAbbreviation()).concat("            :DEPTH {F}");
    
    StringBuilder curveBuilder = new StringBuilder();
    StringBuilder asciiBuilder = new StringBuilder();
    
    // One locale is used for upper-casing every curve name and for reading the localized names of
    // the dynamic attributes.
    Locale locale = LocaleManagerFactory.getInstance().getDefaultLocale();
    
    curveBuilder.append(TAG.concat(NEW_LINE));
    curveBuilder.append(DEPTH_LINE.concat(NEW_LINE));
    
    asciiBuilder.append(ASCII_TAG.concat(NEW_LINE));
    asciiBuilder.append(ASCII_HEADER_LINE.concat("DEPTH").concat(TAB_VALUE));
    
    String curveName = "";
    String curveCode = "";

    curveName = "Box".toUpperCase(locale);
    // The code is the upper-cased name with every space removed. For example, "Contact Type" gives
    // the name CONTACT TYPE and the code CONTACTTYPE; the definition line keeps the spaced name.
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    // Each fixed code is followed by a tab because further columns always come after it.
    asciiBuilder.append(curveCode.concat(TAB_VALUE));

    curveName = "Contact Type".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));

    curveName = "Grain Size".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));
    
    curveName = "Rock Color".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));
    
    // This name has no spaces, so its code and its name are both FACIES_NAME.
    curveName = "FACIES_Name".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));

    curveName = "Lithology".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));

    curveName = "Structure".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));

    curveName = "Fossil".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));

    curveName = "Sorting".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));

    curveName = "Roundness".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));

    curveName = "Sphericity".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));
    
    curveName = "Notes".toUpperCase(locale);
    curveCode = curveName.replaceAll(SPACE, EMPTY_STRING);
    curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
    asciiBuilder.append(curveCode.concat(TAB_VALUE));
    
    // Requires the description's column for the facies type to be an IFaciesColumn; any other type
    // makes this cast throw ClassCastException.
    IFaciesColumn faciesColumn = (IFaciesColumn) this.model.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
    Iterator<IAttribute> iterator = faciesColumn.getDynamicAttributes().iterator();
    while (iterator.hasNext()) {
      curveName = iterator.next().getName(locale).toUpperCase(locale);
      // Dynamic curve names come from the attributes' localized names, so their codes can differ
      // between default locales.
      curveCode = curveName.toUpperCase(locale).replaceAll(SPACE, EMPTY_STRING);
      curveBuilder.append(DATA_LINE.replace(CODE_TAG, curveCode).replace(NAME_TAG, curveName).concat(NEW_LINE));
      asciiBuilder.append(curveCode);
      // The tab goes only between attribute codes, so the line has no trailing tab after the last
      // attribute. If the facies column has no dynamic attributes, the line instead ends with the
      // tab after NOTES.
      if (iterator.hasNext()) {
        asciiBuilder.append(TAB_VALUE);
      }
    }
    // Ends the single Ascii header line.
    asciiBuilder.append(NEW_LINE);

    // The extra NEW_LINE after the curve block leaves a blank line before the Ascii tag, and both
    // blocks go into the table in one header append.
    table.appendHeader(curveBuilder.append(NEW_LINE).toString() + asciiBuilder.toString());
  }

}
