package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.IFaciesValidator;

/**
 * Facies interface. Facies is described by rock class and its top and base
 * contacts.
 */
public interface IFacies extends IDescriptiveInterval {
	/**
	 * Property names for changes to the rock class and to the empty-zone flag set by setIsEmpty.
	 */
	public static final String PROPERTY_FACIES_ROCK_CLASS = "PROPERTY_FACIES_ROCK_CLASS";
	public static final String PROPERTY_FACIES_EMPTY = "PROPERTY_FACIES_EMPTY";

	/**
	 * Contacts bounding this facies at its top and at its base. merge returns a contact of this
	 * type.
	 */
	public IContact getTopContact();

	public void setTopContact(IContact topContact);

	public IContact getBaseContact();

	public void setBaseContact(IContact baseContact);

	public OntologyDefinedValueString getRockClass();

	/**
	 * Whether the facies is an empty zone.
	 */
	public boolean isEmpty();

	/**
	 * Sets the empty-zone flag that isEmpty reports.
	 */
	public void setIsEmpty(boolean isEmpty);

	/**
	 * Splits current facies at the depth specified.
	 * 
	 * @see IFacies#merge(IFacies)
	 */
	public IFacies split(int splittingDepth, SplitMode splitMode);

	/**
	 * Splits current facies at the depth specified, using the given facies for
	 * the split part. Works similar to {@link IFacies#split(int, SplitMode)}.
	 */
	public IFacies split(int splittingDepth, IFacies splittedFacies,
			SplitMode splitMode);

	/**
	 * Merges the given facies into this one.
	 * 
	 * @return the resulting contact.
	 */
	public IContact merge(IFacies nextFacies);

	public void setRockClass(OntologyDefinedValueString rockClass);

	public IFaciesColumn getFaciesColumn();

	public void setFaciesColumn(IFaciesColumn faciesColumn);

	/**
	 * Parameter defining how a split is processed.
	 */
	public enum SplitMode {
		/**
		 * Named by which part of a split, top or bottom, becomes the new facies.
		 */
		NEW_TOP_FACIES,

		NEW_BOTTOM_FACIES
	}

	/**
	 * Validator typed for facies, separate from any validator of the column.
	 */
	public IFaciesValidator getValidator();

	public void setValidator(IFaciesValidator faciesValidator);

	/**
	 * Kept apart from hasAttributes, which only reports whether any attribute is set.
	 */
	public boolean isDescribed();

	/**
	 * Returns true when at least one of the facies attributes is set.
	 */
	public boolean hasAttributes();

	/**
	 * Clones a facies.
	 * 
	 * @throws CloneNotSupportedException
	 */
	public IFacies clone() throws CloneNotSupportedException;
}
