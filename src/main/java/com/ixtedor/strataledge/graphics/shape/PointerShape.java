/*
 * Builds a right-pointing pentagon path: a rectangular body that ends in a tip at mid-height on
 * the right edge. Tip width is a share of the shape width. It is recomputed on every resize for
 * STRETCHABLE, or kept from the first resize for FIXED_SHAPE.
 */
package com.ixtedor.strataledge.graphics.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

public class PointerShape extends Shape {
  private final Path path;
  private float tipProportion;
  private float tipWidth;
  private StretchingBehavior tipBehavior;
  private boolean pathAlreadyMeasured;

  public PointerShape(float tipProportion, StretchingBehavior tipBehavior) {
    // Stored inverted: given 0.8 and width 100, the tip width is 0.2 × 100 = 20 px, so the body
    // ends at x = 80.
    this.tipProportion = 1.0f - tipProportion;
    this.tipBehavior = tipBehavior;
    if (this.tipBehavior == null) {
      this.tipBehavior = StretchingBehavior.STRETCHABLE;
    }
    path = new Path();
    pathAlreadyMeasured = false;
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    canvas.drawPath(path, paint);
  }

  @Override
  protected void onResize(float width, float height) {
    super.onResize(width, height);
    path.reset();
    // The flag ensures that FIXED_SHAPE still measures once, on the first resize.
    if ((tipBehavior == StretchingBehavior.STRETCHABLE) || !pathAlreadyMeasured) {
      tipWidth = (tipProportion * width);
      pathAlreadyMeasured = true;
    }
    path.moveTo(0, 0);
    path.lineTo(width - tipWidth, 0);
    path.lineTo(width, height / 2.0f);
    path.lineTo(width - tipWidth, height);
    path.lineTo(0, height);
    path.close();
  }
}
