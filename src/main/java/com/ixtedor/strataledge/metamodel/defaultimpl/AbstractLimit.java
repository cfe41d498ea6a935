package com.ixtedor.strataledge.metamodel.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.metamodel.IInterval;
import com.ixtedor.strataledge.metamodel.ILimit;

/**
 * This class represents a limit between two intervals
 */
public abstract class AbstractLimit<INTERVAL_TYPE extends IInterval> extends AbstractDepth implements ILimit<INTERVAL_TYPE> {
	
	/**
	 * The interval that is top to the limit
	 */
	private INTERVAL_TYPE topInterval;
	
	/**
	 * The interval that is below the limit
	 */
	private INTERVAL_TYPE bottomInterval;


	/**
	 * Creates a <code>AbstractLimit</code> 
	 */
	public AbstractLimit() {
		// Both neighbours start unset, so getDepth returns Integer.MIN_VALUE until one is
		// assigned.
		topInterval = null;
		bottomInterval = null;
	}

	/**
	 * Creates a <code>AbstractLimit</code> with the given identification data
	 * @param idObject The <code>IDObject</code> that identifies the limit
	 */
	public AbstractLimit(IDObject idObject) {
		super(idObject);
	}

	/**
	 * Returns the limit interval that is below the limit
	 * @return A I interval that is below the limit
	 */
	@Override
	public INTERVAL_TYPE getBottomInterval(){
		return bottomInterval;
	}

	/**
	 * Returns the depth of the limit <br>
	 * When the top interval is set, the limit depth represents the bottom measure of the top interval, If the top interval is not set but
	 * the bottom interval is set, the limit depth represents the top measure of the bottom interval
	 * @return An integer value with the limit depth @see {@link Integer#MIN_VALUE}
	 */
	@Override
	public int getDepth(){
		// The top interval takes priority, and Integer.MIN_VALUE marks a limit with no interval on
		// either side. Example: a top interval with bottom 250 and a bottom interval with top 260
		// give 250.
		return  (topInterval == null) ? ((bottomInterval == null) ? Integer.MIN_VALUE : bottomInterval.getTopMeasure()) : topInterval.getBottomMeasure();
	}

	/**
	 * Returns the limit interval that is top to the limit
	 * @return A I interval that is top to the limit
	 */
	@Override
	public INTERVAL_TYPE getTopInterval(){
		return topInterval;
	}

	/**
	 * Sets the limit interval that is below the limit
	 * @param interval The limit interval below it 
	 */
	@Override
	public void setBottomInterval(INTERVAL_TYPE interval) {
		bottomInterval = interval;
	}

	/**
	 * Sets the limit depth changing the measure of the top and bottom interval measure that are neighbourhood to the limit
	 * @param depth The new limit depth
	 */
	@Override
	public void setDepth(int depth) {
		// Each side is updated only when set; with neither set nothing changes. The new depth is
		// not checked against the other measure of either interval.
		if (topInterval != null)
			topInterval.setBottomMeasure(depth);
		
		if (bottomInterval != null)
			bottomInterval.setTopMeasure(depth);
	}

	/**
	 * Sets the limit interval that is top to the limit
	 * @param interval The limit interval top to the range 
	 */
	@Override
	public void setTopInterval(INTERVAL_TYPE interval) {
		// Only the reference is stored and the interval's measures are left unchanged, so getDepth
		// follows that interval's current bottom measure.
		topInterval = interval;
	}
}
