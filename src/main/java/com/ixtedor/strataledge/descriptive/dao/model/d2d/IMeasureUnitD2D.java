package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;

/**
 * Lookup by ID is getMeasureUnitById, with a lowercase d, and listing is getMeasureUnits rather
 * than getNomenclature.
 */
public interface IMeasureUnitD2D {

    public static final String TAG = "IMeasureUnitD2D";

    /**
     * Retrieve the MeasureUnit with the specified ID.
     *
     * @param id - the ID of the desired MeasureUnit
     * @return - the MeasureUnit with the specified ID
     */
    public OntologyDefinedValueString getMeasureUnitById(Long id);

    /**
     * Retrieve the enumerated MeasureUnit.
     *
     */
    public Collection<OntologyDefinedValueString> getMeasureUnits();

    /**
     * Same name and signature as refreshCache on the other D2D interfaces.
     */
    public void refreshCache();
}
