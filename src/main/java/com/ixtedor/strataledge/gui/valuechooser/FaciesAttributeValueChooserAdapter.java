package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

/**
 * Auxiliar class (abstract) so that the Android specificities for
 * IFacies are (or could be) included. Subclasses supply the model's
 * attribute of type <strong>A</strong> through <strong>getAttribute()</strong>,
 * which is stored in modelAttribute whenever the adapter is configured.
 * 
 * @param <A> The attribute type associated with the IFacies member.
 */
public abstract class FaciesAttributeValueChooserAdapter<A extends IAttribute, V extends View> extends AttributeValueChooserAdapter<IFacies, V> {

	/**
	 * Refreshed by every configure call, so it belongs to the last facies passed in. It is null
	 * before the first configure.
	 */
	protected A modelAttribute;
	
	public FaciesAttributeValueChooserAdapter(final Context context, final ListView parent) {
		super(context, parent);
	}
	
	@Override
	public void configure(IFacies model) {
		super.configure(model);
		// Called after super.configure, so getAttribute reads the model just passed in.
		modelAttribute = getAttribute();
	}
	
	@Override
	public void configure(IFacies model, boolean showGroups) {
		super.configure(model, showGroups);
		modelAttribute = getAttribute();
	}

	abstract protected A getAttribute();
	
}
