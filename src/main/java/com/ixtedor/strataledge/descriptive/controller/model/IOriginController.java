/*
 * Declares persistence and editing of origins: listing as ID objects filtered by origin type,
 * loading by ID, saving, searching with a where string within one type, and setting the
 * identification or the type of an origin.
 */
package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.common.exception.DeleteOriginWithDescriptionsException;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;

public interface IOriginController {

	/**
	 * The signature declares a checked exception named for origins that still have descriptions,
	 * so callers must catch or propagate it.
	 */
	void delete(Long originID) throws DeleteOriginWithDescriptionsException;

	IDObject[] list(EnumOriginType type);

	IOrigin load(Long originId);

	void save(IOrigin origin);

	IOrigin search(String where, EnumOriginType type);

	void setIdentification(IOrigin origin, IOriginIdentification identification);

	void setType(IOrigin origin, EnumOriginType type);
}
