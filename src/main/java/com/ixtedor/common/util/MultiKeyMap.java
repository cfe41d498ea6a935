/*
 * Keeps a multimap as two parallel lists, where index i of arrKeys pairs with index i of
 * arrValues. Every mutator changes both lists at the same index so they stay aligned. put places a
 * repeated key next to its first occurrence, so getAll can read one contiguous run between indexOf
 * and lastIndexOf. Lookups are linear scans using equals.
 */
package com.ixtedor.common.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

public class MultiKeyMap<K, V> implements Serializable {
	static final long serialVersionUID = -4481772765054878537L;
	private ArrayList<K> arrKeys = new ArrayList<K>();
	private ArrayList<V> arrValues = new ArrayList<V>();

	public void clear() {
		arrKeys.clear();
		arrValues.clear();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj instanceof MultiKeyMap<?, ?>) {
			@SuppressWarnings("unchecked")
			MultiKeyMap<K, V> other = (MultiKeyMap<K, V>) obj;
			boolean result = true;

			result &= this.arrKeys.equals(other.arrKeys);
			result &= this.arrValues.equals(other.arrValues);

			return result;
		}
		return false;
	}

	/**
	 * Returns the value of the first entry for key. It returns null when the key is absent or when
	 * that value is null.
	 */
	public V get(K key) {
		int index = arrKeys.indexOf(key);
		if (index >= 0) {
			return arrValues.get(index);
		}
		return null;
	}

	public Collection<V> getAll(K key) {
		int start = arrKeys.indexOf(key);
		int end = arrKeys.lastIndexOf(key);
		Collection<V> result = new ArrayList<V>();

		if (start != -1) {
			for (int i = start; i <= end; ++i) {
				result.add(arrValues.get(i));
			}
		}

		return result;
	}

	/**
	 * Returns a shallow copy of the value list, so changing the returned collection leaves the map
	 * unchanged.
	 */
	public Collection<V> getAllValues() {
		return (ArrayList<V>) arrValues.clone();
	}

	@Override
	public int hashCode() {
		int hash = 5;
		hash = 67 * hash + (this.arrKeys == null ? 0 : this.arrKeys.hashCode());
		hash = 67 * hash + (this.arrValues == null ? 0 : this.arrValues.hashCode());
		return hash;
	}

	/**
	 * Builds a TreeSet of distinct keys with natural ordering. Keys must therefore be mutually
	 * Comparable, and a null key throws.
	 */
	public Set<K> keySet() {
		TreeSet<K> s = new TreeSet<K>();
		for (K key: arrKeys) {
			s.add(key);
		}
		return s;
	}

	/**
	 * Example: with keys [a1, a2, b], put(a, x) inserts at index 1, giving [a1, x, a2, b].
	 */
	public void put(K key, V value) {
		int pos = arrKeys.indexOf(key);
		if (pos >= 0) {
			// insert right after the first occurrence of the key
			pos += 1;
		} else {
			// add at the end
			pos = arrKeys.size();
		}
		arrKeys.add(pos, key);
		arrValues.add(pos, value);
	}

	public void remove(K key) {
		int pos = arrKeys.indexOf(key);
		while (pos > -1) {
			arrKeys.remove(pos);
			arrValues.remove(pos);

			pos = arrKeys.indexOf(key);
		}
	}

	/**
	 * After remove, indexOf returns -1, so the single new entry goes to the end of both lists.
	 */
	public void set(K key, V value) {
		remove(key);
		put(key, value);
	}

}
