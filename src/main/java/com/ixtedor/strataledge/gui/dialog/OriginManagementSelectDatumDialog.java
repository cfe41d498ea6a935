/*
 * Shows a searchable list of geodetic datum codes taken from the datum controller's nomenclature,
 * with OK off until the user picks one. The pick is stored in an inner listener, and
 * getSelectedItem reads it from there. A value given to setItemSelected before showing is applied
 * to the list in onResume. It reaches getSelectedItem only if the list reports it back through
 * onItemSelected.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IGeodeticDatumController;
import com.ixtedor.strataledge.gui.valuechooser.SearchableListView;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

public class OriginManagementSelectDatumDialog
extends AbstractOkCancelDialogFragment
{	
	public static final String TAG = "ORIGIN_MANAGEMENT_SELECT_DATUM";
	
	private final DatumSelectorListener datumSelectorListener =
	new DatumSelectorListener();
	
	private SearchableListView<IOntologyDefinedValueCode> searchableListView;
	private IOntologyDefinedValueCode selectedItem;
	
	
	/**
	 * Returns null until onItemSelected has run at least once.
	 */
	public IOntologyDefinedValueCode getSelectedItem(){
		return datumSelectorListener.getSelectedItem();
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		Resources res = getResources();
		int deviceDpi = res.getDisplayMetrics().densityDpi;
		int orientation = res.getConfiguration().orientation;
	
		// The list gets the shorter adjusted height when the display is shorter than the minimum
		// dimension, or in landscape above 300 dpi, e.g. a 320 dpi device turned sideways.
		if(getActivity().getWindowManager().getDefaultDisplay().getHeight() < 
				res.getDimensionPixelSize(R.dimen.
				height_search_listview_minimum) ||
			( deviceDpi > 300 && orientation == Configuration.ORIENTATION_LANDSCAPE ) )
		{
			// searchableListView is already set here, because onActivityCreated runs after
			// onCreateView.
			ViewGroup.LayoutParams params = searchableListView.getLayoutParams();
			params.height = res.getDimensionPixelSize(R.dimen.
				height_search_listview_adjusted);
			
			searchableListView.setLayoutParams(params);
		}
		
		// OK starts disabled. Only the selection listener enables it.
		super.setButtonOkEnabled(false);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Dialog dialog = getDialog();
		dialog.setTitle( R.string.origin_management_select_datum_title );
		
		// Reuses the country dialog layout, which also holds the included searchable list this
		// code looks up.
		View view = inflater.inflate(R.layout.origin_manager_select_country_dialog_layout,
			container, false);
		
		IGeodeticDatumController controller = DescriptiveModelControllerFactory.
		getInstance().newGeodeticDatumController();
		
		searchableListView = (SearchableListView<IOntologyDefinedValueCode>)
				view.findViewById(R.id.included_searchable_listview);

		searchableListView.setValues(controller.getNomenclature());
		searchableListView.setOnItemSelectionListener(
				datumSelectorListener );
		
		return view;

	}
	

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The listener is detached so the list holds no path back to this dialog after it is
		// destroyed.
		searchableListView.setOnItemSelectionListener(null);
		searchableListView=null;
	}
	
	
	@Override
	public void onResume(){
		super.onResume();
		// Runs after onActivityCreated has disabled OK, so a list that reports this preset back
		// through the listener turns OK on again.
		searchableListView.setItemSelected(selectedItem);
	}
	
	
	/**
	 * Must be called before the dialog resumes to take effect. A null value is passed to the list
	 * unchanged.
	 */
	public void setItemSelected(IOntologyDefinedValueCode value){
		selectedItem = value;
	}
	
	
	private class DatumSelectorListener
	implements SearchableListView.OnItemSelectionListener<IOntologyDefinedValueCode>
	{
		private IOntologyDefinedValueCode item;
		
		
		@Override
		public IOntologyDefinedValueCode getSelectedItem(){
			return item;
		}
		
		
		@Override
		public void onItemSelected(IOntologyDefinedValueCode object)
		{
			this.item = object;
			//Enables OK button only and only if there is an item selected
			OriginManagementSelectDatumDialog.this.setButtonOkEnabled(true);
		}
		
	}
}
