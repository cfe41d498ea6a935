/*
 * Abstract list-backed implementation of IOrigin that Well extends. It holds Thin entries in
 * insertion order; callers can read the list and replace its contents. Thin lookups match by
 * IDObject equality through IdentifiedObject.
 */
package com.ixtedor.common.model.datamodel.identificationhierarchy;

import com.ixtedor.common.beans.IDObject;

import java.util.ArrayList;
import java.util.List;

public abstract class Origin extends IdentifiedObject implements IOrigin {

	private final List<Thin> thins = new ArrayList<Thin>();


	public Origin(final IDObject idObject) {
		super(idObject);
	} // constructor

	public void addThin(final Thin thin) {
		thins.add(thin);
	} // addThin

	public void addThins(final List<Thin> someThins) {
		thins.addAll(someThins);
	} // addThins

	public boolean containsThin(final Thin thin) {
		return thins.contains(thin);
	} // containsThin

	/**
	 * Returns the stored Thin equal to the probe, together with its stored depth; a missing Thin
	 * makes get(-1) throw IndexOutOfBoundsException.
	 */
	public Thin getThin(final Thin thin) {
		final int indexThin = thins.indexOf(thin);
		return thins.get(indexThin);
	} // getThin

	public List<Thin> getThins() {
		return thins;
	} // getThins

	/**
	 * Clears and refills the same list, so references from getThins stay current.
	 */
	public void setThins(final List<Thin> someThins) {
		thins.clear();
		thins.addAll(someThins);
	} // setThins

} // class
