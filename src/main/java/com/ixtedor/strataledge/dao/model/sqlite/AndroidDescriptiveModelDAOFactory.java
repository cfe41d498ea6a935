/*
 * Supplies the Android SQLite-backed DAO for each descriptive model entity by overriding the
 * factory methods of DescriptiveModelDAOFactory. Every method follows one lazy pattern. It asks
 * getObject for an instance registered under the implementation class. Only when that yields null
 * does it construct one and pass it to registerObject under the same class key, which is the key
 * the next call looks up. Some DAOs request other DAOs through
 * DescriptiveModelDAOFactory.getInstance() while their fields initialize: the facies column DAO
 * asks for two, and the facies DAO asks for nine from this factory. So a first call can pass
 * through several of these methods before it returns.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import com.ixtedor.strataledge.dao.model.file.AndroidLasFileDAO;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IAttributeIntegerMeasureUnitDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IBoxColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IBoxDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IContactTypeDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ICoreDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IDescriptionDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IFaciesColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IFaciesDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IFossilDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IGrainSizeDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ILasFileDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ILithologyDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ILogColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ILogDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ILogMeasureUnitDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ILogTypeDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IOriginDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IRockColorDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IRoundnessDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ISortingDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ISphericityDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IStructureDAO;

/**
 * Each override returns the interface type the base factory declares, so callers never see the
 * concrete Android class.
 */
public class AndroidDescriptiveModelDAOFactory extends DescriptiveModelDAOFactory {

	@Override
	public IAttributeIntegerMeasureUnitDAO newAttributeIntegerMeasureUnitDAO() {
		// The lookup key is the concrete class, not the interface. A null result means nothing has
		// been registered under that class yet.
		IAttributeIntegerMeasureUnitDAO dao = getObject(AndroidAttributeIntegerMeasureUnitDAOImpl.class);
		if (null == dao) {
			dao = new AndroidAttributeIntegerMeasureUnitDAOImpl(); 
			// The new instance is registered right after its constructor finishes, so any DAO
			// requests made by its field initializers have already run by this point.
			registerObject(AndroidAttributeIntegerMeasureUnitDAOImpl.class, dao);
		}
		return dao;
  }
	
	@Override
  public IBoxColumnDAO newBoxColumnDAO() {
		IBoxColumnDAO dao = getObject(AndroidBoxColumnDAO.class);
		if (null == dao) {
			dao = new AndroidBoxColumnDAO(); 
			registerObject(AndroidBoxColumnDAO.class, dao);
		}
		return dao;
  }

	@Override
  public IBoxDAO newBoxDAO() {
		IBoxDAO dao = getObject(AndroidBoxDAOImpl.class);
		if (null == dao) {
			dao = new AndroidBoxDAOImpl(); 
			registerObject(AndroidBoxDAOImpl.class, dao);
		}
		return dao;
  }
	
	@Override
	public IColumnDAO newColumnDAO() {
		IColumnDAO dao = getObject(AndroidColumnDAO.class);
		if (null == dao) {
			dao = new AndroidColumnDAO();
			registerObject(AndroidColumnDAO.class, dao);
		}
		return dao;
	}
	
	/**
	 * The method is named for contacts but serves IContactTypeDAO, which AndroidFaciesColumnDAO
	 * uses to load and save a column's contacts.
	 */
	@Override
	public IContactTypeDAO newContactDAO() {
		IContactTypeDAO dao = getObject(AndroidContactTypeDAO.class);
		if (null == dao) {
			dao = new AndroidContactTypeDAO();
			registerObject(AndroidContactTypeDAO.class, dao);
		}
		return dao;
	}

	@Override
	public ICoreDAO newCoreDAO() {
		ICoreDAO dao = getObject(AndroidCoreDAO.class);
		if (null == dao) {
			dao = new AndroidCoreDAO();
			registerObject(AndroidCoreDAO.class, dao);
		}
		return dao;
	}

	@Override
	public IDescriptionDAO newDescriptionDAO() {
		IDescriptionDAO dao = getObject(AndroidDescriptionDAO.class);
		if (null == dao) {
			dao = new AndroidDescriptionDAO();
			registerObject(AndroidDescriptionDAO.class, dao);
		}
		return dao;
	}

	/**
	 * Constructing AndroidFaciesColumnDAO requests the contact and facies DAOs through
	 * DescriptiveModelDAOFactory.getInstance() before this instance is registered.
	 */
	@Override
	public IFaciesColumnDAO newFaciesColumnDAO() {
		IFaciesColumnDAO dao = getObject(AndroidFaciesColumnDAO.class);
		if (null == dao) {
			dao = new AndroidFaciesColumnDAO();
			registerObject(AndroidFaciesColumnDAO.class, dao);
		}
		return dao;
	}

	/**
	 * AndroidFaciesDAO is package-private with a protected constructor, so code in this package,
	 * such as this factory, can create it. Its field initializers request the lithology, rock
	 * color, sorting, roundness, sphericity, structure, fossil, grain size and integer measure
	 * unit DAOs.
	 */
	@Override
	public IFaciesDAO newFaciesDAO() {
		IFaciesDAO dao = getObject(AndroidFaciesDAO.class);
		if (null == dao) {
			dao = new AndroidFaciesDAO();
			registerObject(AndroidFaciesDAO.class, dao);
		}
		return dao;
	}

	@Override
	public IFossilDAO newFossilDAO() {
		IFossilDAO dao = getObject(AndroidFossilDAO.class);
		if (null == dao) {
			dao = new AndroidFossilDAO();
			registerObject(AndroidFossilDAO.class, dao);
		}
		return dao;
	}

	@Override
	public IGrainSizeDAO newGrainSizeDAO() {
		IGrainSizeDAO dao = getObject(AndroidGrainSizeDAO.class);
		if (null == dao) {
			dao = new AndroidGrainSizeDAO();
			registerObject(AndroidGrainSizeDAO.class, dao);
		}
		return dao;
	}

	/**
	 * Unlike the other methods, this one builds its DAO from the file package rather than the
	 * sqlite package, keyed by AndroidLasFileDAO.
	 */
	@Override
	public ILasFileDAO newLasFileDAO() {
		ILasFileDAO dao = getObject(AndroidLasFileDAO.class);
		if (null == dao) {
			dao = new AndroidLasFileDAO();
			registerObject(AndroidLasFileDAO.class, dao);
		}
		return dao;
	}

	@Override
	public ILithologyDAO newLithologyDAO() {
		ILithologyDAO dao = getObject(AndroidLithologyDAO.class);
		if (null == dao) {
			dao = new AndroidLithologyDAO();
			registerObject(AndroidLithologyDAO.class, dao);
		}
		return dao;
	}

	@Override
	public ILogColumnDAO newLogColumnDAO() {
		ILogColumnDAO dao = getObject(AndroidLogColumnDAO.class);
		if (null == dao) {
			dao = new AndroidLogColumnDAO();
			registerObject(AndroidLogColumnDAO.class, dao);
		}
		return dao;
	}

	@Override
	public ILogDAO newLogDAO() {
		ILogDAO dao = getObject(AndroidLogDAO.class);
		if (null == dao) {
			dao = new AndroidLogDAO();
			registerObject(AndroidLogDAO.class, dao);
		}
		return dao;
	}

	@Override
	public ILogMeasureUnitDAO newLogMeasureUnitDAO() {
		ILogMeasureUnitDAO dao = getObject(AndroidLogMeasureUnitDAO.class);
		if (null == dao) {
			dao = new AndroidLogMeasureUnitDAO();
			registerObject(AndroidLogMeasureUnitDAO.class, dao);
		}
		return dao;
	}

	@Override
	public ILogTypeDAO newLogTypeDAO() {
		ILogTypeDAO dao = getObject(AndroidLogTypeDAO.class);
		if (null == dao) {
			dao = new AndroidLogTypeDAO();
			registerObject(AndroidLogTypeDAO.class, dao);
		}
		return dao;
	}

	@Override
	public IOriginDAO newOriginDAO() {
		IOriginDAO dao = getObject(AndroidOriginDAO.class);
		if (null == dao) {
			dao = new AndroidOriginDAO();
			registerObject(AndroidOriginDAO.class, dao);
		}
		return dao;
	}

	@Override
	public IRockColorDAO newRockColorDAO() {
		IRockColorDAO dao = getObject(AndroidRockColorDAO.class);
		if (null == dao) {
			dao = new AndroidRockColorDAO();
			registerObject(AndroidRockColorDAO.class, dao);
		}
		return dao;
	}

	@Override
	public IRoundnessDAO newRoundnessDAO() {
		IRoundnessDAO dao = getObject(AndroidRoundnessDAO.class);
		if (null == dao) {
			dao = new AndroidRoundnessDAO();
			registerObject(AndroidRoundnessDAO.class, dao);
		}
		return dao;
	}

	@Override
	public ISortingDAO newSortingDAO() {
		ISortingDAO dao = getObject(AndroidSortingDAO.class);
		if (null == dao) {
			dao = new AndroidSortingDAO();
			registerObject(AndroidSortingDAO.class, dao);
		}
		return dao;
	}

	@Override
	public ISphericityDAO newSphericityDAO() {
		ISphericityDAO dao = getObject(AndroidSphericityDAO.class);
		if (null == dao) {
			dao = new AndroidSphericityDAO();
			registerObject(AndroidSphericityDAO.class, dao);
		}
		return dao;
	}

	/**
	 * Same lookup-or-create pattern as above. AndroidFaciesDAO takes its structure DAO from here
	 * when it is built.
	 */
	@Override
	public IStructureDAO newStructureDAO() {
		IStructureDAO dao = getObject(AndroidStructureDAO.class);
		if (null == dao) {
			dao = new AndroidStructureDAO();
			registerObject(AndroidStructureDAO.class, dao);
		}
		return dao;
	}

}
