/*
 * Base of ontology values; it adds an owning attribute to the label-based entity and always passes
 * a null label.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

public abstract class OntologyValueImpl
    extends OntologyEntityImpl
    implements OntologyValue {

    /**
     * Protected, so subclasses may set it directly as well as through setParent.
     */
    protected ItfOntologyAttribute parent;

    protected OntologyValueImpl() {
        super(null);
    }

    /**
     * Equal only when the other object is also a value, the parents match (with null handled) and
     * the entity label check holds. Because every value's label is null, this in effect compares
     * parents.
     */
    public boolean equals(Object oThat) {
        boolean result = false;
        boolean superResult = super.equals(oThat);
        if (oThat instanceof OntologyValueImpl) {
            OntologyValueImpl that = (OntologyValueImpl)oThat;
            result = this.parent == null ?
                     that.parent == null :
                     this.parent.equals(that.parent);
            result = result & superResult;
        }
        return result;
    }

    public ItfOntologyAttribute getParent() {
        return parent;
    }

    /**
     * With the null label the base hash is 119, so a null parent gives 119*53 = 6307.
     */
    public int hashCode() {
        int hash = super.hashCode();
        hash *= 53;
        hash += parent == null ? 0 :
                parent.hashCode();
        return hash;
    }

    public void setParent(ItfOntologyAttribute parent) {
        this.parent = parent;
    }

}
