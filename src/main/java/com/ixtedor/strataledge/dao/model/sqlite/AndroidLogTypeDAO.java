package com.ixtedor.strataledge.dao.model.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.ILogTypeDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogTypeD2D;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

import java.util.List;

/**
 * Log types and their default colours, read through the log type D2D. Setting or removing a
 * default colour throws IllegalStateException and changes nothing.
 */
class AndroidLogTypeDAO implements ILogTypeDAO {

	private final ILogTypeD2D metaDAO = DescriptiveModelD2DFactory.getInstance().newLogTypeD2D();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDefaultLogTypeColor(Long logTypeCode) {
		return metaDAO.getDefaultLogTypeColor(logTypeCode);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOntologyDefinedValueCodeColor getLogTypeByID(Long code) {
		return metaDAO.getLogTypeByID(code);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IOntologyDefinedValueCodeColor> listNomenclature() {
		return metaDAO.listNomenclature();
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
