/*
 * Wires up the sphericity column: the content is a FaciesColumnAdapterView driven by a
 * SphericityColumnAdapter, which yields one SphericityView per facies, and the header is a
 * SphericityColumnHeaderView.
 */
package com.ixtedor.strataledge.gui.column.sphericity;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapterView;
import com.ixtedor.strataledge.gui.column.FaciesColumnView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;

public class SphericityColumnView extends FaciesColumnView {

	public SphericityColumnView(Context context) {
		this(context, null);
	}
	
	public SphericityColumnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SphericityColumnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public IColumnContentView createContentView(Context context) {

		// Each call builds a fresh adapter view and adapter, and this class caches neither.
		FaciesColumnAdapterView<SphericityColumnAdapter> contentView = new FaciesColumnAdapterView<SphericityColumnAdapter>(context);
		contentView.setAdapter(new SphericityColumnAdapter(context));
		return contentView;
	}

	@Override
	public ColumnHeaderView createHeaderView(Context context) {
		return new SphericityColumnHeaderView(context);
	}

	/**
	 * Nothing extra is set up here; the content and header come from the two factory methods.
	 */
	@Override
	public void setup(Context context) {
	}

}
