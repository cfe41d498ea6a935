package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogMeasureUnitD2D;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

/**
 * Every method throws IllegalStateException, so no caller may rely on this implementation for
 * measure units.
 */
class AndroidLogMeasureUnitD2DImpl implements ILogMeasureUnitD2D {

    @Override
    public IOntologyDefinedValueCode getLogMeasureUnitByID(Long id) {
        throw new IllegalStateException("LogType D2D was not implemented.");
    }

    @Override
    public List<IOntologyDefinedValueCode> listNomenclature() {
        throw new IllegalStateException("LogType D2D was not implemented.");
    }
}
