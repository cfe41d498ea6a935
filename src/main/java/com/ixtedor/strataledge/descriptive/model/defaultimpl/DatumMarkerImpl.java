/*
 * Places a datum at a depth in a well. Changing the depth fires an event, but changing the datum
 * or the well does not. The no-argument constructor leaves both references null.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractDepth;

class DatumMarkerImpl extends AbstractDepth implements IDatumMarker {
	private IDatum datum;
	private IWell well;

	/**
	 * Both the datum and the well start as null.
	 */
	DatumMarkerImpl() {
		this(null, null);
	}

	DatumMarkerImpl(IDatum datum, IWell well) {
		this.well = well;
		this.datum = datum;
	}

	@Override
	public IDatum getDatum() {
		return this.datum;
	}

	@Override
	public IWell getWell() {
		return this.well;
	}

	@Override
	public void setDatum(IDatum newDatum) {
		this.datum = newDatum;
	}

	@Override
	public void setDepth(int newDepth) {
		int oldDepth = this.getDepth();

		// An event fires only on a real change; moving from 120 to 120 skips both the superclass
		// call and the event.
		if (oldDepth != newDepth) {
			super.setDepth(newDepth);
			this.support.firePropertyChange("PROPERTY_SET_DATUM_MARKER_DEPTH", oldDepth, newDepth);
		}
	}

	@Override
	public void setWell(IWell newWell) {
		// No validation and no event; listeners are not told when the well changes.
		this.well = newWell;
	}

}
