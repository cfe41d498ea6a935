/*
 * Supplies the controllers of the descriptive module. Each factory method creates a new instance
 * of the matching implementation class from this package on every call, with no caching and no
 * state shared between the returned controllers. The storage manager given at construction goes to
 * the parent factory, and none of the methods here read it. The application controller has no
 * implementation at this level, so a subclass must override that one method before it can be
 * obtained.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IApplicationController;
import com.ixtedor.strataledge.descriptive.controller.model.IAttributeIntegerMeasureUnitController;
import com.ixtedor.strataledge.descriptive.controller.model.IBoxColumnController;
import com.ixtedor.strataledge.descriptive.controller.model.IBoxController;
import com.ixtedor.strataledge.descriptive.controller.model.IContactController;
import com.ixtedor.strataledge.descriptive.controller.model.IContactTypeController;
import com.ixtedor.strataledge.descriptive.controller.model.ICoreController;
import com.ixtedor.strataledge.descriptive.controller.model.ICountryController;
import com.ixtedor.strataledge.descriptive.controller.model.IDatumController;
import com.ixtedor.strataledge.descriptive.controller.model.IDatumMarkerController;
import com.ixtedor.strataledge.descriptive.controller.model.IDatumSetController;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesColumnController;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesController;
import com.ixtedor.strataledge.descriptive.controller.model.IFossilController;
import com.ixtedor.strataledge.descriptive.controller.model.IGeodeticDatumController;
import com.ixtedor.strataledge.descriptive.controller.model.IGrainSizeController;
import com.ixtedor.strataledge.descriptive.controller.model.ILithologyController;
import com.ixtedor.strataledge.descriptive.controller.model.ILogController;
import com.ixtedor.strataledge.descriptive.controller.model.ILogMeasureUnitController;
import com.ixtedor.strataledge.descriptive.controller.model.ILogTypeController;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.controller.model.IRockColorController;
import com.ixtedor.strataledge.descriptive.controller.model.IRoundnessController;
import com.ixtedor.strataledge.descriptive.controller.model.ISortingController;
import com.ixtedor.strataledge.descriptive.controller.model.ISphericityController;
import com.ixtedor.strataledge.descriptive.controller.model.IStructureController;
import com.ixtedor.strataledge.descriptive.controller.model.IWellController;
import com.ixtedor.strataledge.descriptive.storemanager.IStorageManager;

/**
 * Default implementation of controller factory for the descriptive module.
 * 
 */
public class DefaultDescriptiveModelControllerFactory extends
		DescriptiveModelControllerFactory {

	/**
	 * Initializes a new instance backed by the given storage manager.
	 * 
	 */
	public DefaultDescriptiveModelControllerFactory(IStorageManager storageManager) {
		// The storage manager is handed to the parent constructor; nothing in this class uses it
		// directly.
		super(storageManager);
	}
	
	@Override
	public IApplicationController newApplicationController() {
		// Always throws UnsupportedOperationException, so code that needs an application
		// controller must get it from a subclass that overrides this method.
		throw new UnsupportedOperationException("Children classes should provide its own ApplicationController implementation.");
	}

	@Override
	public IAttributeIntegerMeasureUnitController newAttributeMeasureUnitController() {
		// A new object on each call, so two callers never share a controller obtained here.
		return new AttributeIntegerMeasureUnitControllerImpl();
	}

	@Override
	public IBoxColumnController newBoxColumnController() {
		return new BoxColumnControllerImpl();
	}

	@Override
	public IBoxController newBoxController() {
		return new BoxControllerImpl();
	}

	@Override
	public IContactController newContactController() {
		return new ContactControllerImpl();
	}

	@Override
	public IContactTypeController newContactTypeController() {
		return new ContactTypeControllerImpl();
	}

	@Override
	public ICoreController newCoreController() {
		return new CoreControllerImpl();
	}

	@Override
	public ICountryController newCountryController() {
		return new CountryControllerImpl();
	}

	@Override
	public IDatumController newDatumController() {
		return new DatumControllerImpl();
	}

	@Override
	public IDatumMarkerController newDatumMarkerController() {
		// DatumMarkerControllerImpl is package-private, so code outside this package can reach it
		// through this method, typed only as its interface.
		return new DatumMarkerControllerImpl();
	}

	@Override
	public IDatumSetController newDatumSetController() {
		// Like the datum marker controller, DatumSetControllerImpl is package-private and is
		// handed out only as its interface.
		return new DatumSetControllerImpl();
	}

	@Override
	public IDescriptionController newDescriptionController() {
		// Building this controller also calls the DAO factory's newDescriptionDAO, because
		// DescriptionControllerImpl asks for its DAO in its constructor.
		return new DescriptionControllerImpl();
	}

	@Override
	public IFaciesColumnController newFaciesColumnController() {
		// FaciesColumnControllerImpl holds no fields, so every instance returned here behaves the
		// same.
		return new FaciesColumnControllerImpl();
	}
	
	@Override
	public IFaciesController newFaciesController() {
		// FaciesControllerImpl's constructor is protected; this factory can call it because both
		// classes are in the same package.
		return new FaciesControllerImpl();
	}

	@Override
	public IFossilController newFossilController() {
		return new FossilControllerImpl();
	}

	@Override
	public IGeodeticDatumController newGeodeticDatumController() {
		return new GeodeticDatumControllerImpl();
	}

	@Override
	public IGrainSizeController newGrainSizeController() {
		return new GrainSizeControllerImpl();
	}

	@Override
	public ILithologyController newLithologyController() {
		return new LithologyControllerImpl();
	}

	@Override
	public ILogController newLogController() {
		return new LogControllerImpl();
	}

	@Override
	public ILogMeasureUnitController newLogMeasureUnitController() {
		return new LogMeasureUnitControllerImpl();
	}

	@Override
	public ILogTypeController newLogTypeController() {
		return new LogTypeControllerImpl();
	}

	@Override
	public IOriginController newOriginController() {
		return new OriginControllerImpl();
	}

	@Override
	public IRockColorController newRockColorController() {
		return new RockColorControllerImpl();
	}

	@Override
	public IRoundnessController newRoundnessController() {
		return new RoundnessControllerImpl();
	}

	@Override
	public ISortingController newSortingController() {
		return new SortingControllerImpl();
	}

	@Override
	public ISphericityController newSphericityController() {
		return new SphericityControllerImpl();
	}

	@Override
	public IStructureController newStructureController() {
		return new StructureControllerImpl();
	}

	@Override
	public IWellController newWellController() {
		return new WellControllerImpl();
	}
	
}
