package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogMeasureUnitD2D;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

/**
 * Log measure units (the unit mnemonics of LAS curves) read from TYPE_LOG_MEASURE_UNIT on every
 * call, without a cache.
 */
class AndroidLogMeasureUnitD2DImpl extends AndroidBaseMetaDAO implements ILogMeasureUnitD2D {

    @Override
    public IOntologyDefinedValueCode getLogMeasureUnitByID(Long id) {
        return super.getSCODValue(null, IKnowledgeBase.TABLE_KNOW_LOG_MEASURE_UNIT, id);
    }

    @Override
    public List<IOntologyDefinedValueCode> listNomenclature() {
        return super.getSCODValue(null, IKnowledgeBase.TABLE_KNOW_LOG_MEASURE_UNIT);
    }
}
