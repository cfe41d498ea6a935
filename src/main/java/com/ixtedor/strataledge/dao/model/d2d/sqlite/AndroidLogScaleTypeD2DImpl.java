/*
 * Looks up the log scale types in the knowledge-base table TABLE_KNOW_LOG_SCALE_TYPE through the
 * base DAO's getSODValue, then narrows each result from the string-valued type to
 * OntologyDefinedValueIndex. A single value is fetched by id, and the full nomenclature is fetched
 * as a collection and copied.
 */
package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogScaleTypeD2D;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Log scale types (0 linear, 1 logarithmic) read from TYPE_LOG_SCALE on every call, without a
 * cache.
 */
class AndroidLogScaleTypeD2DImpl extends AndroidBaseMetaDAO implements ILogScaleTypeD2D {

    @Override
    public OntologyDefinedValueIndex getLogScaleTypeByID(Long id) {
        // The null first argument and the cast assume every row of this table comes back as an
        // index value; the cast fails at run time if one does not.
        return (OntologyDefinedValueIndex) super.getSODValue(null, IKnowledgeBase.TABLE_KNOW_LOG_SCALE_TYPE, id);
    }

    @Override
    public Collection<OntologyDefinedValueIndex> getNomenclature() {
        // Returns a new list on each call, in the order of the base query, so callers may change
        // it without touching the DAO.
        Collection<OntologyDefinedValueIndex> out = new ArrayList<OntologyDefinedValueIndex>();
        for (OntologyDefinedValueString scale : super.getSODValue(null, IKnowledgeBase.TABLE_KNOW_LOG_SCALE_TYPE)) {
            out.add((OntologyDefinedValueIndex) scale);
        }
        return out;
    }
}
