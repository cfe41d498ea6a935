package com.ixtedor.strataledge.dao.model.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.ILogMeasureUnitDAO;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

/**
 * Every method throws IllegalStateException, so callers must not use this DAO to look up log
 * measure units.
 */
class AndroidLogMeasureUnitDAO implements ILogMeasureUnitDAO {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOntologyDefinedValueCode getLogMeasureUnitByID(Long code) {
		throw new IllegalStateException("The LogMeasureUnitDAO was not implemented.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IOntologyDefinedValueCode> listNomenclature() {
		throw new IllegalStateException("The LogMeasureUnitDAO was not implemented.");
	}

}
