package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeTableFloatFloat;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTableValidator;

import java.util.Locale;
import java.util.Map;

/**
 * Table with Float keys and Float data. Inserts without an explicit position keep keys in
 * ascending order.
 */
public abstract class AbstractAttributeTableFloatFloat
		extends AbstractAttributeTable<Float, Float>
		implements IAttributeTableFloatFloat {


	/**
	 * Classe protegida contra instanciacao direta - Implementa
	 * @param orientation
	 * @param validator
	 */
	protected AbstractAttributeTableFloatFloat(EnumOrientation orientation,
			IAttributeTableValidator<Float, Float> validator) {
		super(orientation, validator);
	}


	/**
	 * Classe protegida contra instanciacao direta - Implementa
	 * @param defaultLocale
	 * @param nomenclature
	 * @param orientation
	 * @param validator
	 */
	protected AbstractAttributeTableFloatFloat(Locale defaultLocale,
			Map<Locale, String> nomenclature,
			EnumOrientation orientation,
			IAttributeTableValidator<Float, Float> validator) {
		super(defaultLocale, nomenclature, orientation, validator);
	}


	/**
	 * Position that keeps the keys in ascending order.
	 */
	private int findOrderedPosition(Float key) {
		// Defaults to appending. Example: keys [1, 3, 5], key 4 gives 2, key 6 gives 3, an empty
		// table gives 0.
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
			// Example: key 2 against [5] gives 0; key 7 against [5] gives 1.
			index = (key < lstKeys.get(0)) ? 0 : 1;
		}

		return index;
	}


	@Override
	public int addData(int position, Float key, Float data) {
		// data validation
		if( validator.validateKey(key) &&
				validator.validateData(data) ) {

			// Key validation already described at validateKey()
			if( !lstKeys.contains(key) ) {

				// The caller's position is used as given. It must be within 0..size() or
				// ArrayList.add throws, and keys stay ascending only if the caller picks the
				// matching slot.
				lstIDs.add(position, null);
				lstKeys.add(position, key);
				lstData.add(position, data);
			}
		}
		// Returns the given position even when nothing was inserted.
		return position;
	}


	@Override
	public int addData(int position, Long id,
			Float key, Float data) {

		// data validation
		if( validator.validateId(id) &&
				validator.validateKey(key) &&
				validator.validateData(data) ) {

			// Key validation already described at validateKey()
			if( !lstIDs.contains(id) && !lstKeys.contains(key) ) {

				lstIDs.add(position, id);
				lstKeys.add(position, key);
				lstData.add(position, data);
			}
		}
		return position;
	}


	@Override
	public int addData(Float key, Float data) {
		// -1 means nothing was inserted: the input was rejected or the key already exists.
		int position = -1;

		// data validation
		if( validator.validateKey(key) &&
				validator.validateData(data) ) {

			// Key validation already described at validateKey()
			if( !lstKeys.contains(key) ) {
				// table is ordered ascendent 
				position = findOrderedPosition(key);

				lstIDs.add(position, null);
				lstKeys.add(position, key);
				lstData.add(position, data);
			}
		}
		return position;
	}


	@Override
	public int addData(Long id, Float key, Float data) {
		int position = -1;

		// data validation
		if( validator.validateId(id) &&
				validator.validateKey(key) &&
				validator.validateData(data) ) {

			// Key validation already described at validateKey()
			// table is ordered ascendent 
			if( !lstIDs.contains(id) && !lstKeys.contains(key) ) {

				position = findOrderedPosition(key);

				lstIDs.add(position, id);
				lstKeys.add(position, key);
				lstData.add(position, data);
			}
		}
		return position;
	}


	@Override
	public IAttributeTableFloatFloat clone() throws CloneNotSupportedException {
		return (IAttributeTableFloatFloat) super.clone();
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
	public int setData(Float key, Float data) {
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
