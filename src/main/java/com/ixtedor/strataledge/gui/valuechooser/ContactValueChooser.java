/*
 * Provides the single-choice list for a contact's Contact Type by pairing a ListView with a
 * ContactTypeAttributeValueChooserAdapter. createAdapter casts getContentView to the list, so it
 * depends on createContent having run. setup routes item clicks to the adapter. Each configure
 * reloads the adapter for the given contact, and a CONTACT_TYPE_SET_DATA event checks the row
 * holding the new value.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.beans.PropertyChangeEvent;

public class ContactValueChooser extends AttributeValueChooser<IContactType, IContact> {
	
	private ListView listView;
	private ContactTypeAttributeValueChooserAdapter adapter;

	public ContactValueChooser(Context context) {
		super(context);
	}

	@Override
	protected void configure(final IContact model){
		super.configure(model);
		adapter.configure(model);
		
		listView.setAdapter(adapter);
		// Drops any checked position left over from the previously configured contact.
		listView.clearChoices();
	}

	@Override
	protected void createAdapter(final Context context) {
		final ViewGroup content = getContentView();
		adapter = new ContactTypeAttributeValueChooserAdapter(context, (ListView)content);
	}

	@Override
	protected ViewGroup createContent(Context context) {
		listView = new ListView(context);
		return listView;
	}

	@Override
	public String getAttributeKey() {
		// Must equal the key the manager registers this chooser under and shows when a contact is
		// selected.
		return "Contact Type";
	}

	@Override
	public String getAttributeName() {
		return attribute.getName();
	}

	@Override
	protected AttributeType getAttributeType() {
		return AttributeType.ONTOLOGY;
	}
	
	@Override
	public String getConceptKey() {
		return "Contact"; 
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		final String propName = event.getPropertyName();
		
		ListView lstView = this.listView;
		ContactTypeAttributeValueChooserAdapter adapter = this.adapter;
		
		if ("CONTACT_TYPE_SET_DATA".equals(propName)) {
			final IOntologyDefinedValueStringIconTexture value = (IOntologyDefinedValueStringIconTexture)event.getNewValue();
			// In single-choice mode, checking this position unchecks the previously checked row.
			final int position = adapter.getPosition(value);
			lstView.setItemChecked(position, true);
		}
	}

	@Override
	protected void setup() {
		final ContactTypeAttributeValueChooserAdapter ctValChooserAdapter = adapter;
		final ListView lstView = listView;
		lstView.setOnItemClickListener(ctValChooserAdapter);
		// Single choice matches the attribute, which holds one contact type at a time.
		lstView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	

}
