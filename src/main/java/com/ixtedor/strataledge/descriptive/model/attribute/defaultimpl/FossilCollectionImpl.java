/*
 * Fossil collection attribute that leaves storage, validation and indexing to its icon-collection
 * superclass. After every successful add, remove or clear, it fires a named property change so
 * listeners see each edit. When a superclass operation fails, the method returns false and fires
 * nothing. Bulk copying from another fossil collection goes through the single-element adds, so
 * listeners get one event per accepted element.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeCollectionOVIcons;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeCollectionValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.Locale;
import java.util.Map;

/**
 * Implementation of the {@link IFossilCollection}
 * 
 */
class FossilCollectionImpl extends AbstractAttributeCollectionOVIcons 
	implements IFossilCollection {

	protected FossilCollectionImpl(final IAttributeCollectionValidator<IOntologyDefinedValueStringIcon> validator) {
		super(validator);
	}
	
	protected FossilCollectionImpl(final Locale language, 
			final Map<Locale, String> translation,
			final IAttributeCollectionValidator<IOntologyDefinedValueStringIcon> validator){
		super(language, translation, validator);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void addData(final IFossilCollection collection){
		// A null source collection is ignored silently. Otherwise each element is copied in order,
		// keeping its id when it has one.
		if(ValidatorUtils.validateNotNull(collection)){
			IOntologyDefinedValueStringIcon fossil;
			Long id;
			// The size is read once, which fixes the number of iterations before any element is
			// appended, even when the source is this same collection.
			int size = collection.size();
			for(int i = 0; i < size; i++){
				id = collection.getID(i);
				fossil = collection.getData(i);
				if(id == null){
					addData(fossil);
				}
				else{					
					addData(id, fossil);
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public boolean addData(final int index, final IOntologyDefinedValueStringIcon rClass){
		boolean retorno = false;
		
		if(super.addData(index, rClass)){
			retorno = true;
			// The old value is null because an insertion replaces nothing; listeners get only the
			// added fossil.
			support.firePropertyChange("FOSSILS_SET_FOSSIL", 
					null, rClass);
		}
		
		return retorno;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public boolean addData(final int index, final Long code, final IOntologyDefinedValueStringIcon rClass){
		boolean retorno = false;
		
		if(super.addData(index, code, rClass)){
			retorno = true;
			support.firePropertyChange("FOSSILS_SET_FOSSIL", 
					null, rClass);
		}
		
		return retorno;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public boolean addData(final IOntologyDefinedValueStringIcon rClass){
		boolean retorno = false;
		if(super.addData(rClass)){
			retorno = true;
			support.firePropertyChange("FOSSILS_SET_FOSSIL", null, rClass);
		}
		return retorno;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public boolean addData(final Long newCode, final IOntologyDefinedValueStringIcon newData){
		boolean retorno = false;
		
		if(super.addData(newCode, newData)){
			retorno = true;
			support.firePropertyChange("FOSSILS_SET_FOSSIL", 
					null, newData);
		}
		
		return retorno;
	}

	/**
	 * Clear all the fossil that are in the collection.
	 */
	@Override
	public void clear(){
		super.clear();
		// The clean event is fired unconditionally after the superclass clears, with no old or new
		// value, even if the collection was already empty.
		support.firePropertyChange("FOSSILS_CLEAN_DATA", null, null);
	}
	
	@Override
	public IFossilCollection clone() throws CloneNotSupportedException{
		// Any copying of the stored elements is decided by the superclass clone; this override
		// only narrows the return type.
		return (FossilCollectionImpl)super.clone();
	}
	
	@Override
	public boolean removeData(final int index){
		// The fossil is read before removal because afterwards the index no longer refers to it,
		// and the removal event needs it as the old value.
		IOntologyDefinedValueStringIcon data = getData(index);
		
		if(!super.removeData(index)){
			return false;
		}
		support.firePropertyChange("FOSSILS_REMOVE_FOSSIL", data, null);
		return true;
	}
	
	@Override
	public boolean removeData(final IOntologyDefinedValueStringIcon data){
		boolean retorno = false;
		// Removal by value reports the argument as the old value, so listeners see the object that
		// was passed in.
		if(super.removeData(data)){
			retorno = true;
			support.firePropertyChange("FOSSILS_REMOVE_FOSSIL", data, null);
		}
		return retorno;
	}
}
