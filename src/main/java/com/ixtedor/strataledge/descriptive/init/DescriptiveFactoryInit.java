/*
 * Wires up every factory the descriptive model uses. A concrete subclass is registered with
 * setInstance, and the static init then calls that subclass's protected hooks one by one, handing
 * each returned factory to the matching factory class's static setInstance. Hooks with defaults
 * can be overridden, while the six abstract ones must be supplied. The last five hooks return
 * nothing and only call getInstance on a singleton, discarding the result.
 */
package com.ixtedor.strataledge.descriptive.init;

import com.ixtedor.strataledge.common.csv.CSVBuilderFactory;
import com.ixtedor.strataledge.common.las.LASBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.meta.defaultimpl.DefaultDescriptiveModelMetaControllerFactory;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl.DefaultDescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.configuration.defaultimpl.DefaultDataModelConfigurationFactory;
import com.ixtedor.strataledge.descriptive.model.csv.defaultimpl.ModelCSVBuilderFactoryImpl;
import com.ixtedor.strataledge.descriptive.model.html.HTMLBuilderFactory;
import com.ixtedor.strataledge.descriptive.model.html.defaultimpl.ModelHTMLBuilderFactory;
import com.ixtedor.strataledge.descriptive.model.las.defaultimpl.ModelLASBuilderFactoryImpl;
import com.ixtedor.strataledge.descriptive.model.memento.DescriptiveModelMementoFactory;
import com.ixtedor.strataledge.descriptive.model.memento.defaultimpl.DefaultDescriptiveModelMementoFactory;
import com.ixtedor.strataledge.descriptive.model.meta.DescriptiveModelMetamodelFactory;
import com.ixtedor.strataledge.descriptive.model.validator.DescriptiveModelValidatorFactory;
import com.ixtedor.strataledge.descriptive.model.validator.defaultimpl.DefaultDescriptiveModelValidatorFactory;
import com.ixtedor.strataledge.descriptive.storemanager.DescriptiveModelResourcesManagerFactory;
import com.ixtedor.strataledge.descriptive.storemanager.IModelResourcesManager;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.ModelUtilFactory;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.defaultimpl.DefaultModelUtilFactory;

/**
 * Initialize all specific factories must be implemented for specific use in
 * derived classes of this class.
 */
public abstract class DescriptiveFactoryInit {
  /**
   * The subclass registered through setInstance; init reads every factory from it and refuses to
   * run while it is null.
   */
  private static DescriptiveFactoryInit INSTANCE;
  
  /**
   * Protected so that only subclasses, or code in this package, create the object that setInstance
   * receives.
   */
  protected DescriptiveFactoryInit() {
  }
  
  /**
   * Each factory is installed before the next hook is called, so a hook can rely on factories set
   * by earlier lines but not by later ones. An exception thrown by any hook stops init there,
   * leaving earlier factories installed and later ones untouched.
   */
  public static void init() throws Exception {
    // Throws a plain Exception rather than a more specific type, so callers have to catch
    // Exception itself.
    if (INSTANCE == null)
      throw new Exception("Factory initialization component should be given.");
      
    // Initialize all specific factories and set them for overall use.
    DescriptiveModelD2DFactory.setInstance(INSTANCE.initDataModelMetaDaoFactory());
    DescriptiveModelDAOFactory.setInstance(INSTANCE.initDataModelDaoFactory());
    DescriptiveModelMementoFactory.setInstance(INSTANCE.initMementoFactory());
    
    CSVBuilderFactory.setInstance(INSTANCE.initCSVBuilderFactory());
    LASBuilderFactory.setInstance(INSTANCE.initLASBuilderFactory());
    
    DescriptiveModelAttributeFactory.setInstance(INSTANCE.initDataModelAttributeFactory());
    
    ModelUtilFactory.setInstance(INSTANCE.initModelUtilFactory());
    
    DescriptiveModelValidatorFactory.setInstance(INSTANCE.initDataModelValidatorFactory());
    // DescriptiveModelFactory.setInstance files the factory under its origin type and makes it the
    // current one; a null return from the hook fails there with a NullPointerException.
    DescriptiveModelFactory.setInstance(INSTANCE.initDataModelFactory());
    DescriptiveModelMetamodelFactory.setInstance(INSTANCE.initDataModelMetamodelFactory());
    DescriptiveModelControllerFactory.setInstance(INSTANCE.initDescriptiveModelControllerFactory());
    
    HTMLBuilderFactory.setInstance(INSTANCE.initHTMLBuilderFactory());
    DescriptiveModelResourcesManagerFactory.setInstance(INSTANCE.initModelResourcesManager());
    
    // From here the hooks return void, so overriding them changes side effects only; nothing is
    // passed to a setInstance.
    INSTANCE.initDescriptiveModelMetaControllerFactory();
    INSTANCE.initDataModelConfigurationFactory();
    
    INSTANCE.initOntologyMetaModelXMLBuilderFactory();
    INSTANCE.initModelXMLBuilderFactory();
    INSTANCE.initMetaModelXMLBuilderFactory();
  }
  
  /**
   * There is no null check; setting null makes the next init throw. Calling it again replaces the
   * earlier subclass, which only matters for later init calls.
   */
  public static void setInstance(DescriptiveFactoryInit mgr) {
    INSTANCE = mgr;
  }
  
  protected CSVBuilderFactory initCSVBuilderFactory() {
    return new ModelCSVBuilderFactoryImpl();
  }
  
  protected DescriptiveModelAttributeFactory initDataModelAttributeFactory() {
    return new DefaultDescriptiveModelAttributeFactory();
  }
  
  /**
   * Only touches the configuration singleton through getInstance and drops the result; an override
   * may do something else or nothing.
   */
  protected void initDataModelConfigurationFactory() {
    DefaultDataModelConfigurationFactory.getInstance();
  }
  
  /**
   * The abstract hooks have no default, so every concrete subclass must return the DAO, model,
   * D2D, metamodel and controller factories and the resources manager.
   */
  protected abstract DescriptiveModelDAOFactory initDataModelDaoFactory();
  
  protected abstract DescriptiveModelFactory initDataModelFactory();
  
  protected abstract DescriptiveModelD2DFactory initDataModelMetaDaoFactory();
  
  protected abstract DescriptiveModelMetamodelFactory initDataModelMetamodelFactory();
  
  protected DescriptiveModelValidatorFactory initDataModelValidatorFactory() {
    return new DefaultDescriptiveModelValidatorFactory();
  }
  
  protected abstract DescriptiveModelControllerFactory initDescriptiveModelControllerFactory();
  
  protected void initDescriptiveModelMetaControllerFactory() {
    DefaultDescriptiveModelMetaControllerFactory.getInstance();
  }
  
  protected HTMLBuilderFactory initHTMLBuilderFactory() {
    return new ModelHTMLBuilderFactory();
  }
  
  protected LASBuilderFactory initLASBuilderFactory() {
    return new ModelLASBuilderFactoryImpl();
  }
  
  protected DescriptiveModelMementoFactory initMementoFactory() {
    return new DefaultDescriptiveModelMementoFactory();
  }
  
  /**
   * The three XML hooks each fetch one XMLBuilderFactory variant by its Factory selector; init
   * calls them ontology meta-model first, then model, then meta-model.
   */
  protected void initMetaModelXMLBuilderFactory() {
    XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.META_MODEL_FACTORY);
  }
  
  protected abstract IModelResourcesManager initModelResourcesManager();
  
  protected ModelUtilFactory initModelUtilFactory() {
    return new DefaultModelUtilFactory();
  }
  
  protected void initModelXMLBuilderFactory() {
    XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY);
  }
  
  protected void initOntologyMetaModelXMLBuilderFactory() {
    XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.ONTOLOGY_META_MODEL_FACTORY);
  }
}
