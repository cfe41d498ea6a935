/*
 * A single query line of a custom total. It links back to its parent total and holds a numeric
 * code and a query restriction, all set through plain setters.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.metamodel.OntologyTotalQuery;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;

public class OntologyTotalQueryImpl
    implements OntologyTotalQuery {

    static final long serialVersionUID = 1L;

    private Double dblCode;
    private OntologyTotalCustom parent;
    private ItfQueryRestrictionLine queryRestriction;

    /**
     * Only the parent is set; code and restriction stay null until setCode and setQueryRestriction
     * are called.
     */
    public OntologyTotalQueryImpl(OntologyTotalCustom parent) {
        this.parent = parent;
    }

    public Double getCode() {
        return dblCode;
    }

    public OntologyTotalCustom getParent() {
        return parent;
    }

    public ItfQueryRestrictionLine getRestriction() {
        return queryRestriction;
    }

    public void setCode(Double dblCode) {
        this.dblCode = dblCode;
    }

    /**
     * Changing the parent does not move this query between the parents' query lists.
     */
    public void setParent(OntologyTotalCustom parent) {
        this.parent = parent;
    }

    public void setQueryRestriction(ItfQueryRestrictionLine queryRestriction) {
        this.queryRestriction = queryRestriction;
    }
}
