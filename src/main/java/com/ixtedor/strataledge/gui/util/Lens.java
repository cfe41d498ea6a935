package com.ixtedor.strataledge.gui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Window drawn over the context ruler: the whole height shows the model range (model top to model
 * base, in mm) and the lens marks the visible part of it. The setters only move the lens; the
 * gestures (scale, scroll, reset) move it and fire TOP, BASE (Integer) or TOP_BASE (int[] {top,
 * base}) so that the owner can follow.
 */
public class Lens extends View {

	public enum LensProperty {
		TOP("LENS_TOP"), BASE("LENS_BASE"), TOP_BASE("LENS_TOP_BASE");

		private final String propertyName;

		LensProperty(String propertyName) {
			this.propertyName = propertyName;
		}

		public String getPropertyName() {
			return propertyName;
		}
	}

	/**
	 * Shortest lens, in mm: the length that the navigable content's default maximum scale
	 * (total length * 2 / 1000) leaves visible.
	 */
	private static final int MIN_LENS_LENGTH = 500;

	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private final Paint fillPaint = new Paint();
	private final Paint borderPaint = new Paint();
	private int modelTop, modelBase, lensTop, lensBase;

	public Lens(Context context) {
		super(context);
		fillPaint.setColor(Color.argb(60, 0, 90, 200));
		fillPaint.setStyle(Paint.Style.FILL);
		borderPaint.setColor(Color.rgb(0, 90, 200));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int h = getHeight();
		if (modelTop == modelBase || h == 0) {
			return;
		}
		float top = CoordinateConversion.depthToScreen(lensTop, modelTop, modelBase, h);
		float base = CoordinateConversion.depthToScreen(lensBase, modelTop, modelBase, h);
		canvas.drawRect(1, Math.min(top, base) + 1, getWidth() - 1, Math.max(top, base) - 1, fillPaint);
		canvas.drawRect(1, Math.min(top, base) + 1, getWidth() - 1, Math.max(top, base) - 1, borderPaint);
	}

	/** The lens back on the whole model range. */
	public void resetLensState() {
		moveTo(0f, 1f, LensProperty.TOP_BASE);
	}

	/** Grows (factor above 1) or shrinks the lens around its centre. */
	public void scale(float factor) {
		final float top = proportion(lensTop), base = proportion(lensBase);
		final float centre = (top + base) / 2, half = (base - top) * factor / 2;
		moveTo(centre - half, centre + half, LensProperty.TOP_BASE);
	}

	/** Grows or shrinks the lens, its top kept. */
	public void scaleTopFixed(float factor) {
		final float top = proportion(lensTop);
		moveTo(top, top + (proportion(lensBase) - top) * factor, LensProperty.BASE);
	}

	/** Grows or shrinks the lens, its base kept. */
	public void scaleBottomFixed(float factor) {
		final float base = proportion(lensBase);
		moveTo(base - (base - proportion(lensTop)) * factor, base, LensProperty.TOP);
	}

	/** Moves the lens by a screen distance; a negative distance moves it down the view. */
	public void scroll(float distancePx) {
		final int h = getHeight();
		if (h == 0) {
			return;
		}
		final float delta = -distancePx / h;
		moveTo(proportion(lensTop) + delta, proportion(lensBase) + delta, LensProperty.TOP_BASE);
	}

	public void setLensBase(int base) {
		lensBase = base;
		invalidate();
	}

	public void setLensTop(int top) {
		lensTop = top;
		invalidate();
	}

	public void setLensTopBase(int top, int base) {
		lensTop = top;
		lensBase = base;
		invalidate();
	}

	public void setModelBaseDepth(int base) {
		modelBase = base;
		invalidate();
	}

	public void setModelTopBaseDepth(int top, int base) {
		modelTop = top;
		modelBase = base;
		invalidate();
	}

	public void setModelTopDepth(int top) {
		modelTop = top;
		invalidate();
	}

	private int depth(float proportion) {
		return Math.round(modelTop + proportion * (modelBase - modelTop));
	}

	/**
	 * Keeps the lens inside the model range and at least MIN_LENS_LENGTH long (the whole range
	 * when that is shorter), then fires the changed edge or edges.
	 */
	private void moveTo(float top, float base, LensProperty property) {
		if (modelTop == modelBase) {
			return;
		}
		final float minLength = Math.min(1f, ((float) MIN_LENS_LENGTH) / Math.abs(modelBase - modelTop));
		if (base - top < minLength) {
			if (property == LensProperty.BASE) {
				base = top + minLength;
			} else if (property == LensProperty.TOP) {
				top = base - minLength;
			} else {
				final float centre = (top + base) / 2;
				top = centre - minLength / 2;
				base = centre + minLength / 2;
			}
		}
		if (property == LensProperty.TOP_BASE) {
			final float length = Math.min(1f, base - top);
			top = Math.max(0f, Math.min(top, 1f - length));
			base = top + length;
		} else {
			top = Math.max(0f, top);
			base = Math.min(1f, base);
		}
		final int oldTop = lensTop, oldBase = lensBase;
		setLensTopBase(depth(top), depth(base));
		switch (property) {
		case TOP:
			support.firePropertyChange(property.getPropertyName(), oldTop, lensTop);
			break;
		case BASE:
			support.firePropertyChange(property.getPropertyName(), oldBase, lensBase);
			break;
		default:
			if (oldTop != lensTop || oldBase != lensBase) {
				support.firePropertyChange(property.getPropertyName(), new int[] { oldTop, oldBase },
						new int[] { lensTop, lensBase });
			}
			break;
		}
	}

	private float proportion(int depth) {
		return CoordinateConversion.depthToProportion(depth, modelTop, modelBase);
	}
}
