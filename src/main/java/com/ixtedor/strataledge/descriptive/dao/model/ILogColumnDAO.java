/*
 * Loads one log column by id in a description's context and saves a log column under a description
 * id.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

public interface ILogColumnDAO {
    String TAG = "ILogColumnDAO";

    ILogColumn load(IDescription description, Long logColumnId);

    void save(ILogColumn logColumn, Long descriptionId);
}
