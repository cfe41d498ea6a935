/*
 * Base for origin entities that keep an identification and an origin type, with setters that
 * reject null through ValidatorUtils and throw IllegalArgumentException. No change events are
 * fired here.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractEntity;

abstract class AbstractOrigin extends AbstractEntity implements IOrigin
{
	protected IOriginIdentification identification;
	protected EnumOriginType type;

	/**
	 * The constructor stores the type without the null check that setOriginType applies, and
	 * leaves the identification null until setIdentification is called.
	 */
	protected AbstractOrigin(EnumOriginType type)
	{
		this.type = type;	
	}

	@Override
	public IOriginIdentification getIdentification()
	{
		return identification;
	}

	@Override
	public EnumOriginType getOriginType()
	{
		return type;
	}
	
	@Override
	public void setIdentification(IOriginIdentification identification)
	{
		if (!ValidatorUtils.validateNotNull(identification)) throw new IllegalArgumentException();
		this.identification = identification;
	}
	
	@Override
	public void setOriginType(EnumOriginType type)
	{
		if (!ValidatorUtils.validateNotNull(type)) throw new IllegalArgumentException();
		this.type = type;
	}
}
