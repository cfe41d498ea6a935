/*
 * Shows one entity model inside a column as a framed view that fills itself with a selection
 * colour while selected and hands every touch to a gesture detector built around this view. The
 * model, parent column and UI state are not set here; callers supply them through the setters, and
 * subclasses read them. After saved state is restored, the update() hook runs so subclasses can
 * redraw from the restored values.
 */
package com.ixtedor.strataledge.gui.column;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.util.gesture.ITappableView;
import com.ixtedor.strataledge.gui.util.gesture.SimpleGestureListener;
import com.ixtedor.strataledge.metamodel.IAbstractEntity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * An AttributeView is a view that represents the model of an entity inside a column.
 */
public abstract class AttributeView<T extends IAbstractEntity> extends FrameLayout
    implements PropertyChangeListener, IUIStateChanger, ITappableView
{
	/**
	 * The related entity
	 */
    protected T model = null;
    
    /**
     * The view containing this view
     */
    protected IColumnView parentColumn;

    /**
     * The UI state used by this view.
     */
    private UIState uiState;
    
    /**
     * Paint used to display the selection.
     */
    protected Paint backgroundSelectedPaint;

    private final GestureDetector backgroundGestureDetector;
    
    public AttributeView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
		loadResources();
		// FrameLayout skips onDraw by default; without this, the selection fill below would never
		// be painted.
		setWillNotDraw(false);
		backgroundGestureDetector = new GestureDetector(context, new SimpleGestureListener(this));

		setBackgroundResource(R.drawable.view_border_t);
	}

    private void loadResources() {
    	Resources resources = getResources();
    	
    	// The paint is created only once, so calling this again keeps the existing paint.
    	if (backgroundSelectedPaint == null) {
			backgroundSelectedPaint = new Paint();
    		backgroundSelectedPaint.setColor(resources.getColor(R.color.view_layer_background_selected));
    		backgroundSelectedPaint.setStyle(Paint.Style.FILL);
    		backgroundSelectedPaint.setAntiAlias(true);
        }
	}
    
    /**
     * Updates the view after the instance state is restored.
     */
	@Override
	protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    	super.dispatchRestoreInstanceState(container);
		// Runs after the children have restored their state, so update() sees the restored values.
		update();
	}

	public T getModel() {
		return model;
	}

	/**
	 * Get the related uiState;
	 */
	@Override
	public final UIState getUIState() {
		return uiState;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
        if (isSelected()) {
            // drawPaint fills the whole clip area. Children are drawn after onDraw, so the fill
            // lies under them but over the border background.
            canvas.drawPaint(backgroundSelectedPaint);
        }
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Each event reaches the detector before any child does. If this returns true, the gesture
		// is taken from the children.
		return onTouchEvent(e);
	}

	@Override
	public boolean onLongPress(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onSingleTap(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The detector's result decides whether this view keeps receiving the rest of the gesture.
		return backgroundGestureDetector.onTouchEvent(e);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {

	}
    
	public void setModel(T model) {
		this.model = model;
	}

	public void setParentColumn(IColumnView parentColumn) {
		this.parentColumn = parentColumn;
	}
    
	@Override
	public void setUIState(UIState uiState) {
		this.uiState = uiState;
	}

	/**
	 * Updates the view; does nothing by default.
	 */
	protected void update() {}
}
