package com.ixtedor.strataledge.descriptive.model.meta;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveColumnValidator;
import com.ixtedor.strataledge.metamodel.IColumn;

import java.util.Map;
import java.util.Set;

/**
 * This interface represents a column of a hole description.
 *
 */
public interface IDescriptiveColumn<T extends IDescriptiveInterval> extends IColumn<T> {
	/**
	 * Creates a clone of this descriptive column
	 *
	 * @return the new column clone
	 * @throws CloneNotSupportedException
	 *             if clone is not supported
	 */
	public abstract IDescriptiveColumn<T> clone() throws CloneNotSupportedException;

	/**
	 * Gets the description this descriptive column belongs to
	 *
	 * @return a reference to the hole description this descriptive column belongs to or null if it does not belong to
	 *         any hole description
	 */
	public abstract IDescription getDescription();

	/**
	 * Gets the type of this descriptive column
	 *
	 * @return the column type
	 */
	public abstract EnumDescriptiveColumnType getType();

	/**
	 * Gets a map where the keys are nomenclature types and the values are sets of ontological values of this
	 * nomenclature used in this descriptive column.
	 *
	 * @return the map containing the used nomenclature
	 */
	public abstract Map<String, Set<OntologyValue>> getUsedNomenclature();

	/**
	 *
	 * Gets a map where the keys are nomenclature types and the values are sets of ontological values of this
	 * nomenclature used in the intervals of this descriptive column that overlap the given range of measures.
	 *
	 * @return the map containing the used nomenclature
	 */
	public abstract Map<String, Set<OntologyValue>> getUsedNomenclature(int topMeasure, int bottomMeasure);

	/**
	 * Column-specific validator. AbstractDescriptiveColumnImpl stores it itself and also passes it
	 * to the base column's setValidator, so both see the same object.
	 */
	public abstract IDescriptiveColumnValidator getValidator();

	/**
	 * Sets the description this descriptive column belongs to
	 *
	 * @param description
	 *            a reference to the description this column after belonging to
	 */
	public abstract void setDescription(IDescription description);

	/**
	 * Replaces the validator for this column only; the description's validator is separate.
	 */
	public abstract void setValidator(IDescriptiveColumnValidator validator);
}
