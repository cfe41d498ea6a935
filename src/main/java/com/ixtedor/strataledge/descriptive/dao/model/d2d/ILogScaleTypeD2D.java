package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.util.Collection;

/**
 * Values are OntologyDefinedValueIndex, and there is no refreshCache. getNomenclature returns a
 * Collection, so no order is promised.
 */
public interface ILogScaleTypeD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "ILogScaleTypeD2D";

    /**
     * Retrieve the LogScaleType with the specified ID.
     *
     * @param id - the ID of the desired LogScaleType
     * @return - the LogScaleType with the specified ID
     */
    public OntologyDefinedValueIndex getLogScaleTypeByID(Long id);

    /**
     * Retrieve the enumerated LogScaleType.
     *
     */
    public Collection<OntologyDefinedValueIndex> getNomenclature();
}
