package com.ixtedor.strataledge.dao.model.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.ILogTypeDAO;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

import java.util.List;

/**
 * Every method, including the setters and the remover, throws IllegalStateException and changes
 * nothing. No log type or default colour can be read or stored through this DAO.
 */
class AndroidLogTypeDAO implements ILogTypeDAO {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDefaultLogTypeColor(Long logTypeCode) {
		throw new IllegalStateException("The LogTypeDAO was not implemented.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOntologyDefinedValueCodeColor getLogTypeByID(Long code) {
		throw new IllegalStateException("The LogTypeDAO was not implemented.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IOntologyDefinedValueCodeColor> listNomenclature() {
		throw new IllegalStateException("The LogTypeDAO was not implemented.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeDefaultLogTypeColor(Long logTypeCode) {
		throw new IllegalStateException("The LogTypeDAO was not implemented.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDefaultLogTypeColor(Long logTypeCode, String color) {
		throw new IllegalStateException("The LogTypeDAO was not implemented.");
	}

}
