package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

import java.util.List;

/**
 * Besides lookups, this stores a default color per LogType as a hex string keyed by LogType ID.
 * The set, get and remove methods all act on that same key.
 */
public interface ILogTypeD2D {

    /**
     * Holds the interface's simple name.
     */
    public static final String TAG = "ILogTypeD2D";

    /**
     * Retrieve the LogType with the specified ID.
     *
     * @param id - the ID of the desired LogType
     * @return - the LogType with the specified ID
     */
    public IOntologyDefinedValueCodeColor getLogTypeByID(Long id);

    /**
     * Retrieve the enumerated LogType.
     *
     */
    public List<IOntologyDefinedValueCodeColor> listNomenclature();

    /**
     * Persist the default color for a specific LogType
     */
    public void setDefaultLogTypeColor(Long logTypeId, String hexColor);

    /**
     * Retrieve the default color for a specific LogType
     */
    public String getDefaultLogTypeColor(Long logTypeId);

    /**
     * Remove the default color for a specific LogType
     */
    public void removeDefaultLogTypeColor(Long logTypeId);
}
