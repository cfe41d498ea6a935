/*
 * Lets the user pick one lithology for a facies from a single-choice ListView backed by
 * LithologyAttributeValueChooserAdapter. createContent builds the list and createAdapter wraps it.
 * configure binds both to a facies with group headers on, and setup makes the list single-choice
 * with the adapter handling clicks. Set and remove property change events then check or uncheck
 * the matching row.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;

import java.beans.PropertyChangeEvent;

public class LithologyValueChooser extends
        AttributeValueChooser<ILithology, IFacies> {

    // Views:
    private LithologyAttributeValueChooserAdapter adapter;
    private ListView listView;

    public LithologyValueChooser(Context context) {
        super(context);
    }

    protected void configure(IFacies model) {
        super.configure(model);
        // Always shows group headers, since the adapter builds its rows from lithology groups.
        adapter.configure(model, true);
        listView.setAdapter(adapter);
        // Drops check state left from the previously configured facies.
        listView.clearChoices();
    }

    protected void createAdapter(Context context) {
        ViewGroup contentView = getContentView();
        // Casts the content view to ListView, so it relies on that view being the ListView made in
        // createContent.
        adapter = new LithologyAttributeValueChooserAdapter(context, (ListView) contentView);
    }

    protected ViewGroup createContent(Context context) {
        return (listView = new ListView(context));
    }

    public String getAttributeKey() {
        return "Lithology";
    }

    public String getAttributeName() {
        return attribute.getName();
    }

    /**
     * @see com.ixtedor.strataledge.gui.valuechooser.AttributeValueChooser#getAttributeType()
     */
    @Override
    protected AttributeType getAttributeType() {
        return AttributeType.ONTOLOGY;
    }

    public String getConceptKey() {
        return "Sedimentary Facies";
    }

    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        LithologyAttributeValueChooserAdapter adapter = this.adapter;
        ListView listView = this.listView;
        // A set event checks the new lithology's row; in single-choice mode that replaces any
        // earlier check. A remove event unchecks the old lithology's row.
        if ("LITHOLOGY_SET_DATA"
                .equals(propertyName)) {
            listView.setItemChecked(
                    adapter.getPosition((OntologyDefinedValueString) event
                            .getNewValue()), true);
        } else if ("LITHOLOGY_REMOVE_DATA"
                .equals(propertyName)) {
            listView.setItemChecked(
                    adapter.getPosition((OntologyDefinedValueString) event
                            .getOldValue()), false);
        }
    }

    protected void setup() {
        LithologyAttributeValueChooserAdapter adapter = this.adapter;
        ListView listView = this.listView;
        listView.setOnItemClickListener(adapter);
        // Single choice because a facies holds one lithology. Only item clicks are handled here,
        // with no long-click handler.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

}
