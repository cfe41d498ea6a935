/*
 * Loads the logs of a log column, keyed by column id alone. Saving also needs the description id.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;

import java.util.List;

public interface ILogDAO {
    String TAG = "ILogDAO";

    List<ILog> load(Long logColumnId);

    void save(ILogColumn logColumn, Long descriptionId);
}
