/*
 * Presents the structures a facies can hold as a multi-select list and keeps the row checks in
 * step with the facies' structure collection. The constructor looks up the igneous-metamorphic
 * rock class once, and configure compares each facies' rock class with it to decide whether the
 * adapter groups rows under headers. Row clicks go to the adapter, which adds or removes
 * structures through its controller. Change events reaching propertyChange then check or uncheck
 * the matching row.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.descriptive.controller.model.meta.DescriptiveModelMetaControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.meta.IRockClassController;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.beans.PropertyChangeEvent;

public class StructureValueChooser extends
			AttributeValueChooser<IStructureCollection, IFacies> {

	// Adapter that controls which elements to show
	private StructureAttributeValueChooserAdapter structuresAdapter;

	// Structures attributes related stuff
	private ListView structuresListView;
	private IRockClassController rockClassController;
	/**
	 * Looked up once per chooser and reused by every configure call to pick the list layout.
	 */
	private OntologyDefinedValueString igneousMetamorphicRockClass;

	/**
	 * Creates a new value chooser with the given context.
	 *
	 * @param context
	 */
	public StructureValueChooser(Context context) {
		super(context);

		//TODO: hard coded - fix
		rockClassController = DescriptiveModelMetaControllerFactory.getInstance().newRockClassController();
		igneousMetamorphicRockClass = rockClassController.getRockClassByID(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
	}

	@Override
	protected void configure(IFacies model) {
		super.configure(model);

		OntologyDefinedValueString rockClass = model.getRockClass();
		// The second argument is showGroupHeaders, so an igneous-metamorphic facies gets a flat
		// list. Any other rock class, including a null one (equals returns false), gets grouped
		// rows.
		if (igneousMetamorphicRockClass.equals(rockClass)) {
			structuresAdapter.configure(model, false);
		} else {
			structuresAdapter.configure(model, true);
		}

		// Set the adapter to the view
		structuresListView.setAdapter(structuresAdapter);
		// Drops checks left from a previously shown facies, since the same ListView is reused.
		structuresListView.clearChoices();
	}

	@Override
	protected void createAdapter(Context context) {
		// The adapter keeps structuresListView as its parent, so createContent must already have
		// created it; otherwise the adapter holds null.
		structuresAdapter = new StructureAttributeValueChooserAdapter(context, structuresListView);
	}

	@Override
	protected ViewGroup createContent(Context context) {
		structuresListView = new ListView(context);
		return structuresListView;
	}

	//TODO: Migrate constant to ontoloy.
	@Override
	public String getAttributeKey() {
		return "Structure";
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
	 * This method will be invoked when the underlying model (IStructuresCollection)
	 * produce any changes.
	 *
	 * @param propEvent Information about the change.
	 */
	// QUESTION: check out to improve decoupling between models.
	@Override
	public void propertyChange(PropertyChangeEvent propEvent) {
		String eventName = propEvent.getPropertyName();
		StructureAttributeValueChooserAdapter currentAdapter = structuresAdapter;
		ListView currentListView = structuresListView;

		if ("STRUCTURES_SET_STRUCTURE".equals(eventName)) {
			IOntologyDefinedValueStringIcon newValue = (IOntologyDefinedValueStringIcon) propEvent.getNewValue();

			// getPosition maps the added value to its row so only that row becomes checked; other
			// checked rows stay as they are in multiple-choice mode.
			currentListView.setItemChecked(currentAdapter.getPosition(newValue), true);
		} else if ("STRUCTURES_REMOVE_STRUCTURE".equals(eventName)) {
			IOntologyDefinedValueStringIcon oldValue = (IOntologyDefinedValueStringIcon) propEvent.getOldValue();

			currentListView.setItemChecked(currentAdapter.getPosition(oldValue), false);
		}
	}

	@Override
	protected void setup() {
		StructureAttributeValueChooserAdapter currentAdapter = structuresAdapter;
		ListView currentListView = structuresListView;

		currentListView.setOnItemClickListener(currentAdapter);
		// A long click on an unchecked row makes that structure the main one in the adapter.
		currentListView.setOnItemLongClickListener(currentAdapter);
		// Multiple mode lets several structures stay checked at once, matching a collection rather
		// than a single value.
		currentListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

}
