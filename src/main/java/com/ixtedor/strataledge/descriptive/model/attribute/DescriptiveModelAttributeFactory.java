/*
 * Declares an abstract factory that creates each kind of descriptive-model attribute without
 * naming its concrete class. A single shared instance lives in a static field. A concrete subclass
 * must be passed to setInstance before use, because getInstance only returns whatever was last
 * stored. Each new method returns one attribute kind, and color, datum name, name and notes also
 * have an overload that takes a String.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

public abstract class DescriptiveModelAttributeFactory {
	/**
	 * Shared by all callers; it is null until setInstance runs, and each later call replaces it.
	 */
	protected static DescriptiveModelAttributeFactory INSTANCE;

	/**
	 * Protected, so only subclasses can be constructed.
	 */
	protected DescriptiveModelAttributeFactory() {
	}

	public static DescriptiveModelAttributeFactory getInstance() {
		return INSTANCE;
	}

	public static void setInstance(DescriptiveModelAttributeFactory factory) {
		INSTANCE = factory;
	}

	/**
	 * Bioturbation, hydrocarbon and organic carbonaceous matter levels all return the generic
	 * integer-measure attribute type, not a dedicated interface.
	 */
	abstract public IAttributeIntegerMeasureUnit newBioturbationLevel();

	abstract public IColor newColor();

	abstract public IColor newColor(String text);

	abstract public IContactType newContactType();
	
	abstract public IDatumName newDatumName();

	abstract public IDatumName newDatumName(String text);

	abstract public IFossilCollection newFossilCollection();

	abstract public IGrainSize newGrainSize();

	abstract public IGrainSizeCollection newGrainSizeCollection();

	abstract public IAttributeIntegerMeasureUnit newHydrocarbonLevel();

	abstract public ILithology newLithology();
	
	abstract public ILogMeasureUnit newLogMeasureUnit();
	
	abstract public ILogType newLogType();

	abstract public IName newName();

	abstract public IName newName(String text);

	abstract public INotes newNotes();

	abstract public INotes newNotes(String text);

	abstract public IAttributeIntegerMeasureUnit newOrganicCarbonaceousMatterLevel();

	abstract public IRockColor newRockColor();

	abstract public IRoundness newRoundness();

	abstract public ISorting newSorting();

	abstract public ISphericity newSphericity();

	abstract public IStructureCollection newStructureCollection();

	abstract public ITrack newTrack();
}
