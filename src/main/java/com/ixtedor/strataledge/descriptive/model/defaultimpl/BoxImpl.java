/*
 * Interval in a box column that remembers its owning column and validator. Each public measure
 * setter calls a private overload with change propagation on, which updates the inherited measures
 * and fires an indexed event. The event's index is the box's position in its column, or -1 when it
 * has no column yet.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.IBoxValidator;

class BoxImpl extends AbstractDescriptiveInterval	implements IBox
{
	private IBoxColumn boxColumn = null;
	private IBoxValidator validator;
	
//constructs
	protected BoxImpl(IBoxValidator validator)
	{
		// A new box spans 0 to 1000 until its measures are set.
		super(0, 1000, validator);
		this.validator = validator;
	}

//methods	
	private void setBottomMeasure(Integer bottomMeasure, boolean propagateChanges)
	{
		if (!propagateChanges)
		{
			super.setBottomMeasure(bottomMeasure);
		}	
		else
		{
			Integer oldBottomMeasure = getBottomMeasure();
			super.setBottomMeasure(bottomMeasure);
			
			// -1 when the box does not belong to a column yet
			int containerColumnIndex =
				boxColumn == null ? -1 : boxColumn.indexOf(this);
			
			support.fireIndexedPropertyChange(
				"PROPERTY_BOX_BOTTOM_MEASURE",
				containerColumnIndex, oldBottomMeasure, bottomMeasure);
		}
	}
	
	/**
	 * Top and bottom change in one call, and a single event carries both old and new measures as
	 * pairs.
	 */
	private void setTopBottomMeaure(Integer topMeasure, Integer bottomMeasure,
		boolean propagateChanges)
	{
		if (!propagateChanges)
		{
			super.setTopBottomMeasure(topMeasure, bottomMeasure);
		}
		else
		{
			Integer oldTopMeasure = getTopMeasure();
			Integer oldBottomMeasure = getBottomMeasure();
			
			super.setTopBottomMeasure(topMeasure, bottomMeasure);
			
			int containerColumnIndex =
				boxColumn == null ? -1 : boxColumn.indexOf(this);
			Pair<Integer, Integer> oldMeasures =
				new Pair<Integer, Integer>(oldTopMeasure, oldBottomMeasure);
			Pair<Integer, Integer> newMeasures =
				 new Pair<Integer, Integer>(topMeasure, bottomMeasure);

			support.fireIndexedPropertyChange(
					"PROPERTY_TOP_BOTTOM_MEASURE", 
					containerColumnIndex, oldMeasures, newMeasures);
		}
	}
	
	private void setTopMeasure(Integer topMeasure, boolean propagateChanges)
	{
		if (!propagateChanges)
		{
			super.setTopMeasure(topMeasure);
		}	
		else
		{			
			Integer oldTopMeasure = getTopMeasure();
			super.setTopMeasure(topMeasure);
			
			int containerColumnIndex =
				boxColumn == null ? -1 : boxColumn.indexOf(this);
			
			support.fireIndexedPropertyChange(
				"PROPERTY_BOX_TOP_MEASURE",
				containerColumnIndex, oldTopMeasure, topMeasure);
		}
	}

	@Override
	public IBox clone() throws CloneNotSupportedException
	{
		// The clone shares the source's column and validator. setBoxColumn rejects null, so
		// the column is only set when the source box belongs to one.
		IBox clon = (IBox) super.clone();
		if (boxColumn != null) clon.setBoxColumn(boxColumn);
		clon.setValidator(validator);
		return clon;
	}
	
	@Override
	public IBoxColumn getBoxColumn()
	{
		return boxColumn;
	}
	
	@Override
	public IBoxValidator getValidator()
	{
		return validator;
	}
	
	@Override
	public void setBottomMeasure(int bottomMeasure)
	{
		setBottomMeasure(bottomMeasure, true);
	}
	
	/**
	 * Null is rejected, so a box cannot be detached from its column through this setter.
	 */
	@Override
	public void setBoxColumn(IBoxColumn boxColumn)
	{
		if (!ValidatorUtils.validateNotNull(boxColumn)) throw new IllegalArgumentException();
		this.boxColumn = boxColumn;
	}

	@Override
	public void setTopBottomMeasure(int topMeasure, int baseMeasure)
	{
		setTopBottomMeaure(topMeasure, baseMeasure, true);
	}
	
	@Override
	public void setTopMeasure(int topMeasure)
	{
		setTopMeasure(topMeasure, true);
	}

	@Override
	public void setValidator(IBoxValidator validator)
	{
		if (!ValidatorUtils.validateNotNull(validator)) throw new IllegalArgumentException();
		this.validator = validator;
	}
}
