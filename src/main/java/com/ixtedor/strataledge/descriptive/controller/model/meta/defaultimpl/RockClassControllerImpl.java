/*
 * Exposes rock classes by forwarding to a rock class D2D, which is fetched from the D2D factory
 * singleton in the constructor. Both id overloads end in the same Long lookup on that D2D.
 */
package com.ixtedor.strataledge.descriptive.controller.model.meta.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.controller.model.meta.IRockClassController;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;

import java.util.Collection;

class RockClassControllerImpl implements IRockClassController {

	private IRockClassD2D rockClassD2D;

	protected RockClassControllerImpl() {
		super();
		rockClassD2D = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();
	}

	@Override
	public Collection<OntologyDefinedValueString> getNomenclature() {
		return rockClassD2D.getNomenclature();
	}

	/**
	 * Widens the Integer id (for example, 7 becomes 7L) and calls the same D2D lookup as the Long
	 * overload. A null Integer throws NullPointerException here, before the D2D is reached.
	 */
	@Override
	public OntologyDefinedValueString getRockClassByID(Integer ID) {
		return rockClassD2D.getRockClassByID(ID.longValue());
	}

	@Override
	public OntologyDefinedValueString getRockClassByID(Long ID) {
		return rockClassD2D.getRockClassByID(ID);
	}
}
