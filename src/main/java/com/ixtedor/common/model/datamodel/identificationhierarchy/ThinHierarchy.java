/*
 * Root of the identification tree: an ordered list of Basin objects, each holding Fields, which
 * hold wells and outcrops. The list is exposed live, and setBasins refills it in place, so
 * references taken earlier stay valid.
 */
package com.ixtedor.common.model.datamodel.identificationhierarchy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThinHierarchy implements Serializable {

	private final List<Basin> basins = new ArrayList<Basin>();

	public void addBasin(final Basin basin) {
		basins.add(basin);
	} // addBasin

	public void addBasins(final List<Basin> someBasins) {
		basins.addAll(someBasins);
	} // addBasins

	/**
	 * The match uses Basin equality, that is, equal IDObjects.
	 */
	public boolean containsBasin(final Basin basin) {
		return basins.contains(basin);
	} // containsBasin

	public List<Basin> getBasins() {
		return basins;
	} // getBasins

	public void setBasins(final List<Basin> someBasins) {
		basins.clear();
		basins.addAll(someBasins);
	} // setBasins

} // class
