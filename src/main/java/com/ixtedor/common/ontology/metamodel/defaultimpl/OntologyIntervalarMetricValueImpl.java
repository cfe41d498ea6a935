/*
 * An interval value extended with an optional unit of measure. The unit joins the bounds and
 * parent in equals and hashCode, and toString prints each bound followed by the unit.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;

public class OntologyIntervalarMetricValueImpl<T>
    extends OntologyIntervalarValueImpl
    implements OntologyIntervalarMetricValue {

    /**
     * Optional; null units compare equal to each other and hash as 0.
     */
    private OntologyDefinedValue odvMetricUnit = null;

    /**
     * Bounds arrive high first, matching the superclass constructor.
     */
    protected OntologyIntervalarMetricValueImpl(T tHighValue, T tLowValue,
                                                OntologyDefinedValue odvMetricUnit) {
        super(tHighValue, tLowValue);
        this.odvMetricUnit = odvMetricUnit;
    }

    /**
     * True only when the other object is also a metric interval, the units match (with null
     * handled) and the superclass interval comparison holds. The superclass result is computed
     * first for every argument.
     */
    public boolean equals(Object oThat) {
        boolean result = false;
        boolean superResult = super.equals(oThat);
        if (oThat instanceof OntologyIntervalarMetricValueImpl) {
            OntologyIntervalarMetricValueImpl that = (OntologyIntervalarMetricValueImpl)oThat;
            if (this.odvMetricUnit == null) {
                if (that.odvMetricUnit == null) {
                    result = true;
                }
            } else {
                result = this.odvMetricUnit.equals(that.odvMetricUnit);
            }
            result = result & superResult;
        }
        return result;
    }

    public OntologyDefinedValue getMetricUnit() {
        return odvMetricUnit;
    }

    /**
     * Extends the interval hash with the unit; for example, a superclass hash h and a null unit
     * give 29*h.
     */
    public int hashCode() {
        int hash = super.hashCode();
        hash *= 29;
        hash += this.odvMetricUnit == null ? 0 : this.odvMetricUnit.hashCode();
        return hash;
    }

    /**
     * With bounds 5 and 10 and a unit whose value is cm, the result is [5 cm, 10 cm]; both bounds
     * must be non-null.
     */
    public String toString() {
        String strMetricValue = null;
        if (odvMetricUnit == null) {
            // Millimetres when no unit is set
            strMetricValue = "mm";
        } else {
            strMetricValue = odvMetricUnit.getValue().toString();
        }
        return String.format("[%s %s, %s %s]",
        this.getLowValue().toString(), strMetricValue,
        this.getHighValue().toString(), strMetricValue);
    }
}
