/*
 * Grain-size collection attribute over plain string-defined values that keeps its list, ids and
 * validation in the generic collection superclass. Each add overload first defers to the
 * superclass and fires GRAIN_SIZES_SET_GRAIN_SIZE only when the superclass reports success.
 * Removals and clear fire their own events in the same way. Merging another grain-size collection
 * replays its elements through these overrides.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSizeCollection;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeCollection;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeCollectionValidator;

import java.util.Locale;
import java.util.Map;

/**
 * Implementation of the {@link IGrainSizeCollection}.
 * 
 */
class GrainSizeCollectionImpl extends AbstractAttributeCollection<OntologyDefinedValueString> 
implements IGrainSizeCollection {

	public GrainSizeCollectionImpl(IAttributeCollectionValidator<OntologyDefinedValueString> validator) {
		super(validator);
	}
	
	public GrainSizeCollectionImpl(Locale language, 
			Map<Locale, String> translation,
			IAttributeCollectionValidator<OntologyDefinedValueString> validator){
		super(language, translation, validator);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void addData(final IGrainSizeCollection collection){
		// For each source element, a null id selects the id-less add, while a non-null id is
		// carried over through the coded add; a null source does nothing.
		if(ValidatorUtils.validateNotNull(collection)){
			OntologyDefinedValueString grainSize;
			Long id;
			int size = collection.size();
			// Because the size is captured before the loop, self-merging stops after the original
			// elements instead of following the ones it appends.
			for(int i = 0; i < size; i++){
				id = collection.getID(i);
				grainSize = collection.getData(i);
				if(id == null){
					addData(grainSize);
				}
				else{					
					addData(id, grainSize);
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public boolean addData(int index, OntologyDefinedValueString rClass) {
		boolean retorno = false;
		
		// Index-based inserts report a null old value; whether the index is accepted is up to the
		// superclass, and a refusal returns false with no event.
		if(super.addData(index, rClass)){
			retorno = true;
			support.firePropertyChange("GRAIN_SIZES_SET_GRAIN_SIZE", 
					null, rClass);
		}
		
		return retorno;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public boolean addData(int index, Long code, OntologyDefinedValueString rClass) {
		boolean retorno = false;
		
		if(super.addData(index, code, rClass)){
			retorno = true;
			support.firePropertyChange("GRAIN_SIZES_SET_GRAIN_SIZE", 
					null, rClass);
		}
		
		return retorno;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public boolean addData(OntologyDefinedValueString rClass) {
		boolean retorno = false;
		if(super.addData(rClass)){
			retorno = true;
			support.firePropertyChange("GRAIN_SIZES_SET_GRAIN_SIZE", 
					null, rClass);
		}
		return retorno;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public boolean addData(Long newCode, OntologyDefinedValueString newData) {
		boolean retorno = false;
		
		// Coded appends fire the same event as the other adds, so listeners cannot tell from the
		// event name which overload was used.
		if(super.addData(newCode, newData)){
			retorno = true;
			support.firePropertyChange("GRAIN_SIZES_SET_GRAIN_SIZE", 
					null, newData);
		}
		
		return retorno;
	}

	/**
	 * Clear all the grain sizes that are in the collection.
	 */
	@Override
	public void clear(){
		super.clear();
		// Fired after the superclass clear with null values, and emitted whether or not anything
		// was removed.
		support.firePropertyChange("GRAIN_SIZES_CLEAN_DATA", null, null);
	}

	@Override
	public IGrainSizeCollection clone() throws CloneNotSupportedException{
		return (GrainSizeCollectionImpl)super.clone();
	}
	
	@Override
	public boolean removeData(final int index){
		// The element is captured before removal so the REMOVE event carries it as the old value;
		// after removal the index may refer to a later element.
		OntologyDefinedValueString data = getData(index);
		
		if(!super.removeData(index)){
			return false;
		}
		support.firePropertyChange("GRAIN_SIZES_REMOVE_GRAIN_SIZE", data, null);
		return true;
	}
	
	@Override
	public boolean removeData(final OntologyDefinedValueString data){
		boolean retorno = false;
		// Only a successful superclass removal fires the event, so removing a value that is not
		// present returns false silently.
		if(super.removeData(data)){
			retorno = true;
			support.firePropertyChange("GRAIN_SIZES_REMOVE_GRAIN_SIZE", data, null);
		}
		return retorno;
	}
}
