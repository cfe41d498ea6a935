/*
 * Limit between two facies that keeps a rock class, its facies column and a validator. Setting a
 * top or bottom facies also sets the matching contact on that facies. Changing depth or rock class
 * fires property change events.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveLimitImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IContactValidator;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

class ContactImpl
	extends AbstractDescriptiveLimitImpl<IFacies>
	implements IContact
{
	/**
	 * Replaceable through setValidator, which rejects null.
	 */
	protected IContactValidator validator;
	private OntologyDefinedValueString rockClass = null;
	private IFaciesColumn faciesColumn = null;
	
//constructs
	public ContactImpl(IContactValidator validator)
	{
		// The superclass receives the validator before setValidator checks it, so a null validator
		// still fails construction with IllegalArgumentException.
		super(validator);
		setValidator(validator);
	}
	
//methods
	private void setDepth(int depth, boolean propagateChanges)
	{
		if (!propagateChanges)
		{
			super.setDepth(depth);
		}
		else
		{
			// The event index comes from faciesColumn.indexOf, so the facies column must be set
			// before depth is changed through the public setter.
			int oldDepth = getDepth();
			super.setDepth(depth);
			
			support.fireIndexedPropertyChange("PROPERTY_CONTACT_DEPTH",
				faciesColumn.indexOf(this), oldDepth, depth);
		}
	}

	@Override
	public IContact clone() throws CloneNotSupportedException
	{
		// The clone is given the source's rock class, neighbouring facies, column and validator
		// through the public setters, so each value passes the current validator again.
		IContact contact = (IContact)super.clone();
		contact.setRockClass(rockClass);
		contact.setTopInterval(getTopInterval());
		contact.setBottomInterval(getBottomInterval());
		contact.setFaciesColumn(faciesColumn);
		contact.setValidator(validator);
		return contact;
	}

	@Override
	public IFaciesColumn getFaciesColumn()
	{
		return faciesColumn;
	}

	@Override
	public IMemento getMemento()
	{
		return null;
	}

	@Override
	public OntologyDefinedValueString getRockClass()
	{
		return rockClass;
	}
	
	@Override
	public IContactValidator getValidator()
	{
		return validator;
	}
	
	@Override
	public void restoreMemento(IMemento memento)
	{
		
	}
	
	@Override
	public void setBottomInterval(IFacies bottomInterval)
	{
		IFacies oldBottomInterval = getBottomInterval();
		// References are compared by identity. When the facies below changes, that facies is told
		// this contact is its top contact, keeping both sides linked.
		if (oldBottomInterval != bottomInterval)
		{
			super.setBottomInterval(bottomInterval);
		
			if (bottomInterval != null)
			{
				bottomInterval.setTopContact(this);
			}
		}
	}
	
	@Override
	public void setDepth(int depth)
	{
		setDepth(depth,	true);
	}
	
	@Override
	public void setFaciesColumn(IFaciesColumn faciesColumn)
	{
		if (!validator.validateFaciesColumn(faciesColumn))
		{
			throw new IllegalArgumentException();
		}
		this.faciesColumn = faciesColumn;
	}
	
	@Override
	public void setRockClass(OntologyDefinedValueString rockClass)
	{
		if (!validator.validateRockClass(rockClass))
		{
			throw new IllegalArgumentException();
		}
		// Unlike country or datum in origin identifications, there is no equality check, so the
		// event fires on every accepted call.
		OntologyDefinedValueString oldRockClass = this.rockClass;
		this.rockClass = rockClass;
		support.firePropertyChange("PROPERTY_CONTACT_ROCK_CLASS",
			oldRockClass, rockClass);
	}
	
	@Override
	public void setTopInterval(IFacies topInterval)
	{
		IFacies oldTopInterval = getTopInterval();
		// Mirror of setBottomInterval: the facies above gets this contact as its base contact.
		if (oldTopInterval != topInterval)
		{
			super.setTopInterval(topInterval);
		
			if (topInterval != null)
			{
				topInterval.setBaseContact(this);
			}
		}
	}
	
	@Override
	public void setValidator(IContactValidator validator)
	{
		if (!ValidatorUtils.validateNotNull(validator))
		{
			throw new IllegalArgumentException();
		}
		this.validator = validator;
	}
}
