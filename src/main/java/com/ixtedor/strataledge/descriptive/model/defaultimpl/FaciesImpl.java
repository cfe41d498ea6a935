package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.memento.DescriptiveModelMementoFactory;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.IFaciesValidator;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

/**
 * Interval bounded by a top and a base contact. Setting a contact also registers this facies on
 * that contact.
 */
class FaciesImpl extends AbstractDescriptiveInterval implements IFacies {

	private IContact topContact;
	private IContact baseContact;

	private IFaciesColumn faciesColumn;

	private OntologyDefinedValueString rockClass;
	
	protected IFaciesValidator validator;

	private boolean isEmpty;

	/**
	 * Constructor to be used by subclasses. Creates a facies with the given
	 * measures and rock class.
	 */
	protected FaciesImpl(int topMeasure, int bottomMeasure, IFaciesValidator validator,
			OntologyDefinedValueString rockClass) {
		super(topMeasure, bottomMeasure, validator);
		topContact = null;
		baseContact = null;
		faciesColumn = null;
		isEmpty = false;
		setValidator(validator);
		setRockClass(rockClass);
	}
	
	/**
	 * Creates a facies with no depth information and the given rock class. 
	 * <b>This doesn't make the facies valid, as top and base contacts have to 
	 * be set.</b>
	 */
	protected FaciesImpl(OntologyDefinedValueString rockClass, 
			IFaciesValidator validator) {
		// this(validator) sets the validator before the rock class is checked.
		this(validator);
		setRockClass(rockClass);
	}
	
	/**
	 * Creates an empty facies with no depth information, which can later on 
	 * receive top and base measures or contacts, and a rock class.
	 */
	public FaciesImpl(IFaciesValidator validator) {
		super(0, 0, validator);
		setValidator(validator);
		topContact = null;
		baseContact = null;
		faciesColumn = null;
		isEmpty = false;
	}

	@Override
	public IFacies clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException("Facies cloning disabled " +
				"to avoid misuse. Uncomment if it really becomes necessary.");
	}

	@Override
	public IContact getBaseContact() {
		return baseContact;
	}

	@Override
	public IFaciesColumn getFaciesColumn() {
		return faciesColumn;
	}

	@Override
	public int getHeight() {
		// abs makes the height independent of measure order: top 120 and bottom 100 give 20.
		return Math.abs(getTopMeasure() - getBottomMeasure());
	}

	@Override
	public IMemento getMemento() {
		return DescriptiveModelMementoFactory.getInstance().newFaciesMemento(this);
	}

	@Override
	public OntologyDefinedValueString getRockClass() {
		return rockClass;
	}

	@Override
	public IContact getTopContact() {
		return topContact;
	}

	@Override
	public IFaciesValidator getValidator() {
		return validator;
	}

	@Override
	public boolean isDescribed() {
		// An empty facies always counts as described.
		return isEmpty ? 
			// Empty facies are implicitly described
			isEmpty : 
			super.isDescribed();
	}

	@Override
	public boolean isEmpty() {
		return isEmpty;
	}
	
	/** 
	 * Merges the other facies into this one, using the top measure as the
	 * joining criteria. If the other facies is not above this one, this
	 * facies takes its bottom measure and base contact; otherwise it takes its
	 * top measure and top contact. Returns the contact that separated both
	 * facies, which no longer belongs to this facies.
	 */
	@Override
	public IContact merge(IFacies other) {
		IContact result;
		int top = this.getTopMeasure();
		// Equal tops count as "other below". Example: this 0..10 merged with other 10..25 becomes
		// 0..25 and returns the old base contact, the one they shared.
		if (other.getTopMeasure() >= top) {
			this.setBottomMeasure(other.getBottomMeasure());
			result = this.getBaseContact();
			this.setBaseContact(other.getBaseContact());
		} else {
			this.setTopMeasure(other.getTopMeasure());
			result = this.getTopContact();
			this.setTopContact(other.getTopContact());
		}
		return result;
	}

	@Override
	public void restoreMemento(IMemento memento) {
		memento.restoreMemento(this);
	}

	@Override
	public void setBaseContact(IContact baseContact) {
		if (!this.validator.validateContact(baseContact))
			throw new IllegalArgumentException();
		this.baseContact = baseContact;
		// A contact below this facies sees it as its top interval. setTopContact does the
		// opposite.
		this.baseContact.setTopInterval(this);
	}

	@Override
	public void setFaciesColumn(IFaciesColumn faciesColumn) {
		if (!ValidatorUtils.validateNotNull(faciesColumn))
			throw new IllegalArgumentException();
		this.faciesColumn = faciesColumn;
	}

	@Override
	public void setIsEmpty(boolean isEmpty) {
		// Fires only on a real change, so the old value is the negation of the new.
		if (this.isEmpty != isEmpty) {
			this.isEmpty = isEmpty;
			support.firePropertyChange("PROPERTY_FACIES_EMPTY", !this.isEmpty, this.isEmpty);
		}
	}

	@Override
	public void setRockClass(OntologyDefinedValueString rockClass) {
		if (!this.validator.validateRockClass(rockClass))
			throw new IllegalArgumentException();
		// Attribute values are cleared only when an existing class is replaced by a different one.
		// The first assignment keeps them.
		if (this.rockClass != null && !this.rockClass.equals(rockClass))
			clearAttributesValues();
		
		OntologyDefinedValueString oldRockClass = this.rockClass;
		this.rockClass = rockClass;
		support.firePropertyChange("PROPERTY_FACIES_ROCK_CLASS", oldRockClass, this.rockClass);
	}

	@Override
	public void setTopContact(IContact topContact) {
		if (!this.validator.validateContact(topContact))
			throw new IllegalArgumentException();
		this.topContact = topContact;
		this.topContact.setBottomInterval(this);
	}

	@Override
	public void setValidator(IFaciesValidator validator) {
		if (!ValidatorUtils.validateNotNull(validator))
			throw new IllegalArgumentException();
		this.validator = validator;
	}

	@Override
	public IFacies split(int measure, SplitMode mode) {
		FaciesImpl created;
		// Splitting 0..30 at 10 with a new top facies leaves the created facies 0..10, holding the
		// old top contact, and this facies 10..30. The created facies copies the rock class.
		switch (mode) {
		case NEW_TOP_FACIES:
			created = (FaciesImpl) DefaultDescriptiveModelFactory.getInstance()
				.newDefaultFacies(
					getTopMeasure(), measure, getTopContact(), null, getRockClass());
			// The created facies takes the existing top contact; this facies
			// is linked to the created facies' base contact.
			setTopContact(created.getBaseContact());
			setTopMeasure(measure);
			break;
		case NEW_BOTTOM_FACIES:
			created = (FaciesImpl) DefaultDescriptiveModelFactory.getInstance()
				.newDefaultFacies(
					measure, getBottomMeasure(), null, getBaseContact(), getRockClass());
			// Created facies base is the existing contact, but it must link to 
			// the top of the existing facies.
			setBaseContact(created.getTopContact());
			setBottomMeasure(measure);
			break;
		default:
			created = null;
		}
		// TODO It may also be a good idea defining a name generation pattern.
		created.setCode(null);
		created.setName(getName() + "CC");
		return created;
	}

	@Override
	public IFacies split(int measure, IFacies other, SplitMode mode) {
		// "other" is reshaped in place. It must already carry the contact that will face this
		// facies: its base for a new top facies, its top for a new bottom facies.
		switch (mode) {
		case NEW_TOP_FACIES:
			other.setBottomMeasure(measure);
			other.setTopMeasure(getTopMeasure());
			other.setTopContact(getTopContact());
			setTopContact(other.getBaseContact());
			setTopMeasure(measure);
			break;
		case NEW_BOTTOM_FACIES:
			other.setBottomMeasure(getBottomMeasure());
			other.setTopMeasure(measure);
			other.setBaseContact(getBaseContact());
			setBaseContact(other.getTopContact());
			setBottomMeasure(measure);
			break;
		default:
		}
		return other;
	}

}
