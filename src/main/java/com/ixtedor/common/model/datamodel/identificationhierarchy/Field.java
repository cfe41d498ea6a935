/*
 * Field keeps two ordered lists of IOrigin, one for wells and one for outcrops, and each IOrigin
 * in turn holds Thin entries. The single add methods accept any IOrigin, while the bulk, contains
 * and lookup methods are typed to Well or Outcrop. Membership and lookup use equals, so a Well
 * matches only another Well whose IDObject is equal.
 */
package com.ixtedor.common.model.datamodel.identificationhierarchy;

import com.ixtedor.common.beans.IDObject;

import java.util.ArrayList;
import java.util.List;

public class Field extends IdentifiedObject {

	private final List<IOrigin> wells = new ArrayList<IOrigin>();
	private final List<IOrigin> outcrops = new ArrayList<IOrigin>();


	public Field(final IDObject idObject) {
		super(idObject);
	} // constructor

	public void addOutcrop(final IOrigin outcrop) {
		outcrops.add(outcrop);
	} // addOutcrop

	public void addOutcrops(final List<Outcrop> someOutcrops) {
		outcrops.addAll(someOutcrops);
	} // addOutcrops

	public void addWell(final IOrigin well) {
		wells.add(well);
	} // addWell

	public void addWells(final List<Well> someWells) {
		wells.addAll(someWells);
	} // addWells

	public boolean containsOutcrop(final Outcrop outcrop) {
		return outcrops.contains(outcrop);
	} // containsOutcrop

	public boolean containsWell(final Well well) {
		return wells.contains(well);
	} // containsWell

	/**
	 * An absent outcrop gives index -1, and get then throws IndexOutOfBoundsException.
	 */
	public IOrigin getOutcrop(final Outcrop outcrop) {
		final int indexOutcrop = outcrops.indexOf(outcrop);
		return outcrops.get(indexOutcrop);
	} // getOutcrop

	/**
	 * Returns the live list, so changes made by the caller alter this Field directly.
	 */
	public List<IOrigin> getOutcrops() {
		return outcrops;
	} // getOutcrops

	public IOrigin getWell(final Well well) {
		final int indexWell = wells.indexOf(well);
		return wells.get(indexWell);
	} // getWell

	public List<IOrigin> getWells() {
		return wells;
	} // getWells

	/**
	 * Refills the existing list in place, so references obtained earlier from getOutcrops see the
	 * new entries.
	 */
	public void setOutcrops(final List<Outcrop> someOutcrops) {
		outcrops.clear();
		outcrops.addAll(someOutcrops);
	} // setOutcrops

	/**
	 * Same in-place replacement as setOutcrops, applied to the wells list.
	 */
	public void setWells(final List<Well> someWells) {
		wells.clear();
		wells.addAll(someWells);
	} // setWells

} // class
