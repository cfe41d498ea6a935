/*
 * Holds a datum as a set of markers and reports each real addition or removal to listeners. Null
 * markers and additions that would change nothing are ignored and return false. Memento support
 * does nothing: `getMemento` returns null and `restoreMemento` ignores its argument.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveEntity;
import com.ixtedor.strataledge.descriptive.model.validator.IDatumValidator;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

import java.util.HashSet;
import java.util.Set;

class DatumImpl extends AbstractDescriptiveEntity implements IDatum {

	/**
	 * A HashSet, so a marker equal to one already present (by `equals`/`hashCode`) is stored only
	 * once.
	 */
	protected final Set<IDatumMarker> datumMarkerSet = new HashSet<IDatumMarker>();

	public DatumImpl(IDatumValidator datumValidator) {
		super(datumValidator);
	}

	@Override
	public boolean addMarker(IDatumMarker datumMarker) {
		boolean result = false;

		if (datumMarker != null) {
			result = datumMarkerSet.add(datumMarker);

			if (result) {
				support.firePropertyChange("PROPERTY_ADD_DATUM_MARKER", null, datumMarker);
			}
		}

		return result;
	}

	@Override
	public Set<IDatumMarker> getMarkers() {
		// Returns the live set; adding or removing through it fires no events.
		return this.datumMarkerSet;
	}

	@Override
	public IMemento getMemento() {
		return null;
	}

	@Override
	public boolean removeMarker(IDatumMarker datumMarker) {
		boolean result = false;

		if (datumMarker != null) {
			result = datumMarkerSet.remove(datumMarker);

			if (result) {
				support.firePropertyChange("PROPERTY_REMOVE_DATUM_MARKER", datumMarker, null);
			}
		}

		return result;
	}

	@Override
	public void restoreMemento(IMemento memento) {
		// Nothing to do
	}

}
