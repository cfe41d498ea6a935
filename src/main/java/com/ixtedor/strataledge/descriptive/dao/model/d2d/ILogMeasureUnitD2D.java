package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

/**
 * Unlike most D2D interfaces here, this one has no refreshCache, and its list method is named
 * listNomenclature.
 */
public interface ILogMeasureUnitD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "ILogMeasureUnitD2D";

    /**
     * Retrieve the LogMeasureUnit with the specified ID.
     *
     * @param id - the ID of the desired LogMeasureUnit
     * @return - the LogMeasureUnit with the specified ID
     */
    public IOntologyDefinedValueCode getLogMeasureUnitByID(Long id);

    /**
     * Retrieve the enumerated LogMeasureUnit.
     *
     */
    public List<IOntologyDefinedValueCode> listNomenclature();
}
