/*
 * Serves log-type code-and-colour values and keeps a per-type default colour that can be read, set
 * and removed.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

import java.util.List;

public interface ILogTypeDAO {
    String TAG = "ILogTypeDAO";

    /**
     * Returns the colour string stored by setDefaultLogTypeColor for that type id.
     */
    String getDefaultLogTypeColor(Long logTypeId);

    IOntologyDefinedValueCodeColor getLogTypeByID(Long logTypeId);

    List<IOntologyDefinedValueCodeColor> listNomenclature();

    void removeDefaultLogTypeColor(Long logTypeId);

    void setDefaultLogTypeColor(Long logTypeId, String logTypeColor);
}
