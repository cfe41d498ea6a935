/*
 * Deletes, loads and saves the columns of a description, always through the description object
 * itself.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

public interface IColumnDAO {
    String TAG = "IColumnDAO";

    void delete(IDescription description);

    /**
     * Returns void, so loaded columns go into the passed description.
     */
    void load(IDescription description);

    void save(IDescription description);
}
