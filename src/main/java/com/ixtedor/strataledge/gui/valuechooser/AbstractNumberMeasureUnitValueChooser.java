/*
 * Base for choosers of a numeric attribute with a measure unit on a facies entity. The constructor
 * keeps the attribute's display name and its en-US name, and the en-US name serves as the lookup
 * key. Once the base configuration runs, configure reads the matching dynamic attribute from the
 * model to get its unit text. The lookup is dynamic because getAttributeType says so, and setup
 * adds nothing.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeNumberMeasureUnit;

public abstract class AbstractNumberMeasureUnitValueChooser<N extends Number> extends
			AttributeValueChooser<IAttributeNumberMeasureUnit<N, OntologyDefinedValueString>, IFacies> {
	protected final String attributeKey;
	protected final String attributeName;
	protected String attributeMeasureUnit;

	public AbstractNumberMeasureUnitValueChooser(Context context, IAttributeNumberMeasureUnit<N, OntologyDefinedValueString> attribute) {
		super(context);
		attributeName = attribute.getName();
		attributeKey = attribute.getName(LocaleManager.ENUS);
	}

	@Override
	protected void configure(IFacies model) {
		super.configure(model);
		// The lookup uses the en-US name key, not the localized display name.
		IAttributeNumberMeasureUnit<?, ?> modelAttribute = (IAttributeNumberMeasureUnit<?, ?>) model.getDynamicAttribute(attributeKey);
		// The unit is cast to the string-valued ontology type so that its text can be kept for
		// subclasses.
		attributeMeasureUnit = ((OntologyDefinedValueString)modelAttribute.getMeasureUnit()).getValue();
	}

	@Override
	public String getAttributeKey() {
		return attributeKey;
	}

	@Override
	public String getAttributeName() {
		return attributeName;
	}

	@Override
	protected AttributeType getAttributeType() {
		return AttributeType.DYNAMIC;
	}

	@Override
	protected void setup() {

	}
}
