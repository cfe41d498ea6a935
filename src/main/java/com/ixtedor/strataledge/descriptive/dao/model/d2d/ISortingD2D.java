package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

/**
 * Sorting values carry an SVG icon and belong to one RockClass. getNomenclature without an
 * argument lists every Sorting, while the overload taking a RockClass narrows to that class. Call
 * refreshCache after the underlying data changes.
 */
public interface ISortingD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "ISortingD2D";

    /**
     * Retrieve the Sorting with specified ID.
     *
     * @param id - the ID of the desired Sorting
     * @return - the Sorting with specified ID
     */
    public IOntologyDefinedValueStringIcon getSortingByID(Long id);

    /**
     * Retrieve the RockClass to which the specified Sorting belongs.
     *
     * @param sorting - the Sorting in question
     * @return - the RockClass to which the specified Sorting belongs
     */
    public OntologyDefinedValueString getSortingRockClass(IOntologyDefinedValueStringIcon sorting);

    /**
     * Retrieve the RockClass to which the Sorting with specified ID belongs.
     *
     * @param rockClassId - the ID of the RockClass in question
     * @return - the RockClass with specified rockClassId
     */
    public OntologyDefinedValueString getSortingRockClassByID(Long rockClassId);

    /**
     * Retrieve the Sortings of belonging to the specified RockClass.
     *
     * @param rockClass - the RockClass to which the desired Sorting belongs
     * @return - a list of Sortings belonging to the specified RockClass
     */
    public List<IOntologyDefinedValueStringIcon> getNomenclature(OntologyDefinedValueString rockClass);

    /**
     * Retrieve the enumerated Sorting.
     *
     */
    public List<IOntologyDefinedValueStringIcon> getNomenclature();

    /**
     * Get the SVG icon specified by the specified Sorting
     *
     * @param sorting - the Sorting in question
     * @return - the SVG icon specified by the specified Sorting
     */
    public String getSortingSVGIcon(IOntologyDefinedValueStringIcon sorting);

    /**
     * Refresh the cached Sorting.
     *
     */
    public void refreshCache();
}
