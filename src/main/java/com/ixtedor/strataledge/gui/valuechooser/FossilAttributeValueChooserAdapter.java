/*
 * Lists the fossils allowed for the configured facies, grouped by the facies' rock class, and
 * toggles membership in its Fossil collection on click. Both groups and grouped values come from
 * the fossil controller keyed by model.getRockClass(), so the list must be built through the
 * grouped configure path; the flat getValues throws. A row counts as checked when the collection
 * contains its value. Long clicks are consumed without any action.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFossilController;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;

import java.util.List;

public class FossilAttributeValueChooserAdapter 
		extends FaciesAttributeValueChooserAdapter<IFossilCollection, ODVStringIconView> {

	/**
	 * Supplies fossil groups, fossils per group, and the add and remove operations on the
	 * collection.
	 */
	private IFossilController controller = DescriptiveModelControllerFactory.getInstance().newFossilController();
	/**
	 * 
	 * @param context
	 * @param parent The view in whose context this adapter should work
	 */
	public FossilAttributeValueChooserAdapter(final Context context, final ListView parent) {
		super(context, parent);
	}

	@Override
	protected ODVStringIconView createView() {
		final ODVStringIconView dynOdv = ODVViewFactory.getInstance().newODVStringIconValueChooserView(context);
		dynOdv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		return dynOdv;
	}
	
	@Override
	protected void fillData(ODVStringIconView view, final int position) {
		final IAndroidOntologyDefinedValueStringIcon iodv = (IAndroidOntologyDefinedValueStringIcon)getItem(position);
		view.setData(iodv.getValue(), iodv.getAndroidIconData(), ODVStringIconView.Contents.SHOW_TEXT_ICON, ODVStringIconView.TextLocation.RIGHT_OF_ICON);
	}
	
	@Override
	protected IFossilCollection getAttribute() {
		// Cached in modelAttribute by the facies base configure once the model is set. A Fossil
		// attribute of another type fails this cast.
		return (IFossilCollection)model.getAttribute("Fossil");
	}

	@Override
	protected List<OntologyDefinedValueString> getGroups() {
		// The rock class is read on each call, so groups follow a rock class change once the
		// adapter is reconfigured, as the manager does on PROPERTY_FACIES_ROCK_CLASS.
		final OntologyDefinedValueString rc = model.getRockClass();
		return controller.getFossilGroups(rc);
	}
	
	@Override
	protected List<? extends OntologyDefinedValueString> getValues() {
		throw new UnsupportedOperationException("Use AttributeValueChooserAdapter.configure(IFacies model, boolean showGroupHeaders) instead.");
	}

	@Override
	protected List<IOntologyDefinedValueStringIcon> getValuesByGroup(final OntologyDefinedValueString group) {
		final OntologyDefinedValueString rc = model.getRockClass();
		return controller.getFossilsByGroup(rc, group);
	}

	@Override
	protected boolean isViewChecked(final int position) {
		final IAndroidOntologyDefinedValueStringIcon iodv = (IAndroidOntologyDefinedValueStringIcon)getItem(position);
		// Multi-choice: any number of rows can be checked, one per fossil in the collection.
		return modelAttribute.contains(iodv);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The value comes from the list passed to the constructor, not from the clicked
		// AdapterView. The checked state is read from the collection before the controller changes
		// it, so a fossil already present is removed and an absent one is added.
		super.onItemClick(parent, view, position, id);
		final IOntologyDefinedValueStringIcon fossil  = (IOntologyDefinedValueStringIcon)this.parent.getItemAtPosition(position);
		if(isViewChecked(position)){
			controller.removeFossil(modelAttribute, fossil);
		}else{
			controller.addFossil(modelAttribute, fossil);
		}
	}
	
	@Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Returning true consumes the long press, so it does not also toggle the fossil as a click
		// would.
		return true;
	}

}
