/*
 * Keeps one description model inside a fragment that has no view and is retained across
 * configuration changes, so a loaded or newly created description survives when the activity is
 * recreated. The model starts null and is set by one of four entry points: load by code, create
 * new, recover from the auto-save file, or recover from the fixed state backup file. Each entry
 * point then removes the log column type from the result. Every IDescription method forwards to
 * that model, some through its identification object, so calling one before a model exists throws
 * NullPointerException.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtedor.strataledge.common.AutoSaveManager;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionLASFileNotFoundException;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.exception.AutoSavedDescriptionRecoverException;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DescriptionMemento;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionIdentificationValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator;
import com.ixtedor.strataledge.metamodel.IAbstractEntity;
import com.ixtedor.strataledge.storagemanager.defaultimpl.UserStorageManager;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implementing IDescription lets callers use the fragment as if it were the description, while the
 * real object can be swapped underneath it.
 */
public class DescriptionRetainedFragment extends Fragment implements IDescription {
	
	public static final String TAG = "RETAINED_MODEL_FRAGMENT_TAG";
	
	/**
	 * Created once per fragment instance and reused by load, create, save and the database-entry
	 * check. Both recover methods use a separate application controller instead.
	 */
	private final IDescriptionController descriptionController;
	/**
	 * Null until an entry point runs. Each entry point replaces the whole reference, so anything
	 * registered through this fragment earlier stays on the model that was current at that time.
	 */
	private IDescription model;
	
	/**
	 * Android rebuilds fragments through a public no-argument constructor, so the controller must
	 * be obtained here rather than passed in.
	 */
	public DescriptionRetainedFragment() {
		descriptionController = DescriptiveModelControllerFactory.getInstance().newDescriptionController();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// this is really important in order to save the state across screen
		// configuration changes for example
		setRetainInstance(true);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returning null gives the fragment no view; it exists only to carry state.
		return null;
	}

	/**
	 * The factory's return value is discarded; the call runs first, with the origin type, before
	 * anything is loaded. If load throws, the assignment never happens and the previous model,
	 * possibly null, stays in place.
	 */
	public void loadDescription(EnumOriginType strataTypeAbbreviation, Long code) throws DescriptionLASFileNotFoundException {
		DescriptiveModelFactory.getInstance(strataTypeAbbreviation);

		model = descriptionController.load(code);
		model.removeDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);//TODO rever essa remoção
	}

	@Override
	public void print() {
		model.print();
	}

	@Override
	public void addDescriptionUser(String description) {
		model.getIdentification().addDescriptionUser(description);
	}

	@Override
	public void addDescriptiveColumn(EnumDescriptiveColumnType descriptiveColumnType, IDescriptiveColumn<? extends IDescriptiveInterval> descriptiveColumn) {
		model.addDescriptiveColumn(descriptiveColumnType, descriptiveColumn);
	}

	@Override
	public void addDescriptiveColumn(IDescriptiveColumnConf configuration) {
		model.addDescriptiveColumn(configuration);
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		model.addPropertyChangeListener(listener);
	}

	@Override
	public IAbstractEntity clone() throws CloneNotSupportedException {
		// Returns a clone of the wrapped model, not of this fragment. The cast requires the model
		// to also be an IAbstractEntity, otherwise ClassCastException is thrown.
		return ((IAbstractEntity) model).clone();
	}

	@Override
	public int getBottomMeasure() {
		return model.getBottomMeasure();
	}

	@Override
	public Long getCode() {
		return model.getCode();
	}

	@Override
	public IDescriptionConfiguration getConfiguration() {
		return model.getConfiguration();
	}

	@Override
	public Date getCreationDate() {
		// Creation date, edit date, name, users and the identification validator live on the
		// identification object, not on the model itself.
		return model.getIdentification().getCreationDate();
	}

	@Override
	public IOrigin getDescribedSample() {
		return model.getDescribedSample();
	}

	@Override
	public List<IUserData<Double>> getDescriptionUsers() {
		return model.getIdentification().getDescriptionUsers();
	}

	@Override
	public <T extends IDescriptiveColumn<? extends IDescriptiveInterval>> T getDescriptiveColumn(EnumDescriptiveColumnType descriptiveColumnType) {
		return model.getDescriptiveColumn(descriptiveColumnType);
	}

	@Override
	public Collection<IDescriptiveColumn<? extends IDescriptiveInterval>> getDescriptiveColumns() {
		return model.getDescriptiveColumns();
	}

	@Override
	public IDObject getIDObject() {
		return model.getIDObject();
	}

	@Override
	public IDescriptionIdentification getIdentification() {
		return model.getIdentification();
	}

	@Override
	public IDescriptionIdentificationValidator getIdentificationValidator() {
		return model.getIdentification().getIdentificationValidator();
	}

	@Override
	public Date getLastEditionDate() {
		return model.getIdentification().getLastEditionDate();
	}

	@Override
	public int getLength() {
		return model.getLength();
	}

	@Override
	public int getMaxLength() {
		return model.getMaxLength();
	}

	@Override
	public DescriptionMemento getMemento() {
		return model.getMemento();
	}

	@Override
	public int getMinimumLength() {
		return model.getMinimumLength();
	}

	/**
	 * Unlike the forwarding methods, this returns null instead of throwing when no model is set;
	 * hasModel gives the same answer as a boolean.
	 */
	public IDescription getModel() {
		return model;
	}

	@Override
	public String getName() {
		return model.getIdentification().getName();
	}

	@Override
	public String getObservation() {
		return model.getObservation();
	}

	@Override
	public EnumOriginType getOriginType() {
		return model.getOriginType();
	}

	@Override
	public int getTopMeasure() {
		return model.getTopMeasure();
	}

	@Override
	public int getUsersCount() {
		return model.getIdentification().getUsersCount();
	}

	@Override
	public IDescriptionValidator getValidator() {
		return model.getValidator();
	}

	/**
	 * A null array selects the controller's default measures. Otherwise index 0 is the top and
	 * index 1 the bottom, so {0, 500} creates a description from 0 to 500. An array shorter than
	 * two elements throws ArrayIndexOutOfBoundsException before any model is created.
	 */
	public void newDescription(EnumOriginType strataTypeAbbreviation, int[] descriptiveColumnsTopAndBottomMeasures) {
		DescriptiveModelFactory.getInstance(strataTypeAbbreviation);

		if(descriptiveColumnsTopAndBottomMeasures == null) {
			model = descriptionController.createDefaultDescription(strataTypeAbbreviation);
		} else {
			int topMeasure = descriptiveColumnsTopAndBottomMeasures[0];
			int bottomMeasure = descriptiveColumnsTopAndBottomMeasures[1];

			model = descriptionController.createDefaultDescription(strataTypeAbbreviation, topMeasure, bottomMeasure);
		}
		model.removeDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);//TODO rever essa remoção
	}

	public boolean hasDatabaseEntry() {
		// Passes the current model as it is, null included, to the controller.
		return descriptionController.hasDatabaseEntry(model);
	}

	public boolean hasModel() {
		return model != null;
	}

	@Override
	public boolean isSaved() {
		return model.isSaved();
	}

	/**
	 * The path comes from the auto-save manager's recovered file. On
	 * AutoSavedDescriptionRecoverException the field keeps its previous value, because the
	 * assignment is skipped.
	 */
	public void recoverDescription() throws AutoSavedDescriptionRecoverException {

		model = DescriptiveModelControllerFactory.getInstance().newApplicationController().recoverAutoSavedDescription(AutoSaveManager.getInstance().getRecoveredFilePath());
		model.removeDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);//TODO rever essa remoção
	}

	public void recoverStateDescription() throws AutoSavedDescriptionRecoverException{

		// The path is the application system directory, the platform separator, then ~state.sdbk.
		// A directory D therefore yields D, a separator and ~state.sdbk.
		model = DescriptiveModelControllerFactory.getInstance().newApplicationController().recoverAutoSavedDescription(UserStorageManager.getInstance().getApplicationSystemDirectory().getPath() +
				File.separator + "~state.sdbk");
		model.removeDescriptiveColumn(EnumDescriptiveColumnType.LOG_COLUMN_TYPE);//TODO rever essa remoção
	}

	@Override
	public void refreshLastEditionDate() {
		model.getIdentification().refreshLastEditionDate();
	}

	@Override
	public boolean removeDescriptionUser(String description) {
		return model.getIdentification().removeDescriptionUser(description);
	}

	@Override
	public void removeDescriptiveColumn(EnumDescriptiveColumnType descriptiveColumnType) {
		model.removeDescriptiveColumn(descriptiveColumnType);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		model.removePropertyChangeListener(listener);
	}

	@Override
	public boolean resize(int topDepth, int bottomDepth) {
		// The boolean comes straight from the model; this fragment adds no checks of its own on
		// the two depths.
		return model.resize(topDepth, bottomDepth);
	}

	@Override
	public void restoreMemento(DescriptionMemento memento) {
		// Pairs with getMemento: a memento taken from the current model can be handed back here to
		// roll its state back.
		model.restoreMemento(memento);
	}

	public void save() {
		// Persists through the controller rather than the model itself; isSaved then reports
		// whatever flag the model keeps.
		descriptionController.save(model);
	}

	@Override
	public void setBottomMeasure(int bottomMeasure) {
		model.setBottomMeasure(bottomMeasure);
	}

	@Override
	public void setCode(Long code) {
		model.setCode(code);
	}

	@Override
	public void setConfiguration(IDescriptionConfiguration configuration) {
		model.setConfiguration(configuration);
	}

	@Override
	public void setCreationDate(Date creationDate) {
		model.getIdentification().setCreationDate(creationDate);
	}

	@Override
	public void setDescribedSample(IOrigin describedStrata) {
		model.setDescribedSample(describedStrata);
	}

	@Override
	public void setDescriptionUser(String description) {
		model.getIdentification().setDescriptionUser(description);
	}

	@Override
	public void setDescriptionUsers(List<IUserData<Double>> descriptionResponsibles) {
		model.getIdentification().setDescriptionUsers(descriptionResponsibles);
	}

	@Override
	public void setDescriptiveColumns(IDescriptionConfiguration metaModel, Map<EnumDescriptiveColumnType, IDescriptiveColumn<? extends IDescriptiveInterval>> descriptiveColumns) {
		model.setDescriptiveColumns(metaModel, descriptiveColumns);
	}

	@Override
	public void setIDObject(IDObject iDObject) {
		model.setIDObject(iDObject);
	}

	@Override
	public void setLastEditionDate(Date lastEditionDate) {
		model.getIdentification().setLastEditionDate(lastEditionDate);
	}

	@Override
	public void setMaxLength(int maxLength) {
		model.setMaxLength(maxLength);
	}

	@Override
	public void setName(String name) {
		model.getIdentification().setName(name);
	}

	@Override
	public void setObservation(String observation) {
		model.setObservation(observation);
	}

	@Override
	public void setTopMeasure(int topMeasure) {
		model.setTopMeasure(topMeasure);
	}

	@Override
	public void setValidator(IDescriptionIdentificationValidator identificationValidator) {
		// This overload targets the identification, while the one taking IDescriptionValidator
		// targets the model. The argument's static type picks between them.
		model.getIdentification().setValidator(identificationValidator);
	}

	@Override
	public void setValidator(IDescriptionValidator validator) {
		model.setValidator(validator);
	}
}
