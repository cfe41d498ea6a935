/*
 * Loads every box of one box column within a description. Saving takes the whole column, so boxes
 * are stored per column.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;

import java.util.List;

public interface IBoxDAO {
    String TAG = "IBoxDAO";

    List<IBox> load(Long boxColumnId, Long descriptionId);

    void save(IBoxColumn boxColumn, Long descriptionId);
}
