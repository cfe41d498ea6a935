/*
 * Shared string constants naming ontology concepts and their attributes, split into a concept
 * group and an attribute group; as interface fields they are implicitly public, static and final,
 * so code refers to them as IStrataOntology.NAME or through implementing classes.
 */
package com.ixtedor.strataledge.descriptive.dictionary;

public interface IStrataOntology {
  // Concepts.
  public static final String CONCEPT_CONTACT = "Contact";
  public static final String CONCEPT_LOG = "Log";
  /**
   * The value holds a space, so any text matching must include it exactly.
   */
  public static final String CONCEPT_SEDIMENTARY_FACIES = "Sedimentary Facies";
  public static final String CONCEPT_BOX = "Box";
  
  // Attributes.
  public static final String ATTRIBUTE_NAME = "Name";
  public static final String ATTRIBUTE_CONTACT_TYPE = "Contact Type";
  public static final String ATTRIBUTE_LOG_TYPE = "Log Type";
  public static final String ATTRIBUTE_LOG_MEASURE_UNIT = "Log Measure Unit";
  public static final String ATTRIBUTE_LITHOLOGY = "Lithology";
  public static final String ATTRIBUTE_ROUNDNESS = "Roundness";
  public static final String ATTRIBUTE_SPHERICITY = "Sphericity";
  public static final String ATTRIBUTE_SORTING = "Sorting";
  public static final String ATTRIBUTE_TRACK = "Track";
  public static final String ATTRIBUTE_STRUCTURE = "Structure";
  public static final String ATTRIBUTE_FOSSIL = "Fossil";
  public static final String ATTRIBUTE_ROCK_CLASS = "Rock Class";
  public static final String ATTRIBUTE_ROCK_COLOR = "Rock Color";
  public static final String ATTRIBUTE_GRAIN_SIZE = "Grain Size";
  public static final String ATTRIBUTE_COLOR = "Color";
  public static final String ATTRIBUTE_NOTES = "Notes";
  public static final String ATTRIBUTE_CORE = "Core";
  /**
   * Unlike the other multiword values, this one has no space: it is DatumName, not Datum Name.
   */
  public static final String ATTRIBUTE_DATUM_NAME = "DatumName";
}
