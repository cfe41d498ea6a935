package com.ixtedor.strataledge.metamodel.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.metamodel.IColumn;
import com.ixtedor.strataledge.metamodel.IInterval;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.validator.IColumnValidator;
import com.ixtedor.strataledge.util.DepthUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents a column whose intervals are kept sorted by their top measure according to the column orientation.
 */
public abstract class AbstractColumn<T extends IInterval> extends AbstractEntity implements IColumn<T>{
	
	private IColumnValidator validator; //Validates all the methods for the column
	
	/**
	 * When true, stratimetrical column overlapping is allowed
	 */
	private boolean allowOverlapping;
	
	/**
	 * Contains all the intervals stored in the column
	 */
	protected List<T> intervalList;
	
	/**
	 * Contains the minimum length for every interval creation
	 */
	private int minimumIntervalLength;
	
	
	/**
	 * Creates an AbstractColumn with the <code>IDObject</code> data and the <code>IColumnValidator</code> that validates all its data
	 * @param object The identification data of the column
	 * @param validator The column validator @see {@link IColumnValidator} 
	 */
	public AbstractColumn(IDObject object, IColumnValidator validator){
		// super(object) keeps the given identification data; the other constructor keeps the
		// default one created by AbstractEntity.
		super(object);
		this.allowOverlapping = false;
		this.intervalList = new ArrayList<T>();
		// initMinimumIntervalLength is called while this constructor runs, before any subclass
		// field initializers, so an override must not read subclass instance fields.
		this.minimumIntervalLength = initMinimumIntervalLength();
		// A null validator makes construction fail with IllegalArgumentException.
		setValidator(validator);
	}
	
	/**
	 * Creates an <code>AbstractColumnn</code> with only the validator given
	 * @param validator The column validator @see {@link IColumnValidator} 
	 */
	public AbstractColumn(IColumnValidator validator){
		this.intervalList = new ArrayList<T>();
		this.minimumIntervalLength = initMinimumIntervalLength();
		this.allowOverlapping = false;
		setValidator(validator);
	}

	
	/**
	 * Finds the position where a new interval must be put in the column according to this column orientation <br>
	 * This method is for ascendant columns.
	 * @param interval The interval we want to find the ordered position for
	 * @return The position for the new interval to be added in the column
	 */
	private int findOrderedPosAscendant(T interval){
		// Ascendant columns are kept with top measures decreasing: the new interval goes before
		// the first one whose top is smaller. Ties go after the existing equal tops, and an empty
		// list gives position 0. Example: tops 300, 200, 100 and a new top 250 give position 1.
		int i = 0;
		int result = intervalList.size();
		
		if (intervalList.size() > 1){
			boolean found = false;
			while ( (i < intervalList.size()) && (found == false)){
				IInterval tmpInterval = intervalList.get(i);
				
				if (interval.getTopMeasure() > tmpInterval.getTopMeasure()) {
					found = true;
					result = i;
				}
				else
					i++;
			}
		} else{
			// With one interval the result is 0 when the new top is larger, otherwise 1, so it is
			// appended.
			if (intervalList.size() == 1){
				IInterval tmpInterval = intervalList.get(0);
				
				if (interval.getTopMeasure() > tmpInterval.getTopMeasure())
					result = 0;
			}
		}
		
		return result;
	}

	
	
	/**
	 * Finds the position where a new interval must be put in the column according to this column orientation <br>
	 * This method is for descendant columns.
	 * @param interval The interval we want to find the ordered position for
	 * @return The position for the new interval to be added in the column
	 */
	private int findOrderedPosDescendant(T interval){
		// Descendant columns are kept with top measures increasing: the new interval goes before
		// the first one whose top is larger. Ties go after, and when no top is larger it is
		// appended. Example: tops 100, 200, 300 and a new top 150 give position 1.
		int i = 0;
		int result = intervalList.size();
			
		if (intervalList.size() > 1){
			boolean found = false;
			
			while ( (i < intervalList.size()) && (found == false) ) {
				IInterval tmpInterval = intervalList.get(i);
				
				if (interval.getTopMeasure() < tmpInterval.getTopMeasure()){
					found = true;
					result = i;
				}
				else
					i++;
			}
		} else{
			if (intervalList.size() == 1){
				IInterval tmpInterval = intervalList.get(0);
				
				if (interval.getTopMeasure() < tmpInterval.getTopMeasure())
					result = 0;
			}
		}
		
		return result;
	}
	
	
	private int findOrderedPosition(T interval){
		int result = 0;
		// For any orientation other than the two handled, the position stays 0 and the interval is
		// put at the head of the list.
		EnumOrientation columnType = getOrientation();
		
		switch (columnType){
			case DESCENDANT_COLUMN_TYPE:	result = findOrderedPosDescendant(interval);
											break;
			case ASCENDANT_COLUMN_TYPE:	result = findOrderedPosAscendant(interval);
										break;
		}
		
		return result;
	}
	
	
	/**
	 * Checks there is no interval already added that overlaps <code>interval</code>
	 * @param interval The interval to check
	 * @return <code>true</code> if there is no interval in the column that overlaps <code>interval</code>, <code>false</code> otherwise
	 */
	private boolean isIntervalNotOverlapping(T interval){
		// Overlap is tested with strict comparisons, so intervals that only share a boundary
		// measure do not count as overlapping. Example: in a descendant column, an existing
		// 100..200 and a new 200..300 do not overlap.
		boolean result = false;
		EnumOrientation columnType = getOrientation();
		
		switch (columnType){
		case DESCENDANT_COLUMN_TYPE:	boolean overlappingFound = false;
										int i = 0;
										while ((i < intervalList.size()) && (overlappingFound == false)){
											IInterval tmpInterval = intervalList.get(i);
											overlappingFound =  (interval.getBottomMeasure() > tmpInterval.getTopMeasure()) && (tmpInterval.getBottomMeasure() > interval.getTopMeasure());
											i++;
										}										
										
										
										result = (overlappingFound == false);
										break;
		// Same test with top and bottom swapped. Example: an existing top 200, bottom 100 and a
		// new top 300, bottom 200 do not overlap.
		case ASCENDANT_COLUMN_TYPE:	overlappingFound = false;
									i = 0;
									while ((i < intervalList.size()) && (overlappingFound == false)){
										IInterval tmpInterval = intervalList.get(i);
										overlappingFound =  (interval.getTopMeasure() > tmpInterval.getBottomMeasure()) && (tmpInterval.getTopMeasure() > interval.getBottomMeasure());
										i++;
									}

									result = (overlappingFound == false);

									break;		
		// Columns with another orientation never reject an interval for overlapping.
		default:	result = true;
					break;
		}
		
		return result;
	}

	
	
	@Override
	public boolean addInterval(T interval) {
		// Checks run in this order: validation against orientation and minimum length, then the
		// overlap check (not run at all when overlapping is allowed), then the duplicate check
		// with equals. Any failure returns false and leaves the list unchanged.
		boolean success = false;
		
		if (( validator.validateInterval(interval, getOrientation(), minimumIntervalLength) ) && ((allowOverlapping == true) || (isIntervalNotOverlapping(interval)))){
			if (intervalList.contains(interval) == false){
				int position = findOrderedPosition(interval);
				
				intervalList.add(position, interval);
				
				// Only the first interval added to an empty column triggers
				// matchSingleIntervalMeasures, and only after it is already in the list.
				if (intervalList.size() == 1)
					matchSingleIntervalMeasures(interval);
				
				
				success = true;
			}
		}
		
		
		return success;
	}
	
	
	@Override
	public boolean addInterval(int topDepth, int bottomDepth){
		return false;
	}

	@Override
	public int elementsCount(){
		return intervalList.size();
	}

	@Override
	public List<T> getAllIntervals(){
		// The copy lets callers change the returned list without reordering the column; the
		// intervals themselves are shared.
		return new ArrayList<T>(intervalList);
	}
	
	/**
	 * Returns a boolean that represents if the column allows interval overlapping
	 * @return Returns <code>true</code> when the column allows intervals to overlap
	 */
	protected boolean getAllowOverlapping(){
		return this.allowOverlapping;
	}

	@Override
	public T getBaseInterval(){
		// The base is the last element in list order; on an empty column ArrayList.get(-1) throws
		// IndexOutOfBoundsException.
		return intervalList.get(intervalList.size() - 1);
	}

	@Override
	public int getBottomMeasure(){
		return 0;
	}

	
	@Override
	public int getHeight() {
		// abs keeps the height positive whichever measure is larger, e.g. top 120 and bottom 40
		// give 80.
		return Math.abs(getTopMeasure() - getBottomMeasure());
	}

	@Override
	public T getIntervalByDepth(int depth) {
		T result = null;
		Iterator<T> it = intervalList.iterator();
		
		while (( it.hasNext() ) && ( result == null )){
			T tmpInterval = it.next();
			// Both ends are inclusive and either measure order is accepted. A depth on a shared
			// boundary returns the interval that comes first in the list, and null is returned
			// when no interval contains the depth.
			int initDepth = tmpInterval.getTopMeasure();
			int endDepth = tmpInterval.getBottomMeasure();
			
			if ( ((initDepth <= depth) && (depth <= endDepth)) || ((initDepth >= depth) && (depth>= endDepth)) )
				result = tmpInterval;
		}
		
		return result;
	}

	
	
	
	@Override
	public T getIntervalById(Long id) {
		// A null id returns null without searching; codes are compared with Long.equals, so by
		// value.
		T result = null;
		if (id!=null) {
        Iterator<T> it = getAllIntervals().iterator();
        boolean found = false;
        while (!found && it.hasNext()) {
            T child = it.next();
            if (child.getCode().equals(id)) {
                result = child;
                found = true;
            }
        }       
       
      }
		
		return result;
	}
		
	

	@Override
	public T getIntervalByIndex(int index){
		// An index the validator rejects gives null instead of an exception.
		return validator.validateIndex(index, intervalList.size()) ? intervalList.get(index) : null;
	}

	@Override
	public List<T> getIntervalsByDepthInterval(int topDepth, int bottomDepth){
		// Results keep the column order; an empty list means nothing in the column overlaps the
		// range.
		List<T> result = new ArrayList<T>();
		Iterator<T> listIterator = intervalList.iterator();
		
		while ( listIterator.hasNext() ){
			T  interval = listIterator.next();
			
			if ( DepthUtils.areIntervalsOverlapping(topDepth, bottomDepth, interval.getTopMeasure(), interval.getBottomMeasure()) == true )
				result.add(interval);
		}
		
		return result;
	}

	
	/**
	 * Returns the minimum length for every interval created.
	 * @see initMinimumIntervalLength
	 */
	@Override
	public int getMinimumIntervalLength(){
		return minimumIntervalLength;
	}


	/**
	 * Returns the intervals of the column that overlap the range of <code>interval</code>
	 * @return A list with the intervals of the column that overlap <code>interval</code>
	 */
	@Override
	public List<T> getOverlappingIntervals(IInterval interval){
		return getIntervalsByDepthInterval(interval.getTopMeasure(), interval.getBottomMeasure());
	}


	@Override
	public T getTopInterval(){
		// Throws IndexOutOfBoundsException on an empty column.
		return intervalList.get(0);
	}
	
	@Override
	public int getTopMeasure(){
		return 0;
	}

	@Override
	public IColumnValidator getValidator(){
		return this.validator;
	}
	
	@Override
	public boolean hasIntervals(){
		return (!intervalList.isEmpty());
	}
	
	
	@Override
	public int indexOf(T interval){
		return intervalList.indexOf(interval);
	}


	/**
	 * Returns the minimum length for every interval created in the column
	 * @return An integer value with the mimimum length for every interval that represents a length or thickness in the column.
	 */
	protected abstract int initMinimumIntervalLength();
	

	/**
	 * Matches a single interval with the <code>intervalList</code> range measures when the <code>intervalList</code> size is 1. This method is only executed when an interval is added when the <code>intervalList</code> has size of 0
	 * @param interval The interval to match with the column range
	 */
	protected void matchSingleIntervalMeasures(T interval){
		return;
	}

	@Override
	public boolean removeInterval(int index){
		// Returns false and leaves the list unchanged when the validator rejects the index.
		boolean result = false;
		
		if (validator.validateIndex(index, intervalList.size())){
			intervalList.remove(index);
			result = true;
		}
		
		return result;
	}

	@Override
	public boolean removeInterval(T interval){
		boolean result = false;
				
		// This validation takes no minimum length, unlike the one in addInterval. Only the first
		// element equal to interval is removed.
		if (validator.validateInterval(interval, getOrientation()))
			result = intervalList.remove(interval);
		
		return result;
	}


	
	@Override
	public boolean resize(int topDepth, int bottomDepth) {
		return false;
	}

	/**
	 * Sets the allow overlapping attribute
	 * @param allowOverlapping When true, stratigraphic column overlapping is allowed
	 */
	protected void setAllowOverlapping(boolean allowOverlapping){
		this.allowOverlapping = allowOverlapping;
	}


	@Override
	public void setBottomMeasure(int depth){
		return;
	}

	@Override
	public void setTopMeasure(int depth){
		return;
	}

	
	
	@Override
	public void setValidator(IColumnValidator validator){
		// Null is rejected, so the validator field is never null once construction succeeds.
		if (validator != null)
			this.validator = validator;
		else
			throw new IllegalArgumentException();
	}
}
