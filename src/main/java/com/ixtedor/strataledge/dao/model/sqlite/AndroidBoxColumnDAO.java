/*
 * Handles a box column as a thin wrapper over the box DAO. save passes the whole column with its
 * description id to the box DAO, and load reads that column's boxes for the description's code and
 * wraps them in a new box column built by the model factory.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IBoxColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IBoxDAO;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.util.List;

public class AndroidBoxColumnDAO implements IBoxColumnDAO {

	private IBoxDAO boxDAO;

	/**
	 * The box DAO is taken from the factory once, so every save and load on this object uses the
	 * same instance.
	 */
	public AndroidBoxColumnDAO() {
		DescriptiveModelDAOFactory descriptiveModelDAOFactory = DescriptiveModelDAOFactory
				.getInstance();

		boxDAO = descriptiveModelDAOFactory.newBoxDAO();
	}

	@Override
	public void save(IBoxColumn boxColumn, Long descriptionId) {
		boxDAO.save(boxColumn, descriptionId);
	}

	@Override
	public IBoxColumn load(IDescription description, Long columnId) {
		List<IBox> boxVector = boxDAO.load(columnId, description.getCode());

		DescriptiveModelFactory factory = DescriptiveModelFactory.getInstance();

		return factory.newBoxColumn(columnId, description, boxVector);
	}
}
