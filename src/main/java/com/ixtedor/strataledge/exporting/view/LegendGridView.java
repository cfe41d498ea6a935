/*
 * Makes a GridView tall enough to show every row instead of scrolling. After the normal measure
 * pass, it measures the adapter's first item at one column's width and sets the height to the row
 * count times that item's height, plus top and bottom padding. The width from the normal pass is
 * kept, and with no adapter or no items the normal height is kept too.
 */
package com.ixtedor.strataledge.exporting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

public class LegendGridView extends GridView {
	public LegendGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		ListAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();

		if (count > 0) {
			final int numColumns = getNumColumns();
			// Each column gets an even share of the measured width, e.g. 300 px over 3 columns
			// gives 100 px.
			int colWidth = width / numColumns;

			int paddingTop = getPaddingTop();
			int paddingBottom = getPaddingBottom();
			int heightExtra = paddingTop + paddingBottom;
			// A null convert view makes the adapter build a fresh view, which may have no layout
			// params yet; defaults are set so getChildMeasureSpec can read a width and height.
			View view = adapter.getView(0, null, this);
			LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(layoutParams);
			}
			view.measure(
					getChildMeasureSpec(
							MeasureSpec.makeMeasureSpec(colWidth,
									MeasureSpec.EXACTLY), 0, layoutParams.width),
					getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0,
							MeasureSpec.UNSPECIFIED), 0, layoutParams.height));
			int childHeight = view.getMeasuredHeight();

			// Ceiling division: 7 items in 3 columns gives 2 full rows plus 1 for the remainder,
			// so 3 rows.
			int rowCount = count / numColumns;
			if (count % numColumns > 0) {
				rowCount++;
			}
			height = rowCount * childHeight + heightExtra;
		}
		setMeasuredDimension(width, height);
	}
}
