/*
 * A named, user-owned container of total queries with a numeric id. Identity rests on the name
 * alone, and queries are kept in a list that can be added to, cleared or replaced.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.metamodel.OntologyTotalQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OntologyTotalCustomImpl
    implements OntologyTotalCustom {

    static final long serialVersionUID = 1L;

    private Double dblID;
    /**
     * Starts as an empty ArrayList; setTotalQueries replaces it with the caller's list, which
     * addTotalQuery and removeAllTotalQueries then change in place.
     */
    private List<OntologyTotalQuery> lstTotalQuery;
    private String strName;
    private DataUser user;

    public OntologyTotalCustomImpl(Double dblID, String strName, DataUser user) {
        this.dblID = dblID;
        this.strName = strName;
        this.user = user;
        this.lstTotalQuery = new ArrayList<OntologyTotalQuery>();
    }

    /**
     * Does not set the query's parent; OntologyTotalQueryImpl keeps its own reference.
     */
    public void addTotalQuery(OntologyTotalQuery totalQuery) {
        lstTotalQuery.add(totalQuery);
    }

    /**
     * Compares names only, so totals with different ids or users but the same name are equal; the
     * other object's name must be non-null.
     */
    public boolean equals(Object o) {
        if (o instanceof OntologyTotalCustom) {
            return ((OntologyTotalCustom)o).getName().equals(this.getName());
        } else {
            return false;
        }
    }

    public Double getID() {
        return dblID;
    }

    public String getName() {
        return strName;
    }

    /**
     * Returns the internal list itself, so callers' changes affect this total.
     */
    public Collection<OntologyTotalQuery> getTotalQueries() {
        return lstTotalQuery;
    }

    public DataUser getUser() {
        return user;
    }

    /**
     * Hashes the name, which keeps it consistent with equals.
     */
    public int hashCode() {
        return getName().hashCode();
    }

    public void removeAllTotalQueries() {
        lstTotalQuery.clear();
    }

    public void setID(Double dblID) {
        this.dblID = dblID;
    }

    public void setName(String strName) {
        this.strName = strName;
    }

    public void setTotalQueries(List<OntologyTotalQuery> lstTotalQuery) {
        this.lstTotalQuery = lstTotalQuery;
    }

    public String toString() {
        return strName;
    }


}
