/*
 * An indexed defined value that also carries a color code string; index, ordering and localized
 * label handling come from OntologyDefinedValueIndexImpl.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyColorValue;

import java.util.Locale;
import java.util.Map;

public class OntologyColorValueIndexImpl
    extends OntologyDefinedValueIndexImpl
    implements OntologyColorValue {

    /**
     * Returned by toString, so a color prints as its code rather than its label.
     */
    private String strCode = null;

    protected OntologyColorValueIndexImpl(Integer intIndex, String strCode, int intOrdering, String strValue) {
        super(intIndex, intOrdering, strValue);
        this.strCode = strCode;
    }

    public OntologyColorValueIndexImpl(Integer intIndex, String strCode, int intOrdering,
                                       Map<Locale, String> mapStrRegionalValues, Locale locale) {
        super(intIndex, intOrdering, mapStrRegionalValues, locale);
        this.strCode = strCode;
    }

    /**
     * Equality ignores the code: two colors with the same index are equal whatever their codes,
     * through the superclass index comparison.
     */
    public boolean equals(Object oThat) {
        return super.equals(oThat);
    }

    public String getCode() {
        return strCode;
    }

    public void setCode(String strCode) {
        this.strCode = strCode;
}

    public String toString() {
        return strCode;
    }

}
