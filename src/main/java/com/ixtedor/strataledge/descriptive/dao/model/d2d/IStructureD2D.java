package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

/**
 * Structures are organised by RockClass and by Group. Both of those are plain
 * OntologyDefinedValueString, while Structure values carry an SVG icon. getStructureGroups takes a
 * RockClass and narrows the groups to it, whereas getStructuresGroups takes no argument and lists
 * every group. getStructuresByGroup needs both a RockClass and a Group. Call refreshCache after
 * the underlying data changes.
 */
public interface IStructureD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "IStructureD2D";

    /**
     * Retrieve the Structure with the specified ID.
     *
     * @param id - the ID of the desired Structure
     * @return - the Structure with the specified ID
     */
    public IOntologyDefinedValueStringIcon getStructureByID(Long id);

    /**
     * Retrieve the Group to which the specified Structure belongs.
     *
     * @param s - the Structure in question
     * @return - the Group to which the specified Structure belongs
     */
    public OntologyDefinedValueString getStructureGroup(IOntologyDefinedValueStringIcon s);

    /**
     * Retrieve the StructureGroup with the specified ID.
     *
     * @param groupId - the ID of the desired StructureGroup
     * @return - StructureGroup with the specified ID
     */
    public OntologyDefinedValueString getStructureGroupByID(Long groupId);

    /**
     * Retrieve the Groups of belonging to the specified RockClass.
     *
     * @param rockClass - the RockClass to which the desired Groups belong
     * @return - a list of Groups belonging to the specified RockClass
     */
    public List<OntologyDefinedValueString> getStructureGroups(OntologyDefinedValueString rockClass);

    /**
     * Retrieve the RockClass to which the specified Structure belongs.
     *
     * @param s - the Structure in question
     * @return - the RockClass to which the specified Structure belongs
     */
    public OntologyDefinedValueString getStructureRockClass(IOntologyDefinedValueStringIcon s);

    /**
     * Retrieve the RockClass to which the specified Structure belongs, by ID.
     *
     * @param rockClassId - the ID of the RockClass in question
     * @return - the RockClass with the specified rockClassId
     */
    public OntologyDefinedValueString getStructureRockClassByID(Long rockClassId);

    /**
     * Get the SVG icon specified by the specified Structure
     *
     * @param s - the Structure in question
     * @return - the SVG icon specified by the specified Structure
     */
    public String getStructureSVGIcon(IOntologyDefinedValueStringIcon s);

    /**
     * Retrieve the Structure of a specific RockClass and Group.
     *
     * @param rockClass - the RockClass to which the desired Structure belong
     * @param group - the Group to which the desired Structure belong
     * @return - a list of Structure of the specified RockClass and Group
     */
    public List<IOntologyDefinedValueStringIcon> getStructuresByGroup(OntologyDefinedValueString rockClass, OntologyDefinedValueString group);

    /**
     * Retrieve the Structure groups.
     *
     * @return - a list of Structure groups
     */
    public List<OntologyDefinedValueString> getStructuresGroups();

    /**
     * Refresh the cached Structure.
     *
     */
    public void refreshCache();
}
