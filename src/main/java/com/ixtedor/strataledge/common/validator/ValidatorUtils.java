/*
 * Boolean checks for indices, intervals, nulls and string length that report failure by returning
 * false instead of throwing.
 */
package com.ixtedor.strataledge.common.validator;

public class ValidatorUtils {
    /**
     * @return <code>true</code> if index >= 0 && index < size, <code>false</code> otherwise
     */
    public static boolean validateIndexCollection(Integer index, Integer size) {
        // A null index gives false. The size is unboxed, so it must be non-null.
        return (index != null && index >= 0 && index < size);
    }

    public static boolean validateInterval(Float val, Float bottomLimit, Float topLimit) {
        // Both limits are inclusive, so 0.0 and 1.0 pass for the interval [0, 1]. The limits are
        // unboxed and must be non-null.
        return (val != null && val <= topLimit && val >= bottomLimit);
    }

    public static boolean validateInterval(Integer val, Integer bottomLimit, Integer topLimit) {
        return (val != null && val <= topLimit && val >= bottomLimit);
    }

    public static boolean validateNotNull(Object obj) {
        return obj != null;
    }

    public static boolean validateNull(Object obj) {
        return obj == null;
    }

    public static boolean validateStringMaximumLenght(String propertyValue, Integer maxLenght) {
        // The value must be non-null. A length equal to maxLenght passes.
        return propertyValue.length() <= maxLenght;
    }
}
