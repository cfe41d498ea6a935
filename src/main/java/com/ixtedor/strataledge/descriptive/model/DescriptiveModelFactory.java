/*
 * Abstract factory for every kind of descriptive-model object, from boxes, contacts, facies and
 * cores to columns, descriptions, logs and wells, plus a static registry of implementations. Each
 * implementation is bound to one EnumOriginType at construction. setInstance stores a factory in
 * the static slot for that type and makes it current; getInstance(type) moves the current pointer
 * to that type's slot, so getInstance() afterwards returns whichever factory was last registered
 * or selected. The registry is plain mutable static state with no synchronization.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveAttributeConf;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DescriptionMemento;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class DescriptiveModelFactory {
  /**
   * The current factory, changed by both setInstance and getInstance(type); it is null until one
   * of them runs and again after getInstance(type) picks an empty slot.
   */
  protected static DescriptiveModelFactory INSTANCE = null;
  /**
   * One slot per origin type; each stays null until a factory with that origin type is registered,
   * and a later registration of the same type replaces it.
   */
  protected static DescriptiveModelFactory WELL_DESCRIPTION_FACTORY = null;
  protected static DescriptiveModelFactory CUTTING_DESCRIPTION_FACTORY = null;
  protected static DescriptiveModelFactory OUTCROP_DESCRIPTION_FACTORY = null;
  
  protected final String EMPTY_STRING = "";
  
  /**
   * Fixed for the life of the factory; setInstance switches on it to pick the static slot.
   */
  protected final EnumOriginType originType;
  
  /**
   * A null type is accepted here but makes setInstance throw a NullPointerException, because
   * switching on a null enum reference does so.
   */
  protected DescriptiveModelFactory(EnumOriginType type) {
    this.originType = type;
  }
  
  /**
   * Returns whatever the last setInstance or getInstance(type) left current, possibly null.
   */
  public static DescriptiveModelFactory getInstance() {
    return INSTANCE;
  }
  
  /**
   * Selecting also changes state: after registering a well factory and then an outcrop factory,
   * getInstance() returns the outcrop one, but once getInstance(WELL_SAMPLE_TYPE) has run,
   * getInstance() returns the well factory too. If the chosen slot is empty the result is null and
   * the current factory is cleared. A null type throws NullPointerException.
   */
  public static DescriptiveModelFactory getInstance(EnumOriginType type) {
    switch (type) {
      case WELL_SAMPLE_TYPE:
        INSTANCE = WELL_DESCRIPTION_FACTORY;
        break;
      case OUTCROP_SAMPLE_TYPE:
        INSTANCE = OUTCROP_DESCRIPTION_FACTORY;
        break;
      case CUTTING_SAMPLE_TYPE:
        INSTANCE = CUTTING_DESCRIPTION_FACTORY;
        break;
      // Only an enum constant without a case above lands here; it clears the current factory.
      default:
        INSTANCE = null;
        break;
    }
    return INSTANCE;
  }
  
  /**
   * A null factory throws NullPointerException when its origin type is read.
   */
  public static void setInstance(DescriptiveModelFactory factory) {
    switch (factory.originType) {
      case WELL_SAMPLE_TYPE:
        WELL_DESCRIPTION_FACTORY = factory;
        break;
      case OUTCROP_SAMPLE_TYPE:
        OUTCROP_DESCRIPTION_FACTORY = factory;
        break;
      case CUTTING_SAMPLE_TYPE:
        CUTTING_DESCRIPTION_FACTORY = factory;
        break;
      default:
        INSTANCE = null;
        break;
    }
    // Runs for every origin type, so the factory just registered is always the current one on
    // return.
    INSTANCE = factory;
  }
  
  public abstract IFacies configureDefaultFaciesAttributes(IFacies model);
  
  public abstract IBox newBox();
  
  public abstract IBox newBox(int top, int bottom);
  
  public abstract IBox newBox(int top, int bottom, String name);
  
  public abstract IBoxColumn newBoxColumn();
  
  /**
   * Box, facies and log columns each offer three overloads: no arguments, the owning description
   * with its contents, and the same with a leading Long id.
   */
  public abstract IBoxColumn newBoxColumn(IDescription description,
      List<IBox> list);
      
  public abstract IBoxColumn newBoxColumn(Long id,
      IDescription description,
      List<IBox> list);
      
  public abstract IComment newComment();
  
  public abstract ICommentColumn newCommentColumn();
  
  public abstract IContact newContact();
  
  /**
   * Cores take integer top and bottom measures and the well they belong to; the longer overload
   * adds a Long id and a label.
   */
  public abstract ICore newCore(int top, int bottom, IWell well);
  
  public abstract ICore newCore(Long id,
      int top,
      int bottom,
      String label,
      IWell well);
      
  public abstract ICutting newCutting();
  
  public abstract ICuttingDescription newCuttingDescription();
  
  public abstract ICuttingIdentification newCuttingIdentification();
  
  public abstract IDatum newDatum();
  
  public abstract IDatum newDatum(String name, String strVal);
  
  public abstract IDatumMarker newDatumMarker();
  
  public abstract IDatumMarker newDatumMarker(IDatum datum, IWell well);
  
  public abstract IDatumSet newDatumSet();
  
  public abstract IBoxColumn newDefaultBoxColumn(IDescription description);
  
  public abstract IContact newDefaultContact(
      IFacies upperFacies,
      IFacies lowerFacies);
      
  public abstract ICuttingDescription newDefaultCuttingDescription();
  
  public abstract ICuttingDescription newDefaultCuttingDescription(int top,
      int bottom);
      
  public abstract IDescriptionConfiguration newDefaultDescriptionConfiguration(
      EnumOrientation orientation);
      
  public abstract IFacies newDefaultFacies(int top,
      int bottom,
      IContact upper,
      IContact lower);
      
  public abstract IFacies newDefaultFacies(
      int top,
      int bottom,
      IContact upper,
      IContact lower,
      OntologyDefinedValueString faciesLithology);
      
  public abstract IFaciesColumn newDefaultFaciesColumn(IDescription description);
  
  public abstract ILogColumn newDefaultLogColumn(IDescription description);
  
  public abstract IOutcropDescription newDefaultOutcropDescription();
  
  public abstract IOutcropDescription newDefaultOutcropDescription(int customWidth,
      int customHeight);
      
  public abstract IWellCoreDescription newDefaultWellCoreDescription();
  
  public abstract IWellCoreDescription newDefaultWellCoreDescription(int customWidth,
      int customHeight);
      
  public abstract IDescriptionConfiguration newDescriptionConfiguration(
      EnumOrientation orientation,
      Locale locale);
      
  /**
   * Unlike the other methods, these return the concrete DescriptionMemento class instead of an
   * interface.
   */
  public abstract DescriptionMemento newDescriptionMemento();
  
  public abstract DescriptionMemento newDescriptionMemento(
      IDescriptionIdentification id);
      
  public abstract IDescriptiveAttributeConf newDescriptiveAttributeConf(
      Map<Locale, String> names,
      Class<? extends IAttribute> attributeClass);
      
  public abstract IDescriptiveColumnConf newDescriptiveColumnConf(
      EnumOrientation orientation);
      
  public abstract IContact newEmptyContact();
  
  public abstract IWell newEmptyWell(String name);
  
  public abstract IFacies newFacies();
  
  public abstract IFacies newFacies(int top,
      int bottom,
      OntologyDefinedValueString lithology,
      IContact upper,
      IContact lower);
      
  public abstract IFacies newFacies(OntologyDefinedValueString lithology,
      IContact upper, IContact lower);
      
  public abstract IFaciesColumn newFaciesColumn();
  
  public abstract IFaciesColumn newFaciesColumn(
      IDescription description, List<IContact> contacts,
      List<IFacies> faciesList);
      
  public abstract IFaciesColumn newFaciesColumn(
      Long id,
      IDescription description,
      List<IContact> contacts,
      List<IFacies> faciesList);
      
  public abstract ILog newLog();
  
  public abstract ILog newLog(String name);
  
  public abstract ILogColumn newLogColumn();
  
  public abstract ILogColumn newLogColumn(IDescription description,
      List<ILog> logs);
      
  public abstract ILogColumn newLogColumn(Long id,
      IDescription description,
      List<ILog> logs);
      
  public abstract ILogIdentification newLogIdentification();
  
  public abstract IMedia newMedia();
  
  public abstract IMediaColumn newMediaColumn();
  
  public abstract IOutcrop newOutcrop();
  
  public abstract IOutcrop newOutcrop(IOutcropIdentification outcropID);
  
  public abstract IOutcropDescription newOutcropDescription();
  
  public abstract IOutcropDescription newOutcropDescription(IOutcrop outcrop);
  
  public abstract IOutcropDescription newOutcropDescription(
      IDescriptionConfiguration conf, IDescriptionIdentification id,
      IOutcrop outcrop);
      
  public abstract IOutcropIdentification newOutcropIdentification();
  
  public abstract IPetrographicColumn newPetrographicColumn();
  
  /**
   * Takes the depth of the report, its name and its numeric report id.
   */
  public abstract IPetrographicReport newPetrographicReport(int depth, String name, int reportId);
  
  /**
   * T is inferred from the caller's target, so IUserData<Double> d = newUserData(name) yields a
   * Double-typed object with no cast.
   */
  public abstract <T extends Number> IUserData<T> newUserData(String name);
  
  public abstract IWell newWell();
  
  public abstract IWellCoreDescription newWellCoreDescription();
  
  public abstract IWellCoreDescription newWellCoreDescription(int customWidth,
      int customHeight);
      
  public abstract IWellCoreDescription newWellCoreDescription(
      IDescriptionIdentification id);
      
  public abstract IWellIdentification newWellIdentification();
}
