package com.ixtedor.strataledge.descriptive.model.memento.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.descriptive.model.memento.DescriptiveModelMementoFactory;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

/*
 * Default implementation of the factory for descriptive model related memento objects.
 */

public class DefaultDescriptiveModelMementoFactory extends DescriptiveModelMementoFactory {
		
	/**
	 * Returns the facies memento.
	 */
	public IMemento newFaciesMemento(IFacies facies) {
		// Each call builds a new snapshot of the facies as it is at this moment.
		return new FaciesMementoImpl(facies);
	}	

	/**
	 * Returns the OriginIdentification memento.
	 */
	public IMemento newOriginIdentificationMemento(IOriginIdentification originIdentification) {
		return new OriginIdentificationMementoImpl(originIdentification);
	}

	/**
	 * Returns the WellIdentification memento.
	 */
	public IMemento newWellIdentificationMemento(IWellIdentification wellIdentification) {
		// The well memento also captures origin data through the shared getInstance accessor, so a
		// factory must be registered before this runs.
		return new WellIdentificationMementoImpl(wellIdentification);
	}	
}
