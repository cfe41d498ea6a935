/*
 * Column of boxes that orders IBox intervals through the inherited descriptive column, validating
 * every box with its own validator. Adding or removing a box fires an indexed event and links the
 * box back to this column. Resizing moves only the outer edges of the first and last boxes. Single
 * box resizes delegate to the box's own setters, which fire their own events.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveColumnImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IBoxColumnValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

class BoxColumnImpl extends AbstractDescriptiveColumnImpl<IBox>
	implements IBoxColumn
{
	/**
	 * Kept as the narrower box column type so box specific checks are available; the same object
	 * is also passed to the superclass.
	 */
	private IBoxColumnValidator validator;
	
//constructs
	protected BoxColumnImpl(IBoxColumnValidator validator)
	{
		super(validator);
		this.validator = validator;
	}

//methods
	@Override
	public boolean addInterval(IBox interval)
	{
		boolean success = false;
		// The box is only inserted when it validates, and its index is read after insertion so the
		// event reports where it landed.
		if (validator.validateBox(interval) && super.addInterval(interval))
		{
			int index = super.indexOf(interval);
			interval.setBoxColumn(this);
			support.fireIndexedPropertyChange("BOX_COLUMN_ADD_BOX",
				index, null, interval);
			success = true;
		}
		return success;
	}
	
	@Override
	public Pair<IBox, IBox> getBoxNeighbors(IBox box)
	{
		// Neighbours come back as previous and next, with null at the column ends. With three
		// boxes, index 1 yields both, index 0 only next, index 2 only previous. A column with one
		// box yields two nulls.
		IBox previous = null;
		IBox next = null;
		int boxIndex = indexOf(box);
		int boxesCount = elementsCount();
		
		if (boxesCount > 1)
		{
			if (boxIndex == 0)
			{
				next = super.getIntervalByIndex(boxIndex + 1);
			}
			else if (boxIndex == boxesCount - 1)
			{
				previous = super.getIntervalByIndex(boxIndex - 1);
			}
			else
			{
				previous = super.getIntervalByIndex(boxIndex - 1);
				next = super.getIntervalByIndex(boxIndex + 1);
			}
		}
		return new Pair<IBox, IBox>(previous, next);
	}
	
	@Override
	public EnumOrientation getOrientation()
	{
		return EnumOrientation.DESCENDANT_COLUMN_TYPE;
	}
	
	@Override
	public IBoxColumnValidator getValidator()
	{
		return validator;
	}
	
	@Override
	protected EnumDescriptiveColumnType initColumnType()
	{
		return EnumDescriptiveColumnType.BOX_COLUMN_TYPE;
	}

	@Override
	protected int initMinimumIntervalLength()
	{
		// Box columns report a minimum interval length of 10, where comment columns report 0.
		return 10;
	}

	@Override
	public boolean removeInterval(IBox interval)
	{
		boolean success = false;
		if (validator.validateBox(interval))
		{
			// The index is captured before removal because the box is no longer in the column
			// afterwards.
			int index = super.indexOf(interval);
			if (super.removeInterval(interval))
			{
				support.fireIndexedPropertyChange("BOX_COLUMN_REMOVE_BOX",
					index, interval, null);
				success = true;
			}
		}
		return success;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean resize(int topMeasure, Integer topWellMeasure,
			int baseMeasure, Integer baseWellMeasure)
	{
		// The event carries the old and requested bounds as raw pairs, hence the unchecked
		// suppression.
		Pair<Integer, Integer> oldBounds = new Pair(getTopMeasure(), getBottomMeasure());
		Pair<Integer, Integer> newBounds = new Pair(topMeasure, baseMeasure);

		int boxesCount = elementsCount();
		// Only the top box's top and the base box's bottom move, and only when a well measure is
		// given. The event fires and true is returned even when nothing changed.
		if (boxesCount > 0)
		{
			if (topWellMeasure != null)
			{   
			    IBox topBox = super.getTopInterval();
			    topBox.setTopMeasure(topWellMeasure);
			}
			if (baseWellMeasure != null)
			{
			    IBox baseBox = super.getBaseInterval();
				baseBox.setBottomMeasure(baseWellMeasure);
			}
		}
		support.firePropertyChange("BOX_COLUMN_RESIZE",
			oldBounds, newBounds);
		return true;
	}
	
	@Override
	public boolean resizeBox(int boxIndex, int topMeasure, int bottomMeasure)
	{
		boolean success = false;
		boolean topChange = false;
		boolean bottomChange = false;
		
		// Edges are set only when they differ. The box's setters fire their own events, so the
		// column fires none here.
		if (validator.validateBoxResize(this, boxIndex, topMeasure,
			bottomMeasure))
		{
			IBox box = super.getIntervalByIndex(boxIndex);
			int oldTopMeasure = box.getTopMeasure();
			int oldBottomMeasure = box.getBottomMeasure();
			
			topChange = oldTopMeasure != topMeasure;
			bottomChange = oldBottomMeasure != bottomMeasure;
			if (topChange) box.setTopMeasure(topMeasure);
			if (bottomChange) box.setBottomMeasure(bottomMeasure);
			success = true;
		}
		return success;
	}
}
