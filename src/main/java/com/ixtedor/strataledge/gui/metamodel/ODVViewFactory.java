package com.ixtedor.strataledge.gui.metamodel;

import android.content.Context;

import com.ixtedor.strataledge.R;

/**
 * Creates the views that show ontology defined values: plain ones for the columns and the
 * report legend, and value chooser ones, which get the chooser's list item background.
 */
public class ODVViewFactory {

	private static ODVViewFactory instance;

	public static ODVViewFactory getInstance() {
		if (instance == null) {
			instance = new ODVViewFactory();
		}
		return instance;
	}

	public ODVStringIconView newODVStringIconView(Context context) {
		return new ODVStringIconView(context);
	}

	public ODVStringIconView newODVStringIconValueChooserView(Context context) {
		return new ODVStringIconView(context, R.drawable.gui_attribute_value_chooser_list_item_bkg);
	}

	public ODVStringColorView newODVStringColorValueChooserView(Context context) {
		return new ODVStringColorView(context, R.drawable.gui_attribute_value_chooser_list_item_bkg);
	}

	public ODVStringIconColorView newODVStringIconColorView(Context context) {
		return new ODVStringIconColorView(context);
	}

	public ODVStringIconColorView newODVStringIconColorValueChooserView(Context context) {
		return new ODVStringIconColorView(context, R.drawable.gui_attribute_value_chooser_list_item_bkg);
	}
}
