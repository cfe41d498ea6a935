package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

/**
 * Fossils are organised by RockClass and by Group. Both of those are plain
 * OntologyDefinedValueString, while Fossil values carry an SVG icon. getFossilGroups takes a
 * RockClass and narrows the groups to it, whereas getFossilsGroups takes no argument and lists
 * every group. getFossilsByGroup needs both a RockClass and a Group. Call refreshCache after the
 * underlying data changes.
 */
public interface IFossilD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "IFossilD2D";

    /**
     * Retrieve the Fossil with the specified ID.
     *
     * @param id - the ID of the desired Fossil
     * @return - the Fossil with the specified ID
     */
    public IOntologyDefinedValueStringIcon getFossilByID(Long id);

    /**
     * Retrieve the Group to which the specified Fossil belongs.
     *
     * @param f - the Fossil in question
     * @return - the Group to which the specified Fossil belongs
     */
    public OntologyDefinedValueString getFossilGroup(IOntologyDefinedValueStringIcon f);

    /**
     * Retrieve the Group to which the Fossil with the specified ID belongs.
     *
     * @param groupId - the ID of the Group in question
     * @return - the Group with the specified groupId
     */
    public OntologyDefinedValueString getFossilGroupByID(Long groupId);

    /**
     * Retrieve the Groups of belonging to the specified RockClass.
     *
     * @param rockClass - the RockClass to which the desired Groups belong
     * @return - a list of Groups belonging to the specified RockClass
     */
    public List<OntologyDefinedValueString> getFossilGroups(OntologyDefinedValueString rockClass);

    /**
     * Retrieve the RockClass to which the specified Fossil belongs.
     *
     * @param f - the Fossil in question
     * @return - the RockClass to which the specified Fossil belongs
     */
    public OntologyDefinedValueString getFossilRockClass(IOntologyDefinedValueStringIcon f);

    /**
     * Retrieve the RockClass to which the Fossil with the specified ID belongs.
     *
     * @param rockClassId - the ID of the RockClass in question
     * @return - the RockClass with the specified rockClassId
     */
    public OntologyDefinedValueString getFossilRockClassByID(Long rockClassId);

    /**
     * Get the SVG icon specified by the specified Fossil
     *
     * @param f - the Fossil in question
     * @return - the SVG icon specified by the specified Fossil
     */
    public String getFossilSVGIcon(IOntologyDefinedValueStringIcon f);

    /**
     * Retrieve the Fossil of a specific RockClass and Group.
     *
     * @param rockClass - the RockClass to which the desired Fossil belong
     * @param group - the Group to which the desired Fossil belong
     * @return - a list of Fossil of the specified RockClass and Group
     */
    public List<IOntologyDefinedValueStringIcon> getFossilsByGroup(OntologyDefinedValueString rockClass, OntologyDefinedValueString group);

    /**
     * Retrieve the enumerated Group of Fossil.
     *
     * @return enumeration of Groups of Fossil
     */
    public List<OntologyDefinedValueString> getFossilsGroups();

    /**
     * Refresh the cached Fossil.
     *
     */
    public void refreshCache();
}
