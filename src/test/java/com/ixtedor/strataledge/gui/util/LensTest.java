package com.ixtedor.strataledge.gui.util;

import android.view.MotionEvent;
import android.view.View;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;
import com.ixtedor.strataledge.graphics.shape.StretchingBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lens over the context ruler: what its gestures push out, in mm, and the limits they keep; and the ruler under it. */
@RunWith(RobolectricTestRunner.class)
public class LensTest {

	private final List<PropertyChangeEvent> fired = new ArrayList<>();

	/** A lens 400 px high over 0..10000 mm, showing 2000..4000. */
	private Lens lens() {
		final Lens lens = new Lens(RuntimeEnvironment.getApplication());
		lens.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		lens.layout(0, 0, 80, 400);
		lens.setModelTopBaseDepth(0, 10000);
		lens.setLensTopBase(2000, 4000);
		lens.addPropertyChangeListener(fired::add);
		return lens;
	}

	/** A metre ruler 80 x 400 px, laid out. */
	private Ruler ruler() {
		final Ruler ruler = new Ruler(RuntimeEnvironment.getApplication(), Ruler.Alignment.RIGHT, StretchingBehavior.FIXED_SHAPE);
		ruler.setMeasurementUnit(EnumMeasurementUnit.METER);
		ruler.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		ruler.layout(0, 0, 80, 400);
		return ruler;
	}

	private int[] last() {
		return (int[]) fired.get(fired.size() - 1).getNewValue();
	}

	@Test
	public void scrollFollowsTheFingerAndStopsAtTheModelsEnds() {
		final Lens lens = lens();
		lens.scroll(-40); // finger 40 px down: 1000 mm deeper
		assertEquals(Lens.LensProperty.TOP_BASE.getPropertyName(), fired.get(0).getPropertyName());
		assertArrayEquals(new int[] { 3000, 5000 }, last());
		lens.scroll(-4000);
		assertArrayEquals(new int[] { 8000, 10000 }, last());
		lens.scroll(4000);
		assertArrayEquals(new int[] { 0, 2000 }, last());
	}

	@Test
	public void scalingKeepsItsCentreOrFixedEdgeAndAMinimumLength() {
		final Lens lens = lens();
		lens.scale(2);
		assertArrayEquals(new int[] { 1000, 5000 }, last());
		lens.scale(0.01f);
		assertArrayEquals(new int[] { 2750, 3250 }, last());
		lens.scaleTopFixed(4);
		assertEquals(Lens.LensProperty.BASE.getPropertyName(), fired.get(fired.size() - 1).getPropertyName());
		assertEquals(4750, fired.get(fired.size() - 1).getNewValue());
		lens.scaleBottomFixed(100);
		assertEquals(0, fired.get(fired.size() - 1).getNewValue());
		lens.resetLensState();
		assertArrayEquals(new int[] { 0, 10000 }, last());
	}

	/** A ruler that shows no limits, touched: it has no limits to hit and takes no part of the touch. */
	@Test
	public void aRulerWithoutLimitsIsTouched() {
		final Ruler ruler = ruler();
		assertFalse(ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 10, 0)));
	}

	/** Limits shown only once the ruler has its size: its top limit takes the touch. */
	@Test
	public void limitsShownAfterTheRulerIsSizedAreTouched() {
		final Ruler ruler = ruler();
		ruler.setDisplayLimits(true);
		ruler.setLimitTouchListener(new Ruler.LimitTouchListener() {
			@Override public void onTopLimitTouch(MotionEvent event) { }
			@Override public void onBottomLimitTouch(MotionEvent event) { }
		});
		assertTrue(ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 10, 0)));
	}
}
