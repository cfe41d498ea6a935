package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.List;
import java.util.Map;

/**
 * Lithology values carry an icon, a texture and a color. Each belongs to a Group and a RockClass
 * and maps to a GrainSize. The two mapping methods return maps keyed by Lithology, so lookups in
 * them rely on the key type's equality. getLithologyGroups without an argument lists every group,
 * while the overload taking a RockClass narrows to it. getLithologiesByRockClassGroup needs both a
 * RockClass and a Group.
 */
public interface ILithologyD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "ILithologyD2D";

    /**
     * Retrieve the Lithology with the specified ID.
     *
     * @param id - the ID of the desired Lithology
     * @return - the Lithology with the specified ID
     */
    public IOntologyDefinedValueStringIconTextureColor getLithologyByID(Long id);

    /**
     * Retrieve the Lithology Group by ID.
     *
     * @param id - the ID in question
     * @return - the corresponding Group
     */
    public OntologyDefinedValueString getLithologyGroupById(Long id);

    /**
     * Retrieve a mapping of each Lithology and its corresponding Group.
     *
     * @return - a mapping of each Lithology and its corresponding Group
     */
    public Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> getLithologyGroupMapping();

    /**
     * Retrieve the enumerated Lithology Groups.
     *
     * @return - a list of Lithology Groups
     */
    public List<OntologyDefinedValueString> getLithologyGroups();

    /**
     * Retrieve the Groups of belonging to the specified RockClass.
     *
     * @param rockClass - the RockClass to which the desired Group belong
     * @return - a list of Group belonging to the specified RockClass
     */
    public List<OntologyDefinedValueString> getLithologyGroups(OntologyDefinedValueString rockClass);

    /**
     * Retrieve the RockClass to which the specified Lithology belongs.
     *
     * @param l - the Lithology in question
     * @return - the RockClass to which the specified Lithology belongs
     */
    public OntologyDefinedValueString getLithologyRockClass(IOntologyDefinedValueStringIconTextureColor l);

    /**
     * Retrieve the RockClass to which the Lithology with the specified ID belongs.
     *
     * @param id - the ID in question
     * @return - the RockClass to which the specified ID of a Lithology belongs
     */
    public OntologyDefinedValueString getLithologyRockClassByID(Long id);

    /**
     * Get the SVG icon corresponding to the specified Lithology.
     *
     * @param l - the Lithology in question
     * @return the SVG icon corresponding to the specified Lithology.
     */
    public String getLithologySVGIcon(IOntologyDefinedValueStringIconTextureColor l);

    /**
     * Get the SVG pattern corresponding to the specified Lithology.
     *
     * @param l - the Lithology in question
     * @return the SVG pattern corresponding to the specified Lithology
     */
    public String getLithologySVGPattern(IOntologyDefinedValueStringIconTextureColor l);

    /**
     * Retrieve the Lithology of a specific RockClass and Group.
     *
     * @param rockClass - the RockClass to which the desired Lithology belong
     * @param group - the Group to which the desired Lithology belong
     * @return - a list of Lithology of the specified RockClass and Group
     */
    public List<IOntologyDefinedValueStringIconTextureColor> getLithologiesByRockClassGroup(OntologyDefinedValueString rockClass, OntologyDefinedValueString group);

    /**
     * Retrieve a mapping of each Lithology and its corresponding GrainSize.
     *
     * @return - a mapping of each Lithology and its corresponding GrainSize
     */
    public Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> getLithologyGrainSizeMapping();

    /**
     * Refresh the cached Lithology.
     *
     */
    public void refreshCache();
}
