/*
 * Supplies the rows of a rock color chooser for a facies and turns row clicks into rock color
 * changes. The list is flat: getValues returns the controller's color nomenclature, and both group
 * methods are refused. Each row shows the color's text beside its color, and a row counts as
 * checked when the facies' rock color equals its item. Clicking the current color removes it,
 * while clicking another sets it along with a rock class the controller derives from that color.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IRockColorController;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.gui.metamodel.ODVStringColorView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.List;

public class RockColorAttributeValueChooserAdapter
        extends
        FaciesAttributeValueChooserAdapter<IRockColor, ODVStringColorView> {

    // Controller:
    private IRockColorController controller;

    public RockColorAttributeValueChooserAdapter(Context context,
            ListView listView) {
        super(context, listView);
        this.controller = DescriptiveModelControllerFactory.getInstance()
                .newRockColorController();
    }

    protected ODVStringColorView createView() {
        ODVStringColorView view = ODVViewFactory.getInstance()
                .newODVStringColorValueChooserView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        return (view);
    }

    protected void fillData(ODVStringColorView view, int position) {
        IOntologyColorValue value = (IOntologyColorValue) getItem(position);
        // The view receives the whole color value and places the text to the right of the color.
        view.setData(value, ODVStringColorView.Contents.SHOW_TEXT_COLOR,
                ODVStringColorView.TextLocation.RIGHT_OF_COLOR);
    }

    protected IRockColor getAttribute() {
        // Reads the facies attribute stored under the key Rock Color.
        return ((IRockColor) model.getAttribute("Rock Color"));
    }

    protected List<OntologyDefinedValueString> getGroups() {
        // Colors are listed without groups, so group-based configuration is refused.
        throw new UnsupportedOperationException(
                "Use AttributeValueChooserAdapter.configure(IFacies model) instead.");
    }

    protected List<IOntologyColorValue> getValues() {
        return controller.listNomenclature();
    }

    protected List<? extends OntologyDefinedValueString> getValuesByGroup(
            OntologyDefinedValueString group) {
        throw new UnsupportedOperationException(
                "Use AttributeValueChooserAdapter.configure(IFacies model) instead.");
    }

    protected boolean isViewChecked(int position) {
        IOntologyColorValue color = (IOntologyColorValue) getItem(position);
        // An empty attribute leaves every row unchecked. Otherwise a row is checked when its color
        // equals the stored one.
        return (!modelAttribute.isEmpty() && modelAttribute.getData().equals(
                color));
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        super.onItemClick(parent, view, position, id);
        // Toggles the color; the clicked item is read from the list only on the set path.
        if (isViewChecked(position)) {
            controller.removeRockColor(modelAttribute);
        } else {
            IOntologyColorValue color = (IOntologyColorValue) this.parent
                    .getItemAtPosition(position);
            // Retrieve rock class for this color value.
            OntologyDefinedValueString rockClass = controller
                    .getRockColorRockClass(color);
            // Set rock color.
            controller.setRockColor(modelAttribute, color, rockClass);
        }
    }

}
