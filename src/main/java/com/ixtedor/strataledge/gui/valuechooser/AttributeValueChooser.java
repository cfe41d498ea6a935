package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.beans.PropertyChangeListener;

/**
 * Base class for attribute group values selection
 * 
 * @param <A> Attribute type
 * @param <E> Entity type 
 */
public abstract class AttributeValueChooser<A extends IAttribute, E extends IDescriptiveEntity> implements PropertyChangeListener {
	/**
	 * Selects which entity lookup configure uses: dynamic or ontology attributes.
	 */
	protected static enum AttributeType {
		ONTOLOGY, DYNAMIC;
	}
	protected E model;
	protected final ItfOntologyAttribute attribute;
	protected A modelAttribute;
	protected AttributeType attributeType;
	private ViewGroup content;
	private ListView listView;

	/**
	 * Constructor initializing the ontology definitions and container view.</br>
	 * The container is the view that shows the list of values.</br>
	 * If the container is a list view then it is kept for selection handling.
	 * 
	 * @param context Current activity context
	 */
	public AttributeValueChooser(Context context) {
		// Initialize the ontology information
		ItfOntology ontology = (ItfOntology)CacheSystem.getInstance().get(ItfOntology.class);
		// The abstract methods called here run before subclass fields are initialized, so
		// implementations must not rely on subclass instance state.
		this.attribute = ontology.getConcept(getConceptKey()).getAttribute(getAttributeKey());
		// Initialize attribute type and view
		this.attributeType = getAttributeType();
		// Content is created before the adapter, and setup runs last so it can use both.
		this.content = createContent(context);
		// Create the adapter
		createAdapter(context);
		// Keep the list view reference
		if (content instanceof ListView) {
			this.listView = (ListView)content;
		}
		// Concrete implementation initialization
		setup();
	}

	private void configureModelAttribute(A modelAttribute) {
		// Unregisters from the previous attribute before registering on the new one, so only one
		// attribute notifies this chooser. The argument must not be null.
		if (this.modelAttribute != null) {
			this.modelAttribute.removePropertyChangeListener(AttributeValueChooser.this);
		}
		modelAttribute.addPropertyChangeListener(AttributeValueChooser.this);
		this.modelAttribute = modelAttribute;
	}

	/**
	 * Entity changed event handling
	 * 
	 * @param model New entity reference
	 */
	public void config(E model) {
		// postConfigure reads the adapter selection, so it must follow configure.
		preConfigure(model);
		configure(model);
		postConfigure(model);
	}

	/**
	 * Main configuration method
	 * 
	 * @param model Model data to configure this chooser
	 */
	protected void configure(E model) {
		// Keep model reference
		this.model = model;
		// Create the attribute group model reference
		A modelAttribute = null;
		// Choose the proper model attribute depending on the attribute type declared in the concrete implementation
		switch (this.attributeType) {
			case DYNAMIC:
				modelAttribute = (A)this.model.getDynamicAttribute(getAttributeKey());
				break;
			case ONTOLOGY:
				modelAttribute = (A)this.model.getAttribute(getAttributeKey());
				break;
			default:
				// Any other type falls back to the ontology lookup.
				modelAttribute = (A)this.model.getAttribute(getAttributeKey());
		}
		// Only configure when the entity has the attribute
		if (modelAttribute != null) {
			// Configure the UI with the entity attribute property
			configureModelAttribute(modelAttribute);
		}
	}

	/**
	 * Create the adapter of the container view
	 * 
	 * @param context Activity context
	 */
	protected abstract void createAdapter(Context context);

	/**
	 * Create the view that shows the list of values of the attribute group
	 * 
	 * @param context Activity context
	 */
	protected abstract ViewGroup createContent(Context context);

	public abstract String getAttributeKey();

	public abstract String getAttributeName();

	/**
	 * Indicates the attribute type to be considered
	 * 
	 * @return Attribute type
	 */
	protected abstract AttributeType getAttributeType();

	/**
	 * Concept name common to all attributes belonging to this chooser
	 * 
	 * @return Concept name
	 */
	public abstract String getConceptKey();

	/**
	 * Return the current UI content view
	 * 
	 * @return Current UI content view
	 */
	public ViewGroup getContentView() {
		return this.content;
	}

	/**
	 * Return the current entity reference
	 * 
	 * @return Entity reference
	 */
	public E getModel() {
		return model;
	}

	/**
	 * Return the configured attribute group reference
	 * 
	 * @return Attribute group reference
	 */
	public A getModelAttribute() {
		return modelAttribute;
	}

	/**
	 * Stops listening to the model attribute when the view is detached
	 */
	public void onDetachedFromWindow() {
		if (modelAttribute != null) {
			modelAttribute.removePropertyChangeListener(this);
		}
	}

	/**
	 * Entity changed post configuration
	 * 
	 * @param model New entity reference
	 */
	protected void postConfigure(E model) {
		if (listView != null) {
			// Scrolls to the first checked row, or to row 0 when none is checked. This needs the
			// list adapter to be an AttributeValueChooserAdapter.
			this.listView.setSelection(((AttributeValueChooserAdapter)listView.getAdapter()).getSelectedtItemPosition());
		}		
	}

	/**
	 * Entity changed pre configuration
	 * 
	 * @param model New entity reference
	 */
	protected void preConfigure(E model) {

	}

	/**
	 * Concrete implementation initialization
	 */
	protected abstract void setup();
}
