/*
 * Serves log measure-unit code values: lookup of one by id and a listing of every unit.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

public interface ILogMeasureUnitDAO {
    String TAG = "ILogMeasureUnitDAO";

    IOntologyDefinedValueCode getLogMeasureUnitByID(Long logMeasureUnitId);

    List<IOntologyDefinedValueCode> listNomenclature();
}
