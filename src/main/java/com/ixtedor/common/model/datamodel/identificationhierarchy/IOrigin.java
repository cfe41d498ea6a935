/*
 * Contract for a sample origin that owns an ordered Thin collection and exposes its IDObject;
 * Origin supplies the list-backed implementation.
 */
package com.ixtedor.common.model.datamodel.identificationhierarchy;

import com.ixtedor.common.beans.IDObject;

import java.util.List;

public interface IOrigin {

	public void addThin(Thin thin);

	public void addThins(List<Thin> someThins);

	public boolean containsThin(Thin thin);

	public IDObject getIdObject();

	public Thin getThin(Thin thin);

	public List<Thin> getThins();

	public void setThins(List<Thin> someThins);
} // interface
