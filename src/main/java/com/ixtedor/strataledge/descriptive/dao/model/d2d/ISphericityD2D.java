package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

/**
 * Sphericity values carry an SVG icon and belong to one RockClass. getNomenclature without an
 * argument lists every Sphericity, while the overload taking a RockClass narrows to that class.
 * Call refreshCache after the underlying data changes.
 */
public interface ISphericityD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "ISphericityD2D";

    /**
     * Retrieve the Sphericity with the specified ID.
     *
     * @param id - the ID of the desired Sphericity
     * @return - the Sphericity with the specified ID
     */
    public IOntologyDefinedValueStringIcon getSphericityByID(Long id);

    /**
     * Retrieve the RockClass to which the specified Sphericity belongs.
     *
     * @param s - the Sphericity in question
     * @return - the RockClass to which the specified Sphericity belongs
     */
    public OntologyDefinedValueString getSphericityRockClass(IOntologyDefinedValueStringIcon s);

    /**
     * Retrieve the RockClass with the specified ID for which the desired Sphericity belongs.
     *
     * @param rockClassId - the ID of the RockClass in question
     * @return - the RockClass with the specified rockClassId
     */
    public OntologyDefinedValueString getSphericityRockClassByID(Long rockClassId);

    /**
     * Retrieve the Sphericity belonging to the specified RockClass.
     *
     * @param rockClass - the RockClass to which the desired Sphericity belongs
     * @return - a list of Sphericity belonging to the specified RockClass
     */
    public List<IOntologyDefinedValueStringIcon> getNomenclature(OntologyDefinedValueString rockClass);

    /**
     * Retrieve the enumerated Sphericity.
     *
     */
    public List<IOntologyDefinedValueStringIcon> getNomenclature();

    /**
     * Get the SVG Icon corresponding to the specified Sphericity.
     *
     * @param s - the Sphericity in question
     * @return - the SVG Icon corresponding to the specified Sphericity
     */
    public String getSphericitySVGIcon(IOntologyDefinedValueStringIcon s);

    /**
     * Refresh the cached Sphericity.
     *
     */
    public void refreshCache();
}
