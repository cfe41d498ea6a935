package com.ixtedor.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is for helping in Map operations.
 */
public class MapHelper {
	private MapHelper() {
		// should not be called.
	}

	@SuppressWarnings("rawtypes")
	public static <T extends Map> T changeKeysToUpperCase(T map) {
		T newMap = null;
		try {
			newMap = (T) map.getClass().newInstance();
		} catch (IllegalAccessException | InstantiationException e) {
			throw new IllegalArgumentException("Cannot instantiate map of type " + map.getClass().getName(), e);
		}

		for (Map.Entry entry: (Set<Map.Entry>) map.entrySet()) {
			if (!(entry.getKey() instanceof String)) {
				newMap.put(entry.getKey(), entry.getValue());
				continue;
			}
			newMap.put(String.valueOf(entry.getKey()).toUpperCase(), entry.getValue());
		}
		return newMap;
	}

	/**
	 * Extract an array of values from the list of Map.
	 * 
	 * @param key
	 *            The Key of the Map.
	 * @param list
	 *            The List of Maps to extract from.
	 * @return Array of Keys' values in the Map in the List.
	 */
	@SuppressWarnings("rawtypes")
	public static Object[] getArrayFromMapList(String key, List list) {
		Object[] result = null;
		if (list != null) {
			result = new Object[list.size()];
			for (int i = 0; i < list.size(); ++i) {
				result[i] = ((Map) list.get(i)).get(key);
			}
		}
		return result;
	}

	/**
	 * Extract a list of values from the list of Map.
	 * 
	 * @param key
	 *            The Key of the Map.
	 * @param list
	 *            The List of Maps to extract from.
	 * @return List of Keys' values in the Map in the List.
	 */
	@SuppressWarnings({
			"rawtypes", "unchecked"
    })
	public static List getListFromMapList(String key, List list) {
		List result = null;
		if (list != null) {
			result = new ArrayList(list.size());
			for (int i = 0; i < list.size(); ++i) {
				result.add(((Map) list.get(i)).get(key));
			}
		}
		return result;
	}

	/**
	 * Replaces an old key with a new key in the specified Map, keeping the
	 * value of the old key.
	 * 
	 * @param oldKey
	 *            The old key to replace it with its new key.
	 * @param newKey
	 *            The new key to replace the old one with.
	 * @param map
	 *            Map that may contain the old key that has to be replaced.
	 */
	@SuppressWarnings({
			"rawtypes", "unchecked"
    })
	public static void replaceKey(String oldKey, String newKey, Map map) {
		// containsKey is checked so that a key holding null still moves. Any existing value under
		// newKey is overwritten.
		if (map != null && map.containsKey(oldKey)) {
			map.put(newKey, map.remove(oldKey));
		}
	}
}
