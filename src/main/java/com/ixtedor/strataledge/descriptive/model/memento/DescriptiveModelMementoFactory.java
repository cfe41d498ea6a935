package com.ixtedor.strataledge.descriptive.model.memento;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

/*
 * A factory for descriptive model related memento objects.
 */

public abstract class DescriptiveModelMementoFactory {

	/**
	 * Null until setInstance is called. Until then getInstance returns null and every memento
	 * creation through it fails.
	 */
	private static DescriptiveModelMementoFactory INSTANCE;
	/**
	 * Returns an instance of <code>DescriptiveModelMementoFactory</code>.
	 */
	public static DescriptiveModelMementoFactory getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Sets an instance of <code>DescriptiveModelMementoFactory</code>.
	 * 
	 * @param factory an instance of <code>DescriptiveModelMementoFactory</code>.
	 */
	public static void setInstance( DescriptiveModelMementoFactory factory ) {
		// Replaces the shared factory for all later getInstance calls. References obtained earlier
		// keep the previous factory.
		INSTANCE = factory;
	}
	
	/**
	 * Returns the facies memento.
	 */
	public abstract IMemento newFaciesMemento(IFacies facies);

	/**
	 * Returns the OriginIdentification memento.
	 */
	public abstract IMemento newOriginIdentificationMemento(IOriginIdentification originIdentification);

	/**
	 * Returns the WellIdentification memento.
	 */
	public abstract IMemento newWellIdentificationMemento(IWellIdentification wellIdentification);	
}
