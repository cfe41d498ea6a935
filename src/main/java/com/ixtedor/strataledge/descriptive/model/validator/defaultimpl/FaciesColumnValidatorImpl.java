package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.AbstractDescriptiveColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IFaciesColumnValidator;
import com.ixtedor.strataledge.metamodel.IColumn;
import com.ixtedor.strataledge.metamodel.IInterval;

/**
 * Limit checks for a facies column. Orientation decides the direction: descendant measures grow
 * downward, ascendant ones grow upward. Any other orientation throws IllegalArgumentException.
 */
class FaciesColumnValidatorImpl extends AbstractDescriptiveColumnValidator implements IFaciesColumnValidator {

	/**
	 * In an ascendant column any base below this fails, even one that would only lengthen the
	 * column.
	 */
	private static final int MINIMUM_BASE_ASCENDANT_COLUMN_M = 0;

	/**
	 * In a descendant column any top below this fails, even one that would only lengthen the
	 * column.
	 */
	private static final int MINIMUM_TOP_DESCENDANT_COLUMN_M = 0;

	@Override
	public int getLeastValidMeasureDownward(IFacies facies) {


		int minimumIntervalLength = facies.getFaciesColumn().getMinimumIntervalLength();

		int minimumBaseMeasure = 0;

		switch (facies.getFaciesColumn().getOrientation()) {

		case DESCENDANT_COLUMN_TYPE:
			// Example: top 100, minimum length 5 gives 95 here and 105 for an ascendant column.
			minimumBaseMeasure = facies.getTopMeasure() - minimumIntervalLength;
			break;

		case ASCENDANT_COLUMN_TYPE:
			minimumBaseMeasure = facies.getTopMeasure() + minimumIntervalLength;
			break;

		default:
			// Tipo de coluna não suportado.
			throw new IllegalArgumentException("Column type not supported.");
		}

		return minimumBaseMeasure;
	}

	@Override
	public int getLeastValidMeasureUpward(IFacies facies) {

		int minimumIntervalLength = facies.getFaciesColumn().getMinimumIntervalLength();

		int minimumTopMeasure = 0;

		switch (facies.getFaciesColumn().getOrientation()) {

		case DESCENDANT_COLUMN_TYPE:
			// Example: top 100, minimum length 5 gives 105 here and 95 for an ascendant column.
			minimumTopMeasure = facies.getTopMeasure() + minimumIntervalLength;
			break;

		case ASCENDANT_COLUMN_TYPE:
			minimumTopMeasure = facies.getTopMeasure() - minimumIntervalLength;
			break;

		default:
			// Tipo de coluna não suportado.
			throw new IllegalArgumentException("Column type not supported.");
		}

		return minimumTopMeasure;
	}

	@Override
	public boolean validateBaseChange(IColumn<? extends IInterval> column, int measure) {
		// Verificar se é uma coluna recebida é uma instância de IFaciesColumn.
		if (!(column instanceof IFaciesColumn)) {

			// E preciso que a coluna seja subtipo de IFaciesColumn, pois sem
			// isto não temos subidade para recuperar as informações que
			// precisamos para realizar as validações.
			throw new IllegalArgumentException("The given column is not a subtype of IFaciesColumn.");
		}

		// Faz a conversão para IFaciesColumn.
		IFaciesColumn faciesColumn = (IFaciesColumn) column;

		boolean validationPassed = false;

		int currentColumnMeasure = faciesColumn.getBottomMeasure();
		// The base interval's top is the fixed end the new base is measured from.
		int containerTopMeasure = faciesColumn.getBaseInterval().getTopMeasure();
		// Length the base interval would have after the move, e.g. top 100 and new base 103 gives
		// 3.
		int containerLength = Math.abs(measure - containerTopMeasure);
		int minimumIntervalLength = faciesColumn.getMinimumIntervalLength();

		switch (column.getOrientation()) {

		case DESCENDANT_COLUMN_TYPE:

			// Only a shrinking move is restricted. Example with container top 100 and minimum 5:
			// 105 passes and 104 fails.
			if (measure < currentColumnMeasure) {

				if (measure > containerTopMeasure) {

					if (containerLength >= minimumIntervalLength) {
						validationPassed = true;
					}
				}

			} else {
				// Se a nova medida for maior que a medida atual, não há
				// restrições a serem aplicadas.
				validationPassed = true;
			}

			break;

		case ASCENDANT_COLUMN_TYPE:

			// The zero floor is checked before the direction, so a negative base fails here even
			// when it grows the column.
			if (measure >= MINIMUM_BASE_ASCENDANT_COLUMN_M) {

				if (measure > currentColumnMeasure) {

					if (measure < containerTopMeasure) {

						if (containerLength >= minimumIntervalLength) {

							validationPassed = true;
						}
					}

				} else {
					// Se a nova medida for menor que a medida atual, não há
					// restrições a serem aplicadas.
					validationPassed = true;
				}
			}

			break;

		default:
			// Tipo de coluna não suportado.
			throw new IllegalArgumentException("Column type not supported.");
		}

		return validationPassed;
	}

	@Override
	public boolean validateContactDepthChange(IContact contact, int measure) {

		// Passa novamente para a rotina utilizada para validar a coluna como
		// um todo.
		return validateFaciesLimitChange(contact.getTopInterval(), contact.getBottomInterval(), measure);
	}

	@Override
	public boolean validateFacies(IFacies facies) {

		IContact topContact = facies.getTopContact();
		IContact baseContact = facies.getBaseContact();

		boolean isTopValidationSuccessful = false;

		if (ValidatorUtils.validateNotNull(topContact)) {

			// Identity, not equals: the top contact must point back at this very facies as its
			// bottom interval.
			if (facies == topContact.getBottomInterval()) {

				isTopValidationSuccessful = true;
			}
		}

		boolean isBaseValidationSuccessful = false;

		if (ValidatorUtils.validateNotNull(baseContact)) {

			if (facies == baseContact.getTopInterval()) {

				isBaseValidationSuccessful = true;
			}
		}

		// Both contacts are required; a facies missing either one never validates.
		return (ValidatorUtils.validateNotNull(baseContact) && isTopValidationSuccessful && isBaseValidationSuccessful);
	}

	@Override
	public boolean validateFaciesBaseChange(IFacies facies, int measure) {
		// Validação simples utilizando a rotina que valida limites entre fácies.
		return validateFaciesLimitChange(facies, facies.getBaseContact().getBottomInterval(), measure);
	}

	@Override
	public boolean validateFaciesLimitChange(IFacies upperFacies, IFacies lowerFacies, int measure) {

		// Faz a validação do ponto de contato em relação aos fácieses de topo e
		// de base.
		boolean result = false;

		// Orientation and minimum length come from the upper facies' column; the lower facies is
		// read as lying in the same column.
		int minimumIntervalLength = upperFacies.getFaciesColumn().getMinimumIntervalLength();

		switch (upperFacies.getFaciesColumn().getOrientation()) {

		case DESCENDANT_COLUMN_TYPE:

			// Example with upper top 100, lower top 120 and minimum 5: measures 105 to 115
			// inclusive pass.
			if (measure >= upperFacies.getTopMeasure() + minimumIntervalLength) {

				if (measure <= lowerFacies.getTopMeasure() - minimumIntervalLength) {
					result = true;
				}
			}

			break;

		case ASCENDANT_COLUMN_TYPE:

			// Example with upper top 120, lower top 100 and minimum 5: measures 105 to 115
			// inclusive pass.
			if (measure <= upperFacies.getTopMeasure() - minimumIntervalLength) {

				if (measure >= lowerFacies.getTopMeasure() + minimumIntervalLength) {
					result = true;
				}
			}

			break;

		default:
			// Tipo de coluna não suportado.
			throw new IllegalArgumentException("Column type not supported.");
		}

		return result;
	}

	@Override
	public boolean validateFaciesTopChange(IFacies facies, int measure) {
		// Validação simples utilizando a rotina que valida limites entre fácies.
		return validateFaciesLimitChange(facies.getTopContact().getTopInterval(), facies, measure);
	}

	@Override
	public boolean validateTopChange(IColumn<? extends IInterval> column, int measure) {

		// Verificar se é uma coluna recebida é uma instância de IFaciesColumn.
		if (!(column instanceof IFaciesColumn)) {

			// E preciso que a coluna seja subtipo de IFaciesColumn, pois sem
			// isto não temos subidade para recuperar as informações que
			// precisamos para realizar as validações.
			throw new IllegalArgumentException("The given column is not a subtype of IFaciesColumn.");
		}

		// Faz a conversão para IFaciesColumn.
		IFaciesColumn faciesColumn = (IFaciesColumn) column;

		// Realizamos a validação de medidas fora dos limites.
		boolean validationPassed = false;

		int currentColumnMeasure = faciesColumn.getTopMeasure();
		// The top interval's bottom is the fixed end the new top is measured from.
		int containerBottomMeasure = faciesColumn.getTopInterval().getBottomMeasure();
		int containerLength = Math.abs(measure - containerBottomMeasure);
		int minimumIntervalLength = faciesColumn.getMinimumIntervalLength();

		switch (faciesColumn.getOrientation()) {

		case DESCENDANT_COLUMN_TYPE:

			if (measure >= MINIMUM_TOP_DESCENDANT_COLUMN_M) {

				if (measure > currentColumnMeasure) {

					if (measure < containerBottomMeasure) {

						if (containerLength >= minimumIntervalLength) {
							validationPassed = true;
						}
					}

				} else {
					// Se a nova medida for menor que a medida atual, não há
					// restrições a serem aplicadas.
					validationPassed = true;
				}
			}

			break;

		case ASCENDANT_COLUMN_TYPE:

			// Only a shrinking move is restricted. Example with container bottom 100 and minimum
			// 5: 105 passes and 104 fails.
			if (measure < currentColumnMeasure) {

				if (measure > containerBottomMeasure) {

					if (containerLength >= minimumIntervalLength) {

						validationPassed = true;
					}
				}

			} else {
				// Se a nova medida for maior que a medida atual, não há
				// restrições a serem aplicadas.
				validationPassed = true;
			}

			break;

		default:
			// Tipo de coluna não suportado.
			throw new IllegalArgumentException("Column type not supported.");
		}

		return validationPassed;
	}

}
