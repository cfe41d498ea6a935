/*
 * Keeps its own alpha, starting at 255, and applies it to the paint only while the shape draws.
 * getAlpha returns the last value set rather than the paint's value.
 */
package com.ixtedor.strataledge.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class AlphaShapeDrawable extends ShapeDrawable {
  private int alpha = 255;

  public AlphaShapeDrawable() {
    super();
  }

  public AlphaShapeDrawable(Shape shape) {
    this(shape, new Paint());
  }

  public AlphaShapeDrawable(Shape shape, Paint paint) {
    super(shape);
    getPaint().set(paint);
  }

  @Override
  public int getAlpha() {
    return alpha;
  }

  @Override
  protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
    // The paint's previous alpha is restored after drawing so the stored alpha never stays on the
    // shared paint.
    int prevAlpha = paint.getAlpha();
    paint.setAlpha(alpha);
    shape.draw(canvas, paint);
    paint.setAlpha(prevAlpha);
  }

  @Override
  public void setAlpha(int alpha) {
    this.alpha = alpha;
    super.setAlpha(alpha);
  }
}
