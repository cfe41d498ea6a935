/*
 * Common base for sample origins: wells, outcrops and cuttings all extend it, each holding an
 * identification and an origin type.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.metamodel.IAbstractEntity;

public interface IOrigin extends IAbstractEntity {
	public IOriginIdentification getIdentification();

	public EnumOriginType getOriginType();

	/**
	 * Subtypes add overloads taking their own identification type, and this general setter stays
	 * on them as well.
	 */
	public void setIdentification(IOriginIdentification identification);

	public void setOriginType(EnumOriginType originType);
}
