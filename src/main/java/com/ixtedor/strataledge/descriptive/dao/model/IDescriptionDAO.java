/*
 * Lists, loads, removes and saves descriptions, and finds the descriptions tied to an origin id.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionLASFileNotFoundException;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.util.List;

public interface IDescriptionDAO {
    String TAG = "IDescriptionDAO";

    List<IDObject> getAssociatedDescriptions(Long originID);

    IDObject[] list();

    /**
     * Pairs each description id object with its origin type.
     */
    List<Pair<IDObject, EnumOriginType>> listWithType();

    /**
     * Callers must handle the checked exception thrown when the description's LAS file cannot be
     * found.
     */
    IDescription load(Long descriptionId)
            throws DescriptionLASFileNotFoundException;

    /**
     * The boolean result reports whether removal happened.
     */
    boolean remove(IDObject description);

    void save(IDescription description);
}
