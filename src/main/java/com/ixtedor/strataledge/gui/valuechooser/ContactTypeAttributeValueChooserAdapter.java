/*
 * Turns the contact-type nomenclature from the contact type controller into icon-and-text list
 * rows, and writes a click back to the configured contact's Contact Type attribute. Only the flat
 * list path works: values come from getValues while both grouped hooks throw, so the adapter must
 * be configured through configure(IContact) without groups. The row whose value equals the
 * attribute's data counts as checked. Clicking any other row sets the new type together with the
 * rock class the controller derives for it.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IContactTypeController;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIconTexture;

import java.util.List;

public class ContactTypeAttributeValueChooserAdapter 
		extends ContactAttributeValueChooserAdapter<IContactType, ODVStringIconView> {

	private IContactTypeController controller = DescriptiveModelControllerFactory.getInstance().newContactTypeController();
	/**
	 * 
	 * @param context
	 * @param parent The view in whose context this adapter should work
	 */
	public ContactTypeAttributeValueChooserAdapter(final Context context, final ListView parent) {
		super(context, parent);
	}

	@Override
	protected ODVStringIconView createView() {
		final ODVStringIconView dynOdv = ODVViewFactory.getInstance().newODVStringIconValueChooserView(context);
		// AbsListView.LayoutParams are needed because the row is placed in a ListView, which
		// expects its own params type on its children.
		dynOdv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		return dynOdv;
	}
	
	@Override
	protected void fillData(ODVStringIconView view, final int position) {
		// Every value from listNomenclature must implement the Android icon-texture interface, or
		// this cast fails while rows are filled.
		final IAndroidOntologyDefinedValueStringIconTexture iodv = (IAndroidOntologyDefinedValueStringIconTexture)getItem(position);
		view.setData(iodv.getValue(), iodv.getAndroidIconData(), ODVStringIconView.Contents.SHOW_TEXT_ICON, ODVStringIconView.TextLocation.RIGHT_OF_ICON);
	}
	
	@Override
	protected IContactType getAttribute() {
		// Called by the base configure after the model is set; the result is cached in
		// modelAttribute for isViewChecked and onItemClick.
		return (IContactType)model.getAttribute("Contact Type");
	}

	@Override
	protected List<OntologyDefinedValueString> getGroups() {
		throw new UnsupportedOperationException("Use AttributeValueChooserAdapter.configure(IContact model) instead.");
	}
	
	@Override
	protected List<? extends OntologyDefinedValueString> getValues() {
		return controller.listNomenclature();
	}

	@Override
	protected List<? extends OntologyDefinedValueString> getValuesByGroup(final OntologyDefinedValueString group) {
		throw new UnsupportedOperationException("Use AttributeValueChooserAdapter.configure(IContact model) instead.");
	}

	@Override
	protected boolean isViewChecked(final int position) {
		final IAndroidOntologyDefinedValueStringIconTexture iodv = (IAndroidOntologyDefinedValueStringIconTexture)getItem(position);
		// An empty attribute checks no row; otherwise the checked row is the one whose value
		// equals its data.
		return !modelAttribute.isEmpty() && modelAttribute.getData().equals(iodv);
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final ListView lstView = (ListView)parent;
		// Clicking the type that is already set does nothing, so the controller is only called for
		// an actual change.
		if(!isViewChecked(position)){
			final IAndroidOntologyDefinedValueStringIconTexture value = (IAndroidOntologyDefinedValueStringIconTexture)lstView.getItemAtPosition(position);
			final OntologyDefinedValueString ctRockClass = controller.getContactRockClass(value);
			controller.setContactType(modelAttribute, value, ctRockClass);
		}
	}

}
