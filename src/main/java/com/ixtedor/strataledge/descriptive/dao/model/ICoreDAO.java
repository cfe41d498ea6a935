/*
 * Reads and writes cores belonging to a well: a light id listing, a full load, and a one-at-a-time
 * save.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.ICore;
import com.ixtedor.strataledge.descriptive.model.IWell;

import java.util.List;

public interface ICoreDAO {
    String TAG = "ICoreDAO";

    /**
     * Returns id objects as an array, while load returns full core objects as a list.
     */
    IDObject[] list(IWell well);

    List<ICore> load(IWell well);

    void save(ICore core);
}
