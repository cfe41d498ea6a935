/*
 * Exposes log scale types by forwarding to a log scale type D2D that is fetched from the D2D
 * factory singleton in the constructor and kept in a final field. The lookup by id is renamed on
 * the way: getScaleTypeById calls getLogScaleTypeByID.
 */
package com.ixtedor.strataledge.descriptive.controller.model.meta.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.strataledge.descriptive.controller.model.meta.ILogScaleTypeController;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogScaleTypeD2D;

import java.util.Collection;

class LogScaleTypeControllerImpl implements ILogScaleTypeController {

	private final ILogScaleTypeD2D logScaleTypeD2D;

	protected LogScaleTypeControllerImpl() {
		this.logScaleTypeD2D = DescriptiveModelD2DFactory.getInstance().newLogScaleTypeD2D();
	}

	@Override
	public Collection<OntologyDefinedValueIndex> getNomenclature() {
		return logScaleTypeD2D.getNomenclature();
	}

	@Override
	public OntologyDefinedValueIndex getScaleTypeById(Long ID) {
		return logScaleTypeD2D.getLogScaleTypeByID(ID);
	}
}
