package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.SettablePair;
import com.ixtedor.strataledge.descriptive.model.attribute.ITrack;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeTable;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTableValidator;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This is an implementation of the interface ITrack.<p/>
 * This class is package protected.
 */
class TrackImpl extends AbstractAttributeTable<Integer, Double> implements ITrack {

	/**
	 * When all the track has only a single not null value, value should be
	 * modified to be at +-5% of the current value. This value is used for
	 * upper bound.
	 */
	private final static float MAX_VALUE_MODIFIER_WHEN_ONLY_SINGLE_VALUE_IN_LOG = 1.05f;

	/**
	 * Upper bound returned by getMaxValue when the only valid value is zero, since a percentage of
	 * zero would give an empty range.
	 */
	private final static float MAX_VALUE_WHEN_ONLY_ZEROS_IN_LOG = 1.0f;

	/**
	 * When all the track has only a single not null value, value should be
	 * modified to be at +-5% of the current value. This value is used for
	 * lower bound.
	 */
	private final static float MIN_VALUE_MODIFIER_WHEN_ONLY_SINGLE_VALUE_IN_LOG = 0.95f;

	/**
	 * Lower bound returned by getMinValue when the only valid value is zero, so that a lone zero
	 * still gets the range -1 to 1.
	 */
	private final static float MIN_VALUE_WHEN_ONLY_ZEROS_IN_LOG = -1.0f;

	/**
	 * Mathematical float value for zero.
	 */
	private final static float ZERO = 0f;

	/**
	 * Cache of the distinct values that are not nullValue. It is held softly, so it may be dropped
	 * under memory pressure and is then rebuilt from lstData.
	 */
	private Reference<SortedSet<Double>> nonNullData;
	/**
	 * Until setNullValue is called this is 0.0, so zero readings are left out of getValidData.
	 */
	protected double nullValue;

	/**
	 * Contains the current scale of the track.
	 * <p/>
	 * This scale should be used to draw the track data, but not as a way to
	 * indicate the maximum and minimum values of the track data.
	 * <p/>
	 * To get the minimum and maximum values of this track data, please use the
	 * <code>getMinValue()</code> and <code>getMaxValue()</code> methods from
	 * the interface.
	 */
	protected SettablePair<Double, Double> scale = null;

	/**
	 * Contains the stroke width to be used
	 */
	protected double strokeWidth = 1.0;

	/**
	 * Contains the stroke dash to be used
	 */
	protected double[] strokeDash = new double[0];

	protected TrackImpl(final IAttributeTableValidator<Integer, Double> validator) {
		// Tracks are always created with the descendant column orientation. Only the validator
		// varies.
		super(EnumOrientation.DESCENDANT_COLUMN_TYPE, validator);
	}

	/**
	 * Gets the position to place the key and the data depth ordered if there
	 * are more than one data inside.
	 *
	 * @param key the key which we want to know his depth position.
	 * @return the depth where the key should be placed.
	 */
	private int findOrderedPosition(final Integer key) {
		int i = 0;
		// Fallback result when no stored key is greater than the new key.
		final int retval = size();
		final int sizeValues = lstKeys.size();
		// lstKeys must already be ascending. The result is the index of the first key greater than
		// the new one, e.g. keys 10, 20, 30 and key 25 give 2.
		if (sizeValues > 1) {
			for (i = 0; i < lstKeys.size(); i++) {
				if (key < lstKeys.get(i)) {
					return i;
				}
			}
			return retval;
		} else if (sizeValues == 1) {
			// With one key, the same rule reduces to before it or after it.
			i = key < lstKeys.get(0) ? 0 : 1;
		} else {
			i = retval;
		}
		return i;
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public int addData(final int destinyIndex, final Integer key, final Double value) {
		if (validator.validateKey(key) && validator.validateData(value) && !lstKeys.contains(key)) {
			// lstIDs, lstKeys and lstData are parallel lists and must always change at the same
			// index. The caller's index is used as given, with no check on key order.
			lstIDs.add(destinyIndex, null);
			nonNullData = null;
			lstKeys.add(destinyIndex, key);
			lstData.add(destinyIndex, value);
			// Send notification
			Pair<Integer, Double> pair = new Pair<Integer, Double>(key, value);
			support.firePropertyChange("TRACK_ADD_DATA", null, pair);
		}
		// Returns destinyIndex whether or not the datum was added.
		return destinyIndex;
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public int addData(final int destinyIndex, final Long id, final Integer key, final Double value) {
		if (validator.validateId(id) && validator.validateKey(key) && validator.validateData(value) && !lstIDs.contains(id) && !lstKeys.contains(key)) {
			lstIDs.add(destinyIndex, id);
			nonNullData = null;
			lstKeys.add(destinyIndex, key);
			lstData.add(destinyIndex, value);
			// Send notification
			Pair<Integer, Double> pair = new Pair<Integer, Double>(key, value);
			support.firePropertyChange("TRACK_ADD_DATA", null, pair);
		}
		return destinyIndex;
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public int addData(final Integer key, final Double value) {
		// Stays -1 when the key or value is rejected, or when the key already exists.
		int retval = -1;
		if (validator.validateKey(key) && validator.validateData(value) && !lstKeys.contains(key)) {
			retval = findOrderedPosition(key);
			lstIDs.add(retval, null);
			nonNullData = null;
			lstKeys.add(retval, key);
			lstData.add(retval, value);
			// Send notification
			Pair<Integer, Double> pair = new Pair<Integer, Double>(key, value);
			support.firePropertyChange("TRACK_ADD_DATA", null, pair);
		}
		return retval;
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public int addData(final Long id, final Integer key, final Double value) {
		int retval = -1;
		if (validator.validateId(id) && validator.validateKey(key) && validator.validateData(value) && !lstIDs.contains(id) && !lstKeys.contains(key)) {
			retval = findOrderedPosition(key);
			lstIDs.add(retval, id);
			nonNullData = null;
			lstKeys.add(retval, key);
			lstData.add(retval, value);
			// Send notification
			Pair<Integer, Double> pair = new Pair<Integer, Double>(key, value);
			support.firePropertyChange("TRACK_ADD_DATA", null, pair);
		}
		return retval;
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public int getBottomDepth() {
		// Assumes keys are ascending and at least one exists.
		return lstKeys.get(lstKeys.size() - 1);
	}

	/**
	 * {@inheritDoc GeologicAttributeTable}
	 */
	@Override
	public int getIndexOf(final int depth) {
		// Returns the index of the first key at or below the given depth, e.g. keys 10, 20, 30:
		// depth 15 gives 1, and depths 5 and 35 give -1.
		if (getTopDepth() > depth) {
			return -1;
		} else {
			int index = 0;
			for (int key : lstKeys) {
				if (key >= depth) {
					return index;
				}
				index++;
			}
		}
		return -1;
	}

	/**
	 * {@inheritDoc GeologicAttributeTable}
	 */
	@Override
	public double getMaxValue() {
		// Duplicates collapse in the sorted set, so a track whose samples are all 3.0 counts as a
		// single datum here.
		SortedSet<Double> validData = getValidData();
		if (validData.isEmpty()) {
			throw new IllegalStateException("Cannot get MaxValue of empty LogAttribute.");
		}
		double retval = validData.last();
		boolean onlyOneDatum = validData.size() == 1;
		if (onlyOneDatum) {
			// This is a special case.
			// When the data only have a single value. We are changing the max
			// value to be at +5% of the current value.
			if (retval == ZERO) {
				retval = MAX_VALUE_WHEN_ONLY_ZEROS_IN_LOG;
			} else {
				// The float constant widens to double, so 20 gives about 21.0000005 rather than
				// exactly 21.
				retval *= retval < ZERO ? MIN_VALUE_MODIFIER_WHEN_ONLY_SINGLE_VALUE_IN_LOG : MAX_VALUE_MODIFIER_WHEN_ONLY_SINGLE_VALUE_IN_LOG;
			}
		}
		return retval;
	}

	/**
	 * {@inheritDoc GeologicAttributeTable}
	 */
	@Override
	public double getMinValue() {
		SortedSet<Double> validData = getValidData();
		if (validData.isEmpty()) {
			throw new IllegalStateException("Cannot get MinValue of empty LogAttribute.");
		}
		double retval = validData.first();
		boolean onlyOneDatum = validData.size() == 1;
		if (onlyOneDatum) {
			// This is a special case.
			// When the data only have a single value. We are changing the min
			// value to be at -5% of the current value.
			if (retval == ZERO) {
				retval = MIN_VALUE_WHEN_ONLY_ZEROS_IN_LOG;
			} else {
				// For example, 20 becomes about 19. A lone zero is handled by the branch above
				// instead.
				retval *= retval < ZERO ? MAX_VALUE_MODIFIER_WHEN_ONLY_SINGLE_VALUE_IN_LOG : MIN_VALUE_MODIFIER_WHEN_ONLY_SINGLE_VALUE_IN_LOG;
			}
		}
		return retval;
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public double getNullValue() {
		return nullValue;
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public Pair<Double, Double> getScale() {
		// Built once from the data range and then kept until setScale changes it. Throws
		// IllegalStateException while the track has no valid data.
		if (scale == null) {
			double minValue = getMinValue();
			double maxValue = getMaxValue();
			scale = new SettablePair<Double, Double>(minValue, maxValue);
		}
		return scale;
	}

	/**
	 * {@inheritDoc ITrack}
	 */
	@Override
	public double[] getStrokeDash() {
		return this.strokeDash;
	}

	/**
	 * {@inheritDoc Track}
	 */
	@Override
	public double getStrokeWidth() {
		return this.strokeWidth;
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public int getTopDepth() {
		return lstKeys.get(0);
	}

	/**
	 * Retrieves a filtered version of the <code>getData()</code> in witch
	 * {@link #nullValue} value is removed.
	 *
	 * @return A filtered version of the <code>getData()</code> without
	 * <code>nullValue</code> values.
	 */
	public SortedSet<Double> getValidData() {
		if ((nonNullData == null) || (nonNullData.get() == null)) {
			// A TreeSet keeps the values sorted, so first() and last() give the minimum and
			// maximum.
			nonNullData = new SoftReference<SortedSet<Double>>(new TreeSet<Double>());
			nonNullData.get().addAll(lstData);
			// Removal goes through Double.compareTo, so a NaN null value is also removed.
			nonNullData.get().remove(nullValue);
		}
		return nonNullData.get();
	}

	/**
	 * {@inheritDoc ITrack}
	 */
	@Override
	public boolean isOnlyNullValues() {
		return getValidData().isEmpty();
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public boolean removeData(final Integer key) {
		boolean retval = false;
		if (validator.validateKey(key)) {
			int indexOfKey = lstKeys.indexOf(key);
			if (indexOfKey != -1) {
				// Save old data
				double oldValue = lstData.get(indexOfKey);
				lstIDs.remove(indexOfKey);
				lstKeys.remove(indexOfKey);
				lstData.remove(indexOfKey);
				nonNullData = null;
				// Send notification
				support.firePropertyChange("TRACK_REMOVE_DATA", oldValue, null);
				retval = true;
			}
		}
		return retval;
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public int setData(final Integer key, final Double value) {
		int retval = -1;
		// Only replaces a value under an existing key. The result is that key's index, or -1 when
		// nothing changed.
		if (validator.validateKey(key) && validator.validateData(value) && lstKeys.contains(key)) {
			retval = lstKeys.indexOf(key);
			Double oldValue = lstData.get(retval);
			nonNullData = null;
			lstKeys.set(retval, key);
			lstData.set(retval, value);
			// Send notification
			Pair<Integer, Double> oldPair = new Pair<Integer, Double>(key, oldValue);
			Pair<Integer, Double> pair = new Pair<Integer, Double>(key, value);
			support.firePropertyChange("TRACK_SET_DATA", oldPair, pair);
		}
		return retval;
	}

	@Override
	public void setNullValue(final double nullValue) {
		this.nullValue = nullValue;
		nonNullData = null;
	}

	/**
	 * {@inheritDoc TrackImpl}
	 */
	@Override
	public void setScale(final double newMinValue, final double newMaxValue) {
		// getScale is called first so that the scale exists before it is mutated. With no valid
		// data this throws.
		double actualMin = getScale().getFirst();
		double actualMax = getScale().getSecond();
		if (actualMin != newMinValue || actualMax != newMaxValue) {
			// The scale object is changed in place, so the old bounds are copied into a separate
			// pair for the event.
			Pair<Double, Double> oldScale = new Pair<Double, Double>(actualMin, actualMax);
			this.scale.set(newMinValue, newMaxValue);
			support.firePropertyChange("TRACK_SET_SCALE", oldScale, this.scale);
		}
	}

	@Override
	public void setStrokeDash(final double[] strokeDash) {
		double[] oldStrokeDash = getStrokeDash();
		// Compares contents, so an equal but different array fires no event.
		if (!Arrays.equals(strokeDash, oldStrokeDash)) {
			// Keeps the caller's array itself.
			this.strokeDash = strokeDash;
			support.firePropertyChange("PROPERTY_SET_STROKE_DASH", oldStrokeDash, strokeDash);
		}
	}

	@Override
	public void setStrokeWidth(final double strokeWidth) {
		double actualStrokeWidth = getStrokeWidth();
		if (actualStrokeWidth != strokeWidth) {
			this.strokeWidth = strokeWidth;
			support.firePropertyChange("PROPERTY_STROKE_WIDTH", actualStrokeWidth, strokeWidth);
		}
	}
}
