/*
 * Gives an interval the full descriptive-entity behaviour by delegation. Every attribute, memento
 * and nomenclature call is forwarded to a private entity that DescriptiveModelMetamodelFactory
 * builds with the interval's validator. The interval also keeps its own typed validator, and
 * setValidator(IDescriptiveIntervalValidator) installs the same object in the inner entity so the
 * two agree. The top and bottom measures belong to AbstractInterval and are set in the constructor
 * and again on clone.
 */
package com.ixtedor.strataledge.descriptive.model.meta.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.descriptive.model.meta.DescriptiveModelMetamodelFactory;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveEntityValidator;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractInterval;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

import java.util.Map;
import java.util.Set;

public abstract class AbstractDescriptiveInterval extends AbstractInterval implements IDescriptiveInterval {
    protected IDescriptiveColumn<IDescriptiveInterval> descriptiveColumn;
    protected IDescriptiveIntervalValidator validator;
    /**
     * Holds all attribute state for the interval. It must exist before any setValidator call,
     * because both overloads reach it.
     */
    private IDescriptiveEntity descriptiveEntityRole;
    @Deprecated
    protected EnumOrientation orientation;

    protected AbstractDescriptiveInterval(int topMeasure, int bottomMeasure, IDescriptiveIntervalValidator validator) {
        // Created before setValidator runs, since that call forwards to this field and would
        // otherwise hit null. Passing the interval validator to the factory without a cast means
        // it is also an IDescriptiveEntityValidator.
        this.descriptiveEntityRole = DescriptiveModelMetamodelFactory.getInstance().newDescriptiveEntity(validator);
        this.setValidator(validator);
        this.setBottomMeasure(bottomMeasure);
        this.setTopMeasure(topMeasure);
    }

    @Override
    public boolean addAttribute(String attributeName, IAttribute attribute) {
        return this.descriptiveEntityRole.addAttribute(attributeName, attribute);
    }

    @Override
    public boolean addDynamicAttribute(String attributeName, IAttribute attribute) {
        return this.descriptiveEntityRole.addDynamicAttribute(attributeName, attribute);
    }

    @Override
    public void clearAttributesValues() {
        this.descriptiveEntityRole.clearAttributesValues();
    }

    @Override
    public IDescriptiveInterval clone() throws CloneNotSupportedException {
        AbstractDescriptiveInterval clonedObject = (AbstractDescriptiveInterval)super.clone();
        // The clone gets its own copy of the entity role and its attributes.
        clonedObject.descriptiveEntityRole = (IDescriptiveEntity) this.descriptiveEntityRole.clone();
        clonedObject.setBottomMeasure(this.getBottomMeasure());
        clonedObject.setTopMeasure(this.getTopMeasure());
        // Re-applying the validator also installs it in the cloned entity role.
        clonedObject.setValidator(this.validator);
        return clonedObject;
    }

    @Override
    public <T extends IAttribute> T getAttribute(Class<T> attributeClass) {
        return this.descriptiveEntityRole.getAttribute(attributeClass);
    }

    @Override
    public <T extends IAttribute> T getAttribute(String attributeName) {
        return this.descriptiveEntityRole.getAttribute(attributeName);
    }

    @Override
    public String[] getAttributesNames() {
        return this.descriptiveEntityRole.getAttributesNames();
    }

    @Override
    public <T extends IAttribute> T getDynamicAttribute(Class<T> attributeClass) {
        return this.descriptiveEntityRole.getDynamicAttribute(attributeClass);
    }

    @Override
    public <T extends IAttribute> T getDynamicAttribute(String attributeName) {
        return this.descriptiveEntityRole.getDynamicAttribute(attributeName);
    }

    @Override
    public String[] getDynamicAttributesNames() {
        return this.descriptiveEntityRole.getDynamicAttributesNames();
    }

    @Override
    public IMemento getMemento() {
        // Both memento calls go only to the inner entity. The interval's measures and validator
        // are not passed along.
        return this.descriptiveEntityRole.getMemento();
    }

    @Override
    public Map<String, Set<OntologyValue>> getUsedNomenclature() {
        return this.descriptiveEntityRole.getUsedNomenclature();
    }

    @Override
    public IDescriptiveIntervalValidator getValidator() {
        // Returns the interval-typed field. The inner entity holds the same object after
        // setValidator(IDescriptiveIntervalValidator).
        return this.validator;
    }

    @Override
    public boolean hasAttributes() {
        return this.descriptiveEntityRole.hasAttributes();
    }

    @Override
    public boolean isDescribed() {
        return this.descriptiveEntityRole.isDescribed();
    }

    @Override
    public boolean removeAttribute(String attributeName) {
        return this.descriptiveEntityRole.removeAttribute(attributeName);
    }

    @Override
    public boolean removeDynamicAttribute(String attributeName) {
        return this.descriptiveEntityRole.removeDynamicAttribute(attributeName);
    }

    @Override
    public void restoreMemento(IMemento memento) {
        this.descriptiveEntityRole.restoreMemento(memento);
    }

    @Override
    public boolean setAttribute(String attributeName, IAttribute attribute) {
        return this.descriptiveEntityRole.setAttribute(attributeName, attribute);
    }

    @Override
    public boolean setDynamicAttribute(String attributeName, IAttribute attribute) {
        return this.descriptiveEntityRole.setDynamicAttribute(attributeName, attribute);
    }

    @Override
    public void setValidator(IDescriptiveEntityValidator validator) {
        // Updates only the inner entity and leaves the typed field alone, so getValidator keeps
        // returning the earlier interval validator.
        this.descriptiveEntityRole.setValidator(validator);
    }

    @Override
    public void setValidator(IDescriptiveIntervalValidator validator) {
        // Rejects null before anything is changed, so neither validator is replaced.
        if (validator == null) {
            throw new IllegalArgumentException();
        }
        // The cast selects the IDescriptiveEntityValidator overload. Without it, this call would
        // resolve to this same method and recurse endlessly.
        this.setValidator((IDescriptiveEntityValidator)validator);
        // Stored only after the inner entity has accepted the validator.
        this.validator = validator;
    }
}
