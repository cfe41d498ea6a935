/*
 * Defines the identifying data of a description: its top and bottom measures, creation and
 * last-edition dates, an observation text and the users who took part, each kept as an IUserData
 * with a Double value. The name comes from IAbstractEntity, and a validator for this data is
 * attached through setValidator.
 */
package com.ixtedor.strataledge.descriptive.model.meta;

import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionIdentificationValidator;
import com.ixtedor.strataledge.metamodel.IAbstractEntity;

import java.util.Date;
import java.util.List;

public interface IDescriptionIdentification extends IAbstractEntity {

	public abstract void addDescriptionUser(String userName);

	public abstract int getBottomMeasure();

	public abstract Date getCreationDate();

	public abstract List<IUserData<Double>> getDescriptionUsers();

	public abstract IDescriptionIdentificationValidator getIdentificationValidator();

	public abstract Date getLastEditionDate();

	/**
	 * In AbstractDescriptionImpl the length is the absolute difference of the two measures, so
	 * their order does not change it.
	 */
	public abstract int getLength();

	public abstract String getObservation();

	public abstract int getTopMeasure();

	public abstract int getUsersCount();

	public abstract void refreshLastEditionDate();

	public abstract boolean removeDescriptionUser(String userName);

	public abstract void setBottomMeasure(int bottomMeasure);

	public abstract void setCreationDate(Date date);

	public abstract void setDescriptionUser(String userInitials);

	public abstract void setDescriptionUsers(List<IUserData<Double>> users);

	public abstract void setLastEditionDate(Date date);

	public abstract void setObservation(String newValue);

	public abstract void setTopMeasure(int newValue);

	public abstract void setValidator(IDescriptionIdentificationValidator validator);

}
