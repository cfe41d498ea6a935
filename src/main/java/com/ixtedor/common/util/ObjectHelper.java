/*
 * Null-safe equality. Two nulls are equal, exactly one null is unequal, and otherwise
 * obj1.equals(obj2) decides.
 */
package com.ixtedor.common.util;

public class ObjectHelper {
	private ObjectHelper() {
		// should not be called.
	}

	public static <T> boolean compare(T obj1, T obj2) {
		if (obj1 == null && obj2 == null) {
			return true;
		} else if (obj1 == null || obj2 == null) {
			return false;
		} else {
			return obj1.equals(obj2);
		}
	}
}
