/*
 * Adds descriptive-entity behaviour to a limit typed by its interval class, in the same way
 * AbstractDescriptiveInterval does for intervals. A private entity built by
 * DescriptiveModelMetamodelFactory receives every attribute, memento and nomenclature call. The
 * limit keeps its own typed validator as well, and setValidator(IDescriptiveLimitValidator)
 * installs the same object in that entity.
 */
package com.ixtedor.strataledge.descriptive.model.meta.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.descriptive.model.meta.DescriptiveModelMetamodelFactory;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveLimit;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveEntityValidator;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveLimitValidator;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractLimit;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

import java.util.Map;
import java.util.Set;

public abstract class AbstractDescriptiveLimitImpl<INTERVAL_TYPE extends IDescriptiveInterval>
        extends AbstractLimit<INTERVAL_TYPE> implements IDescriptiveLimit<INTERVAL_TYPE> {
    protected IDescriptiveLimitValidator validator;
    /**
     * Holds all attribute state for the limit, and must be set before setValidator is called.
     */
    private IDescriptiveEntity descriptiveEntityRole;

    protected AbstractDescriptiveLimitImpl(IDescriptiveLimitValidator validator) {
        // Created first because setValidator forwards to this field.
        this.descriptiveEntityRole = DescriptiveModelMetamodelFactory.getInstance().newDescriptiveEntity(validator);
        this.setValidator(validator);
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
    public IDescriptiveLimit<INTERVAL_TYPE> clone() throws CloneNotSupportedException {
        AbstractDescriptiveLimitImpl<INTERVAL_TYPE> copy = (AbstractDescriptiveLimitImpl<INTERVAL_TYPE>)super.clone();
        // super.clone leaves both objects pointing at one entity, so the entity is cloned to give
        // the copy its own attributes. The validator field keeps the original's reference and is
        // not re-applied, unlike the interval's clone.
        copy.descriptiveEntityRole = (IDescriptiveEntity) this.descriptiveEntityRole.clone();
        return copy;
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
        // The memento comes from the inner entity alone, so it carries nothing specific to the
        // limit.
        return this.descriptiveEntityRole.getMemento();
    }

    @Override
    public Map<String, Set<OntologyValue>> getUsedNomenclature() {
        return this.descriptiveEntityRole.getUsedNomenclature();
    }

    @Override
    public IDescriptiveLimitValidator getValidator() {
        // Returns the limit-typed field, which the inner entity also holds after
        // setValidator(IDescriptiveLimitValidator).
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
        // Changes only the inner entity, so getValidator still returns the previous limit
        // validator.
        this.descriptiveEntityRole.setValidator(validator);
    }

    @Override
    public void setValidator(IDescriptiveLimitValidator validator) {
        if (validator == null) {
            throw new IllegalArgumentException();
        }
        // The cast picks the entity overload. Without it, the call would resolve to this method
        // and recurse endlessly.
        this.setValidator((IDescriptiveEntityValidator)validator);
        // Assigned only after the inner entity has accepted the validator.
        this.validator = validator;
    }
}
