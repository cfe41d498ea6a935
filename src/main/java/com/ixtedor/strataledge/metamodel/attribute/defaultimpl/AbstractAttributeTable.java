/*
 * Keeps table rows in three parallel lists of IDs, keys and data, where index i in each list
 * describes the same row. It offers position- and key-based lookups, removals and ID updates over
 * them. Each operation asks the validator first: a rejected key or index makes getters return
 * null, removeData return false and setters do nothing. Inserting rows is left to subclasses,
 * which add to all three lists at the same index.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeTable;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTableValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AbstractAttributeTable<K extends Number, T>
		extends AbstractAttribute
		implements IAttributeTable<K, T> {

	/**
	 * All three lists must stay the same length, because size() counts keys only and removals use
	 * one position for all three.
	 */
	protected List<Long> lstIDs = new ArrayList<Long>(); 
	protected List<K> lstKeys = new ArrayList<K>();
	protected List<T> lstData = new ArrayList<T>();

	protected EnumOrientation orientation; 

	protected IAttributeTableValidator<K, T> validator;


	/**
	 * Classe protegida contra instanciacao direta - Implementa
	 * @param orientation
	 * @param validator
	 */
	protected AbstractAttributeTable(
			EnumOrientation orientation,
			IAttributeTableValidator<K,T> validator) {
		super(validator);
		this.orientation = orientation;
		// setValidator throws on null, so no table exists without a validator; every method below
		// calls it directly.
		setValidator(validator);// Validation on setValidator()
	}


	/**
	 * Classe protegida contra instanciacao direta - Implementa
	 * @param defaultLocale
	 * @param nomenclature
	 * @param orientation
	 * @param validator
	 */
	protected AbstractAttributeTable(
			Locale defaultLocale,
			Map<Locale, String> nomenclature, 
			EnumOrientation orientation,
			IAttributeTableValidator<K,T> validator) {
		super(defaultLocale, nomenclature, validator);
		this.orientation = orientation;
		setValidator(validator);// Validation on setValidator()
	}


	@Override
	public void clear() {
		lstIDs.clear();
		lstKeys.clear();
		lstData.clear();
	}


	@SuppressWarnings("unchecked")
	@Override
	public IAttributeTable<K, T> clone() throws CloneNotSupportedException {
		// super.clone() leaves the lists shared, so fresh lists are built holding the same element
		// objects. After this, adding or removing rows in either table leaves the other unchanged,
		// while the validator instance stays shared.
		AbstractAttributeTable<K, T> newInstance = (AbstractAttributeTable<K, T>)super.clone();
		newInstance.lstIDs = new ArrayList<Long>();
		newInstance.lstData = new ArrayList<T>();
		newInstance.lstKeys = new ArrayList<K>();
		newInstance.orientation = this.orientation;

		for(Long id : lstIDs) {
			newInstance.lstIDs.add( id );
		}
		for(T data : lstData) {
			newInstance.lstData.add( data );
		}
		for(K key : lstKeys) {
			newInstance.lstKeys.add( key );
		}
		newInstance.setValidator( this.validator );
		return newInstance;
	}


	@Override
	public boolean contains(K key) {
		if( validator.validateKey(key) ) {
			return lstKeys.contains(key);
		}
		return false;
	}


	/**
	 * Returns the internal list itself, so changes made through it change this table's data
	 * column.
	 */
	@Override
	public List<T> getAllData() {
		return lstData;
	}


	@Override
	public List<K> getAllKeys() {
		return lstKeys;
	}


	/**
	 * The position is checked against size(), the key count, so an out-of-range position yields
	 * null instead of an exception.
	 */
	@Override
	public T getData(int position) {
		if( validator.validateIndex( position, size() ) ) {
			return lstData.get(position);
		}
		return null;
	}


	@Override
	public T getData(K key) {
		T data = null;
		if( validator.validateKey(key) ) {
			// The key's position in lstKeys is read back from lstData, which relies on the
			// parallel layout.
			int index = lstKeys.indexOf(key);
			data = lstData.get(index);
		}
		return data;
	}


	@Override
	public Long getID(int position) {
		if( validator.validateIndex( position, size() ) ) {
			return lstIDs.get(position);
		}
		return null;
	}


	@Override
	public Long getID(K key) {
		Long id = null;
		if( validator.validateKey(key) ) {
			int index = lstKeys.indexOf(key);
			id = lstIDs.get(index);
		}
		return id;
	}


	@Override
	public K getKey(int position) {
		if( validator.validateIndex( position, size() ) ) {
			return lstKeys.get(position);
		}
		return null;
	}


	@Override
	public EnumOrientation getOrientation() {
		return orientation;
	}


	@Override
	public IAttributeTableValidator<K, T> getValidator() {
		return validator;
	}


	@Override
	public boolean isEmpty() {
		return 
			lstIDs.isEmpty() &&
			lstKeys.isEmpty() &&
			lstData.isEmpty();
	}


	/**
	 * Removing at one position from all three lists keeps rows aligned; the result tells whether
	 * the validator accepted the index.
	 */
	@Override
	public boolean removeData(int position) {
		boolean validatedIndexFlag = false;

		if( validator.validateIndex( position, lstKeys.size() ) ) {
			lstIDs.remove(position);
			lstKeys.remove(position);
			lstData.remove(position);

			validatedIndexFlag = true;
		}
		return validatedIndexFlag;
	}


	@Override
	public void setID(int position, Long id) {
		if( validator.validateIndex( position, size() ) ) {
			lstIDs.set(position, id);
		}
	}


	@Override
	public void setID(K key, Long id) {
		// Unlike setID(int, Long), which checks only the position, this also asks the validator to
		// accept the id.
		if(
				validator.validateKey(key) && 
				validator.validateId(id) ) {

			int index = lstKeys.indexOf(key);
			lstIDs.set(index, id);
		}
	}


	@Override
	public void setOrientation(EnumOrientation orientation) {
		// A rejected orientation leaves the previous one in place without any signal.
		if( validator.validateOrientation(orientation) ) {
			this.orientation = orientation;
		}
	}


	@Override
	public void setValidator(IAttributeTableValidator<K, T> validator) {
		if( validator == null ) {
			throw new IllegalArgumentException();
		}
		this.validator = validator;
	}


	@Override
	public int size() {
		return lstKeys.size();
	}

}
