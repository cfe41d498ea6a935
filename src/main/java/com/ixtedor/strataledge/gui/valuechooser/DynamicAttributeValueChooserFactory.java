/*
 * Lazily creates one shared factory that maps an attribute's concrete class to a value chooser for
 * attributes added at runtime. Only the exact AttributeIntegerMeasureUnitImpl class is matched, by
 * class equality, so subclasses are rejected as well. Any other class throws
 * IllegalArgumentException naming the attribute; AttributeValueChooserManager catches it and skips
 * registration.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AttributeIntegerMeasureUnitImpl;

public class DynamicAttributeValueChooserFactory {

	protected static DynamicAttributeValueChooserFactory INSTANCE = null;

	private DynamicAttributeValueChooserFactory() {}

	public static DynamicAttributeValueChooserFactory getInstance() {
		if(INSTANCE == null){
			INSTANCE = new DynamicAttributeValueChooserFactory();
		}
		return INSTANCE;
	}
	
	@SuppressWarnings("unchecked")
	public <
			A extends IAttribute,
			E extends IDescriptiveEntity, 
			T extends AttributeValueChooser<A, E> 
	> T newDynamicAttributeValueChooser(final Context context, final A attribute, final E entity) {
		final Class<? extends IAttribute> attrClass = attribute.getClass();
		T result = null;
		if(attrClass.equals(AttributeIntegerMeasureUnitImpl.class)){
			// The cast to T is unchecked, so a caller expecting another chooser type only fails
			// where it uses the result.
			result = (T)new IntegerMeasureUnitValueChooser(context, (IAttributeIntegerMeasureUnit)attribute);
		}else{
			throw new IllegalArgumentException(
					"There is no implementation of a value chooser for dynamic attributes of type ["+
					attribute.getName() + "]");
		}
		return result;
		
	}
	
}
