/*
 * Builds a facies column for one description from that column's contacts and facies, and saves a
 * column by handing it to the facies DAO and then to the contact DAO. Both DAOs come from the
 * factory when this object is constructed.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IContactTypeDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IFaciesColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IFaciesDAO;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.util.List;

public class AndroidFaciesColumnDAO implements IFaciesColumnDAO {
	
	private final IContactTypeDAO contactDAO = DescriptiveModelDAOFactory.getInstance().newContactDAO();
	private final IFaciesDAO faciesDAO = DescriptiveModelDAOFactory.getInstance().newFaciesDAO();
	
	protected AndroidFaciesColumnDAO() {
    super();
  }

	@Override
  public IFaciesColumn load(IDescription description, Long columnId) {
	  // The description must be non-null. Its code is the description id that scopes both the
	  // contact query and the facies query.
	  Long descriptionId = description.getCode();
	  List<IContact> contacts = contactDAO.load(columnId, descriptionId);
	  List<IFacies> facies = faciesDAO.load(columnId, descriptionId);
	  return DescriptiveModelFactory.getInstance().newFaciesColumn(columnId, description, contacts, facies);
  }

	@Override
  public void save(IFaciesColumn column, Long descriptionId) {
	  // The facies are saved first, so the contact save runs after every interval's code has been
	  // renumbered.
	  faciesDAO.save(column, descriptionId);
	  contactDAO.save(column, descriptionId);
  }

}
