/*
 * Keeps an ordered list of datums with at most one selected, and fires property events for
 * additions, removals and selection changes. A datum must already be in the list before it can be
 * selected; null clears the selection. Memento support does nothing.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumSet;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveEntity;
import com.ixtedor.strataledge.descriptive.model.validator.IDatumSetValidator;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class DatumSetImpl extends AbstractDescriptiveEntity implements IDatumSet {

	/**
	 * A list, not a set, so one datum can be added twice and each addition fires an event;
	 * `remove` drops only its first occurrence.
	 */
	protected final List<IDatum> datumSet = new ArrayList<IDatum>(0);
	protected IDatum selectedDatum = null;

	DatumSetImpl(IDatumSetValidator datumSetValidator) {
		super(datumSetValidator);
	}

	@Override
	public boolean addDatum(IDatum datum) {
		boolean result = false;

		if (datum != null) {
			result = datumSet.add(datum);

			if (result) {
				support.firePropertyChange("PROPERTY_ADD_DATUM", null, datum);
			}
		}

		return result;
	}

	@Override
	public Collection<IDatum> getAllDatums() {
		// Returns the live list; changes made through it fire no events.
		return this.datumSet;
	}

	@Override
	public IMemento getMemento() {
		return null;
	}

	@Override
	public IDatum getSelectedDatum() {
		return this.selectedDatum;
	}

	@Override
	public boolean isEmpty() {
		return datumSet.isEmpty();
	}

	@Override
	public boolean removeDatum(IDatum datum) {
		boolean result = false;

		if (datum != null) {
			result = datumSet.remove(datum);

			if (result) {
				support.firePropertyChange("PROPERTY_REMOVE_DATUM", datum, null);
			}
		}

		return result;
	}

	@Override
	public void restoreMemento(IMemento memento) {
		// Nothing to do
	}

	@Override
	public void setSelectedDatum(IDatum newDatum) {
		boolean valueChanged = false;

		if (newDatum != null) {
			// A non-member throws IllegalStateException before any state changes.
			if (!datumSet.contains(newDatum)) {
				throw new IllegalStateException("Must add Datum before selecting it.");
			}
		}

		IDatum oldDatum = this.selectedDatum;

		// Traced cases: null to null is false; null to A is true; A to null is true because
		// `A.equals(null)` is false; A to an equal A is false, so no event fires.
		valueChanged = (oldDatum == null && newDatum != null) || (oldDatum != null && !oldDatum.equals(newDatum));

		if (valueChanged) {
			this.selectedDatum = newDatum;
			this.support.firePropertyChange("PROPERTY_SELECT_DATUM", oldDatum, selectedDatum);
		}
	}

}
