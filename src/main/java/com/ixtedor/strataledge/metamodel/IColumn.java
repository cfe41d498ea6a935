package com.ixtedor.strataledge.metamodel;

import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.validator.IColumnValidator;

import java.util.List;

/**
 * This interface shows a simplified definition of some of
 * the behaviors of an organized set of rocks. In the application,
 * is mostly considered as a STRAT column. It indicates the following:
 * <ul>
 *  <li>The amount of rocks in this column or the amount of rocks structures.
 *  <li>The total amount of rock information.
 *  <li>The boundaries of its elements, the top and the bottom.
 *  <li>The height of this stack.
 *	<li>The way to sort and display the elements in a GUI.
 * </ul>
 *
 *
 * @param <T> The type of interval which will be handled
 * 			  on the layout of this column.
 */
public interface IColumn<T extends IInterval> extends IAbstractEntity {

	/**
	 * @see IInterval#setTopMeasure(int)
	 */
	void setTopMeasure(int topMeasure);

	/**
	 * @see IInterval#setBottomMeasure(int)
	 */
	void setBottomMeasure(int bottomMeasure);

	/**
	 * @see IInterval#getTopMeasure()
	 */
	int getTopMeasure();
	
	/**
	 * @see IInterval#getBottomMeasure()
	 */
	int getBottomMeasure();
	
	/**
	 * Returns the orientation of this collection (if the this collection is
	 * horizontal or vertical).
	 * From the orientation of this collection heavily depends the event that
	 * handle the behavior of the other objects that surrounds it as the
	 * axis, the grid and others.
	 *
	 * @return The orientation for this collection.
	 */
	EnumOrientation getOrientation();
	
	/**
	 * Returns the reference to the element located (in a 
	 * logical level and not in a graphic level) at the top of this collection.
	 * Since it is a vertical collection (oriented vertical).
	 * it will be the uppermost interval in this collection.
	 *
	 * @return The interval that is at top in the collection.
	 */
	T getTopInterval();
	
	/**
	 * Returns the reference to the element located (in a 
	 * logical level and not in a graphic level) at the base of this collection.
	 * Since it is a vertical collection (oriented vertical).
	 * it will be the lowest interval in this collection.
	 *
	 * @return The interval that is at bottom in the collection.
	 */
	T getBaseInterval();
	
	/**
	 * Returns a sorted collection (in which order is the order
	 * of the addition of the intervals in the collection) collection 
	 * that represents the intervals that overlaps the measures delimited by 
	 * the given start and end.
	 * 
	 * @param startInterval The start of the depth interval.
	 * @param endInterval The end of the depth interval.
	 * @return The intervals overlapping the given depth interval.
	 */
	List<T> getIntervalsByDepthInterval(int startInterval, int endInterval);
	
	/**
	 * Returns the interval at the index of the collection that is
	 * in the given position index in the collection.
	 *
	 * @param index The position of the interval in this collection.
	 * @return The interval at the given position. If the index of
	 * the interval is not contained in this collection it will return null.
	 */
	T getIntervalByIndex(int index);
	
	/**
	 * Returns the interval at the given depth level in this collection.
	 * The depth at which the interval is located is relative to the top and the bottom
	 * of this collection.
	 *
	 * @param depth The relative depth to the top and the bottom of this collection.
	 * @return The interval at the given relative.
	 * If there is not any interval located at the given level it will return
	 * null.
	 */
	T getIntervalByDepth(int depth);

	/**
	 * Uses the id of the interval to acquire it.
	 * @param id The id of the interval.
	 * @return the interval with the given id if found, null otherwise.
	 */
	T getIntervalById(Long id);
	
	/**
	 * Returns the vertical (or horizontal) size of this collection. 
	 * The height of this column is not the simple addition of the measures
	 * of each element in this column.
	 * 
	 * @return The vertical height of this collection.
	 */
	int getHeight();
	
	/**
	 * Returns a reference of all the intervals contained in this collection.
	 * The objects returned does not need to be immutable.
	 *
	 * @return A collection of the intervals contained in this collection.
	 */
	List<T> getAllIntervals();
	
	/**
	 * Returns a collection of all the intervals in this collection
	 * that overlap with the given interval.
	 * Intervals that are at the same position of the parameter are not considered.
	 *
	 * @param interval The interval in which to find all the overlapping intervals.
	 * @return A collection of overlapping intervals with the given interval.
	 */
	List<T> getOverlappingIntervals(IInterval interval);
	
	/**
	 * Add a new interval in this collection with the given start and end depth.
	 * 
	 * @param from The initial depth.
	 * @param to The ending depth.
	 * @return true if the interval was successfully created, otherwise false.
	 * @see #addInterval(IInterval)
	 */
	boolean addInterval(int from, int to);		
	
	/**
	 * Adds the given interval to this collection.
	 * 
	 * @param interval interval to be added to the column
	 * @return true if added, false otherwise
	 * @see #addInterval(int, int)
	 */
	boolean addInterval(T interval);
	
	/**
	 * Removes the given interval from this collection.
	 *
	 * @param interval The interval to be removed.
	 * @return true if the interval was successfully removed, otherwise false.
	 * @see #removeInterval(int)
	 */
	boolean removeInterval(T interval);

	/**
	 * Returns the position of the given interval in this collection.
	 */
	int indexOf(T interval);
	
	/**
	 * Removes an interval from this collection by specifying 
	 * the position of the interval.
	 *
	 * @param index The position of the interval to be removed.
	 * @return true if the interval was successfully removed otherwise false.
	 * @see #removeInterval(IInterval)
	 */
	boolean removeInterval(int index);
	
	/**
	 * Returns true if this collection holds intervals and false otherwise.
	 *
	 * @return true if this collection holds intervals and false otherwise.
	 */
	boolean hasIntervals();
	
	/**
	 * Resizes the measure of the collection. If the current intervals
	 * of this collection does not contain all the scope of the new measures,
	 * the resize will not be executed.
	 * 
	 * @param top The new measure for the top.
	 * @param bottom The new measure for the bottom.
	 * @return true if the scope was successfully expanded, otherwise returns false.
	 */
	boolean resize(int top, int bottom);
	
	/**
	 * @return The minimum vertical size of an interval.
	 */
	int getMinimumIntervalLength();

	/**
	 * Returns the ammount of elements in this column.
	 *
	 * @return The total amount of elements contained in this collection.
	 */
	int elementsCount();
	
	/**
	 * Returns the internal current validator of this column. If the column does
	 * not have a predefined validator will return null.
	 * The validator is an object type that can be used to validate the new intervals added
	 * to the collection and the adjustments made in the other ones, in case of any.
	 * 
	 * @return The internal validator.
	 */
	IColumnValidator getValidator();
	
	/**
	 * Sets validator of this column. To remove the validator simply set null as
	 * the new validator. To get the current validator you can use getValidator.
	 * 
	 * @param validator A new validator for this column.
	 */
	void setValidator(IColumnValidator validator);
}
