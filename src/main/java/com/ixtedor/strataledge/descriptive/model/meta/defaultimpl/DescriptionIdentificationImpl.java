/*
 * Records identification data for a description: creation and last-edit timestamps, a list of
 * users, top and bottom measures, and an observation text. The validator cannot be null, and the
 * dates, user list and observation are checked by it before being stored, while the measures are
 * stored without checks. setLastEditionDate is checked against the current creation date, so when
 * both change, the creation date has to be set first. Cloning copies the user list and both dates
 * so the copy can change them independently.
 */
package com.ixtedor.strataledge.descriptive.model.meta.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionIdentificationValidator;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DescriptionIdentificationImpl extends AbstractEntity implements IDescriptionIdentification {
    protected Date creationDate;
    protected List<IUserData<Double>> lstDescriptionUsers = new ArrayList();
    protected Date lastEditionDate;
    protected IDescriptionIdentificationValidator validator;
    /**
     * Any int is accepted for either measure, and top may lie above or below bottom.
     */
    protected int topMeasure = 0;
    protected int bottomMeasure = 0;
    protected String strObservation = "";

    protected DescriptionIdentificationImpl(IDescriptionIdentificationValidator validator) {
        // Both stamps are taken now by separate calls, so they can differ slightly.
        this.creationDate = Calendar.getInstance().getTime();
        this.lastEditionDate = Calendar.getInstance().getTime();
        this.setValidator(validator);
    }

    /**
     * Private overload used by clone to append ready-built user objects without the null check or
     * the factory.
     */
    private void addDescriptionUser(IUserData<Double> user) {
        this.lstDescriptionUsers.add(user);
    }

    @Override
    public void addDescriptionUser(String userName) {
        if (!ValidatorUtils.validateNotNull(userName)) {
            throw new IllegalArgumentException();
        }
        // No duplicate check: adding the same name twice gives two entries, and
        // removeDescriptionUser removes only the first of them.
        IUserData<Double> newUser = DescriptiveModelFactory.getInstance().newUserData(userName);
        this.lstDescriptionUsers.add(newUser);
    }

    @Override
    public IDescriptionIdentification clone() throws CloneNotSupportedException {
        DescriptionIdentificationImpl clonedObject = (DescriptionIdentificationImpl)super.clone();
        List<IUserData<Double>> lstDescriptionUsersAux = this.getDescriptionUsers();
        // super.clone left both objects on one list, so a new list is filled with cloned users.
        clonedObject.lstDescriptionUsers = new ArrayList();
        for (IUserData<Double> anUsersAux : lstDescriptionUsersAux) {
            clonedObject.addDescriptionUser(anUsersAux.clone());
        }
        // Date is mutable, so each timestamp is cloned to keep the copy's dates separate.
        clonedObject.creationDate = (Date)this.creationDate.clone();
        clonedObject.lastEditionDate = (Date)this.lastEditionDate.clone();
        return clonedObject;
    }

    @Override
    public int getBottomMeasure() {
        return this.bottomMeasure;
    }

    @Override
    public Date getCreationDate() {
        return this.creationDate;
    }

    @Override
    public List<IUserData<Double>> getDescriptionUsers() {
        // Returns the live list, so a caller's changes alter this object.
        return this.lstDescriptionUsers;
    }

    @Override
    public IDescriptionIdentificationValidator getIdentificationValidator() {
        return this.validator;
    }

    @Override
    public Date getLastEditionDate() {
        return this.lastEditionDate;
    }

    @Override
    public int getLength() {
        // Independent of which measure is larger. For example, top 120 and bottom 150 gives 30,
        // and so does top 150 and bottom 120.
        return Math.abs(this.topMeasure - this.bottomMeasure);
    }

    @Override
    public String getObservation() {
        return this.strObservation;
    }

    @Override
    public int getTopMeasure() {
        return this.topMeasure;
    }

    @Override
    public int getUsersCount() {
        return this.lstDescriptionUsers.size();
    }

    @Override
    public void refreshLastEditionDate() {
        // Bypasses the validator and always sets the current time.
        this.lastEditionDate = Calendar.getInstance().getTime();
    }

    @Override
    public boolean removeDescriptionUser(String userName) {
        boolean result;
        if (!ValidatorUtils.validateNotNull(userName)) {
            throw new IllegalArgumentException();
        }
        result = false;
        for (IUserData<Double> aUser : this.lstDescriptionUsers) {
            // Matches by exact name. The break right after removal matters, because continuing the
            // for-each over a modified ArrayList would throw ConcurrentModificationException.
            if (!aUser.getName().equals(userName)) continue;
            this.lstDescriptionUsers.remove(aUser);
            result = true;
            break;
        }
        return result;
    }

    @Override
    public void setBottomMeasure(int bottomMeasure) {
        this.bottomMeasure = bottomMeasure;
    }

    @Override
    public void setCreationDate(Date creationDate) {
        if (!this.validator.validateCreationDate(creationDate)) {
            throw new IllegalArgumentException();
        }
        this.creationDate = creationDate;
    }

    @Override
    public void setDescriptionUser(String userName) {
        // The list is cleared before the name is checked, so a null name leaves it empty when the
        // exception is thrown.
        this.lstDescriptionUsers.clear();
        this.addDescriptionUser(userName);
    }

    @Override
    public void setDescriptionUsers(List<IUserData<Double>> lstUsers) {
        if (!this.validator.validateDescriptionUsers(lstUsers)) {
            throw new IllegalArgumentException();
        }
        // Keeps the caller's list object itself, so later changes to it show up here.
        this.lstDescriptionUsers = lstUsers;
    }

    @Override
    public void setLastEditionDate(Date lastEditionDate) {
        // Checked against the creation date currently stored.
        if (!this.validator.validateLastEditionDate(lastEditionDate, this.creationDate)) {
            throw new IllegalArgumentException();
        }
        this.lastEditionDate = lastEditionDate;
    }

    @Override
    public void setObservation(String strObservation) {
        if (!this.validator.validateObservation(strObservation)) {
            throw new IllegalArgumentException();
        }
        this.strObservation = strObservation;
    }

    @Override
    public void setTopMeasure(int topMeasure) {
        // Not validated and does not update lastEditionDate.
        this.topMeasure = topMeasure;
    }

    @Override
    public void setValidator(IDescriptionIdentificationValidator validator) {
        if (!ValidatorUtils.validateNotNull(validator)) {
            throw new IllegalArgumentException();
        }
        this.validator = validator;
    }
}
