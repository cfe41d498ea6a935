/*
 * Reads one box column by id within a description and writes a box column under a description id.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

public interface IBoxColumnDAO {
    String TAG = "IBoxColumnDAO";

    /**
     * The description is passed in so the column is built in that description's context.
     */
    IBoxColumn load(IDescription description, Long boxColumnId);

    void save(IBoxColumn boxColumn, Long descriptionId);
}
