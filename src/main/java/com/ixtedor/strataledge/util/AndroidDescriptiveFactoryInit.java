/*
 * Supplies the Android-side objects for the creation hooks of DescriptiveFactoryInit. These are
 * DAO and D2D factories from the sqlite packages, default model and metamodel factories, and a
 * controller factory built on the user storage manager. InitUtils.initFactory registers a new
 * instance with DescriptiveFactoryInit.setInstance, and only then calls
 * DescriptiveFactoryInit.init.
 */
package com.ixtedor.strataledge.util;

import com.ixtedor.strataledge.controller.defaultimpl.DefaultCoreDescriptiveModelControllerFactory;
import com.ixtedor.strataledge.dao.model.d2d.sqlite.AndroidDescriptiveModeD2DFactory;
import com.ixtedor.strataledge.dao.model.sqlite.AndroidDescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.init.DescriptiveFactoryInit;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DefaultDescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.meta.DescriptiveModelMetamodelFactory;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.DefaultDescriptiveModelMetamodelFactory;
import com.ixtedor.strataledge.descriptive.storemanager.IModelResourcesManager;
import com.ixtedor.strataledge.descriptive.storemanager.IStorageManager;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

public class AndroidDescriptiveFactoryInit extends DescriptiveFactoryInit{

	/**
	 * Taken once from the UserStorageManager singleton and handed to the controller factory built
	 * in initDescriptiveModelControllerFactory.
	 */
	private final IStorageManager userStorageManager;
	
	protected AndroidDescriptiveFactoryInit() {
		super();
		// This field is assigned only after super() returns, so
		// initDescriptiveModelControllerFactory sees it set only when it runs after construction
		// has finished.
		userStorageManager = UserStorageManager.getInstance();
	}

	@Override
	protected DescriptiveModelDAOFactory initDataModelDaoFactory() {
		return new AndroidDescriptiveModelDAOFactory();
	}

	@Override
	protected DescriptiveModelFactory initDataModelFactory() {
		// Cutting descriptions get their own factory in their slot; the well factory returned here
		// becomes the current one.
		DescriptiveModelFactory.setInstance(new DefaultDescriptiveModelFactory(EnumOriginType.CUTTING_SAMPLE_TYPE));
		return new DefaultDescriptiveModelFactory(EnumOriginType.WELL_SAMPLE_TYPE);
	}

	@Override
	protected DescriptiveModelD2DFactory initDataModelMetaDaoFactory() {
		return new AndroidDescriptiveModeD2DFactory();
	}

	@Override
	protected DescriptiveModelMetamodelFactory initDataModelMetamodelFactory() {
		return new DefaultDescriptiveModelMetamodelFactory();
	}

	@Override
	protected DescriptiveModelControllerFactory initDescriptiveModelControllerFactory() {
		return new DefaultCoreDescriptiveModelControllerFactory(userStorageManager);
	}

	@Override
	protected IModelResourcesManager initModelResourcesManager() {
		// No resources manager is supplied here, so this hook yields null.
		return null;
	}

}
