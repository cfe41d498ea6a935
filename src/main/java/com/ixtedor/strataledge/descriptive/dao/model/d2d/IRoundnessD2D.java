package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

/**
 * Roundness values carry an SVG icon and belong to one RockClass. getNomenclature without an
 * argument lists every Roundness, while the overload taking a RockClass narrows to that class.
 * Call refreshCache after the underlying data changes.
 */
public interface IRoundnessD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "IRoundnessD2D";

    /**
     * Retrieve the Roundness with the specified ID.
     *
     * @param id - the ID of the desired Roundness
     * @return - the Roundness with the specified ID
     */
    public IOntologyDefinedValueStringIcon getRoundnessByID(Long id);

    /**
     * Retrieve the RockClass to which the specified Roundness belongs.
     *
     * @param r - the Roundness in question
     * @return - the RockClass to which the specified Roundness belongs
     */
    public OntologyDefinedValueString getRoundnessRockClass(IOntologyDefinedValueStringIcon r);

    /**
     * Retrieve the RockClass to which the Roundness with the specified ID belongs.
     *
     * @param rockClassId - the ID of the RockClass in question
     * @return - the RockClass with the specified rockClassId
     */
    public OntologyDefinedValueString getRoundnessRockClassByID(Long rockClassId);

    /**
     * Retrieve the Roundnesses belonging to the specified RockClass.
     *
     * @param rockClass - the RockClass to which the desired Roundness belongs
     * @return - a list of Roundnesses belonging to the specified RockClass
     */
    public List<IOntologyDefinedValueStringIcon> getNomenclature(OntologyDefinedValueString rockClass);

    /**
     * Retrieve the enumerated Roundnesses.
     *
     */
    public List<IOntologyDefinedValueStringIcon> getNomenclature();

    /**
     * Get the SVG icon specified by the specified Roundness.
     *
     * @param r - the Roundness in question
     * @return - the SVG icon specified by the specified Roundness
     */
    public String getRoundnessSVGIcon(IOntologyDefinedValueStringIcon r);

    /**
     * Refresh the cached Roundness.
     *
     */
    public void refreshCache();
}
