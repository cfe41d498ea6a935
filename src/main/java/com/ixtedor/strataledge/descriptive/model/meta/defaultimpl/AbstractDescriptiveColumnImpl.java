/*
 * Implements a descriptive column that takes its top and bottom measures from the description it
 * belongs to and gathers the nomenclature used by its intervals. The subclass hook initColumnType
 * fixes the column type at construction, and the validator is kept both in the superclass and in a
 * typed field here. clone adds a clone of each interval to the cloned column.
 */
package com.ixtedor.strataledge.descriptive.model.meta.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveColumnValidator;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractColumn;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractDescriptiveColumnImpl<T extends IDescriptiveInterval> extends AbstractColumn<T>
		implements IDescriptiveColumn<T> {
	protected IDescription description = null;
	private IDescriptiveColumnValidator validator;
	private final EnumDescriptiveColumnType columnType;

	/**
	 * The description is assigned after the delegated constructor, so initColumnType and
	 * setValidator run while description is still null.
	 */
	protected AbstractDescriptiveColumnImpl(IDescription description, IDescriptiveColumnValidator validator) {
		this(validator);
		this.description = description;
	}

	protected AbstractDescriptiveColumnImpl(IDescriptiveColumnValidator validator) {
		super(validator);
		// Runs inside the constructor before any subclass field initializer, so implementations
		// must not depend on subclass instance fields.
		columnType = initColumnType();
		setValidator(validator);
	}

	@Override
	public IDescriptiveColumn<T> clone() throws CloneNotSupportedException {
		@SuppressWarnings("unchecked")
		final IDescriptiveColumn<T> clone = (IDescriptiveColumn<T>) super.clone();
		for (final IDescriptiveInterval interval : intervalList) {
			clone.addInterval((T) interval.clone());
		}
		return clone;
	}

	/**
	 * Reads the owning description, so a column that belongs to none throws NullPointerException
	 * here, in getTopMeasure and in the no-argument getUsedNomenclature.
	 */
	@Override
	public int getBottomMeasure() {
		return description.getBottomMeasure();
	}

	@Override
	public IDescription getDescription() {
		return description;
	}

	@Override
	public int getTopMeasure() {
		return description.getTopMeasure();
	}

	@Override
	public EnumDescriptiveColumnType getType() {
		return columnType;
	}

	@Override
	public Map<String, Set<OntologyValue>> getUsedNomenclature() {
		return getUsedNomenclature(getTopMeasure(), getBottomMeasure());
	}

	@Override
	public Map<String, Set<OntologyValue>> getUsedNomenclature(int topMeasure, int bottomMeasure) {
		final Map<String, Set<OntologyValue>> usedNomenclature = new HashMap<String, Set<OntologyValue>>();
		for (final IDescriptiveInterval interval : intervalList) {
			// Overlap uses inclusive bounds with top not above bottom: an interval from 100 to 150
			// matches a range from 150 to 200, since 100 <= 200 and 150 >= 150, but an interval
			// from 100 to 149 does not.
			final int intervalTopMeasure = interval.getTopMeasure();
			final int intervalBottomMeasure = interval.getBottomMeasure();

			// only intervals overlapping the requested range are considered
			if ((intervalTopMeasure <= bottomMeasure) && (intervalBottomMeasure >= topMeasure)) {
				final Map<String, Set<OntologyValue>> intervalUsedNomenclature = interval.getUsedNomenclature();
				for (final Map.Entry<String, Set<OntologyValue>> entry : intervalUsedNomenclature.entrySet()) {
					final String key = entry.getKey();
					final Set<OntologyValue> valueSet = entry.getValue();

					// Each key gets one LinkedHashSet, first built as a copy of the first matching
					// interval's set, so the intervals' own sets are not modified here; values
					// keep first-seen order and repeats across intervals collapse into one entry.
					Set<OntologyValue> reference = usedNomenclature.get(key);

					if (reference == null) {
						reference = new LinkedHashSet<OntologyValue>(valueSet);
						usedNomenclature.put(key, reference);
					}
					reference.addAll(valueSet);
				}
			}
		}
		return usedNomenclature;
	}

	@Override
	public IDescriptiveColumnValidator getValidator() {
		return validator;
	}

	protected abstract EnumDescriptiveColumnType initColumnType();

	@Override
	public void setDescription(IDescription description) {
		this.description = description;
	}

	@Override
	public void setValidator(IDescriptiveColumnValidator validator) {
		super.setValidator(validator);
		this.validator = validator;
	}

}
