/*
 * Wires up the sorting column: the content is a FaciesColumnAdapterView driven by a
 * SortingColumnAdapter, which yields one SortingView per facies, and the header is a
 * SortingColumnHeaderView.
 */
package com.ixtedor.strataledge.gui.column.sorting;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapterView;
import com.ixtedor.strataledge.gui.column.FaciesColumnView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;

public class SortingColumnView extends FaciesColumnView {

	public SortingColumnView(Context context) {
		this(context, null);
	}
	
	public SortingColumnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SortingColumnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public IColumnContentView createContentView(Context context) {

		// Each call builds a fresh adapter view and adapter, and this class caches neither.
		FaciesColumnAdapterView<SortingColumnAdapter> contentView = new FaciesColumnAdapterView<SortingColumnAdapter>(context);
		contentView.setAdapter(new SortingColumnAdapter(context));
		return contentView;
	}

	@Override
	public ColumnHeaderView createHeaderView(Context context) {
		return new SortingColumnHeaderView(context);
	}

	/**
	 * Nothing extra is set up here; the content and header come from the two factory methods.
	 */
	@Override
	public void setup(Context context) {
	}

}
