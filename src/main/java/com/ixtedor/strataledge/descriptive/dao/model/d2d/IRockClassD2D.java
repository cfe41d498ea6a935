package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;

/**
 * RockClass is the value the other D2D interfaces filter by. getNomenclature returns a Collection,
 * so no order is promised.
 */
public interface IRockClassD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "IRockClassD2D";

    /**
     * Retrieve the RockClass with the specified ID.
     *
     * @param id - the ID of the desired RockClass
     * @return - the RockClass with the specified ID
     */
    public OntologyDefinedValueString getRockClassByID(Long id);

    /**
     * Retrieve the Nomenclature of RockClass.
     *
     * @return enumerated RockClass
     */
    public Collection<OntologyDefinedValueString> getNomenclature();

    /**
     * Refresh the cached RockClass.
     *
     */
    public void refreshCache();
}
