package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.List;

/**
 * RockColor values are IOntologyColorValue, and each is linked to one RockClass. getNomenclature
 * without an argument lists every color, while the overload taking a RockClass narrows to that
 * class. Call refreshCache after the underlying data changes.
 */
public interface IRockColorD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "IRockColorD2D";

    /**
     * Retrieve the RockColor with the specified ID.
     *
     * @param id - the ID of the desired RockColor
     * @return - the RockColor with the specified ID
     */
    public IOntologyColorValue getRockColorByID(Long id);

    /**
     * Retrieve the RockClass to which the specified RockColor belongs.
     *
     * @param rc - the RockColor in question
     * @return - the RockClass to which the specified RockColor belongs
     */
    public OntologyDefinedValueString getRockColorRockClass(IOntologyColorValue rc);

    /**
     * Retrieve the RockClass to which the RockColor with the specified ID belongs.
     *
     * @param rockClassId - the ID of the RockClass in question
     * @return - the RockClass with the specified rockClassId
     */
    public OntologyDefinedValueString getRockColorRockClassByID(Long rockClassId);

    /**
     * Retrieve the enumerated RockColor.
     *
     * @return - a list of RockColor
     */
    public List<IOntologyColorValue> getNomenclature();

    /**
     * Retrieve the RockColor belonging to the specified RockClass.
     *
     * @param rockClass - the RockClass to which the desired RockColor belongs
     * @return - a list of RockColor belonging to the specified RockClass
     */
    public List<IOntologyColorValue> getNomenclature(OntologyDefinedValueString rockClass);

    /**
     * Refresh the cached RockColor.
     *
     */
    public void refreshCache();
}
