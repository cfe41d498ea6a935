/*
 * A RelativeLayout that pairs a search EditText with a ListView, both taken from its inflated
 * children. Typing filters the shared SearchableListViewAdapter, and clicking a row records it in
 * itemSelected and reports it to the registered listener. Whenever the adapter reports a change,
 * the remembered item is looked up again, so it stays checked after filtering as long as it is
 * still listed. onFinishInflate creates the adapter, the listeners and the view references, so it
 * must run before setValues, setItemSelected or setOnItemSelectionListener are used.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.R;

import java.util.List;

public class SearchableListView<T extends OntologyValue> extends RelativeLayout
{
	public interface OnItemSelectionListener<T extends OntologyValue>
	{
		T getSelectedItem();

		/**
		 * Called when an item is selected.
		 * 
		 * @param value
		 *            The value that has been selected.
		 */
		void onItemSelected(T value);
	}

	/**
	 * Re-checks itemSelected after each data change. If filtering moves it from row 4 to row 0,
	 * row 0 is checked. If it is filtered out, or nothing is selected, getPosition returns a
	 * negative index and every check is cleared.
	 */
	private final class AdapterDataSet extends DataSetObserver
	{
		@Override
		public void onChanged()
		{
			int position = adapter.getPosition(itemSelected);

			if (position < 0)
			{
				listView.clearChoices();
			}
			else
			{
				listView.setItemChecked(position, true);
			}
		}

		@Override
		public void onInvalidated()
		{
		}
	}

	private final class InputSearchListener implements TextWatcher
	{
		private final ArrayAdapter<T> adapter;
		private final Filter adapterFilter;

		public InputSearchListener(ArrayAdapter<T> adapter)
		{
			this.adapter = adapter;
			this.adapterFilter = this.adapter.getFilter();
		}

		@Override
		public void afterTextChanged(Editable s)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Each text change runs the adapter's filter with the whole current text. Android's
			// Filter does the matching off the UI thread and publishes the result back on it.
			adapterFilter.filter(s);
		}
	}

	private final class ItemClickListener implements AdapterView.OnItemClickListener
	{
		private OnItemSelectionListener<T> listener;

		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			T value = (T) parent.getItemAtPosition(position);

			// The click is stored as itemSelected only when a listener is registered. Without one,
			// itemSelected keeps its previous value.
			if (listener != null)
			{
				itemSelected = value;
				listener.onItemSelected(value);
			}
		}

		public void setOnItemSelectionListener(OnItemSelectionListener<T> listener)
		{
			this.listener = listener;
		}
	}

	private SearchableListViewAdapter<T> adapter;
	private EditText inputSearch;
	private ItemClickListener itemClickListener;
	private T itemSelected;
	private ListView listView;

	public SearchableListView(Context context)
	{
		super(context);
	}

	public SearchableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SearchableListView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	private void setNoItemSelected()
	{
		listView.clearChoices();
	}

	@Override
	protected void onFinishInflate()
	{
		// This needs the layout to contain the searchable_listview_inputSearch and
		// searchable_listview ids, because the casts and listener calls below use them directly.
		super.onFinishInflate();

		adapter = new SearchableListViewAdapter<T>(getContext());
		// The observer must be registered before any values are set, so that each setValues and
		// each filter result re-applies the selection.
		adapter.registerDataSetObserver(new AdapterDataSet());

		itemClickListener = new ItemClickListener();

		inputSearch = (EditText) findViewById(R.id.searchable_listview_inputSearch);
		inputSearch.addTextChangedListener(new InputSearchListener(adapter));

		listView = (ListView) findViewById(R.id.searchable_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	public void setItemSelected(T value)
	{
		itemSelected = value;

		// A null value clears all checks. Any other value is checked and scrolled into view at its
		// current position in the possibly filtered list.
		if (value == null)
		{
			setNoItemSelected();
		}
		else
		{
			int position = adapter.getPosition(value);

			listView.setItemChecked(position, true);
			listView.setSelection(position);
		}
	}

	public void setOnItemSelectionListener(OnItemSelectionListener<T> listener)
	{
		itemClickListener.setOnItemSelectionListener(listener);
	}

	public void setValues(List<T> values)
	{
		adapter.setValues(values);
	}
}
