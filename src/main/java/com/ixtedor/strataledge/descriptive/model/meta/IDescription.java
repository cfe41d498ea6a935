/*
 * Defines a description that carries its own identification data, inherited from
 * IDescriptionIdentification, along with descriptive columns keyed by EnumDescriptiveColumnType, a
 * configuration, a validator and the origin it describes. The description's measures bound its
 * columns, and resize changes both ends in one call. getMemento and restoreMemento exchange a
 * DescriptionMemento. The two property names are the event keys listeners receive.
 */
package com.ixtedor.strataledge.descriptive.model.meta;

import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DescriptionMemento;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator;
import com.ixtedor.strataledge.metamodel.IAbstractEntity;

import java.util.Collection;
import java.util.Map;

public interface IDescription extends IAbstractEntity, IDescriptionIdentification {
	/**
	 * Event name that the default restoreMemento fires, with null as the old value and the memento
	 * as the new value.
	 */
	public static final String PROPERTY_DESCRIPTION_PROPERTIES = "PROPERTY_DESCRIPTION_PROPERTIES";
	/**
	 * Event name fired after a successful resize; the old and new values are Pairs of top and
	 * bottom measure.
	 */
	public static final String PROPERTY_DESCRIPTION_RESIZED = "PROPERTY_DESCRIPTION_RESIZED";

	public abstract void addDescriptiveColumn(EnumDescriptiveColumnType columnType,
			IDescriptiveColumn<? extends IDescriptiveInterval> descriptiveColumn);

	public abstract void addDescriptiveColumn(IDescriptiveColumnConf conf);

	public abstract IDescriptionConfiguration getConfiguration();

	public abstract IOrigin getDescribedSample();

	public abstract <T extends IDescriptiveColumn<? extends IDescriptiveInterval>> T getDescriptiveColumn(
			EnumDescriptiveColumnType type);

	public abstract Collection<IDescriptiveColumn<? extends IDescriptiveInterval>> getDescriptiveColumns();

	public abstract IDescriptionIdentification getIdentification();

	public abstract int getMaxLength();

	public abstract DescriptionMemento getMemento();

	public abstract int getMinimumLength();

	public abstract EnumOriginType getOriginType();

	public abstract IDescriptionValidator getValidator();

	public abstract boolean isSaved();

	public abstract void print();

	public abstract void removeDescriptiveColumn(EnumDescriptiveColumnType descriptiveColumnType);

	/**
	 * Returns whether the description was resized; the default implementation throws instead of
	 * returning false when a measure is invalid or the maximum length is exceeded.
	 */
	public abstract boolean resize(int topMeasure, int bottomMeasure);

	public abstract void restoreMemento(DescriptionMemento descriptionMemento);

	public abstract void setConfiguration(IDescriptionConfiguration conf);

	public abstract void setDescribedSample(IOrigin origin);

	public abstract void setDescriptiveColumns(IDescriptionConfiguration configuration,
			Map<EnumDescriptiveColumnType, IDescriptiveColumn<? extends IDescriptiveInterval>> map);

	public abstract void setMaxLength(int currentMaxLength);

	public abstract void setValidator(IDescriptionValidator validator);
}
