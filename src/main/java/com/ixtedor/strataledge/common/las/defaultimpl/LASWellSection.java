/*
 * Renders the well-information header section of a LAS file from a description model and appends
 * it to a data table. Every line is a fixed template whose placeholder is replaced by a value
 * taken from the model, its sample's origin identification or that origin's geographical
 * coordinate. An absent country, latitude, longitude, datum or elevation is written as the
 * inherited null value. The depth and elevation templates include the current measurement unit, so
 * toLAS rebuilds them before it writes any line.
 */
package com.ixtedor.strataledge.common.las.defaultimpl;

import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.EnumGeographicalCoordinateFormat;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.text.SimpleDateFormat;

/**
 * MÃ³dulo Common /LAS
 * 
 * This class builds the 'Well Information' section on a LAS file.
 * 
 */
public class LASWellSection extends AbstractLASSectionBuilder<IDescription, String>{

	/**
	 * Shared static templates that every instance uses; each toLAS call reassigns all four before
	 * reading them, so they always reflect the unit that was current at the latest call.
	 */
	private static String START_LINE ;
	private static String STOP_LINE;
	private static String STEP_LINE;
	private static String ELEVATION_LINE;
	
	private static final String WELL_TAG = "~Well";
	/**
	 * Each template contains this marker once, and String.replace substitutes the line's value for
	 * it.
	 */
	private static final String VALUE_TAG = "%VALUE%";
	private static final String NULL_LINE = "NULL .       -999.25                         :NULL VALUE";
	private static final String COMP_LINE = "COMP .       "+VALUE_TAG+"                        :COMPANY";
	private static final String WELL_STRING = "WELL .       "+VALUE_TAG+"                 :WELL";
	private static final String FIELD_LINE = "FLD  .       "+VALUE_TAG+"                         :FIELD";
	private static final String LOCALIZATION_LINE = "LOC  .       "+VALUE_TAG+"                     :LOCATION";
	private static final String SERVICE_COMPANY_LINE = "SRVC .       "+VALUE_TAG+"        :SERVICE COMPANY";
	private static final String COUNTRY_LINE = "CTRY .       "+VALUE_TAG+"                              :COUNTRY";
	private static final String DATE_LINE = "DATE .       "+VALUE_TAG+"                       :LOG DATE";
	private static final String LATITUDE_LINE = "LATI .       "+VALUE_TAG+"                 : X LOCATION";
	private static final String LONGITUDE_LINE = "LONG .       "+VALUE_TAG+"                 : Y LOCATION";
	private static final String GEODETIC_DATUM_LINE = "GDAT .       "+VALUE_TAG+"                           : GEODETIC DATUM";
	
	
	
	public LASWellSection(IDescription model) {
		super(WELL_TAG, model);
	}

	@Override
	public void toLAS(DataTable<String> to) {
		final String unitAbbreviation = DataFormatter.getCurrentMeasurementUnit().getDefaultAbbreviation();
		
		// The unit abbreviation comes right after the dot, so an abbreviation ft gives a line
		// starting "STRT .ft". The step line has no placeholder and always writes 0.
		START_LINE = "STRT ."+unitAbbreviation+"      "+VALUE_TAG+"                            :START DEPTH";
		STOP_LINE = "STOP ."+unitAbbreviation+"     "+VALUE_TAG+"                             :STOP DEPTH";
		STEP_LINE = "STEP ."+unitAbbreviation+"      0                               :STEP";
		ELEVATION_LINE = "ELEV ."+unitAbbreviation+"      "+VALUE_TAG+"                            : SEA LEVEL ELEVATION DATA";
		
		StringBuilder sb = new StringBuilder();

		// Neither identification is null-checked, so the model, its described sample and both
		// identifications must be present.
		IOriginIdentification originIdentification = model.getDescribedSample().getIdentification();
		IDescriptionIdentification descriptionIdentification = model.getIdentification();

		sb.append(TAG).append(NEW_LINE);
		// The top measure is written as the start depth and the bottom measure as the stop depth.
		sb.append(START_LINE.replace(VALUE_TAG, DataFormatter.formatMachineNumber(model.getTopMeasure()))).append(NEW_LINE);
		sb.append(STOP_LINE.replace(VALUE_TAG, DataFormatter.formatMachineNumber(model.getBottomMeasure()))).append(NEW_LINE);
		sb.append(STEP_LINE).append(NEW_LINE);
		sb.append(NULL_LINE).append(NEW_LINE);
		// Only the first description user's name is written; the list must not be empty, or get(0)
		// throws.
		sb.append(COMP_LINE.replace(VALUE_TAG, descriptionIdentification.getDescriptionUsers().get(0).getName())).append(NEW_LINE); 
		sb.append(WELL_STRING.replace(VALUE_TAG, descriptionIdentification.getName())).append(NEW_LINE); 
		sb.append(FIELD_LINE.replace(VALUE_TAG, originIdentification.getBasinName())).append(NEW_LINE); 
		// Location and service company always get an empty value.
		sb.append(LOCALIZATION_LINE.replace(VALUE_TAG, "")).append(NEW_LINE); 
		sb.append(SERVICE_COMPANY_LINE.replace(VALUE_TAG, "")).append(NEW_LINE); 
		
		IOntologyDefinedValueCode country = originIdentification.getCountry(); 
		if (country == null){
			sb.append(COUNTRY_LINE.replace(VALUE_TAG, NULL_VALUE)).append(NEW_LINE); 
		}else{
			sb.append(COUNTRY_LINE.replace(VALUE_TAG, country.getCode().toUpperCase(LocaleManagerFactory.getInstance().getDefaultLocale()))).append(NEW_LINE); 
		}
		
		// The date is written as a four-digit year, then a zero-padded month and day, separated by
		// slashes.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		sb.append(DATE_LINE.replace(VALUE_TAG, sdf.format(descriptionIdentification.getCreationDate()))).append(NEW_LINE); 
		
		IGeographicalCoordinate coord = originIdentification.getGeographicalCoordinate();
		
		// The no-argument getter only tests whether a value is present; the text written comes
		// from the DECIMAL-format getter. coord itself must be non-null.
		if (coord.getLatitude() == null) { 
			sb.append(LATITUDE_LINE.replace(VALUE_TAG, NULL_VALUE)).append(NEW_LINE); 
		}else{ 
			sb.append(LATITUDE_LINE.replace(VALUE_TAG, coord.getLatitude(EnumGeographicalCoordinateFormat.DECIMAL))).append(NEW_LINE);
		}
		
		if (coord.getLongitude() == null) { 
			sb.append(LONGITUDE_LINE.replace(VALUE_TAG, NULL_VALUE)).append(NEW_LINE); 
		}else{ 
			sb.append(LONGITUDE_LINE.replace(VALUE_TAG, coord.getLongitude(EnumGeographicalCoordinateFormat.DECIMAL))).append(NEW_LINE);;
		}
		
		IOntologyDefinedValueCode datum = originIdentification.getDatum();
		
		if (datum == null) { 
			sb.append(GEODETIC_DATUM_LINE.replace(VALUE_TAG, NULL_VALUE)).append(NEW_LINE);; 
		}else{
			sb.append(GEODETIC_DATUM_LINE.replace(VALUE_TAG, datum.getCode())).append(NEW_LINE); 
		}
		
		// Elevation is formatted with formatMachineNumber, like the start and stop depths.
		Integer elevation = coord.getElevation();
		if (elevation == null){
			sb.append(ELEVATION_LINE.replace(VALUE_TAG, NULL_VALUE)).append(NEW_LINE); 
		}else{
			sb.append(ELEVATION_LINE.replace(VALUE_TAG, DataFormatter.formatMachineNumber(elevation))).append(NEW_LINE); 
		}
		// An extra blank line closes the section before the whole section is passed to
		// appendHeader as one string.
		to.appendHeader(sb.append(NEW_LINE).toString());
	}

}
