/*
 * Implements a description that keeps its measures, dates, name and users in a separate
 * identification object and forwards those calls to it, while it holds the columns itself in a map
 * keyed by column type. Each measure change is first checked by the description validator: an
 * invalid measure raises IllegalArgumentException and an overlong range raises
 * DescriptionMaxLengthExceeded. Added columns receive the current measures and a back-reference to
 * this description, and the measure setters push new values to every stored column. The
 * identification comes from the factory singleton, which must be set before construction.
 */
package com.ixtedor.strataledge.descriptive.model.meta.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.common.dictionary.ICoreledgeKnowledgeBase;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionMaxLengthExceeded;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DescriptionMemento;
import com.ixtedor.strataledge.descriptive.model.meta.DescriptiveModelMetamodelFactory;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionIdentificationValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This abstract class is a basic implementation of the interface <code>IDescription</code>.
 *
 */
public abstract class AbstractDescriptionImpl extends AbstractEntity implements IDescription {
	/**
	 * The constructors pass their validator to setValidator(IDescriptionValidator), which is left
	 * to subclasses; setIdentification, the measure setters, resize and setDescriptiveColumns all
	 * read this field, so it must be assigned by then.
	 */
	protected IDescriptionValidator validator;

	/**
	 * Holds at most one column per type; getDescriptiveColumns returns this map's live values
	 * view, so callers see later additions and removals.
	 */
	protected Map<EnumDescriptiveColumnType, IDescriptiveColumn<? extends IDescriptiveInterval>> descriptiveColumns;
	protected IDescriptionIdentification descriptionIdentification;
	/**
	 * Starts at the knowledge base maximum and can be changed by setMaxLength; each measure change
	 * is checked against whatever value is current at that moment.
	 */
	private int maxLength;

	protected final int minimumLength;
	protected IOrigin describedSample;
	private final EnumOriginType originType;
	protected IDescriptionConfiguration configuration;
	protected final List<String> lasFilesList;

	/**
	 * Builds a description with no described sample and no configuration, taking the origin type
	 * directly; setValidator runs last, so an override sees every field already set.
	 */
	protected AbstractDescriptionImpl(EnumOriginType originType, IDescriptionValidator validator) {
		descriptiveColumns = new HashMap<EnumDescriptiveColumnType, IDescriptiveColumn<? extends IDescriptiveInterval>>();
		// Reads the factory singleton; if no instance has been set, this call throws
		// NullPointerException.
		descriptionIdentification = DescriptiveModelMetamodelFactory.getInstance().newDescriptionIdentification();
		maxLength = ICoreledgeKnowledgeBase.DESCRIPTION_MAX_LENGTH;
		minimumLength = ICoreledgeKnowledgeBase.DESCRIPTION_MIN_LENGTH;
		describedSample = null;
		this.originType = originType;
		configuration = null;
		lasFilesList = new ArrayList<String>();
		setValidator(validator);
	}

	/**
	 * Takes the origin type from the sample, so the sample must not be null; the validator is set
	 * before the sample is handed to setDescribedSample, and the configuration stays at its
	 * default null.
	 */
	protected AbstractDescriptionImpl(IOrigin describedSample, IDescriptionValidator validator) {
		descriptiveColumns = new HashMap<EnumDescriptiveColumnType, IDescriptiveColumn<? extends IDescriptiveInterval>>();
		descriptionIdentification = DescriptiveModelMetamodelFactory.getInstance().newDescriptionIdentification();
		maxLength = ICoreledgeKnowledgeBase.DESCRIPTION_MAX_LENGTH;
		minimumLength = ICoreledgeKnowledgeBase.DESCRIPTION_MIN_LENGTH;
		setValidator(validator);
		setDescribedSample(describedSample);
		originType = describedSample.getOriginType();
		lasFilesList = new ArrayList<String>();
	}

	/**
	 * A fresh identification is first made by the delegated constructor, then replaced by the
	 * given one; the replacement must come after this(...), since setIdentification checks with
	 * the validator that constructor sets.
	 */
	protected AbstractDescriptionImpl(IDescriptionIdentification descriptionIdentification,
			EnumOriginType originType,
			IDescriptionValidator validator) {
		this(originType, validator);
		setIdentification(descriptionIdentification);
	}

	protected AbstractDescriptionImpl(IDescriptionIdentification descriptionIdentification, IOrigin describedSample,
			IDescriptionValidator validator) {
		this(describedSample, validator);
		setIdentification(descriptionIdentification);
	}

	private void setColumnsBottomMeasure(int bottomMeasure) {
		Iterator<IDescriptiveColumn<? extends IDescriptiveInterval>> iterator = descriptiveColumns.values().iterator();
		while (iterator.hasNext()) {
			IDescriptiveColumn<? extends IDescriptiveInterval> column = iterator.next();
			column.setBottomMeasure(bottomMeasure);
		}
	}

	private void setColumnsTopMeasure(int topMeasure) {
		Iterator<IDescriptiveColumn<? extends IDescriptiveInterval>> iterator = descriptiveColumns.values().iterator();
		while (iterator.hasNext()) {
			IDescriptiveColumn<? extends IDescriptiveInterval> column = iterator.next();
			column.setTopMeasure(topMeasure);
		}
	}

	/**
	 * Validates the whole map before touching the stored columns, so a rejected map leaves the old
	 * columns intact. Accepted columns are copied into the field's own map, and each gets the
	 * identification's current top and bottom plus a reference to this description. The loop walks
	 * the parameter map, which holds the same columns after putAll.
	 */
	private void setDescriptiveColumns(
			Map<EnumDescriptiveColumnType, IDescriptiveColumn<? extends IDescriptiveInterval>> descriptiveColumns) {
		if (!validator.validateDescriptiveColumns(descriptiveColumns)) {
			throw new IllegalArgumentException();
		} else {
			this.descriptiveColumns.clear();
			this.descriptiveColumns.putAll(descriptiveColumns);
			int topMeasure = descriptionIdentification.getTopMeasure();
			int bottomMeasure = descriptionIdentification.getBottomMeasure();

			Iterator<IDescriptiveColumn<? extends IDescriptiveInterval>> iterator = descriptiveColumns.values()
					.iterator();
			while (iterator.hasNext()) {
				IDescriptiveColumn<? extends IDescriptiveInterval> column = iterator.next();
				column.setTopMeasure(topMeasure);
				column.setBottomMeasure(bottomMeasure);
				column.setDescription(this);
			}
		}
	}

	@Override
	public void addDescriptionUser(String userName) {
		descriptionIdentification.addDescriptionUser(userName);
	}

	/**
	 * Adds without consulting the validator. A column already stored under the type is replaced
	 * but keeps its own description reference. The new column is aligned to the current measures,
	 * for example 100 and 150, before it is stored.
	 */
	@Override
	public void addDescriptiveColumn(EnumDescriptiveColumnType type,
			IDescriptiveColumn<? extends IDescriptiveInterval> descriptiveColumn) {
		int topMeasure = descriptionIdentification.getTopMeasure();
		int bottomMeasure = descriptionIdentification.getBottomMeasure();

		descriptiveColumn.setTopMeasure(topMeasure);
		descriptiveColumn.setBottomMeasure(bottomMeasure);
		descriptiveColumn.setDescription(this);
		descriptiveColumns.put(type, descriptiveColumn);
	}

	@Override
	public void addDescriptiveColumn(IDescriptiveColumnConf columnConfiguration) {
	}

	@Override
	public int getBottomMeasure() {
		return descriptionIdentification.getBottomMeasure();
	}

	@Override
	public IDescriptionConfiguration getConfiguration() {
		return configuration;
	}

	@Override
	public Date getCreationDate() {
		return descriptionIdentification.getCreationDate();
	}

	@Override
	public IOrigin getDescribedSample() {
		return describedSample;
	}

	@Override
	public List<IUserData<Double>> getDescriptionUsers() {
		return descriptionIdentification.getDescriptionUsers();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends IDescriptiveColumn<? extends IDescriptiveInterval>> T getDescriptiveColumn(
			EnumDescriptiveColumnType type) {
		// Unchecked cast: the expected column class is not verified here, so a mismatch surfaces
		// as ClassCastException where the caller assigns the result; a type with no column yields
		// null.
		return (T) descriptiveColumns.get(type);
	}

	@Override
	public final Collection<IDescriptiveColumn<? extends IDescriptiveInterval>> getDescriptiveColumns() {
		return descriptiveColumns.values();
	}

	@Override
	public IDescriptionIdentification getIdentification() {
		return descriptionIdentification;
	}

	@Override
	public IDescriptionIdentificationValidator getIdentificationValidator() {
		return descriptionIdentification.getIdentificationValidator();
	}

	@Override
	public Date getLastEditionDate() {
		return descriptionIdentification.getLastEditionDate();
	}

	@Override
	public int getLength() {
		// Absolute difference, so either measure may be larger: top 120 with bottom 100 gives 20,
		// as does top 100 with bottom 120.
		return Math.abs(descriptionIdentification.getTopMeasure() - descriptionIdentification.getBottomMeasure());
	}

	@Override
	public int getMaxLength() {
		return maxLength;
	}

	@Override
	public int getMinimumLength() {
		return minimumLength;
	}

	@Override
	public String getName() {
		return descriptionIdentification.getName();
	}

	@Override
	public String getObservation() {
		return descriptionIdentification.getObservation();
	}

	@Override
	public EnumOriginType getOriginType() {
		return originType;
	}

	@Override
	public int getTopMeasure() {
		return descriptionIdentification.getTopMeasure();
	}

	@Override
	public int getUsersCount() {
		return descriptionIdentification.getUsersCount();
	}

	@Override
	public IDescriptionValidator getValidator() {
		return validator;
	}

	@Override
	public boolean isSaved() {
		return false;
	}

	@Override
	public void print() {
		System.out.println(">> DESCRIPTION");
		// Writes to standard output and dereferences both dates, so creation and last-edition
		// dates must be set before calling.
		System.out.println("\tCODE: " + this.getCode() + " NAME: " + this.getName());
		System.out.println("\tCREATION DATE: " + descriptionIdentification.getCreationDate().toString());
		System.out.println("\tLAST EDITION DATE: " + descriptionIdentification.getLastEditionDate().toString());
	}

	@Override
	public void refreshLastEditionDate() {
		descriptionIdentification.refreshLastEditionDate();
	}

	@Override
	public boolean removeDescriptionUser(String userName) {
		return descriptionIdentification.removeDescriptionUser(userName);
	}

	@Override
	public void removeDescriptiveColumn(EnumDescriptiveColumnType type) {
		// Only removes the map entry; the removed column still refers to this description.
		descriptiveColumns.remove(type);
	}

	@Override
	public boolean resize(int topMeasure, int bottomMeasure) {
		// All three checks run before any decision; when a call fails both a measure check and the
		// length check, IllegalArgumentException wins over DescriptionMaxLengthExceeded.
		boolean resized = false;
		boolean isTopMeasureValid = validator.validateMeasure(topMeasure);
		boolean isBottomMeasureValid = validator.validateMeasure(bottomMeasure);
		boolean isMaxLengthValid = validator.validateMaxLength(topMeasure, bottomMeasure, maxLength);

		// Every failing combination throws, so whenever the method returns, it returns true.
		if (!isTopMeasureValid || !isBottomMeasureValid || !isMaxLengthValid) {
			if (!isTopMeasureValid || !isBottomMeasureValid) {
				throw new IllegalArgumentException("Not a valid measure.");
			} else if (!isMaxLengthValid) {
				throw new DescriptionMaxLengthExceeded(this);
			}
		} else {
			int oldTopMeasure = descriptionIdentification.getTopMeasure();
			int oldBottomMeasure = descriptionIdentification.getBottomMeasure();

			resized = true;

			Pair<Integer, Integer> oldValue = new Pair<Integer, Integer>(oldTopMeasure, oldBottomMeasure);
			Pair<Integer, Integer> newValue = new Pair<Integer, Integer>(topMeasure, bottomMeasure);
			// Only the identification is updated here; columns built on
			// AbstractDescriptiveColumnImpl read their measures from the description. Listeners
			// get the old and new pairs, for example (0, 100) then (50, 200).
			descriptionIdentification.setTopMeasure(topMeasure);
			descriptionIdentification.setBottomMeasure(bottomMeasure);

			support.firePropertyChange(PROPERTY_DESCRIPTION_RESIZED, oldValue, newValue);

		}

		return resized;
	}

	@Override
	public void restoreMemento(DescriptionMemento memento) {
		// Only notifies listeners, passing the memento as the new value and null as the old one;
		// no field of this description is changed here.
		Object oldValue = null;
		Object newValue = memento;
		support.firePropertyChange(PROPERTY_DESCRIPTION_PROPERTIES, oldValue, newValue);
	}

	@Override
	public void setBottomMeasure(int bottomMeasure) {
		// Checks the new bottom against the stored top, so moving both ends one at a time can fail
		// at the first step if the intermediate range is rejected, while resize checks the pair
		// together. On success the identification and every stored column get the new bottom.
		int topMeasure = descriptionIdentification.getTopMeasure();
		boolean isBottomMeasureValid = validator.validateMeasure(bottomMeasure);
		boolean isMaxLengthValid = validator.validateMaxLength(topMeasure, bottomMeasure, maxLength);

		if (!isBottomMeasureValid || !isMaxLengthValid) {
			if (!isBottomMeasureValid) {
				throw new IllegalArgumentException("Not a valid measure.");
			} else if (!isMaxLengthValid) {
				throw new DescriptionMaxLengthExceeded(this);
			}
		} else {
			descriptionIdentification.setBottomMeasure(bottomMeasure);
			setColumnsBottomMeasure(bottomMeasure);
		}
	}

	@Override
	public void setConfiguration(IDescriptionConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	public void setCreationDate(Date creationDate) {
		descriptionIdentification.setCreationDate(creationDate);
	}

	@Override
	public void setDescriptionUser(String userInitials) {
		descriptionIdentification.setDescriptionUser(userInitials);
	}

	@Override
	public void setDescriptionUsers(List<IUserData<Double>> descriptionUsers) {
		descriptionIdentification.setDescriptionUsers(descriptionUsers);
	}

	@Override
	public void setDescriptiveColumns(IDescriptionConfiguration configuration,
			Map<EnumDescriptiveColumnType, IDescriptiveColumn<? extends IDescriptiveInterval>> descriptiveColumns) {
		// The configuration is checked first and stored only after the columns are also accepted,
		// so any IllegalArgumentException leaves both the old configuration and the old columns in
		// place.
		if (!validator.validateDescriptionConfiguration(configuration)) {
			throw new IllegalArgumentException();
		} else {
			setDescriptiveColumns(descriptiveColumns);
			this.configuration = configuration;
		}
	}

	@Override
	public void setIDObject(final IDObject object) {
		// The object's name is copied into the identification, since getName and setName read and
		// write the identification.
		super.setIDObject(object);
		final String name = object.getName();
		descriptionIdentification.setName(name);
	}

	/**
	 * An identification the validator refuses is rejected and the current one kept; the validator
	 * must already be set when this runs.
	 */
	protected void setIdentification(IDescriptionIdentification id) {
		if (!validator.validateDescriptionIdentification(id)) {
			throw new IllegalArgumentException();
		}
		descriptionIdentification = id;
	}

	@Override
	public void setLastEditionDate(Date lastEditionDate) {
		descriptionIdentification.setLastEditionDate(lastEditionDate);
	}

	@Override
	public void setMaxLength(int newMaxLenght) {
		this.maxLength = newMaxLenght;
	}

	@Override
	public void setName(String newValue) {
		descriptionIdentification.setName(newValue);
	}

	@Override
	public void setObservation(String newValue) {
		descriptionIdentification.setObservation(newValue);
	}

	@Override
	public void setTopMeasure(int topMeasure) {
		// Mirrors setBottomMeasure: the new top is validated against the stored bottom, then
		// applied to the identification and to every stored column.
		int bottomMeasure = descriptionIdentification.getBottomMeasure();
		boolean isTopMeasureValid = validator.validateMeasure(topMeasure);
		boolean isMaxLengthValid = validator.validateMaxLength(topMeasure, bottomMeasure, maxLength);

		if (!isTopMeasureValid || !isMaxLengthValid) {
			if (!isTopMeasureValid) {
				throw new IllegalArgumentException("Not a valid measure.");
			} else if (!isMaxLengthValid) {
				throw new DescriptionMaxLengthExceeded(this);
			}
		} else {
			descriptionIdentification.setTopMeasure(topMeasure);
			setColumnsTopMeasure(topMeasure);
		}
	}

	/**
	 * Forwards to the identification; the description's own validator goes through the
	 * IDescriptionValidator overload, which is left to subclasses.
	 */
	@Override
	public void setValidator(IDescriptionIdentificationValidator validator) {
		descriptionIdentification.setValidator(validator);
	}

}
