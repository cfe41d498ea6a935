/*
 * A raw HashMap that upper-cases String keys in put, get, containsKey and remove, so String
 * lookups ignore case. For example, put("abc", 1) followed by get("Abc") returns 1. Non-String
 * keys pass through unchanged. Stored String keys are upper-case.
 */
package com.ixtedor.common.util;

import java.util.HashMap;

// HashMap case insensitive
public class HashMapDB extends HashMap {

	public HashMapDB() {
		super();
	}

	@Override
	public boolean containsKey(Object key) {
		if (!(key instanceof String)) {
			return super.containsKey(key);
		}
		return super.containsKey(((String) key).toUpperCase());
	}

	@Override
	public Object get(Object key) {
		if (!(key instanceof String)) {
			return super.get(key);
		}
		return super.get(((String) key).toUpperCase());
	}

	@Override
	public Object put(Object key, Object value) {
		if (!(key instanceof String)) {
			return super.put(key, value);
		}
		return super.put(((String) key).toUpperCase(), value);
	}

	@Override
	public Object remove(Object key) {
		if (!(key instanceof String)) {
			return super.remove(key);
		}
		return super.remove(((String) key).toUpperCase());
	}
}
