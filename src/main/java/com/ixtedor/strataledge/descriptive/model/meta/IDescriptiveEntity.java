package com.ixtedor.strataledge.descriptive.model.meta;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveEntityValidator;
import com.ixtedor.strataledge.metamodel.IAbstractEntity;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

import java.util.Map;
import java.util.Set;

/**
 *
 * This interface is implemented by the Descriptive Framework metamodel's common denominator, i.e., all the metamodel
 * concepts capable of being described are described by this interface.
 *
 */
public interface IDescriptiveEntity extends IAbstractEntity {
	/**
	 * Adds a pair of a {@code name} and an {@code attribute} to the set of attributes managed by this entity.
	 *
	 * @param name
	 *            The name used to reference the attribute in the set.
	 * @param attribute
	 *            The attribute.
	 * @return Returns {@code true} if such attribute has been added otherwise it returns {@code false}.
	 */
	public abstract boolean addAttribute(String name, IAttribute attribute);

	/**
	 * Adds a pair of a {@code name} and an {@code attribute} to the set of dynamic attributes managed by this entity.
	 *
	 * @param name
	 *            The name used to reference the dynamic attribute in the set.
	 * @param attribute
	 *            The dynamic attribute.
	 * @return Returns {@code true} if such attribute has been added otherwise it returns {@code false}.
	 */
	public abstract boolean addDynamicAttribute(String name, IAttribute attribute);

	/**
	 * Clears the values of the attributes hold by this entity.
	 */
	public abstract void clearAttributesValues();

	/**
	 * Gets the first attribute of type {@code type} held by this entity. This method is useful when the set of
	 * attributes managed by the entity contains only one attribute of type {@code type}.
	 */
	public <T extends IAttribute> T getAttribute(Class<T> type);

	/**
	 * Gets from the set of attributes held by this entity the attribute referred by {@code name}.
	 *
	 * @return The requested attribute if it is managed by this entity; otherwise it returns {@code null}.
	 */
	public abstract <T extends IAttribute> T getAttribute(final String name);

	/**
	 * Returns the names of the attributes managed by this entity.
	 *
	 * @return Returns an array with the names of the attributes managed by this entity.
	 */
	public abstract String[] getAttributesNames();

	/**
	 * Gets the first dynamic attribute of type {@code type} held by this entity. This method is useful when the set of
	 * attributes managed by the entity contains only one dynamic attribute of type {@code type}.
	 */
	public <T extends IAttribute> T getDynamicAttribute(Class<T> type);

	/**
	 * Gets from the set of dynamic attributes held by this entity the attribute referred by {@code name}.
	 */
	public abstract <T extends IAttribute> T getDynamicAttribute(String name);

	/**
	 * Returns the names of the dynamic attributes managed by this entity.
	 *
	 * @return Returns an array with the names of the dynamic attributes managed by this entity.
	 */
	public abstract String[] getDynamicAttributesNames();

	/**
	 * Snapshot of this entity's state, meant to be handed back to restoreMemento.
	 */
	public abstract IMemento getMemento();

	/**
	 * Returns a map where the keys are nomenclature types and the values are sets of ontological values of this
	 * nomenclature used in this entity's attributes and/or dynamic attributes (if they exist).
	 *
	 * @return The map containing the used nomenclature.
	 */
	public abstract Map<String, Set<OntologyValue>> getUsedNomenclature();

	/**
	 * Same object as the one given to setValidator; subtypes narrow the return type.
	 */
	public abstract IDescriptiveEntityValidator getValidator();

	/**
	 * Indicates if the attributes carried around by this entity have values assigned.
	 *
	 * @return Returns {@code true} if this entity attributes have values; otherwise it returns {@code false}.
	 */
	public abstract boolean hasAttributes();

	public abstract boolean isDescribed();

	/**
	 * Removes a pair of a {@code name} and an {@code attribute} from the set of attributes managed by this entity.
	 *
	 * @param name
	 *            The name used to reference the attribute in the set.
	 */
	public abstract boolean removeAttribute(String name);

	/**
	 * Removes a pair of a {@code name} and an {@code attribute} from the set of dynamic attributes managed by this
	 * entity.
	 *
	 * @param name
	 *            The name used to reference the dynamic attribute in the set.
	 */
	public abstract boolean removeDynamicAttribute(String name);

	/**
	 * Counterpart of getMemento. The argument is typed only as IMemento, so implementations decide
	 * which memento kinds they accept.
	 */
	public abstract void restoreMemento(IMemento memento);

	/**
	 * Sets the value of the attribute referred by {@code name} using {@code attribute}.
	 *
	 * @return Returns {@code true} if such attribute has been set otherwise it returns {@code false}.
	 */
	public abstract boolean setAttribute(String name, IAttribute attribute);

	/**
	 * Sets the value of the dynamic attribute referred by {@code name} using {@code attribute}.
	 *
	 * @return Returns {@code true} if such attribute has been set otherwise it returns {@code false}.
	 */
	public abstract boolean setDynamicAttribute(String name, IAttribute attribute);

	/**
	 * Sets the validator of this entity.
	 *
	 */
	public abstract void setValidator(IDescriptiveEntityValidator validator);
}
