/*
 * Loads one facies column by id in a description's context and saves a facies column under a
 * description id.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

public interface IFaciesColumnDAO {
    String TAG = "IFaciesColumnDAO";

    IFaciesColumn load(IDescription description, Long faciesColumnId);

    void save(IFaciesColumn faciesColumn, Long descriptionId);
}
