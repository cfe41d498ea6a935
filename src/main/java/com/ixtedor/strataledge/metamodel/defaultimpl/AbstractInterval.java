package com.ixtedor.strataledge.metamodel.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.metamodel.IInterval;

/**
 * This class represents an abstract default implementation for all intervals with top and bottom measures
 */
public abstract class AbstractInterval extends AbstractEntity implements IInterval{
	
	/**
	 * The interval height
	 */
	private int intHeight;
	
	/**
	 * The interval top measure
	 */
	private int intTopMeasure = 0;
	
	/**
	 * The interval bottom measure
	 */
	private int intBottomMeasure = 0;
	
	/**
	 * Creates an <code>AbstractInterval</code> with no parameters 
	 */
	public AbstractInterval(){
		// Both measures start at 0, so the height starts at 0.
		calculateHeight();
	}
	
	/**
	 * Creates an <code>AbstractInterval</code> with the id parameters given by <code>idObject</code>
	 * @param idObject The <code>IDObject</code> that identifies the entity
	 */
	public AbstractInterval(IDObject idObject){
		super(idObject);
		// Goes through the setters so the height is recalculated for the stored measures.
		setTopMeasure(intTopMeasure);
		setBottomMeasure(intBottomMeasure);		
	}
	
	
	/**
	 * Calculates the height of the interval
	 */
	private void calculateHeight(){
		// Every setter calls this, so the height always equals the distance between the measures
		// whatever the orientation. Example: top 120, bottom 150 and top 150, bottom 120 both give
		// 30.
		intHeight = Math.abs(intBottomMeasure - intTopMeasure);
	}
	
	/**
	 * Returns the bottom measure of the interval
	 * @return An integer value with the bottom measure of the interval
	 */
	@Override
	public int getBottomMeasure(){
		return intBottomMeasure;
	}

	
	
	@Override
	public int getHeight() {
		return intHeight;
	}
	
	/**
	 * Returns the top measure of the interval
	 * @return An integer value with the top measure of the interval
	 */
	@Override
	public int getTopMeasure(){
		return intTopMeasure;
	}

	
	
	@Override
	public void setBottomMeasure(int measure) {
		intBottomMeasure = measure;
		calculateHeight();
	}

	@Override
	public void setTopBottomMeasure(int top, int bottom) {
		// Both measures are stored before the single height recalculation.
		intTopMeasure = top;
		intBottomMeasure = bottom;
		calculateHeight();
	}
	
	
	@Override
	public void setTopMeasure(int measure) {
		intTopMeasure = measure;
		calculateHeight();
	}
}
