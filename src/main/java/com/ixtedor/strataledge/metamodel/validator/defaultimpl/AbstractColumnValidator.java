/*
 * Shared column validation. An interval passes only when its top and bottom measures run the way
 * its orientation requires. The three-argument overload first rejects intervals below a minimum
 * height and then applies that same rule. Index checks go to ValidatorUtils.
 */
package com.ixtedor.strataledge.metamodel.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.IColumn;
import com.ixtedor.strataledge.metamodel.IInterval;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.validator.IColumnValidator;

public abstract class AbstractColumnValidator implements IColumnValidator {

    protected AbstractColumnValidator() {
    }

    @Override
    public boolean validateBaseChange(IColumn<? extends IInterval> aParentColumn, int aBaseChange) {
        // TODO: implementar
        return false;
    }

    @Override
    public boolean validateIndex(int aIndex, int aSize) {
        return ValidatorUtils.validateIndexCollection(aIndex, aSize);
    }

    @Override
    public boolean validateInterval(IInterval aInterval, EnumOrientation aOrientation) {
        boolean isValid = false;

        // A null interval or a null orientation fails here instead of throwing.
        if (!ValidatorUtils.validateNotNull(aInterval)
                || !ValidatorUtils.validateNotNull(aOrientation)) {
            return false;
        }

        // Descendant needs a top measure smaller than the bottom, and ascendant needs the reverse.
        // Top 10 and bottom 20 pass only as descendant; equal measures, or any other orientation,
        // fail.
        if (aOrientation.equals(EnumOrientation.DESCENDANT_COLUMN_TYPE)
                && aInterval.getTopMeasure() < aInterval.getBottomMeasure()) {
            isValid = true;
        } else if (aOrientation.equals(EnumOrientation.ASCENDANT_COLUMN_TYPE)
                && aInterval.getTopMeasure() > aInterval.getBottomMeasure()) {
            isValid = true;
        }

        return isValid;
    }

    @Override
    public boolean validateInterval(IInterval aInterval, EnumOrientation aOrientation, int aMinimumHeight) {
        // Verificar si el intervalo es demasiado pequeño, si es el caso no interesa
        // validar si es un intervalo adecuado
        if (aInterval.getHeight() < aMinimumHeight) {
            // Height is read before the two-argument overload's null check, so aInterval must not
            // be null here. Height 5 with minimum 10 fails in any orientation.
            return false;
        }

        return this.validateInterval(aInterval, aOrientation);
    }

    @Override
    public boolean validateTopChange(IColumn<? extends IInterval> aParentColumn, int aTopChange) {
        // TODO: implementar
        return false;
    }
}
