package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

/**
 * Looks up a GeodeticDatum by ID or lists all of them as code-bearing ontology values. Results are
 * cached, so call refreshCache after the underlying data changes.
 */
public interface IGeodeticDatumD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "IGeodeticDatumD2D";

    /**
     * Retrieve the GeodeticDatum with the specified ID.
     *
     * @param id - the ID of the desired GeodeticDatum
     * @return - the GeodeticDatum with the specified ID
     */
    public IOntologyDefinedValueCode getGeodeticDatumByID(Long id);

    /**
     * Retrieve the enumeration of GeodeticDatum.
     *
     * @return enumeration of GeodeticDatum
     */
    public List<IOntologyDefinedValueCode> getNomenclature();

    /**
     * Refresh the cached GeodeticDatum.
     *
     */
    public void refreshCache();
}
