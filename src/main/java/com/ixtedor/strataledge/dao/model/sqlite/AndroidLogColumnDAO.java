/*
 * Builds a log column for a description from the logs the log DAO returns for that description,
 * and hands saving straight to the same DAO.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.ILogColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ILogDAO;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.util.ArrayList;
import java.util.List;

public class AndroidLogColumnDAO implements ILogColumnDAO {
	private final ILogDAO logDAO;
	
	protected AndroidLogColumnDAO() {
		super();
		// The log DAO is fetched from the DAO factory once and shared by load and save.
		this.logDAO = DescriptiveModelDAOFactory.getInstance().newLogDAO();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ILogColumn load(IDescription description, Long logColumnId) {
		Long 			refDescId;
		List<ILog>		logs;
		
		// Logs are fetched by the description's own code, while logColumnId only becomes the
		// column's ID.
		refDescId = description.getCode();
		logs = this.logDAO.load(refDescId);
		if (logs == null) {
			// A null result is replaced by an empty list, so the factory always receives a list.
			// AndroidLogDAO, for one, returns null for every id.
			logs = new ArrayList<ILog>(0);
		}
		return DescriptiveModelFactory.getInstance().newLogColumn(logColumnId, description, logs);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void save(ILogColumn column, Long descriptionID) {
		this.logDAO.save(column, descriptionID);
	}
}
