/*
 * A horizontal scroller for the column views, which it finds as a LinearLayout once inflation
 * finishes. It watches touches through a NavigationGestureDetector without ever intercepting them,
 * and it skips that when grain size is being described. Drags scroll the content directly, and
 * when a drag ends the scroll is animated to the nearest column boundary. When the size changes,
 * it pads the right end so the last columns can be scrolled into full view. setUIState must be
 * called before touches arrive, because onInterceptTouchEvent reads uiState.
 */
package com.ixtedor.strataledge.gui.column;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.state.UIState;

/**
 * View responsável por gerenciar todas as colunas inseridas no componente.
 */
public class HorizontalScrollColumnManager extends HorizontalScrollView implements IUIStateChanger {

    public static final int HORIZONTAL_SCROLLING_DURATION_MS = 250;
    
    private UIState uiState;
    private LinearLayout scrollableContents;
    private NavigationGestureDetector gestureDetector;

    public HorizontalScrollColumnManager(Context context) {
        super(context);
        setup();
    }

    public HorizontalScrollColumnManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public HorizontalScrollColumnManager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }
    
    /**
     * Returning 0 disables the fading edge on both sides.
     */
    @Override
    protected float getLeftFadingEdgeStrength() {
        return 0f;
    }
    
    @Override
    protected float getRightFadingEdgeStrength() {
        return 0f;
    }

    @Override
    public UIState getUIState() {
        return uiState;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scrollableContents = (LinearLayout) findViewById(R.id.gui_column_manager_scrollable_contents);
    }

    /**
     * Always returns false, so children still receive every touch and the detector only observes.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!uiState.isDescribingGrainSize()) {
            gestureDetector.onTouchEvent(ev);
        }
        return false;
    }
    
    /**
     * Adds right padding so the scroll range ends with a column flush against the left edge.
     * Example with w 300 and widths 100, 150 and 120 (total 370): width grows 120 and then 270,
     * and the loop stops before counting index 0, so offset is 30. The scroll range is then 370 +
     * 30 - 300 = 100, exactly the first column's width. The relayout is posted so that it runs
     * after the current size change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int offset = 0;
        int totalWidth = 0;
        for(int i = 0; i < scrollableContents.getChildCount(); i++) {
            totalWidth += scrollableContents.getChildAt(i).getMeasuredWidth();
        }
        if(totalWidth > w) {
            // Sums the widths of the last columns that still fit entirely in the view
            int index = scrollableContents.getChildCount() - 1;
            int width = 0;
            while(true) {
                int next = width + scrollableContents.getChildAt(index).getMeasuredWidth();
                if(index - 1 < 0 || next >= w) {
                    break;
                }
                width = next;
                index--;
            }
            offset = Math.abs(width - w);
        }
        scrollableContents.setPadding(0, 0, offset, 0);
        post(new Runnable() {
            @Override
            public void run() {
                scrollableContents.requestLayout();
            }
        });
    }
    
    @Override
    public void setUIState(UIState state) {
        uiState = state;
    }

    protected void setup() {
        gestureDetector = new NavigationGestureDetector(new HorizontalGestureListener());
    }

    private class HorizontalGestureListener extends NavigationGestureDetector.DefaultNavigationGestureListener {
        @Override
        public void onFinishHorizontalScroll() {
            // Slot 0 stays 0, so the start position is also a snap target. The running sums are
            // the column boundaries. Example with widths 100 and 150 and scrollX 180: the targets
            // are 0, 100 and 250, with distances 180, 80 and 70, so the scroll animates to 250. On
            // a tie the earlier boundary wins because the comparison is strict.
            final int[] columnWidths = new int[scrollableContents.getChildCount() + 1];
            for(int i = 1; i < columnWidths.length; i++) {
                columnWidths[i] = scrollableContents.getChildAt(i - 1).getWidth();
            }
            int total = getScrollX();
            int sum = 0;
            int difference = Integer.MAX_VALUE;
            int adjustedWidth = 0;
            for(int i = 0; i < columnWidths.length; i++) {
                sum += columnWidths[i];
                int diff = Math.abs(sum - total);
                if(diff < difference) {
                    difference = diff;
                    adjustedWidth = sum;
                }
            }
            final ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), adjustedWidth);
            animator.setDuration(HORIZONTAL_SCROLLING_DURATION_MS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo((Integer) animator.getAnimatedValue(), 0);
                }
            });
            animator.start();
        }
        
        /**
         * The sign of direction is inverted and distance is truncated to whole pixels before
         * scrolling.
         */
        @Override
        public boolean onHorizontalScroll(float distance, int direction) {
            scrollBy(direction * -1 * (int) distance, 0);
            return true;
        }
    }
}
