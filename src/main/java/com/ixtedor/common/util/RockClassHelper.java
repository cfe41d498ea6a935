/*
 * Maps a rock class number to the classes compatible with it. Each list starts with the class
 * itself and includes 9; classes 1 and 2 also include 8.
 */
package com.ixtedor.common.util;

import java.util.ArrayList;
import java.util.List;

public class RockClassHelper {
	public static List<Integer> getCompatibleRockClasses(Integer rockClass) {
		List<Integer> result = new ArrayList<Integer>();
		// A null argument throws NullPointerException on unboxing. Any value other than 1, 2, 3,
		// 10 or 11 throws IllegalArgumentException.
		switch (rockClass) {
		case 1: {

			result.add(1);
			result.add(9);
			result.add(8);
			break;
		}
		case 2: {

			result.add(2);
			result.add(9);
			result.add(8);
			break;
		}
		case 3: {

			result.add(3);
			result.add(9);
			break;
		}
		case 10: {

			result.add(10);
			result.add(9);
			break;
		}
		case 11: {

			result.add(11);
			result.add(9);
			break;
		}
		default: {
			throw new IllegalArgumentException("Invalid rock class.");
		}
		}
		return result;
	}
}
