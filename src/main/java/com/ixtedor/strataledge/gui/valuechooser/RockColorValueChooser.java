/*
 * Shows the facies rock color attribute as a single-choice ListView whose rows come from a
 * RockColorAttributeValueChooserAdapter. configure binds the chooser and the adapter to the same
 * facies model, puts the adapter on the list and resets the checked row. setup makes the adapter
 * handle row clicks. propertyChange keeps the checked row in step with ROCK_COLOR_SET_DATA and
 * ROCK_COLOR_REMOVE_DATA events.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.beans.PropertyChangeEvent;

/**
 * Chooser/picker for an Attribute value.
 */
public class RockColorValueChooser extends AttributeValueChooser<IRockColor, IFacies>
{
	private RockColorAttributeValueChooserAdapter adapter;
	private ListView listView;

	public RockColorValueChooser(Context context)
	{
		super(context);
	}

	@Override
	protected void configure(IFacies model)
	{
		super.configure(model);
		adapter.configure(model);
		listView.setAdapter(adapter);
		// Cleared after rebinding, so a row checked for a previously configured facies does not
		// stay checked for the new one.
		listView.clearChoices();
	}

	@Override
	protected void createAdapter(Context context)
	{
		adapter = new RockColorAttributeValueChooserAdapter(context, (ListView) getContentView());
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
		return "Rock Color";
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

		// A set event carries the chosen color as its new value and a remove event carries it as
		// its old value. The adapter maps that color back to its row position. In single-choice
		// mode, checking one row unchecks the others.
		if ("ROCK_COLOR_SET_DATA".equals(property))
		{
			IOntologyColorValue value = (IOntologyColorValue) event.getNewValue();
			listView.setItemChecked(adapter.getPosition(value), true);
		}
		else if ("ROCK_COLOR_REMOVE_DATA".equals(property))
		{
			IOntologyColorValue value = (IOntologyColorValue) event.getOldValue();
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
