/*
 * An ArrayAdapter over ontology values that keeps the full list in values and shows a filtered
 * copy as its items. setValues replaces both the full list and the shown items. The filter matches
 * a case-insensitive substring of each value's toString against the full list, then replaces the
 * shown items with the matches. An empty or null search brings back the full list. Rows are plain
 * TextViews, and recycled ones are reused.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.R;

import java.util.ArrayList;
import java.util.List;

class SearchableListViewAdapter<T extends OntologyValue> extends ArrayAdapter<T>
{
	private class SearchableFilter extends Filter
	{
		@Override
		protected FilterResults performFiltering(CharSequence constraint)
		{
			ArrayList<T> searchResultValues = new ArrayList<T>();
			FilterResults filterResults = new FilterResults();
			filterResults.values = searchResultValues;

			if ((constraint == null) || (constraint.length() == 0))
			{
				// A null or empty search matches everything, so clearing the search box restores
				// every value.
				searchResultValues.addAll(values);
			}
			else
			{
				// Both sides are upper-cased, so case does not matter. For example, "san" becomes
				// "SAN" and matches an item whose toString is "Sandstone", because "SANDSTONE"
				// contains "SAN".
				String filterPattern = constraint.toString().toUpperCase();

				for (T value : values)
				{
					if (value.toString().toUpperCase().contains(filterPattern))
					{
						searchResultValues.add(value);
					}
				}
			}

			filterResults.count = searchResultValues.size();

			return filterResults;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results)
		{
			if (results.count == 0)
			{
				notifyDataSetInvalidated();
			}
			else
			{
				notifyDataSetChanged();
			}

			// setAll replaces only the shown items and leaves values alone, so each later search
			// still starts from the complete list.
			setAll((List<T>) results.values);
		}
	}

	private List<? extends T> values;
	private final Resources resources;
	private final Filter searchableFilter;

	public SearchableListViewAdapter(Context context)
	{
		super(context, 0);
		this.resources = context.getResources();
		this.searchableFilter = new SearchableFilter();
	}

	private void setAll(List<? extends T> values)
	{
		clear();
		super.addAll(values);
	}

	@Override
	public Filter getFilter()
	{
		return searchableFilter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		T value = getItem(position);
		TextView textView;

		// A new TextView gets its padding and background only when there is no recycled view. A
		// recycled view keeps the ones it already has, and only its text is replaced.
		if (convertView == null)
		{
			textView = new TextView(getContext());
			textView.setPadding(10, 10, 0, 10);
			textView.setBackgroundDrawable(resources.getDrawable(R.drawable.gui_searchable_list_item_bkg));
		}
		else
		{
			textView = (TextView) convertView;
		}

		textView.setText(value.toString());

		return textView;
	}

	public void setValues(List<? extends T> values)
	{
		clear();
		super.addAll(values);
		// The caller's list is kept as the source for every later filter, while the shown items
		// are a separate copy that filtering may shrink.
		this.values = values;
	}
}
