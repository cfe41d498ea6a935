package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeTableFloatOV;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTableValidator;

import java.util.Locale;
import java.util.Map;

/**
 * Table with Float keys and OntologyDefinedValueString data. Inserts without an explicit position
 * are placed according to the orientation.
 */
public abstract class AbstractAttributeTableFloatOV
		extends AbstractAttributeTable<Float, OntologyDefinedValueString>
		implements IAttributeTableFloatOV {


	private int findOrderedPositionAscendentOrientation(Float key) {
		// Inserts before the first smaller key, so keys stay in decreasing numeric order. Example:
		// keys [5, 3, 1], key 4 gives 1; key 0 gives 3 (the end).
		int index = size();

		// Look at the table with 2 or more elements 
		if( lstKeys.size() > 1 ) {
			for(int i=0; i<lstKeys.size(); ++i) {
				if( key > lstKeys.get(i) ) { 
					index = i;
					break;
				}
			}
		}
		// Look at the table with only 1 element
		if( lstKeys.size() == 1 ){
			// Example: key 2 against [5] gives 1, making [5, 2]; key 7 gives 0, making [7, 5].
			index = (key < lstKeys.get(0)) ? 1 : 0;
		}
		return index;
	}


	private int findOrderedPositionDescendantOrientation(Float key) {
		// Inserts before the first larger key, so keys stay in increasing numeric order. Example:
		// keys [1, 3, 5], key 4 gives 2; key 6 gives 3.
		int index = size();

		// Look at the table with 2 or more elements 
		if( lstKeys.size() > 1 ) {
			for(int i=0; i<lstKeys.size(); ++i) {
				if( key < lstKeys.get(i) ) {
					index = i;
					break;
				}
			}
		}
		// Look at the table with only 1 element
		else if( lstKeys.size() == 1 ){
			index = (key < lstKeys.get(0)) ? 0 : 1;
		}

		return index;
	}


	/**
	 * Classe protegida contra instanciacao direta - Implementa
	 * @param orientation
	 * @param validator
	 */
	protected AbstractAttributeTableFloatOV(EnumOrientation orientation,
			IAttributeTableValidator<Float, OntologyDefinedValueString> validator) {
		super(orientation, validator);
	}


	/**
	 * Classe protegida contra instanciacao direta - Implementa
	 * @param defaultLocale
	 * @param nomenclature
	 * @param orientation
	 * @param validator
	 */
	protected AbstractAttributeTableFloatOV(Locale defaultLocale,
			Map<Locale, String> nomenclature,
			EnumOrientation orientation,
			IAttributeTableValidator<Float, OntologyDefinedValueString> validator) {
		super(defaultLocale, nomenclature, orientation, validator);
	}


	@Override
	public int addData(int position, Float key,
			OntologyDefinedValueString data) {

		// data validation
		if( validator.validateKey(key) &&
				validator.validateData(data) ) {

			// Key validation already described at validateKey()
			if( !lstKeys.contains(key) ) {

				// The caller's position is used as given. It must be within 0..size(), and the
				// orientation order holds only if the caller picks the matching slot.
				lstIDs.add(position, null);
				lstKeys.add(position, key);
				lstData.add(position, data);
			}
		}
		return position;
	}


	@Override
	public int addData(int position, Long id, Float key,
			OntologyDefinedValueString data) {

		// data validation
		if( validator.validateId(id) &&
				validator.validateKey(key) &&
				validator.validateData(data) ) {

			// Key validation already described at validateKey()
			if( !lstKeys.contains(key) && !lstIDs.contains(id) ) {

				lstIDs.add(position, id);
				lstKeys.add(position, key);
				lstData.add(position, data);
			}
		}
		return position;
	}


	@Override
	public int addData(Float key, OntologyDefinedValueString data) {
		// -1 means nothing was inserted: the input was rejected or the key already exists.
		int position = -1;

		// data validation
		if( validator.validateKey(key) &&
				validator.validateData(data) ) {

			// Key validation already described at validateKey()
			if( !lstKeys.contains(key) ) {
				// position depends on the table orientation
				position = findOrderedPosition(key);

				lstIDs.add(position, null);
				lstKeys.add(position, key);
				lstData.add(position, data);
			}
		}
		return position;
	}


	@Override
	public int addData(Long id, Float key, OntologyDefinedValueString data) {
		int position = -1;

		// data validation
		if( validator.validateId(id) &&
				validator.validateKey(key) &&
				validator.validateData(data) ) {

			// Key validation already described at validateKey()
			if( !lstKeys.contains(key) && !lstIDs.contains(id) ) {

				position = findOrderedPosition(key);

				lstIDs.add(position, id);
				lstKeys.add(position, key);
				lstData.add(position, data);
			}
		}
		return position;
	}


	@Override
	public IAttributeTableFloatOV clone() throws CloneNotSupportedException {
		return (IAttributeTableFloatOV) super.clone();
	}


	/**
	 * Insert position for the key according to the table orientation.
	 */
	protected int findOrderedPosition(Float key) {
		// An orientation with no case here inserts at 0. A null orientation makes the switch throw
		// NullPointerException.
		int index = 0;

		switch( orientation ) {
		case ASCENDANT_COLUMN_TYPE:
			index = findOrderedPositionAscendentOrientation(key);
			break;
		case DESCENDANT_COLUMN_TYPE:
			index = findOrderedPositionDescendantOrientation(key);
			break;
		default:
			break;
		}

		return index;
	}


	/**
	 * Returns false for a rejected or absent key.
	 */
	@Override
	public boolean removeData(Float key) {
		boolean removeFlag = false;

		if( validator.validateKey(key) ) {

			int index = lstKeys.indexOf(key);
			if( index != -1 ) {
				lstIDs.remove(index);
				lstKeys.remove(index);
				lstData.remove(index);

				removeFlag = true;
			}
		}
		return removeFlag;
	}


	@Override
	public int setData(Float key, OntologyDefinedValueString data) {
		int index = -1;
		// data validation
		if( validator.validateKey(key) &&
				validator.validateData(data) ) {

			// Key validation already described at validateKey()
			// Don't add anything when key doesn't exist, only sets
			// the data on existing key/position

			if( lstKeys.contains(key) ) {

				index = lstKeys.indexOf(key);

				// Replacing the data also resets that row's ID to null.
				lstIDs.set(index, null);
				lstKeys.set(index, key);
				lstData.set(index, data);
			}
		}
		// The row index, or -1 when the key was rejected or absent.
		return index;
	}

}
