/*
 * Shows the facies roundness attribute as a single-choice ListView whose rows come from a
 * RoundnessAttributeValueChooserAdapter. configure binds the chooser and the adapter to the same
 * facies model, sets the adapter on the list and clears old checks. setup makes the adapter the
 * click handler. propertyChange moves the checked row when ROUNDNESS_SET_DATA or
 * ROUNDNESS_REMOVE_DATA events arrive.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.beans.PropertyChangeEvent;

/**
 * Chooser/picker for an Attribute value.
 */
public class RoundnessValueChooser extends AttributeValueChooser<IRoundness, IFacies>
{
	private RoundnessAttributeValueChooserAdapter adapter;
	private ListView listView;

	public RoundnessValueChooser(Context context)
	{
		super(context);
	}

	@Override
	protected void configure(IFacies model)
	{
		super.configure(model);
		adapter.configure(model);
		listView.setAdapter(adapter);
		// Cleared after the adapter is rebound, so no check left from an earlier facies carries
		// over to this one.
		listView.clearChoices();
	}

	@Override
	protected void createAdapter(Context context)
	{
		adapter = new RoundnessAttributeValueChooserAdapter(context, (ListView) getContentView());
	}

	@Override
	protected ViewGroup createContent(Context context)
	{
		listView = new ListView(context);
		return listView;
	}

	@Override
	public String getAttributeKey()
	{
		return "Roundness";
	}

	@Override
	public String getAttributeName()
	{
		return attribute.getName();
	}

	@Override
	protected AttributeType getAttributeType()
	{
		return AttributeType.ONTOLOGY;
	}

	@Override
	public String getConceptKey()
	{
		return "Sedimentary Facies";
	}

	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		String property = event.getPropertyName();

		// Set events carry the value in getNewValue and remove events carry it in getOldValue. The
		// adapter turns the value into its row index before the row is checked or unchecked.
		// Single-choice mode means at most one row stays checked.
		if ("ROUNDNESS_SET_DATA".equals(property))
		{
			IOntologyDefinedValueStringIcon value = (IOntologyDefinedValueStringIcon) event.getNewValue();
			listView.setItemChecked(adapter.getPosition(value), true);
		}
		else if ("ROUNDNESS_REMOVE_DATA".equals(property))
		{
			IOntologyDefinedValueStringIcon value = (IOntologyDefinedValueStringIcon) event.getOldValue();
			listView.setItemChecked(adapter.getPosition(value), false);
		}
	}

	@Override
	protected void setup()
	{
		listView.setOnItemClickListener(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
}
