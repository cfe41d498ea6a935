/*
 * Loads every facies of one facies column within a description. Saving takes the whole column, so
 * facies are stored per column.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

import java.util.List;

public interface IFaciesDAO {
    String TAG = "IFaciesDAO";

    List<IFacies> load(Long faciesColumnId, Long descriptionId);

    void save(IFaciesColumn faciesColumn, Long descriptionId);
}
