/*
 * Lets the user pick fossils for a facies from a multi-choice ListView whose rows come from a
 * FossilAttributeValueChooserAdapter. createContent builds the list and createAdapter wraps it.
 * configure binds both to a facies, and setup makes the adapter the click and long-click handler.
 * When the model changes, property change events come back and check or uncheck the matching row,
 * so the list follows the facies' fossil collection.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.descriptive.controller.model.meta.DescriptiveModelMetaControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.meta.IRockClassController;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.beans.PropertyChangeEvent;

public class FossilValueChooser extends AttributeValueChooser<IFossilCollection, IFacies> {

    // Controller(s):
    private IRockClassController rockClassController;

    // Domain model:
    private OntologyDefinedValueString igneousMetamorphicRockClass;

    // Views:
    private FossilAttributeValueChooserAdapter fossilsAdapter;
    private ListView fossilsListView;

    public FossilValueChooser(Context context) {
        super(context);
        this.rockClassController = DescriptiveModelMetaControllerFactory.getInstance().newRockClassController();
        // Looked up once per chooser by its knowledge base ID, so configure can compare each
        // facies' rock class against it with equals.
        this.igneousMetamorphicRockClass = rockClassController.getRockClassByID(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
    }

    protected void configure(IFacies model) {
        super.configure(model);
        OntologyDefinedValueString rockClass = model.getRockClass();
        // The adapter flag is false only when the facies' rock class equals the
        // igneous/metamorphic class. Any other class passes true, and so does a null one, since
        // equals(null) is false.
        if (igneousMetamorphicRockClass.equals(rockClass)) {
            fossilsAdapter.configure(model, false);
        } else {
            fossilsAdapter.configure(model, true);
        }
        fossilsListView.setAdapter(fossilsAdapter);
        // Drops check marks left over from the previously configured facies. After this, only
        // later property change events set check marks.
        fossilsListView.clearChoices();
    }

    protected void createAdapter(Context context) {
        // Reads fossilsListView, so createContent must already have run; otherwise the adapter is
        // built with null.
        fossilsAdapter = new FossilAttributeValueChooserAdapter(context, fossilsListView);
    }

    protected ViewGroup createContent(Context context) {
        return (fossilsListView = new ListView(context));
    }

    public String getAttributeKey() {
        return "Fossil";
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
        // Fossil Property Change:
        String propertyName = event.getPropertyName();
        FossilAttributeValueChooserAdapter adapter = fossilsAdapter;
        ListView listView = fossilsListView;
        // The row comes from the adapter's position lookup of the event's fossil. A set event
        // checks that row, a remove event unchecks it, and other property names are ignored.
        if ("FOSSILS_SET_FOSSIL".equals(propertyName)) {
            listView.setItemChecked(adapter
                    .getPosition((IOntologyDefinedValueStringIcon) event.getNewValue()), true);
        } else if ("FOSSILS_REMOVE_FOSSIL".equals(propertyName)) {
            listView.setItemChecked(adapter
                    .getPosition((IOntologyDefinedValueStringIcon) event.getOldValue()), false);
        }
    }

    protected void setup() {
        FossilAttributeValueChooserAdapter adapter = fossilsAdapter;
        ListView listView = fossilsListView;
        listView.setOnItemClickListener(adapter);
        listView.setOnItemLongClickListener(adapter);
        // Multiple choice lets several fossil rows stay checked at once, since a facies holds a
        // collection of fossils rather than one value.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
    }

}
