/*
 * Supplies ontology-defined values to a ListView, optionally split into groups with a disabled
 * header row before each group's values. configure fills the list and sets viewTypeCount and
 * groupHeaderPositions, which getItemViewType, isEnabled and getView read afterwards, so configure
 * must run before the list asks for rows. Subclasses supply the values, the groups, the row views
 * and whether a row is checked. The adapter marks checked rows on the parent list while rendering
 * them, and changes checks on click and long click.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.metamodel.IAbstractEntity;

import java.util.List;

public abstract class AttributeValueChooserAdapter<E extends IAbstractEntity, V extends View> extends ArrayAdapter<OntologyDefinedValue<String>>
																											 implements AdapterView.OnItemClickListener,
  																														AdapterView.OnItemLongClickListener { 
	/**
	 * These are row type ids; the header id is only returned when viewTypeCount is 2.
	 */
	protected static final int VIEW_TYPE_REGULAR = 0;
	protected static final int VIEW_TYPE_GROUP_HEADER = 1;
	/**
	 * These are absolute list positions of header rows, in ascending order; the array is empty in
	 * flat mode.
	 */
	private int[] groupHeaderPositions;
	protected E model;
	protected Context context;
	protected ListView parent;
	/**
	 * This is 1 for flat lists and 2 when headers are shown; it stays zero until configure runs.
	 */
	private int viewTypeCount;

	/**
	 * Constructor
	 * 
	 * @param context Current activity context
	 * @param parent List view that shows the items
	 */
	public AttributeValueChooserAdapter(Context context, ListView parent) {
		super(context, 0);
		this.context = context;
		this.parent = parent;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// When headers are present, those rows are disabled, so not every item is enabled.
		return viewTypeCount == 1;
	}

	public void configure(E model) {
		// A flat fill from getValues with no headers; it replaces the previous contents.
		this.viewTypeCount = 1;
		this.groupHeaderPositions = new int[]{};
		this.model = model;
		clear();
		addAll(getValues());
	}

	public void configure(E model, boolean useGroups) {
		this.model = model;
		clear();
		if (useGroups) {
			this.viewTypeCount = 2;
			List<OntologyDefinedValueString> groups = getGroups();
			this.groupHeaderPositions = new int[groups.size()];
			int group = 0;
			for (OntologyDefinedValueString currentGroup : groups) {
				// A header's position is the count just before it is added; for example, group A
				// with 3 values and group B with 2 put headers at 0 and 4.
				this.groupHeaderPositions[group] = getCount();
				add(currentGroup);
				addAll(getValuesByGroup(currentGroup));
				group++;
			}
		} else {
			this.viewTypeCount = 1;
			// Groups are still walked in order but only their values are added, so the order
			// matches the grouped layout without headers.
			Iterable<OntologyDefinedValueString> groups = getGroups();
			this.groupHeaderPositions = new int[]{};
			for (OntologyDefinedValueString currentGroup : groups) {
				addAll(getValuesByGroup(currentGroup));
			}
		}
	}

	/**
	 * Create a specific view reference 
	 * 
	 * @return View reference
	 */
	protected abstract V createView();

	/**
	 * Fill a specific view with item data
	 * 
	 * @param view The view to be filled with data
	 * @param position The position of the required element in the list
	 */
	protected abstract void fillData(V view, int position);

	protected abstract List<OntologyDefinedValueString> getGroups();

	@Override
	public int getItemViewType(int position) {
		int type = VIEW_TYPE_REGULAR;
		// When groups are shown, search the group header positions for
		// the parameter position and if it is there use the group header type
		if (viewTypeCount > 1) {
			boolean found = false;
			// A linear scan that stops at the first match; a position that matches no header is a
			// regular row.
			for (int i = 0; i < groupHeaderPositions.length
					&& !found; i++) {
				if (groupHeaderPositions[i] == position) {
					type = VIEW_TYPE_GROUP_HEADER;
					found = true;
				}
			}
		}
		return type;
	}

	/**
	 * Find the selected item position.</br>
	 * Return zero if there is no pre selected item.
	 * 
	 * @return Selected item position
	 */
	protected int getSelectedtItemPosition() {
		// Counts up to the parent list's count and skips header rows; the first checked regular
		// row wins, and 0 is returned if none is checked.
		for (int i = 0; i < parent.getCount(); i++) {
			if (getItemViewType(i) == VIEW_TYPE_REGULAR &&
				isViewChecked(i)) {
				return i;
			}
		}
		return 0;
	}

	protected abstract List<? extends OntologyDefinedValue<String>> getValues();

	protected abstract List<? extends OntologyDefinedValueString> getValuesByGroup(OntologyDefinedValueString group);

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		switch (getItemViewType(position)) {
			case VIEW_TYPE_REGULAR:
				// A recycled view of the same type is reused; a new one is created only when none
				// is offered.
				if (convertView == null) {
					convertView = createView();
				}
				fillData((V)convertView, position);
				if (isViewChecked(position)) {
					// Rows are only ever marked checked here, never unchecked.
					this.parent.setItemChecked(position, true);
				}
				view = convertView;
				break;
			case VIEW_TYPE_GROUP_HEADER:
				TextView modelView;
				if (convertView == null) {
					// Header rows are inflated from a resource and show the group value's text.
					modelView = (TextView)LayoutInflater.from(context).inflate(
							R.drawable.gui_attribute_value_chooser_group_header,
							null);
				} else {
					modelView = (TextView)convertView;
				}
				modelView.setText(((OntologyDefinedValueString)getItem(position)).getValue());
				view = modelView;
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return this.viewTypeCount;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != VIEW_TYPE_GROUP_HEADER;
	}

	protected abstract boolean isViewChecked(int position);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListView listView = (ListView) parent;
		// Flips the check, taking the row's activated state as its current checked state.
		if (view.isActivated()) {
			listView.setItemChecked(position, false);
		} else {
			listView.setItemChecked(position, true);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		ListView listView = (ListView) parent;
		// Long click checks an unchecked row and consumes the event; on a row already checked it
		// returns false, leaving the event unconsumed.
		if (!view.isActivated()) {
			listView.setItemChecked(position, true);
		} else {
			return false;
		}
		return true;
	}
}
