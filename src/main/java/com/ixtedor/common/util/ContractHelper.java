package com.ixtedor.common.util;

import java.util.Arrays;
import java.util.Collection;

public class ContractHelper {
	private static ContractHelper chAlmostSingleton = null;

	/**
	 * Returns the singleton.
	 * 
	 * @return "The" instance of ContractHelper.
	 */
	public static ContractHelper getDefault() {
		// Created on the first call, and the same instance is returned afterwards.
		if (ContractHelper.chAlmostSingleton == null) {
			ContractHelper.chAlmostSingleton = new ContractHelper();
		}

		return ContractHelper.chAlmostSingleton;
	}

	/**
	 * Asserts that the arg lies in the range [arg1, arg2].
	 * 
	 * @param arg
	 *            The argument to be assereted.
	 */
	@SuppressWarnings("rawtypes")
	public void assertInRange(Comparable arg, String argName, Comparable arg1, Comparable arg2) {
		if (arg.compareTo(arg1) < 0 || arg.compareTo(arg2) > 0) {
			throw new IllegalArgumentException("the argument " + argName
				+ " should in range ["
				+ arg1
				+ ", "
				+ arg2
				+ "].");
		}
	}

	/**
	 * Asserts that the arg for not null.
	 * 
	 * @param arg
	 *            The argument to be assereted.
	 */
	public void assertNotNull(Object arg) {
		if (arg != null) {
			return;
		}

		throw new IllegalArgumentException();
	}

	/**
	 * Asserts that the arg for not null.
	 * 
	 * @param arg
	 *            The argument to be assereted.
	 * @param strParameterName
	 *            The exception will show this parameter name if assert fails
	 */
	public void assertNotNull(Object arg, String strParameterName) {
		if (arg != null) {
			return;
		}

		throw new IllegalArgumentException("The argument " + strParameterName + " cannot be null.");
	}

	/**
	 * Asserts that each object in the elements array is contained in the
	 * collection.
	 * 
	 * @param elements
	 *            Array of Object such that each Object in it shall be
	 *            contained in col.
	 * @param paramName
	 *            The exception will show this parameter name if assert fails.
	 * @param col
	 *            The collection that should contain the objects in the array
	 *            elements.
	 */
	public void assertObjectsInCollection(Object[] elements, String paramName, Collection col) {
		// A null col skips the check entirely. containsAll uses equals, so duplicates in elements
		// need only one match in col.
		if (col != null && !col.containsAll(Arrays.asList(elements))) {
			throw new IllegalArgumentException("This object does not contais all objects in " + paramName);
		}
	}

	/**
	 * Throws an IllegalStateException that the strFunctionName method cannot be
	 * called at this moment.
	 * 
	 * @param checkCondition
	 *            If it's false, the exception is thrown.
	 * @param strFunctionName
	 *            The exception will show this function name if assert fails
	 */
	public void assertValidState(boolean checkCondition, String strFunctionName) {
		if (checkCondition) {
			return;
		}

		throw new IllegalStateException("The method "
			+ strFunctionName
			+ " cannot be called at this time. See documentation for details.");
	}
}
