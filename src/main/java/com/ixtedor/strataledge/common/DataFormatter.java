package com.ixtedor.strataledge.common;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * 
 * Class DataFormatter - getting formatted data for display
 * 
 */
public class DataFormatter {

	/** current measurement unit */
	private static EnumMeasurementUnit	CURRENT_MEASUREMENT_UNIT							= EnumMeasurementUnit.METER;

	/** machine-readable format with up to 10 decimal places */
	private static final DecimalFormat	MACHINE_NUMBER_FORMATTER;
	/**
	 * general format, separator for group of 3 number, and if the value is not an integer less than a
	 * precision of two decimal places
	 */
	private static final DecimalFormat	NUMBER_FORMATTER;
	/**
	 * general format, separator for group of 3 number, and if the value is not an integer less than a
	 * precision of two decimal places, withOut group of 3 number
	 */
	private static final DecimalFormat	NUMBER_FORMATTER_ONLY_DECIMAL_POINT;
	/** formatter I machine-readable */
	private static final DecimalFormat	NUMBER_FORMATTER_MACHINE_REDABLE;
	/** two decimal place output format, separator for a group of 3 numbers. */
	private static final DecimalFormat	NUMBER_GROUPING_TWO_DECIMAL_VALUES;

	static {
		// These static formatters are shared by all callers, and DecimalFormat is not
		// synchronized. Use them from one thread or lock around them.
		final DecimalFormatSymbols nativeSymbols = new DecimalFormatSymbols(
				LocaleManagerFactory.getInstance().getDefaultLocale());
		final DecimalFormatSymbols english = new DecimalFormatSymbols(Locale.ENGLISH);

		// At least one and at most ten decimals, with the default HALF_EVEN rounding: 2 gives
		// "2.0", 1.25 gives "1.25".
		final String machineNumberFormat = "#0.0#########"; // max precision, 10 decimal
		MACHINE_NUMBER_FORMATTER = new DecimalFormat(machineNumberFormat, english);

		// The ";-#" part only sets the "-" prefix, so negatives use the positive pattern. With
		// English symbols, 1234.567 gives "1,234.57" and 12.0 gives "12".
		final String number = "##,##0.##;-#"; // separator for a group of 3 numbers, at most
													// 2 decimal places
		NUMBER_FORMATTER = new DecimalFormat(number, nativeSymbols);
		// HALF_UP: 0.125 gives "0.13", where HALF_EVEN would give "0.12".
		NUMBER_FORMATTER.setRoundingMode(RoundingMode.HALF_UP);
		
		NUMBER_FORMATTER_ONLY_DECIMAL_POINT = new DecimalFormat(number, nativeSymbols);
		// Same pattern without grouping: 1234.5 gives "1234.5".
		NUMBER_FORMATTER_ONLY_DECIMAL_POINT.setGroupingUsed(false);
		NUMBER_FORMATTER_ONLY_DECIMAL_POINT.setRoundingMode(RoundingMode.HALF_UP);

		final String machineNumber = "#0.00;-#"; // no grouping, always 2 decimal places
		final DecimalFormatSymbols us = new DecimalFormatSymbols(Locale.US);
		// Always two decimals and no grouping: 1234.5 gives "1234.50", -0.5 gives "-0.50".
		NUMBER_FORMATTER_MACHINE_REDABLE = new DecimalFormat(machineNumber, us);
		NUMBER_FORMATTER_MACHINE_REDABLE.setRoundingMode(RoundingMode.HALF_UP);

		final String numberGroupingTwoDecimal = "##,##0.00;-#"; // separator, 2 decimal place
		// Grouping and always two decimals: 1234.5 gives "1,234.50".
		NUMBER_GROUPING_TWO_DECIMAL_VALUES = new DecimalFormat(numberGroupingTwoDecimal, nativeSymbols);
		NUMBER_GROUPING_TWO_DECIMAL_VALUES.setGroupingUsed(true);
		NUMBER_GROUPING_TWO_DECIMAL_VALUES.setRoundingMode(RoundingMode.HALF_UP);
	}

	/**
	 * non-instantiable
	 * 
	 */
	private DataFormatter() {}

	
	/**
	 * convert a byte to megabytes as String with 'MB' unit of measurement.
	 * converter gives the value of a prefix in powers of 1024.
	 * 
	 * @param byteNumber
	 *            - the number you want to convert
	 * @return - String, unit of measurement is megabyte(MB). 
	 */
	public static final String convertByteToMegaByte(final int byteNumber){
		// Integer division truncates at each step. 5000000 bytes gives 4882, then 4, so "4MB".
		// Anything under 1048576 gives "0MB".
		return String.valueOf(byteNumber / 1024 / 1024) + "MB";
	}//convertByteToMegaByte
	 
	/**
	 * Convert integer values to two-decimal decimal places.
	 * 
	 * @param value
	 *            - the converted values
	 * @return - String, two decimal place output format, separator for a group of 3 numbers
	 */
	public static final String convertFormatTwoDecimal(final int value) {
		// Uses the unit current at call time.
		return convertFormatTwoDecimal(value, CURRENT_MEASUREMENT_UNIT);
	}

	/**
	 * convert, FromInt(current measurement units) to integer and format decimal
	 * 
	 * @param value
	 *            - the converted values
	 * @param unit
	 *            - special unit of measurement
	 * @return - String, two decimal place output format, separator for a group of 3 numbers
	 */
	public static final String convertFormatTwoDecimal(final int value, final EnumMeasurementUnit unit) {
		// Scaling by unit is left to MeasureUnitHelper.decreaseScale; this only formats its
		// result.
		return formatDecimal(MeasureUnitHelper.decreaseScale(value, unit), NUMBER_GROUPING_TWO_DECIMAL_VALUES);
	}

	/**
	 * Convert integer values to two-decimal decimal places, and increase with the given
	 * {@link EnumMeasurementUnit} (current measurement units).
	 * 
	 * @param value
	 *            - the converted values
	 * @return - String, two decimal place output format, HAs given measurement units, separator for a group of 3
	 *         numbers
	 */
	public static final String convertFormatTwoDecimalMeasure(final int value) {
		// The abbreviation is appended with no space.
		return convertFormatTwoDecimal(value, CURRENT_MEASUREMENT_UNIT) + CURRENT_MEASUREMENT_UNIT.getDefaultAbbreviation();
	}

	/**
	 * format the given double value and returns a String representation of this DecimalFormat.
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @param decimalFormat
	 *            - to format a double
	 * @return - formatted decimal number, with the specified {@code decimalFormat}
	 */
	public static final String formatDecimal(final double value, final DecimalFormat decimalFormat) {
		return decimalFormat.format(value);
	}

	/**
	 * format the given double value, two decimal place output format, and returns a String representation of this
	 * DecimalFormat.
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @param locale
	 *            - the specific locale used
	 * @return - formatted decimal number, two decimal place output format
	 */
	public static final String formatDecimal(final double value, final Locale locale) {
		// Builds a new formatter on each call, so setLocale has no effect here. "#.00" gives ".50"
		// for 0.5 (no leading zero) and "3.00" for 3.
		final DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(locale));
		return decimalFormat.format(value);
	}

	/**
	 * machine-readable formatted decimal number
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - machine-readable formatted decimal number
	 */
	public static final String formatMachineNumber(final double value) {
		return MACHINE_NUMBER_FORMATTER.format(value);
	}

	/**
	 * machine-readable formatted decimal number with the current measurement unit.
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - machine-readable formatted decimal number
	 */
	public static final String formatMachineNumber(final int value) {
		return formatMachineNumber(value, CURRENT_MEASUREMENT_UNIT);
	}

	/**
	 * machine-readable formatted decimal number with given measurement units.
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @param unit
	 *            - speciel measurement unit.
	 * @return - machine-readable formatted decimal number
	 */
	public static final String formatMachineNumber(final int value, final EnumMeasurementUnit unit) {
		// This formatter keeps US symbols after setLocale, so the decimal separator is always
		// '.'.
		return NUMBER_FORMATTER_MACHINE_REDABLE.format(MeasureUnitHelper.decreaseScale(value, unit));
	}

	/**
	 * format the given Value with the current measurement unit
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - formatted value
	 */
	public static final String formatMeasure(final int value) {
		return formatMeasure(value, CURRENT_MEASUREMENT_UNIT);
	}

	/**
	 * format the given Value with the supplied {@link EnumMeasurementUnit}
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - formatted value with given measurement unit
	 */
	public static final String formatMeasure(final int value, final EnumMeasurementUnit unit) {
		return formatNumber(value, unit) + unit.getDefaultAbbreviation();
	}

	/**
	 * format the given value as a double with the current measurement unit.
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - the {@code double} representation of the given value
	 */
	public static final String formatMeasureInDouble(final int value) {
		return formatMeasureInDouble(value, CURRENT_MEASUREMENT_UNIT);
	}

	/**
	 * format the given value as a double with specific {@link EnumMeasurementUnit}.
	 * 
	 * @param value
	 *            - the value to be formatted
	 * @param unit
	 *            - specific measurement unit
	 * @return - the {@code double} representation of the given value with the given measurement unit
	 */
	public static final String formatMeasureInDouble(final int value, final EnumMeasurementUnit unit) {
		return formatNumberInDouble(value, unit) + unit.getDefaultAbbreviation();
	}

	/**
	 * format the value as a double in meter
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - formatted value as double
	 */
	public static final String formatMetersMeasure(final double value) {
		// The double goes through formatMeasureInDouble (decreaseScaleInDouble). The float
		// overload goes through formatMeasure (decreaseScale). Both print with NUMBER_FORMATTER.
		return formatMeasureInDouble(MeasureUnitHelper.metersToMm(value), EnumMeasurementUnit.METER);
	}

	/**
	 * format the value as a float in Meter
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - formatted value as float
	 */
	public static final String formatMetersMeasure(final float value) {
		return formatMeasure(MeasureUnitHelper.metersToMm(value), EnumMeasurementUnit.METER);
	}

	/**
	 * formatting the value in meters
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - formatted value in meters
	 */
	public static final String formatMillimetersInMetersMeasure(final int value) {
		return formatMeasure(value, EnumMeasurementUnit.METER);
	}

	/**
	 * formatting the value as a double in meters
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - formatted value in meters as a double
	 */
	public static final String formatMillimetersInMetersMeasureInDouble(final int value) {
		return formatMeasureInDouble(value, EnumMeasurementUnit.METER);
	}

	/**
	 * formatted decimal number with given measurement unit, with grouping of 3 numbers, and if the value is not an
	 * integer less than a precision of two decimal places.
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - formatted decimal number with given measurement unit, with grouping of 3 numbers, and if the value is
	 *         not an integer less than a
	 */
	public static final String formatNumber(final int value) {
		return formatNumber(value, CURRENT_MEASUREMENT_UNIT);
	}

	/**
	 * formatted decimal number with the given measurement unit, with the grouping of 3 numbers, and if the value is not
	 * an integer less than the precision with 2 decimal places.
	 * 
	 * @param value
	 *            - the number to formatted
	 * @param unit
	 *            - in a specific measurement unit
	 * @return - formatted decimal number
	 */
	public static final String formatNumber(final int value, final EnumMeasurementUnit unit) {
		return NUMBER_FORMATTER.format(MeasureUnitHelper.decreaseScale(value, unit));
	}

	/**
	 * formatted value as a double with a given measurement unit.
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @param unit
	 *            - in the given measurement unit
	 * @return - the formatted decimal as a double with the given measurement unit
	 */
	public static final String formatNumberInDouble(final int value, final EnumMeasurementUnit unit) {
		// Output is still limited to two decimals by NUMBER_FORMATTER.
		return NUMBER_FORMATTER.format(MeasureUnitHelper.decreaseScaleInDouble(value, unit));
	}
	
	public static final String formatTwoDecimal(final double number) {
	    return formatDecimal(number, NUMBER_GROUPING_TWO_DECIMAL_VALUES);
	}

	/**
	 * current measurement unit
	 * 
	 * @return - the current measurement unit
	 */
	public static EnumMeasurementUnit getCurrentMeasurementUnit() {
		return CURRENT_MEASUREMENT_UNIT;
	}

	/**
	 * returns a double value starting from a localized string. Throws an {@link IllegalArgumentException} if the
	 * string cannot be parsed.
	 * 
	 * @param numberString
	 *            - the string which transform to double
	 * @return - the transformed string to double
	 */
	public static final double localizedStringToNumber(final String numberString) {
		double result;
		// Uses the locale's separators: under English, "1,234.5" gives 1234.5. Parsing stops at
		// the first character it cannot read, so "12abc" gives 12. "" or "abc" throw
		// IllegalArgumentException.
		final NumberFormat numberFormat = NumberFormat.getInstance(LocaleManagerFactory.getInstance().getDefaultLocale());
		try {
			result = numberFormat.parse(numberString).doubleValue();
		} catch (final ParseException exception) {
			throw new IllegalArgumentException("invalid argument: " + numberString);
		}
		return result;
	}

	/**
	 * set a special measurement unit to CURRENT_MEASUREMENT_UNIT
	 * 
	 * @param measurementUnit
	 *            - the new measurement unit value
	 */
	public static void setCurrentMeasurementUnit(final EnumMeasurementUnit measurementUnit) {
		// Changes the result of every overload that takes no unit argument.
		DataFormatter.CURRENT_MEASUREMENT_UNIT = measurementUnit;
	}

	/**
	 * sets the symbols for a new locale
	 * 
	 * @param newLocale
	 *            - the new locale
	 */
	public static void setLocale(final Locale newLocale) {
		// MACHINE_NUMBER_FORMATTER keeps its English symbols and NUMBER_FORMATTER_MACHINE_REDABLE
		// keeps its US symbols. The other three switch to newLocale.
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols(newLocale);
		NUMBER_FORMATTER.setDecimalFormatSymbols(symbols);
		NUMBER_FORMATTER_ONLY_DECIMAL_POINT.setDecimalFormatSymbols(symbols);
		NUMBER_GROUPING_TWO_DECIMAL_VALUES.setDecimalFormatSymbols(symbols);
	}

	/**
	 * format the given Value with the general number format
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - formatted value
	 */
	public static final String simpleFormatNumber(final double value) {
		return NUMBER_FORMATTER.format(value);
	}

	/**
	 * format the given Value with the general number format
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - formatted value
	 */
	public static final String simpleFormatNumber(final float value) {
		// The float is widened to double first, then rounded to at most two decimals.
		return NUMBER_FORMATTER.format(value);
	}

	/**
	 * original format, without group of 3 separation.
	 * 
	 * @param value
	 *            - the number to be formatted
	 * @return - formatted value without grouping
	 */
	public static final String simpleFormatNumberOnlyDecimalPoint(final double value) {
		// 1234.567 gives "1234.57".
		return NUMBER_FORMATTER_ONLY_DECIMAL_POINT.format(value);
	}

}
