/*
 * Builds the fossil column from a FossilColumnHeaderView and a FaciesColumnAdapterView whose
 * adapter is a FossilColumnAdapter, so each facies row is drawn by a FossilView.
 */
package com.ixtedor.strataledge.gui.column.fossil;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapterView;
import com.ixtedor.strataledge.gui.column.FaciesColumnView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;

public class FossilColumnView extends FaciesColumnView {
	public FossilColumnView(Context context) {
		this(context, null);
	}

	public FossilColumnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FossilColumnView(Context context, AttributeSet attrs,
			int defaultStyle) {
		super(context, attrs, defaultStyle);
	}

	/**
	 * Does nothing; the column's parts come only from the two factory methods below.
	 */
	@Override
	public void setup(Context context) {
	}

	@Override
	public ColumnHeaderView createHeaderView(Context context) {
		return new FossilColumnHeaderView(context);
	}

	@Override
	public IColumnContentView createContentView(Context context) {
		// The adapter is attached here, so the content view hands each row's facies to
		// FossilColumnAdapter.getView.
		FaciesColumnAdapterView result = new FaciesColumnAdapterView(context);
		FossilColumnAdapter adapter = new FossilColumnAdapter(context);
		result.setAdapter(adapter);
		return result;
	}
}
