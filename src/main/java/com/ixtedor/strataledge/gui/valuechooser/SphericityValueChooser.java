package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.beans.PropertyChangeEvent;

/**
 * Single-choice chooser for a facies' sphericity attribute. The list checks follow the model
 * through property-change events rather than through its own clicks.
 */
public class SphericityValueChooser extends
		AttributeValueChooser<ISphericity, IFacies> {

	// Adapter that controls which elements to show
	private SphericityAttributeValueChooserAdapter adapter;

	private ListView listView;

	/**
	 * Creates a new value chooser with the given context.
	 *
	 * @param context
	 */
	public SphericityValueChooser(Context context) {
		super(context);
	}
	
	@Override
	protected void configure(IFacies model) {
		super.configure(model);
		
		// The adapter is configured before it is attached, so the list reads the new model's
		// values. clearChoices then drops any checks left over from a previous model.
		adapter.configure(model);

		// Set the adapter to the view
		listView.setAdapter(adapter);
		listView.clearChoices();
	}
	
	/**
	 * This method will be called by the AttributeValueChooser on his constructor. It will create the adapter for its
	 * respective list view.
	 *
	 * @param context The application context.
	 */
	@Override
	protected void createAdapter(Context context) {
		// The cast holds because createContent always returns a ListView.
		adapter = new SphericityAttributeValueChooserAdapter(context, (ListView) getContentView());
	}

	@Override
	protected ViewGroup createContent(Context context) {
		listView = new ListView(context);
		return listView;
	}

	//TODO: Migrate constant to ontoloy.
	@Override
	public String getAttributeKey() {
		return "Sphericity";
	}

	@Override
	public String getAttributeName() {
		return attribute.getName();
	}

	@Override
	protected AttributeType getAttributeType() {
		return AttributeType.ONTOLOGY;
	}

	@Override
	public String getConceptKey() {
		return "Sedimentary Facies";
	}

	/**
	 * This method will be invoked when the underlying model (ISphericity)
	 * produce any changes.
	 *
	 * @param propEvent Information about the change.
	 */
	// TODO: check out to improve decoupling between models.
	@Override
	public void propertyChange(PropertyChangeEvent propEvent) {
		String eventName = propEvent.getPropertyName();
		
		if ("SPHERICITY_SET_DATA".equals(eventName)) {
			IOntologyDefinedValueStringIcon newValue = (IOntologyDefinedValueStringIcon) propEvent.getNewValue();
			listView.setItemChecked(adapter.getPosition(newValue), true);
		} else if ("SPHERICITY_REMOVE_DATA".equals(eventName)) {
			IOntologyDefinedValueStringIcon oldValue = (IOntologyDefinedValueStringIcon) propEvent.getOldValue();
			listView.setItemChecked(adapter.getPosition(oldValue), false);
		}		
	}
	
	@Override
	protected void setup() {
		listView.setOnItemClickListener(adapter);
		// Single choice means checking a row unchecks the previous one, so a set event alone is
		// enough to move the selection.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}	

}
