/*
 * Creates, lists, loads and saves wells through an origin DAO. Creation only builds a well from
 * the model factory, listing asks the DAO for origins of the well-sample type, and load and save
 * both go through the same DAO.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.controller.model.IWellController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IOriginDAO;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IWell;

public class WellControllerImpl implements IWellController {

	/**
	 * Set once in the constructor from the DAO factory singleton.
	 */
	private IOriginDAO originDAO;

	protected WellControllerImpl() {
		super();
		originDAO = DescriptiveModelDAOFactory.getInstance().newOriginDAO();
	}

	@Override
	public IWell create() {
		return DescriptiveModelFactory.getInstance().newWell();
	}

	@Override
	public IDObject[] list() {
		return originDAO.list(EnumOriginType.WELL_SAMPLE_TYPE);
	}

	@Override
	public IWell load(long wellId) {
		// The cast throws ClassCastException if wellId names an origin that is not a well.
		return (IWell) originDAO.load(wellId);
	}

	@Override
	public void save(IWell well) {
		originDAO.save(well);
	}

}
