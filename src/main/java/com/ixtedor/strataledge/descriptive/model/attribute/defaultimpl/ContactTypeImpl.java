package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeOV;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the {@link IContactType}.
 * 
 */
class ContactTypeImpl extends AbstractAttributeOV<IOntologyDefinedValueStringIconTexture> 
	implements IContactType {

	/**
	 * Rock class paired with the contact type; it stays null until setData is called with both
	 * values.
	 */
	private OntologyDefinedValueString rockClass;
	
	protected ContactTypeImpl(final IAttributeOVValidator<IOntologyDefinedValueStringIconTexture> validator) {
		super(validator);
		this.rockClass = null;
	}
	
	protected ContactTypeImpl(final Locale language,
			final Map<Locale, String> translation,
			final IAttributeOVValidator<IOntologyDefinedValueStringIconTexture> validator) {
		super(language, translation, validator);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IContactType clone() throws CloneNotSupportedException {
		// The clone shares the same rockClass reference as this instance; both branches give the
		// clone the value this instance holds.
		ContactTypeImpl retorno = (ContactTypeImpl)super.clone();
		if(this.rockClass == null){
			retorno.rockClass = null;
		}
		else{
			retorno.rockClass = rockClass;
		}
		return retorno;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public OntologyDefinedValueString getRockClass() {
		return rockClass;
	}

	@Override
	public Set<IOntologyDefinedValueStringIconTexture> getUsedNomenclature(){
	    // Holds exactly the current data element; when no data is set, the set is empty.
	    Set<IOntologyDefinedValueStringIconTexture> used = new HashSet<IOntologyDefinedValueStringIconTexture>();
	    if(data != null){
	        used.add(data);
	    }
	    return used;
	}
	
	/**
	 * This method also set the rock class applied to the defined value.
	 * 
	 * @param newData newData that will be inserted on the attribute.
	 * @param newRockClass rock class that will be applied to the defined value.
	 * @throws IllegalArgumentException if {@code newData} contains invalid data.
	 */
	@Override
	public void setData(IOntologyDefinedValueStringIconTexture newData, 
			OntologyDefinedValueString newRockClass) 
			throws IllegalArgumentException {
		IOntologyDefinedValueStringIconTexture rOld = this.data;
		
		// The base class stores and checks the data first, so if it throws, the rock class is not
		// changed and no event is fired.
		super.setData(newData);
		
		this.rockClass = newRockClass;

		// The event reports the argument as the new value, and the rock class change has no event
		// of its own.
		support.firePropertyChange("CONTACT_TYPE_SET_DATA", rOld, newData);
	}
}
