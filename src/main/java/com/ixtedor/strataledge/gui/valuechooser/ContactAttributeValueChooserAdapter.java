package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

/**
 * Auxiliar class (abstract) extended so that the Android specificities for
 * Contact are (or could be) included. Subclasses supply the model's
 * attribute of type <strong>A</strong> through <strong>getAttribute()</strong>,
 * which is stored in modelAttribute whenever the adapter is configured.
 * 
 * @param <A> The attribute type associated with the Contact member.
 */
public abstract class ContactAttributeValueChooserAdapter<A extends IAttribute, V extends View> extends AttributeValueChooserAdapter<IContact, V> {

	/**
	 * Refreshed by every configure call, so it belongs to the last model passed in. It is null
	 * before the first configure.
	 */
	protected A modelAttribute;
	
	public ContactAttributeValueChooserAdapter(final Context context, final ListView parent) {
		super(context, parent);
	}
	
	@Override
	public void configure(IContact model) {
		super.configure(model);
		// Called after super.configure, so getAttribute reads the model just passed in.
		modelAttribute = getAttribute();
	}
	
	@Override
	public void configure(IContact model, boolean showGroups) {
		super.configure(model, showGroups);
		modelAttribute = getAttribute();
	}

	abstract protected A getAttribute();
	
}
