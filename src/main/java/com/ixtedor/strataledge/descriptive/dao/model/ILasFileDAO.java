/*
 * Stores the lines of a LAS file as a list of strings kept per description id.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import java.util.List;

public interface ILasFileDAO {
    String TAG = "LasFileDAO";

    List<String> load(Long descriptionID);

    void save(List<String> lines, Long descriptionID);
}
