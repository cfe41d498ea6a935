package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.AbstractDescriptiveColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator;
import com.ixtedor.strataledge.metamodel.IColumn;
import com.ixtedor.strataledge.metamodel.IInterval;

import java.util.List;

/**
 * <p>
 * Default Implementation of {@link IBoxColumnValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link IBoxColumnValidator} interface
 * with default checks.
 * </p>
 *
 */
class BoxColumnValidatorImpl extends AbstractDescriptiveColumnValidator
		implements IBoxColumnValidator {

	//Minimum measure to be used as a limit for ascendant base size modification.
	private static final int MINIMUM_BASE_ASCENDANT_COLUMN_M = 0;


	//Minimum measure to be used as a limit for descendant top size modification.
	private static final int MINIMUM_TOP_DESCENDANT_COLUMN_M  = 0;

	/**
	 * Default Constructor.
	 */
	BoxColumnValidatorImpl() {

		super();
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator#getNewValidBoxMeasureLimits
	 */
	@Override
	public Pair<Integer, Integer> getNewValidBoxMeasureLimits(IBoxColumn column, int depth) {

		// Starts from the whole column span and narrows it to the nearest box ends on either side
		// of depth. For example, a column 0..100 with boxes 10-20 and 60-70 and depth 40 gives
		// (20, 60).
		List<IBox> boxes = column.getAllIntervals();
		int minValidMeasure = column.getTopMeasure();
		int maxValidMeasure = column.getBottomMeasure();
		int boxTop;
		int boxBottom;

		for (IBox box : boxes) {

			boxTop = box.getTopMeasure();
			boxBottom = box.getBottomMeasure();

			// A box narrows a limit only when it lies wholly on one side. A box spanning depth
			// changes neither limit.
			if (boxTop < depth && boxBottom < depth && boxBottom > minValidMeasure) {
				minValidMeasure = boxBottom;
			}
			else if (boxTop > depth && boxBottom > depth && boxTop < maxValidMeasure) {
				maxValidMeasure = boxTop;
			}
		}

		return new Pair<Integer,Integer>(minValidMeasure, maxValidMeasure);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator#getBoxResizeValidValues
	 */
	@Override
	public Pair<Integer, Integer> getBoxResizeValidValues(IBoxColumn context, int boxIndex) {

		int numBoxes = context.elementsCount();
		int validTopLimitM;
		int validBottomLimitM;

		// A single box may use the whole column span.
		if (numBoxes == 1) {
			validTopLimitM = context.getTopMeasure();
			validBottomLimitM = context.getBottomMeasure();
		}
		else {
			// The first box is bounded by the column top and by the top of the next box.
			if (boxIndex == 0) {
				validTopLimitM = context.getTopMeasure();
				validBottomLimitM = context.getIntervalByIndex(boxIndex + 1).getTopMeasure();
			}
			else if (boxIndex == (numBoxes - 1)) {
				// The last box is bounded by the bottom of the previous box and by the column
				// bottom.
				validTopLimitM = context.getIntervalByIndex(boxIndex - 1).getBottomMeasure();
				validBottomLimitM = context.getBottomMeasure();
			}
			else {
				// A middle box lies between its neighbours. For example, a previous box ending at
				// 20 and a next box starting at 60 give (20, 60).
				validTopLimitM = context.getIntervalByIndex(boxIndex - 1).getBottomMeasure();
				validBottomLimitM = context.getIntervalByIndex(boxIndex + 1).getTopMeasure();
			}
		}

		return new Pair<Integer, Integer>(validTopLimitM, validBottomLimitM);
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator#validateBox
	 */
	@Override
	public boolean validateBox(IBox box) {

		// The null check comes first so the getters are never reached on null. Top must be
		// strictly less than bottom, so a zero-length box fails.
		return ValidatorUtils.validateNotNull(box)
			&& box.getBottomMeasure() >= 0
			&& box.getTopMeasure() >= 0
			&& box.getTopMeasure() < box.getBottomMeasure();
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator#validateBoxResize
	 */
	@Override
	public boolean validateBoxResize(IBoxColumn column, int boxIndex, int measureTop, int measureBase) {

		// Limits come from the neighbouring boxes, so a resize may touch them but not cross them.
		// Equality at either limit passes.
		Pair<Integer, Integer> validValues = this.getBoxResizeValidValues(column, boxIndex);

		int validMinTop = validValues.getFirst();
		int validMaxBottom = validValues.getSecond();

		// A strict less-than rejects a zero-length box.
		return measureTop < measureBase
				&& measureTop >= validMinTop
				&& measureBase <= validMaxBottom;
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator#validateBaseChange
	 */
	@Override
	public boolean validateBaseChange(IColumn<? extends IInterval> context, int newBase) {

		boolean result = true;

		// Non-box columns throw instead of returning false.
		if (!(context instanceof IBoxColumn)) {

			throw new IllegalArgumentException
				("The given column is not a subtype of IBoxColumn.");
		}

		IBoxColumn column = (IBoxColumn)context;
		int minIntervalSize = column.getMinimumIntervalLength();
		boolean hasAnyInterval = column.elementsCount() > 0;
		int columnTop, columnBase;
		IDescriptiveInterval lastBox;
		int baseColTopBoxDif;
		columnBase = column.getBottomMeasure();
		columnTop = column.getTopMeasure();
		// The column length after the change. For example, top 100 and new base 40 give 60.
		int colDif = Math.abs(newBase - columnTop);
		//If there are no intervals for the current column,
		//the difference between the new base to the current lastTop
		//is irrelevant.
		if (!hasAnyInterval) {

			lastBox = null;
			// With no boxes there is no base box. This 0 is never read, because the empty-column
			// branches use colDif.
			baseColTopBoxDif = 0;
		}
		else {

			lastBox = column.getBaseInterval();
			baseColTopBoxDif = Math.abs(newBase - lastBox.getTopMeasure());
		}

		// Only a base moving inward is checked. A base that moves outward or stays the same leaves
		// the result true.
		switch (column.getOrientation()) {

			//If the column grows to the bottom (the ones labeled with
			//increasing deep values, the condition is tested.
			case DESCENDANT_COLUMN_TYPE:
				//If the newBase value is < the current base,
				//the size modification will be made.
				if (newBase < columnBase) {
					//If the column is empty of boxes or the base
					//changes over the top of the current base box,
					//the absolute measure difference between the
					//new lastTop and the top of the lastBox
					//must be greater than or equals to the
					//MINIMUM_INTERVAL_LENGTH.
					if (!hasAnyInterval) {
						//If there are no intervals for this column,
						//the new baseValue must be less than the
						//current columnBase and the dif must also be.
						if (newBase >= columnBase || colDif < minIntervalSize) {
							result = false;
						}
					}
					else if (newBase <= lastBox.getTopMeasure() || baseColTopBoxDif < minIntervalSize) {
						// With boxes, the new base must stay beyond the base box's top by at least
						// the minimum length. For example, box top 50 and minimum 5: 55 passes, 54
						// fails.
						result = false;
					}
				}

				break;

			//If the column grows to the top (the ones labeled with
			//decreasing deep values, the condition is tested.
			case ASCENDANT_COLUMN_TYPE:

				//The newBase cannot be negative.
				if (newBase < MINIMUM_BASE_ASCENDANT_COLUMN_M) {

					// In ascendant columns a negative base is rejected whichever way it moves.
					result = false;
				}
				//If the newBase value is > the current base,
				//the size modification will be made.
				else if (newBase > columnBase) {
					//If the column is empty of boxes or the base
					//changes over the top of the current base box,
					//the absolute measure difference between the
					//new lastTop and the top of the lastBox
					//must be greater than or equals to the
					//MINIMUM_INTERVAL_LENGTH.
					if (!hasAnyInterval) {
						//If there are no intervals for this column,
						//the new baseValue must be greater than the
						//current columnBase and the dif must also be.
						if (newBase <= columnBase || colDif < minIntervalSize) {
							result = false;
						}
					}
					else if (newBase >= lastBox.getTopMeasure() || baseColTopBoxDif < minIntervalSize) {
						// With boxes, the new base must stay short of the base box's top.
						result = false;
					}
				}

				break;

			default:
				// Any orientation other than these two throws.
				throw new IllegalArgumentException("Column type not supported.");
		}

		return result;
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator#validateTopChange
	 */
	@Override
	public boolean validateTopChange(IColumn<? extends IInterval> context, int newTop) {

		boolean result = true;

		if (!(context instanceof IBoxColumn)) {

			throw new IllegalArgumentException
				("The given column is not a subtype of IBoxColumn.");
		}

		IBoxColumn column = (IBoxColumn)context;
		int columnTop, columnBase;
		int minIntervalSize = column.getMinimumIntervalLength();
		boolean hasAnyInterval = column.elementsCount() > 0;
		IDescriptiveInterval firstBox;
		int topColBaseBoxDif;
		columnTop = column.getTopMeasure();
		columnBase = column.getBottomMeasure();
		// The column length after the change, measured from the current base.
		int colDif = Math.abs(newTop - columnBase);
		//If there are no intervals for the current column,
		//the difference between the new top to the current lastBase
		//is irrelevant.
		if (!hasAnyInterval) {

			firstBox = null;
			topColBaseBoxDif = 0;
		}
		else {

			firstBox = column.getTopInterval();
			topColBaseBoxDif = Math.abs(newTop - firstBox.getBottomMeasure());
		}

		// Only a top moving inward is checked. A top that moves outward or stays the same leaves
		// the result true.
		switch (column.getOrientation()) {

			//If the column grows to the bottom (the ones labeled with
			//increasing deep values, the condition is tested.
			case DESCENDANT_COLUMN_TYPE:
				//The newTop cannot be negative.
				if (newTop < MINIMUM_TOP_DESCENDANT_COLUMN_M) {

					// In descendant columns a negative top is rejected before anything else.
					result = false;
				}
				//If the newTop value is > the current top,
				//the size modification will be made.
				else if (newTop > columnTop) {
					//If the column is empty of boxes or the top
					//changes over the base of the current top box,
					//the absolute measure difference between the
					//new lastBase and the base of the lastBox
					//must be greater than or equals to the
					//MINIMUM_INTERVAL_LENGTH.
					if (!hasAnyInterval) {
						//If there are no intervals for this column,
						//the new topValue must be greater than the
						//current columnTop and the dif must also be.
						if (newTop <= columnTop || colDif < minIntervalSize) {
							result = false;
						}
					}
					else if (newTop >= firstBox.getBottomMeasure() || topColBaseBoxDif < minIntervalSize) {
						// The new top must stay above the first box's bottom by at least the
						// minimum length. For example, box bottom 30 and minimum 5: 25 passes, 26
						// fails.
						result = false;
					}
				}

				break;

			//If the column grows to the top (the ones labeled with
			//decreasing deep values, the condition is tested.
			case ASCENDANT_COLUMN_TYPE:
				//If the newTop value is < the current top,
				//the size modification will be made.
				if (newTop < columnTop) {
					//If the column is empty of boxes or the top
					//changes over the base of the current top box,
					//the absolute measure difference between the
					//new lastBase and the base of the lastBox
					//must be greater than or equals to the
					//MINIMUM_INTERVAL_LENGTH.
					if (!hasAnyInterval) {
						//If there are no intervals for this column,
						//the new topValue must be less than the
						//current columnTop and the difference between them
						//must be greater than minInterval.
						if (newTop >= columnTop || colDif < minIntervalSize) {
							result = false;
						}
					}
					else if (newTop <= firstBox.getBottomMeasure() || topColBaseBoxDif < minIntervalSize) {
						// With boxes, the new top must lie past the first box's bottom by at least
						// the minimum length.
						result = false;
					}
				}

				break;

			default:
				throw new IllegalArgumentException("Column type not supported.");
		}

		return result;
	}
}
