package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IStructureController;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;

import java.util.List;

/**
 * Adapter for the facies structure collection. Rows are grouped by structure group, and both the
 * groups and the values depend on the facies rock class. A click toggles a structure and a long
 * click may mark the main structure.
 */
public class StructureAttributeValueChooserAdapter extends
		FaciesAttributeValueChooserAdapter<IStructureCollection, ODVStringIconView> {

	private IStructureController controller;

	/**
	 * Creates a new adapter which will return new views of the type ODVStringIconValueChooser.
	 *
	 * @param context The application context.
	 * @param parent The parent list view of the cells.
	 */
	public StructureAttributeValueChooserAdapter(Context context, ListView parent) {
		super(context, parent);

		// One controller serves this adapter for all of its add, remove and main-structure calls.
		controller = DescriptiveModelControllerFactory.getInstance().newStructureController();
	}

	/**
	 * This method is in charge of creating the specific views of each cell. It will create ODVStringIconValueChooser
	 * views.
	 *
	 * @return The specific view of the cell.
	 */
	@Override
	protected ODVStringIconView createView() {
		// Let the factory create the view and specify the layout parameters.
		ODVStringIconView result = ODVViewFactory.getInstance().newODVStringIconValueChooserView(context);
		result.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));

		return result;
	}

	/**
	 * This method is in charge of assigning the data to the specific view at the given position.
	 *
	 * @param view The view to asign the data.
	 * @param position The position where the data to be assigned is.
	 */
	@Override
	protected void fillData(ODVStringIconView view, int position) {
		IAndroidOntologyDefinedValueStringIcon item =
				(IAndroidOntologyDefinedValueStringIcon) getItem(position);
		
		view.setData(item.getValue(), item.getAndroidIconData(),
				ODVStringIconView.Contents.SHOW_TEXT_ICON, ODVStringIconView.TextLocation.RIGHT_OF_ICON);
	}

	@Override
	protected IStructureCollection getAttribute(){
		// This key must match StructureValueChooser.getAttributeKey, or the cast applies to a
		// different attribute.
		return (IStructureCollection) model.getAttribute("Structure");
	}

	@Override
	protected List<OntologyDefinedValueString> getGroups() {
		OntologyDefinedValueString rockClass = model.getRockClass();
		return controller.getStructureGroups(rockClass);
	}

	@Override
	protected List<? extends OntologyDefinedValueString> getValues() {
		// This adapter only supplies values group by group through getGroups and getValuesByGroup.
		// A flat value list is never built, so calling this always throws.
		throw new UnsupportedOperationException("Use AttributeValueChooserAdapter.configure(IFacies model, boolean"
				+ " showGroupHeaders) instead.");
	}

	@Override
	protected List<IOntologyDefinedValueStringIcon> getValuesByGroup(OntologyDefinedValueString group) {
		OntologyDefinedValueString rockClass = model.getRockClass();
		// This uses the same rock class as getGroups, so every group asked for here comes from
		// that list.
		return controller.getStructuresByGroup(rockClass, group);
	}

	@Override
	protected boolean isViewChecked(int position){
		IAndroidOntologyDefinedValueStringIcon selectedItem =
				(IAndroidOntologyDefinedValueStringIcon) getItem(position);
		// The checked state comes from the model collection, not from the list view's checks. It
		// stays right even after the list is rebuilt.
		return modelAttribute.contains(selectedItem);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);

		IOntologyDefinedValueStringIcon selectedItem =
				(IOntologyDefinedValueStringIcon) this.parent.getItemAtPosition(position);

		// This is a toggle: a structure already in the collection is removed, and any other is
		// added. The list checks are updated later from the resulting property events.
		if (isViewChecked(position)) {
			controller.removeStructure(modelAttribute, selectedItem);
		} else {
			controller.addStructure(modelAttribute, selectedItem);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		boolean itemLongClick = super.onItemLongClick(parent, view, position, id);

		// Nothing happens unless the superclass reports the long click as handled. That result is
		// returned unchanged, so Android sees the event as consumed exactly when the superclass
		// does.
		if (itemLongClick) {
			IOntologyDefinedValueStringIcon selectedItem =
					(IOntologyDefinedValueStringIcon) this.parent.getItemAtPosition(position);

			// If it is checked then do not consider it as main structure as it is going to be removed from
			// the structures collection.
			if (!isViewChecked(position)) {
				controller.setMainStructure(modelAttribute, selectedItem);
			}
		}

		return itemLongClick;
	}
}
