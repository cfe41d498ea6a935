/*
 * Supplies the rows of a lithology chooser for a facies and turns row clicks into lithology
 * changes on that facies. Rows are grouped: getGroups asks the lithology controller for the groups
 * of the facies' rock class, and getValuesByGroup asks for the lithologies in each group, so
 * getValues is refused. Each row is an icon-and-color view filled from the item at its position. A
 * row counts as checked when the facies' lithology equals that item.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ILithologyController;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconColorView;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIconTexture;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIconTextureColor;

import java.util.List;

public class LithologyAttributeValueChooserAdapter
        extends
        FaciesAttributeValueChooserAdapter<ILithology, ODVStringIconColorView> {

    // Controller:
    private ILithologyController controller;

    public LithologyAttributeValueChooserAdapter(Context context,
            ListView listView) {
        super(context, listView);
        this.controller = DescriptiveModelControllerFactory.getInstance()
                .newLithologyController();
    }

    protected ODVStringIconColorView createView() {
        ODVStringIconColorView view = ODVViewFactory.getInstance()
                .newODVStringIconColorValueChooserView(context);
        // Rows take MATCH_PARENT for both width and height.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        return (view);
    }

    protected void fillData(ODVStringIconColorView view, int position) {
        IAndroidOntologyDefinedValueStringIconTextureColor value = (IAndroidOntologyDefinedValueStringIconTextureColor) getItem(position);
        // Items without Android icon data fall back to text only, still passing the item's ARGB
        // color, so no empty icon slot is requested.
        if (value.getAndroidIconData() != null) {
            view.setData(value.getValue(), value.getAndroidIconData(),
                    value.getColor().getARGB(),
                    ODVStringIconView.Contents.SHOW_TEXT_ICON,
                    ODVStringIconView.TextLocation.RIGHT_OF_ICON);
        } else {
            view.setData(value.getValue(), null, value.getColor().getARGB(),
                    ODVStringIconView.Contents.SHOW_TEXT_ONLY,
                    ODVStringIconView.TextLocation.RIGHT_OF_ICON);
        }
    }

    protected ILithology getAttribute() {
        // Reads the facies attribute stored under the key Lithology.
        return ((ILithology) model.getAttribute("Lithology"));
    }

    protected List<OntologyDefinedValueString> getGroups() {
        OntologyDefinedValueString rockClass = this.model.getRockClass();
        // Groups come from the facies' rock class, so facies with different rock classes get
        // different groupings.
        return controller.getLithologyGroups(rockClass);
    }

    protected List<? extends OntologyDefinedValueString> getValues() {
        // The list is built only through groups, so a flat value list is never offered here.
        throw new UnsupportedOperationException(
                "Use AttributeValueChooserAdapter.configure(IFacies model, boolean showGroupHeaders) instead.");
    }

    @Override
    protected List<IOntologyDefinedValueStringIconTextureColor> getValuesByGroup(
            OntologyDefinedValueString group) {
        OntologyDefinedValueString rockClass = this.model.getRockClass();
        return controller.getLithologiesByRockClassGroup(rockClass, group);
    }

    protected boolean isViewChecked(int position) {
        IAndroidOntologyDefinedValueStringIconTexture lithology = (IAndroidOntologyDefinedValueStringIconTexture) getItem(position);
        // An empty attribute leaves every row unchecked. Otherwise a row is checked when its item
        // equals the stored lithology.
        return (!modelAttribute.isEmpty() && modelAttribute.getData()
                .equals(lithology));
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        super.onItemClick(parent, view, position, id);
        IOntologyDefinedValueStringIconTextureColor lithology = (IOntologyDefinedValueStringIconTextureColor) this.parent
                .getItemAtPosition(position);
        // Clicking the row that already holds the facies' lithology removes it. Clicking any other
        // row sets that row's lithology on the facies.
        if (isViewChecked(position)) {
            controller.removeLithology(modelAttribute);
        } else {
            controller.setLithology(model, lithology);
        }
    }

}
