package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;

import java.util.Map;

/**
 * Validador de parametros para la construccion de un modelo de descripcion
 */
public interface IDescriptionValidator {

    public boolean validateDescription(IDescription description);
    public boolean validateDescriptionIdentification(final IDescriptionIdentification descriptionIdentification);
    /**
     * Top and base changes take the description being edited together with the proposed value.
     */
    public boolean validateTopChange(IDescription description, Integer newTop);
    public boolean validateBaseChange(IDescription description, Integer newBase);
    public boolean validateMeasure(final Integer measure);
    public boolean validateDescribedSample(final IOrigin origin);
    public boolean validateID(IDObject id);
    /**
     * Arguments go top measure, then bottom measure, then the largest distance allowed between
     * them. They are all ints, so swapping them still compiles but gives a different result.
     */
    public boolean validateMaxLength(int topMeasure, int bottomMeasure, int maxLength);
    /**
     * Columns are keyed by column type, so a description holds at most one column of each type.
     */
    public boolean validateDescriptiveColumns(Map<EnumDescriptiveColumnType, IDescriptiveColumn<? extends IDescriptiveInterval>> columns);
    public boolean validateDescriptionConfiguration(IDescriptionConfiguration descriptionConfiguration);

}
