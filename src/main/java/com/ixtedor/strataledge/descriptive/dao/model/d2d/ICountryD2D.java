package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

/**
 * Looks up a Country by ID or lists all Countries as code-bearing ontology values. Results are
 * cached, so call refreshCache after the underlying data changes.
 */
public interface ICountryD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "ICountryD2D";

    /**
     * Retrieve the Country with the specified ID.
     *
     * @param id - the ID of the desired Country
     * @return - the Country with the specified ID
     */
    public IOntologyDefinedValueCode getCountryByID(Long id);

    /**
     * Retrieve the Nomenclature of Country.
     *
     * @return Nomenclature of Country
     */
    public List<IOntologyDefinedValueCode> getNomenclature();

    /**
     * Refresh the cached Country.
     *
     */
    public void refreshCache();
}
