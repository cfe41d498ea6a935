/*
 * Deletes, lists, loads, saves and searches origins, with listing and search filtered by origin
 * type.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.common.exception.DeleteOriginWithDescriptionsException;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;

public interface IOriginDAO {
    String TAG = "IOriginDAO";

    /**
     * The id is a primitive long, so null cannot be passed. Callers must handle the checked
     * exception raised when an origin still has descriptions.
     */
    void delete(long originID)
            throws DeleteOriginWithDescriptionsException;

    IDObject[] list(EnumOriginType originType);

    IOrigin load(long originID);

    void save(IOrigin origin);

    /**
     * Looks up an origin by both name and type.
     */
    IOrigin search(String name, EnumOriginType originType);
}
