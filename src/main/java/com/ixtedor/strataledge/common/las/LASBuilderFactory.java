package com.ixtedor.strataledge.common.las;

import com.ixtedor.strataledge.descriptive.model.las.versioncommon.ILASImporter;

/**
 * A simple factory for creating instances of ILASBuilder classes.
 */
public abstract class LASBuilderFactory {

  /**
   * A factory instance.
   */
  private static LASBuilderFactory INSTANCE;

  /**
   *
   * @return INSTANCE
   */
  public static LASBuilderFactory getInstance() {
    // Returns null until setInstance has been called. Nothing here creates a default factory.
    return INSTANCE;
  }

  /**
   * Sets the factory instance.
   *
   * @param factory the factory to use
   */
  public static void setInstance(LASBuilderFactory factory) {
    // Replaces the one factory seen by every later getInstance caller, and null clears it. The
    // field is a plain static, so set it before other threads call getInstance.
    INSTANCE = factory;
  }

  /**
   * 
   * @return a new BoxLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newBoxLASBuilder();

  /**
   * 
   * @return a new ContactTypeLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newContactTypeLASBuilder();

  /**
   * 
   * @return a new FaciesLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newFaciesLASBuilder();

  /**
   * 
   * @return a new FossilLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newFossilLASBuilder();

  /**
   * 
   * @return a new GrainSizeLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newGrainSizeLASBuilder();

  /**
   *
   * @return  a LASCSVBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newLASCSVBuilder();

  /**
   *
   * @return a new LAS importer
   */
  public abstract ILASImporter newLASImporter();

  /**
   * 
   * @return a new LithologyLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newLithologyLASBuilder();

  /**
   *
   * @return a new NameLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newNameLASBuilder();

  /**
   *
   * @return a new NotesLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newNotesLASBuilder();

  /**
   *
   * @return a new PercentageLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newPercentageLASBuilder();

  /**
   * 
   * @return a new RockColorLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newRockColorLASBuilder();

  /**
   * 
   * @return a new RoundnessLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newRoundnessLASBuilder();

  /**
   * 
   * @return a new SortingLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newSortingLASBuilder();
  
  /**
   * 
   * @return a new SphericityLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newSphericityLASBuilder();
  
  /**
   * 
   * @return a new StructureLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newStructureLASBuilder();
  
  /**
   * 
   * @return a new WellDescriptionLASBuilder
   */
  public abstract <DATA_TYPE, MODEL_TYPE> ILASModelBuilder<DATA_TYPE, MODEL_TYPE> newWellDescriptionLASBuilder();

}
