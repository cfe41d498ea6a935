/*
 * Backs the sorting chooser: it lists the controller's sorting nomenclature as icon-and-text rows
 * and turns a row click into a change of the facies sorting attribute. A row counts as checked
 * when the attribute has data equal to that row's value. Clicking the checked row removes the
 * data, and clicking any other row sets it to that row's value, so rows toggle.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ISortingController;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;

import java.util.List;

public class SortingAttributeValueChooserAdapter extends
		FaciesAttributeValueChooserAdapter<ISorting, ODVStringIconView>
{
	/**
	 * Each adapter builds its own controller from the factory. The controller supplies the value
	 * list and carries out set and remove on modelAttribute.
	 */
	ISortingController controller = DescriptiveModelControllerFactory.getInstance().newSortingController();

	public SortingAttributeValueChooserAdapter(Context context, ListView parent)
	{
		super(context, parent);
	}

	@Override
	protected ODVStringIconView createView()
	{
		ODVStringIconView view = ODVViewFactory.getInstance().newODVStringIconValueChooserView(context);
		// MATCH_PARENT in both directions makes the row view fill its list row.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	protected void fillData(ODVStringIconView view, int position)
	{
		IOntologyDefinedValueStringIcon value = (IOntologyDefinedValueStringIcon) getItem(position);
		view.setData((IAndroidOntologyDefinedValueStringIcon) value, ODVStringIconView.Contents.SHOW_TEXT_ICON,
				ODVStringIconView.TextLocation.RIGHT_OF_ICON);
	}

	@Override
	protected ISorting getAttribute()
	{
		return (ISorting) model.getAttribute("Sorting");
	}

	@Override
	protected List<OntologyDefinedValueString> getGroups()
	{
		throw new UnsupportedOperationException("Use AttributeValueChooserAdapter.configure(IFacies model) instead.");
	}

	@Override
	protected List<? extends OntologyDefinedValue<String>> getValues()
	{
		return controller.listNomenclature();
	}

	@Override
	protected List<? extends OntologyDefinedValueString> getValuesByGroup(OntologyDefinedValueString group)
	{
		throw new UnsupportedOperationException("Use AttributeValueChooserAdapter.configure(IFacies model) instead.");
	}

	@Override
	protected boolean isViewChecked(int position)
	{
		IOntologyDefinedValueStringIcon value = (IOntologyDefinedValueStringIcon) getItem(position);

		// getData is read only when the attribute is non-empty. With data equal to the value at
		// row 3, only row 3 is checked, and an empty attribute leaves every row unchecked.
		return !modelAttribute.isEmpty() && (modelAttribute.getData().equals(value));
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		// The base class handles the click first, and then the model is edited.
		super.onItemClick(adapter, view, position, id);

		IOntologyDefinedValueStringIcon value = (IOntologyDefinedValueStringIcon) parent
				.getItemAtPosition(position);

		// The decision uses the model state before the edit. A click on the row already holding
		// the data clears it, and a click on another row replaces the data with that row's value.
		if (isViewChecked(position))
		{
			controller.removeSorting(modelAttribute);
		}
		else
		{
			controller.setSorting(modelAttribute, value);
		}
	}
}
