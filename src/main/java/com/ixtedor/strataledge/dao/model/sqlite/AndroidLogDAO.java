/*
 * Meets the log DAO contract without touching storage. load returns null for any description id
 * and save writes nothing, while a LAS file DAO from the factory is held in a field.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.ILasFileDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ILogDAO;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;

import java.util.List;

public class AndroidLogDAO implements ILogDAO {
	private final ILasFileDAO 	lasFileDAO;
	
	protected AndroidLogDAO() {
		super();
		this.lasFileDAO = DescriptiveModelDAOFactory.getInstance().newLasFileDAO();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ILog> load(Long descriptionID) {
		// Null is returned rather than an empty list.
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void save(ILogColumn column, Long descriptionID) {
	}
}
