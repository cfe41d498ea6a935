/*
 * Declares column checks: an index against a size, an interval's direction against an orientation
 * with an optional minimum height, and changes to a parent column's top or base.
 */
package com.ixtedor.strataledge.metamodel.validator;

import com.ixtedor.strataledge.metamodel.IColumn;
import com.ixtedor.strataledge.metamodel.IInterval;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

public interface IColumnValidator extends IValidator {

    public boolean validateBaseChange(IColumn<? extends IInterval> aParentColumn, int aBaseChange);

    public boolean validateIndex(int aIndex, int aSize);

    public boolean validateInterval(IInterval aInterval, EnumOrientation aOrientation);

    public boolean validateInterval(IInterval aInterval, EnumOrientation aOrientation, int aMinimumHeight);

    public boolean validateTopChange(IColumn<? extends IInterval> aParentColumn, int aTopChange);
}
