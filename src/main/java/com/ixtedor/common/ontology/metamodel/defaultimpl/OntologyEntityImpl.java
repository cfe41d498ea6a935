/*
 * Base of the ontology entities; it holds an optional label that alone decides equals and
 * hashCode.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyEntity;

public abstract class OntologyEntityImpl implements OntologyEntity {

    private String strLabel = null;

    protected OntologyEntityImpl(String strLabel) {
        this.strLabel = strLabel;
    }

    /**
     * Compares labels with null handled: two null labels are equal, and a null label never equals
     * a non-null one.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof OntologyEntityImpl)) {
            return false;
        }
        boolean result = false;
        OntologyEntityImpl that = (OntologyEntityImpl)o;
        if (this.strLabel == null) {
            if (that.strLabel == null) {
                result = true;
            }
        } else {
            result = this.strLabel.equals(that.strLabel);
        }
        return result;
    }

    public String getLabel() {
        return strLabel;
    }

    /**
     * A null label hashes to 0 and so gives 119 after the offset; equal labels always give equal
     * hashes.
     */
    public int hashCode() {
        int hash = 0;
        if (strLabel == null) {
            hash = 0;
        } else {
            hash = strLabel.hashCode();
        }
        hash += 119;
        return hash;
    }

}
