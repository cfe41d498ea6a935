/*
 * Single grain-size attribute that pairs one string-defined value with an optional Integer index
 * and keeps a separate emptiness flag. setData stores the value through the superclass, records
 * the index, recomputes the flag from the stored data and then fires GRAIN_SIZE_SET_DATA. clear
 * resets all three and fires GRAIN_SIZE_REMOVE_DATA. The coded setData assigns the code before
 * delegating to the two-argument form.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeOV;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the {@link IGrainSize}.
 * 
 */
class GrainSizeImpl extends AbstractAttributeOV<OntologyDefinedValueString> 
implements IGrainSize {
	
	private Integer index;
	/**
	 * The flag starts true and is kept in step with the data by setData and clear, then copied by
	 * clone; isEmpty returns it rather than testing the data.
	 */
	private boolean isEmpty = true;
	
	protected GrainSizeImpl(IAttributeOVValidator<OntologyDefinedValueString> validator) {
		super(validator);
	}

	protected GrainSizeImpl(final Locale language,
			final Map<Locale, String> translation,
			final IAttributeOVValidator<OntologyDefinedValueString> validator) {
		super(language, translation, validator);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void clear(){
		OntologyDefinedValueString oldData = this.data;
		this.data = null;
		// The index is discarded together with the data, so a cleared grain size reports a null
		// index.
		this.index = null;
		this.isEmpty = true;
		support.firePropertyChange("GRAIN_SIZE_REMOVE_DATA", oldData, data);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IGrainSize clone() throws CloneNotSupportedException{
		GrainSizeImpl retorno = ((GrainSizeImpl)super.clone());
		// Integer is immutable, so the clone and the original can share the same index object.
		retorno.index = this.index == null ? null : this.index;
		retorno.isEmpty = this.isEmpty;
		
		return retorno;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public Integer getIndex(){
		return this.index;
	}

	@Override
	public Set<OntologyDefinedValueString> getUsedNomenclature(){
	    Set<OntologyDefinedValueString> used = new HashSet<OntologyDefinedValueString>();
	    if(data != null){
	        used.add(data);
	    }
	    return used;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public boolean isEmpty(){
		return this.isEmpty;
	}
	
	@Override
	public void setData(OntologyDefinedValueString grainSIze, 
			Integer index){
		OntologyDefinedValueString rOld = this.data;
		super.setData(grainSIze);
		this.index = index;
		// The flag is based on this.data after the superclass call rather than on the argument, so
		// it reflects what was actually stored; null data gives true.
		if(this.data != null){
			this.isEmpty = false;
		}
		else{
			this.isEmpty = true;
		}
		support.firePropertyChange("GRAIN_SIZE_SET_DATA", 
				rOld, grainSIze);
	}

	/**
	 * Sets the code of the attribute and then its data and index.
	 * 
	 * @param code code that will be assigned to the attribute.
	 * @param newData new data to be added to the attribute.
	 * @param index index assigned to the grain size.
	 */
	@Override
	public void setData(Long code, OntologyDefinedValueString newData,
			Integer index) {
		// The code is set first, so listeners notified by the following setData already see the
		// new code.
		this.setCode(code);
		setData(newData, index);
	}
}
