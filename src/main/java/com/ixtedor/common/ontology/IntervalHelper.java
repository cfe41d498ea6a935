/*
 * Static checks on interval values, plus a search that maps a number to the key of the narrowest
 * interval containing it.
 */
package com.ixtedor.common.ontology;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.util.SortedMap;

public class IntervalHelper {

	private IntervalHelper() {
		// not allowed
	} // constructor


	/**
	 * True for a null quantity, or when both bounds are null or zero; a low of 0 with a high of 10
	 * gives false. The non-short-circuit & evaluates both bounds.
	 */
	public static <T extends Number> boolean isEmpty(OntologyIntervalarValue<T> quantity) {
		boolean empty = true;
		if (quantity != null) {
			Number value = quantity.getHighValue();
			empty = ((value == null) || (value.doubleValue() == 0));
			value = quantity.getLowValue();
			empty = ((value == null) || (value.doubleValue() == 0)) & empty;
		}
		return empty;
	} // isEmpty

	/**
	 * True only when both bounds are null; if either bound is set, the result is false.
	 */
	public static boolean isValueEmpty(OntologyIntervalarValue<OntologyDefinedValueString> value) {
		boolean empty = true;
		if (value != null) {
			empty = (value.getHighValue() == null) & empty;
			empty = (value.getLowValue() == null) & empty;
		}
		return empty;
	} // isValueEmpty

	/**
	 * Intervals are half-open (low, high]. For 5 with A=(0,10] and B=(4,6], both contain the
	 * value, and B wins because its width of 2 is less than 10. A value equal to a low bound is
	 * not inside. With equal widths, the first key in the map's sorted order stays selected,
	 * because the comparison is strict. Returns null for a null value, a null map or no match.
	 */
	public static <T extends Number> OntologyDefinedValueString selectMostRestrictiveInterval(T value, SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<T>> valueMap) {
		if (value == null) {
			return null;
		}

		float thisValue = value.floatValue();
		OntologyDefinedValueString selectedKey = null;

		if (valueMap != null) {

			// Starting at Float.MAX_VALUE lets the first containing interval of finite width be
			// taken.
			float selectedLength = Float.MAX_VALUE;

			for (OntologyDefinedValueString ontDefValueString : valueMap.keySet()) {
				OntologyIntervalarValue<T> inter = valueMap.get(ontDefValueString);
				float low = inter.getLowValue().floatValue();
				float high = inter.getHighValue().floatValue();

				if ((thisValue > low) && (thisValue <= high)) {
					if ((high - low) < selectedLength) {
						selectedKey = ontDefValueString;
						selectedLength = high - low;
					} // if
				} // if
			} // for
		} // if

		return selectedKey;
	} // selectMostRestrictiveInterval

} // class
