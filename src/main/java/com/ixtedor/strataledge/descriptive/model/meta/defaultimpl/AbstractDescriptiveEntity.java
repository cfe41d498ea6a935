/*
 * Stores a descriptive entity's attributes in two maps and checks every add and set with a shared
 * validator before storing anything. Fixed attributes go in a HashMap, and dynamic ones go in a
 * LinkedHashMap that keeps their order. Adding under a fixed name that is already present goes
 * through addIntoAttribute, which merges or replaces depending on the name, while setAttribute
 * always replaces. The constructor installs the validator through setValidator, which rejects
 * null, so the validator is never null afterwards. Cloning rebuilds both maps from per-attribute
 * clones, so the copy does not share the original's maps.
 */
package com.ixtedor.strataledge.descriptive.model.meta.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveEntityValidator;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeCollection;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeCollectionOVIcons;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractEntity;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class AbstractDescriptiveEntity extends AbstractEntity implements IDescriptiveEntity {
    /**
     * Fixed attributes by name. HashMap iteration order is unspecified, so the order of
     * getAttributesNames and the result of getAttribute(Class) are unspecified too.
     */
    protected Map<String, IAttribute> mapAttributes = new HashMap();
    /**
     * Dynamic attributes by name, kept in insertion order, so getDynamicAttributesNames lists them
     * in the order they entered the map.
     */
    protected Map<String, IAttribute> mapDynamicAttributes = new LinkedHashMap();
    protected IDescriptiveEntityValidator validator;

    protected AbstractDescriptiveEntity(IDescriptiveEntityValidator validator) {
        // Goes through setValidator, so a null validator throws IllegalArgumentException at
        // construction.
        this.setValidator(validator);
    }

    // Merges into an already present attribute: "Structure" gets the new data appended, "Contact Type" is replaced.
    private boolean addIntoAttribute(String attributeName, IAttribute attribute) {
        boolean result = false;
        if ("Structure".equals(attributeName)) {
            // The stored attribute and the incoming one must both be IAttributeCollectionOVIcons,
            // or these casts throw ClassCastException. The stored one is extended in place and the
            // incoming object itself is not kept.
            IAttributeCollectionOVIcons structure = (IAttributeCollectionOVIcons)this.mapAttributes.get(attributeName);
            IAttributeCollectionOVIcons newStructure = (IAttributeCollectionOVIcons)attribute;
            Iterator<IOntologyDefinedValueStringIcon> data = newStructure.getDataIterator();
            while (data.hasNext()) {
                structure.addData(data.next());
            }
            result = true;
        } else if ("Contact Type".equals(attributeName)) {
            this.mapAttributes.put(attributeName, attribute);
            result = true;
        }
        // Any other existing name gives false and leaves the stored attribute as it was, so
        // addAttribute reports failure for it.
        return result;
    }

    @Override
    public boolean addAttribute(String attributeName, IAttribute attribute) {
        boolean result = false;
        // Only the attribute is validated here, not the name, unlike the dynamic map. A rejected
        // attribute returns false and leaves the map unchanged.
        if (this.validator.validateAttribute(attribute)) {
            if (this.mapAttributes.containsKey(attributeName)) {
                result = this.addIntoAttribute(attributeName, attribute);
            } else {
                this.mapAttributes.put(attributeName, attribute);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean addDynamicAttribute(String attributeName, IAttribute attribute) {
        boolean result = false;
        // The name and the attribute must both pass the validator. A name already present is
        // refused with false instead of being merged or replaced; setDynamicAttribute is the call
        // that replaces.
        if (this.validator.validateAttributeName(attributeName) && this.validator.validateAttribute(attribute) && !this.mapDynamicAttributes.containsKey(attributeName)) {
            this.mapDynamicAttributes.put(attributeName, attribute);
            result = true;
        }
        return result;
    }

    @Override
    public void clearAttributesValues() {
        // Clears each attribute's value but keeps every entry, so getAttributesNames and
        // getDynamicAttributesNames are unchanged afterwards.
        for (IAttribute iAttribute : this.mapAttributes.values()) {
            iAttribute.clear();
        }
        for (IAttribute iAttribute : this.mapDynamicAttributes.values()) {
            iAttribute.clear();
        }
    }

    @Override
    public IDescriptiveEntity clone() throws CloneNotSupportedException {
        // super.clone copies field references only, so without fresh maps the copy and the
        // original would add to and remove from the same maps.
        AbstractDescriptiveEntity clonedObject = (AbstractDescriptiveEntity)super.clone();
        clonedObject.mapAttributes = new HashMap();
        for (Map.Entry<String, IAttribute> entry : this.mapAttributes.entrySet()) {
            String cloneKey = entry.getKey();
            IAttribute clonedAttribute = entry.getValue().clone();
            // Going through addAttribute runs each cloned attribute through the validator again,
            // and any attribute it rejects is left out of the copy.
            clonedObject.addAttribute(new String(cloneKey), clonedAttribute);
        }
        clonedObject.mapDynamicAttributes = new LinkedHashMap();
        for (Map.Entry<String, IAttribute> entry : this.mapDynamicAttributes.entrySet()) {
            String cloneKey = entry.getKey();
            IAttribute clonedAttribute = entry.getValue().clone();
            clonedObject.addDynamicAttribute(new String(cloneKey), clonedAttribute);
        }
        // Both objects end up holding the same validator instance.
        clonedObject.setValidator(this.validator);
        return clonedObject;
    }

    @Override
    public <T extends IAttribute> T getAttribute(Class<T> attributeClass) {
        IAttribute retAttribute = null;
        for (IAttribute value : this.mapAttributes.values()) {
            // Later matches overwrite earlier ones, so when several attributes fit the class, the
            // one returned is the last in HashMap order. No match gives null.
            if (!attributeClass.isAssignableFrom(value.getClass())) continue;
            retAttribute = value;
        }
        return (T)retAttribute;
    }

    @Override
    public <T extends IAttribute> T getAttribute(String attributeName) {
        // An invalid name throws here, whereas removeAttribute just returns false for it. A valid
        // but unknown name returns null. The cast to T is unchecked, so a wrong T fails only where
        // the caller uses the result.
        if (!this.validator.validateAttributeName(attributeName)) {
            throw new IllegalArgumentException();
        }
        return (T)this.mapAttributes.get(attributeName);
    }

    @Override
    public String[] getAttributesNames() {
        // The array is sized to the key count and filled in the HashMap's unspecified order.
        String[] retArray = new String[this.mapAttributes.keySet().size()];
        int index = 0;
        for (String value : this.mapAttributes.keySet()) {
            retArray[index] = value;
            ++index;
        }
        return retArray;
    }

    @Override
    public <T extends IAttribute> T getDynamicAttribute(Class<T> attributeClass) {
        IAttribute retAttribute = null;
        for (IAttribute value : this.mapDynamicAttributes.values()) {
            // Same last-match rule as getAttribute(Class), but in insertion order, so the matching
            // dynamic attribute that entered the map last wins.
            if (!attributeClass.isAssignableFrom(value.getClass())) continue;
            retAttribute = value;
        }
        return (T)retAttribute;
    }

    @Override
    public <T extends IAttribute> T getDynamicAttribute(String attributeName) {
        if (!this.validator.validateAttributeName(attributeName)) {
            throw new IllegalArgumentException();
        }
        return (T)this.mapDynamicAttributes.get(attributeName);
    }

    @Override
    public String[] getDynamicAttributesNames() {
        String[] retArray = new String[this.mapDynamicAttributes.keySet().size()];
        int index = 0;
        for (String value : this.mapDynamicAttributes.keySet()) {
            retArray[index] = value;
            ++index;
        }
        return retArray;
    }

    @Override
    public Map<String, Set<OntologyValue>> getUsedNomenclature() {
        HashMap<String, Set<OntologyValue>> attributesUsedNomenclature = new HashMap<>();
        for (Map.Entry<String, IAttribute> entry : this.mapAttributes.entrySet()) {
            String attributeName = entry.getKey();
            IAttribute mapAttribute = entry.getValue();
            if (mapAttribute instanceof IAttributeOV) {
                attributesUsedNomenclature.put(attributeName, ((IAttributeOV)mapAttribute).getUsedNomenclature());
                continue;
            }
            if (!(mapAttribute instanceof IAttributeCollection)) continue;
            attributesUsedNomenclature.put(attributeName, ((IAttributeCollection)mapAttribute).getUsedNomenclature());
        }
        return attributesUsedNomenclature;
    }

    @Override
    public IDescriptiveEntityValidator getValidator() {
        return this.validator;
    }

    @Override
    public boolean hasAttributes() {
        return !this.mapAttributes.isEmpty();
    }

    @Override
    public boolean isDescribed() {
        boolean result = false;
        // Ends true if any fixed attribute is non-empty. No attributes, or only empty ones, gives
        // false. Dynamic attributes are not consulted.
        for (IAttribute iAttribute : this.mapAttributes.values()) {
            result |= !iAttribute.isEmpty();
        }
        return result;
    }

    @Override
    public boolean removeAttribute(String attributeName) {
        // Short-circuits: an invalid name returns false without touching the map. Otherwise the
        // result is true only if an entry was actually removed.
        return this.validator.validateAttributeName(attributeName) && this.mapAttributes.remove(attributeName) != null;
    }

    @Override
    public boolean removeDynamicAttribute(String attributeName) {
        return this.validator.validateAttributeName(attributeName) && this.mapDynamicAttributes.remove(attributeName) != null;
    }

    @Override
    public boolean setAttribute(String attributeName, IAttribute attribute) {
        boolean result = false;
        if (this.validator.validateAttribute(attribute)) {
            // Replaces any existing attribute outright, unlike addAttribute, which merges
            // "Structure". The name itself is not validated.
            if (!this.mapAttributes.containsKey(attributeName)) {
                this.mapAttributes.put(attributeName, attribute);
                result = true;
            } else {
                this.mapAttributes.remove(attributeName);
                this.mapAttributes.put(attributeName, attribute);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean setDynamicAttribute(String attributeName, IAttribute attribute) {
        boolean result = false;
        if (this.validator.validateAttributeName(attributeName) && this.validator.validateAttribute(attribute)) {
            if (!this.mapDynamicAttributes.containsKey(attributeName)) {
                this.mapDynamicAttributes.put(attributeName, attribute);
                result = true;
            } else {
                // Removing first moves the replaced name to the end of the LinkedHashMap order.
                // For example, names a, b, c with b replaced then list as a, c, b.
                this.mapDynamicAttributes.remove(attributeName);
                this.mapDynamicAttributes.put(attributeName, attribute);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void setValidator(IDescriptiveEntityValidator validator) {
        // Null is the only value refused. Every other method calls the validator without a null
        // check.
        if (validator == null) {
            throw new IllegalArgumentException();
        }
        this.validator = validator;
    }
}
