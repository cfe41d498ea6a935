package com.ixtedor.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public class CollectionHelper {
	private CollectionHelper() {
		// not called
	}

	/**
	 * Returns a new collection of the same class as col, holding null followed by col's elements, or
	 * an ArrayList where that class cannot be made or hold them. Null col gives null. The null is
	 * first only where the class keeps insertion order.
	 */
	public static <T> Collection<T> addNullElementFirstPos(Collection<T> col) {
		Collection<T> result = null;

		if (col == null) {
			result = null;
		} else {
			// The class needs an accessible no-arg constructor. On any exception the stack trace
			// is printed and an ArrayList is made instead.
			try {
				result = col.getClass().newInstance();
				result.add(null);
				result.addAll(col);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				result = addNullElementFirstPos(new ArrayList<T>(col));
			} catch (InstantiationException e) {
				e.printStackTrace();
				result = addNullElementFirstPos(new ArrayList<T>(col));
			} catch (Exception e) {
				e.printStackTrace();
				result = addNullElementFirstPos(new ArrayList<T>(col));
			}
		}

		return result;
	}

	/**
	 * Converts an Array of Types to a Collection of Types.
	 * 
	 * @param arr
	 *            The given array to convert.
	 * @return The collection that corresponds to the array
	 */
	public static <T> Collection<T> convertsArrayToCollection(T[] arr) {
		Collection<T> result = null;

		if (arr == null) {
			result = null;
		} else {
			result = new ArrayList<T>();
			for (int i = 0; i < arr.length; i++) {
				result.add(arr[i]);
			}
		}

		return result;
	}

	/**
	 * Searches for the first occurrence of the given argument, using the ==
	 * operator to test for equality.
	 * 
	 * @param col
	 *            Any argument that implements the Collection<T>
	 * @param target
	 *            The object to be found
	 * @return The index of the first element which is equals to target,
	 *         or -1 if this object is not found.
	 */
	@SuppressWarnings("rawtypes")
	public static int indexOf(Collection col, Object target) {
		int i = 0;
		for (Object current: col) {
			if (current == target) {
				return i;
			}
			++i;
		}
		return -1;
	}

	/**
	 * Creates a new collection of the same class as c1 holding the elements
	 * of c1 followed by the elements of c2, or an ArrayList where c1 is null or
	 * its class cannot be made.
	 */
	public static <T> Collection<T> mergeCollections(Collection<T> c1, Collection<T> c2) {
		Collection<T> result = null;
		try {
			if (c1 != null) {
				result = c1.getClass().newInstance();
				for (T current: c1) {
					result.add(current);
				}
			} else {
				result = new ArrayList<T>();
			}
			if (c2 != null) {
				for (T current: c2) {
					result.add(current);
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			result = mergeCollections(new ArrayList<T>(c1), c2);
		} catch (InstantiationException e) {
			e.printStackTrace();
			result = mergeCollections(new ArrayList<T>(c1), c2);
		}

		return result;
	}

	/**
	 * Returns col itself when it is not null, so callers get the same instance, not a copy.
	 */
	public static <T> Collection<T> nullToEmpty(Collection<T> col) {
		Collection<T> result = null;
		if (col != null) {
			result = col;
		} else {
			// create empty Collection instead of null, by default LinkedList
			result = new LinkedList<T>();
		}
		return result;
	}

	/**
	 * A null element leaves null at its index, so indices still match iteration order. A null col
	 * gives null and an empty col gives an empty array.
	 */
	public static String[] toString(Collection col) {
		int i = 0;
		String[] arr = null;
		if (col != null) {
			arr = new String[col.size()];
			for (Object current: col) {
				if (current != null) {
					arr[i] = current.toString();
				}
				++i;
			}
		}
		return arr;
	}

	/**
	 * Same index mapping as above: null elements stay null in the result.
	 */
	public static String[] toString(Object[] arr) {
		String[] result = null;
		if (arr != null) {
			result = new String[arr.length];
			for (int i = 0; i < arr.length; ++i) {
				Object obj = arr[i];
				if (obj != null) {
					result[i] = obj.toString();
				}
			}
		}
		return result;
	}
}
