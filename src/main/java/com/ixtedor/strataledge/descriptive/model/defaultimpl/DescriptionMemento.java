/*
 * Snapshot of a description's state used by `CuttingDescriptionImpl.getMemento` and
 * `restoreMemento`. The name, top and bottom are stored inside the wrapped identification object,
 * and only the observation text is a field of its own. The setters are package-private, so only
 * classes in this package fill a memento; outside code can only read it.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.meta.DescriptiveModelMetamodelFactory;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;

public class DescriptionMemento {
	private String strObservation = null;
	/**
	 * Final reference, but its contents change through the setters below.
	 */
	private final IDescriptionIdentification descriptionIdentification;

	protected DescriptionMemento() {
		// Starts from a fresh identification made by the metamodel factory.
		this(DescriptiveModelMetamodelFactory.getInstance().newDescriptionIdentification());
	}

	protected DescriptionMemento(IDescriptionIdentification descriptionIdentification) {
		this.descriptionIdentification = descriptionIdentification;
	}

	public Integer getBottomMeasure() {
		return this.descriptionIdentification.getBottomMeasure();
	}

	public IDescriptionIdentification getDescriptionIdentification() {
		return this.descriptionIdentification;
	}

	public String getDescriptionName() {
		return this.descriptionIdentification.getName();
	}

	public String getStrObservation() {
		return this.strObservation;
	}

	public Integer getTopMeasure() {
		return this.descriptionIdentification.getTopMeasure();
	}

	void setBottomMeasure(Integer newBottomMeasure) {
		// Writes into the identification, so anyone holding that identification sees the new
		// value.
		this.descriptionIdentification.setBottomMeasure(newBottomMeasure);
	}

	void setDescriptionName(String newDescriptionName) {
		this.descriptionIdentification.setName(newDescriptionName);
	}

	void setStrObservation(String newStrObservation) {
		this.strObservation = newStrObservation;
	}

	void setTopMeasure(Integer newTopMeasure) {
		this.descriptionIdentification.setTopMeasure(newTopMeasure);
	}
}
