/*
 * Keeps parallel lists of data and IDs for an ontology-value collection attribute, where position
 * i in one list matches position i in the other. Each add, remove and clear changes both lists
 * together, and an ID stays null when none is supplied. The collection validator gates data, IDs
 * and indexes. The adders without an ID refuse duplicates, while those taking an ID make no
 * duplicate check. The validator field here shadows the base one, and both constructors set each
 * to the same object.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeCollection;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeCollectionValidator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class AbstractAttributeCollection<T extends OntologyValue>
		extends AbstractAttribute implements IAttributeCollection<T> {

	/**
	 * Shadows the base validator field; both constructors assign it and the base field the same
	 * object.
	 */
	protected IAttributeCollectionValidator<T> validator;
	/**
	 * IDs run parallel to lstData; an entry is null until given by an ID-taking add or by setID.
	 */
	protected List<Long> lstIDs = new ArrayList<Long>();
	protected List<T> lstData = new ArrayList<T>();
	
	protected AbstractAttributeCollection(IAttributeCollectionValidator<T> xValidator){
		super(xValidator);
		setValidator(xValidator);
	}
	
	protected AbstractAttributeCollection(Locale esLocale,
			Map<Locale, String> mapa, IAttributeCollectionValidator<T> xvSource) {
		super(esLocale, mapa, xvSource);
		setValidator(xvSource);
	}

	@Override
	public boolean addData(int intIndex, T xObj) {
		boolean boolRet = false;
		// Rejects invalid data and any object already present by equals; for example, adding X to
		// [X] returns false and leaves both lists unchanged.
		if (validator.validateData(xObj) && (!lstData.contains(xObj))) {
			// Inserting a null ID keeps the two lists the same length; an index beyond the current
			// size makes List.add throw rather than return false.
			lstIDs.add(intIndex,null);
			lstData.add(intIndex, xObj);
			boolRet = true;
		}
		return boolRet;
	}

	@Override
	public boolean addData(int intIndex, Long idClass, T xObj) {
		boolean boolRet = false;
		// No duplicate check is made here, so the same object can end up at two positions with
		// different IDs.
		if (validator.validateID(idClass) && validator.validateData(xObj)) {
			lstIDs.add(intIndex, idClass);
			lstData.add(intIndex, xObj);
			boolRet = true;
		}
		return boolRet;
	}

	@Override
	public boolean addData(T xObj) {
		boolean boolRet = false;
		// Appends at the end of both lists, so the new entry's index equals the previous size.
		if (validator.validateData(xObj) && (lstData.contains(xObj) == false)) {
			lstIDs.add(null);
			lstData.add(xObj);
			boolRet = true;
		}
		return boolRet;
	}

	@Override
	public boolean addData(Long idClass, T xObj) {
		boolean boolRet = false;
		// Like the indexed ID variant, this skips the duplicate check and appends to both lists.
		if (validator.validateID(idClass) && validator.validateData(xObj)) {
			lstIDs.add(idClass);
			lstData.add(xObj);
			boolRet = true;
		}
		return boolRet;
	}

	@Override
	public void clear() {
		lstData.clear();
		lstIDs.clear();
	}

	@Override
	public IAttributeCollection<T> clone() throws CloneNotSupportedException {
		AbstractAttributeCollection<T> acTempColl = (AbstractAttributeCollection<T>) super
				.clone();
		// Fresh lists give the clone its own storage, so later adds or removes on either object do
		// not affect the other.
		acTempColl.lstIDs = new ArrayList<Long>();
		acTempColl.lstData = new ArrayList<T>();
		// The copy keeps the data but none of the IDs
		Iterator<T> iter = this.lstData.iterator();
		while (iter.hasNext()) {
			T xObjTemp = iter.next();
			acTempColl.lstIDs.add(null);
			acTempColl.lstData.add(xObjTemp);
		}
		return acTempColl;
	}

	@Override
	public boolean contains(T xObj) {
		// Invalid data reports false without searching the list.
		return (validator.validateData(xObj))?(lstData.contains(xObj)):false;
	}

	@Override
	public T getData(int intIndex) {
		// When the validator rejects the index against the current size, null is returned instead
		// of calling get.
		return (validator.validateIndex(intIndex, lstData.size()))?lstData.get(intIndex):null;
	}

	@Override
	public Iterator<T> getDataIterator() {
		return lstData.iterator();
	}

	@Override
	public Long getID(int intIndex) {
		// The index is checked against the data list size, which equals the ID list size because
		// every change keeps them aligned.
		return (validator.validateIndex(intIndex, lstData.size()))?lstIDs.get(intIndex):null;
	}

	@Override
	public Iterator<Long> getIDIterator() {
		return lstIDs.iterator();
	}

	@Override
	public Set<OntologyValue> getUsedNomenclature() {
		// Equal values collapse into one element, and the list order is not kept in the set.
		return new HashSet<OntologyValue>(lstData);
	}

	@Override
	public IAttributeCollectionValidator<T> getValidator() {

		return validator;
	}

	@Override
	public int indexOf(T xObj) {
		return lstData.indexOf(xObj);
	}

	@Override
	public boolean isEmpty() {
		return lstData.isEmpty() && lstIDs.isEmpty();
	}

	@Override
	public boolean removeData(int intIndex) {
		boolean boolRet = false;
		if (validator.validateIndex(intIndex, lstData.size())) {
			// Removing at the same index from both lists keeps each ID paired with its data.
			lstData.remove(intIndex);
			lstIDs.remove(intIndex);
			boolRet = true;
		}
		return boolRet;
	}

	@Override
	public boolean removeData(T xObj) {
		boolean boolRet = false;
		if (validator.validateData(xObj)) {
			// indexOf gives -1 when the object is absent, and removal happens only if the
			// validator then accepts that index.
			int intIndex = this.lstData.indexOf(xObj);
			if (validator.validateIndex(intIndex, size())) {
				lstData.remove(intIndex);
				lstIDs.remove(intIndex);
				boolRet = true;
			}
		}
		return boolRet;
	}

	@Override
	public void setID(int intIndex, Long idClass) {
		if (validator.validateIndex(intIndex, lstData.size())) {
			// set replaces only the ID, leaving both list lengths unchanged; a rejected index is
			// silently ignored.
			lstIDs.set(intIndex, idClass);
		}
	}

	@Override
	public void setValidator(IAttributeCollectionValidator<T> xValidator) {
		if (xValidator == null) throw new IllegalArgumentException();
		this.validator = xValidator;
	}

	@Override
	public int size() {
		return lstData.size();
	}

}
