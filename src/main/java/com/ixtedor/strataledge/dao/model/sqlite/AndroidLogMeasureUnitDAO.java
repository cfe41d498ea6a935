/*
 * Answers measure unit queries by passing each call, with its argument, to one D2D object.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.ILogMeasureUnitDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogMeasureUnitD2D;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

/**
 * Log measure unit lookups, delegated to the log measure unit D2D.
 */
class AndroidLogMeasureUnitDAO implements ILogMeasureUnitDAO {

	/**
	 * Built by the D2D factory when the DAO is created and kept for its lifetime. Both lookups
	 * return its results unchanged.
	 */
	private final ILogMeasureUnitD2D metaDAO = DescriptiveModelD2DFactory.getInstance().newLogMeasureUnitD2D();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOntologyDefinedValueCode getLogMeasureUnitByID(Long code) {
		return metaDAO.getLogMeasureUnitByID(code);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IOntologyDefinedValueCode> listNomenclature() {
		return metaDAO.listNomenclature();
	}

}
