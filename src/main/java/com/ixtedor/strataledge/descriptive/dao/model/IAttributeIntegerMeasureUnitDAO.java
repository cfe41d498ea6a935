/*
 * Loads and saves a facies' integer measure-unit attributes, located by facies column and facies
 * ids.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.descriptive.model.IFacies;

public interface IAttributeIntegerMeasureUnitDAO {
    String TAG = "IAttributeIntegerMeasureUnitDAO";

    /**
     * Returns nothing, so loaded data can only land in the given facies.
     */
    void load(IFacies facies, Long faciesColumnId, Long faciesId);

    void save(IFacies facies, Long faciesId);
}
