/*
 * A range between a low and a high bound of any type, with closed and left-open membership tests
 * that need the tested value to be Comparable. It has no single value, so both getValue forms
 * throw UnsupportedOperationException. Equality and hashing combine both bounds with the parent
 * and label checks inherited from OntologyValueImpl.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.util.Locale;

public class OntologyIntervalarValueImpl<T>
    extends OntologyValueImpl
    implements OntologyIntervalarValue<T> {

    private T tHighValue = null;
    private T tLowValue = null;

    /**
     * Takes the high bound first; the factory and the metric subclass both pass arguments in this
     * order.
     */
    protected OntologyIntervalarValueImpl(T tHighValue, T tLowValue) {
        this.tHighValue = tHighValue;
        this.tLowValue = tLowValue;
    }

    /**
     * Closed test, low <= value <= high: with bounds 1 and 5, both 1 and 5 are inside and 6 is
     * not. A null value gives false, and a value that is not Comparable throws
     * UnsupportedOperationException.
     */
    public boolean constains(T value) {
        if (value != null) {
            if (value instanceof Comparable) {
                return ((Comparable)value).compareTo(this.tLowValue) >= 0 &&
                    ((Comparable)value).compareTo(this.tHighValue) <= 0;
            } else {
                throw new UnsupportedOperationException();
            }
        }
        return false;
    }

    /**
     * Excludes only the low bound: with bounds 1 and 5, the value 1 gives false and 5 gives true.
     */
    public boolean constainsLeftOpenRightClosed(T value) {
        if (value != null) {
            if (value instanceof Comparable) {
                return ((Comparable)value).compareTo(this.tLowValue) > 0 &&
                    ((Comparable)value).compareTo(this.tHighValue) <= 0;
            } else {
                throw new UnsupportedOperationException();
            }
        }
        return false;
    }

    /**
     * Compares both bounds with null handled and combines the result with the superclass parent
     * and label check; anything that is not an interval gives false.
     */
    public boolean equals(Object oThat) {
        boolean result = false;
        boolean superResult = super.equals(oThat);
        if (oThat instanceof OntologyIntervalarValueImpl) {
            OntologyIntervalarValueImpl that = (OntologyIntervalarValueImpl)oThat;
            result = this.tHighValue == null ?
                     that.tHighValue == null :
                     this.tHighValue.equals(that.tHighValue);
            result = result & superResult;
            result = result & ( this.tLowValue == null ?
                                that.tLowValue == null :
                                this.tLowValue.equals(that.tLowValue) );
        }
        return result;
    }

    public T getHighValue() {
        return tHighValue;
    }

    public T getLowValue() {
        return tLowValue;
    }

    public T getValue() {
        throw new UnsupportedOperationException();
    }

    public Object getValue(Locale locale) {
        throw new UnsupportedOperationException();
    }

    /**
     * Each bound is folded in with the multiplier 97 after the superclass hash, so swapping low
     * and high usually changes the hash.
     */
    public int hashCode() {
        int hash = super.hashCode();
        hash *= 97;
        hash += this.tHighValue == null ? 0 : this.tHighValue.hashCode();
        hash *= 97;
        hash += this.tLowValue == null ? 0 : this.tLowValue.hashCode();
        return hash;
    }

    /**
     * False when the low bound is null or equals the high bound, so [3, 3] is not proper; a
     * non-null low with a null high counts as proper.
     */
    public boolean isProperInterval() {
        if (tLowValue == null) {
            return false;
        }
        return !tLowValue.equals(tHighValue);
    }

    /**
     * Both bounds must be non-null.
     */
    public String toString() {
        return String.format("[%s, %s]", tLowValue.toString(), tHighValue.toString());
    }
}
