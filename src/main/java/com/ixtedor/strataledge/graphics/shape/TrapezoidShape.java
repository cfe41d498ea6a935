/*
 * Builds a four-sided path with one horizontal edge across the full width. The opposite edge is
 * inset from the left and right by gaps that are proportions of the width. Orientation DOWN puts
 * the full edge at the top, and UP puts it at the bottom. init validates the proportions,
 * classifies the Type and clears the measured gaps. generatePath, run from onResize,
 * flipVertically and setOrientation, turns the proportions into pixels and rebuilds the path.
 */
package com.ixtedor.strataledge.graphics.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

public class TrapezoidShape extends Shape {
  // ENUMS
  public enum Orientation {
    ORIENTATION_UP, ORIENTATION_DOWN
  }

  public enum Type {
    LEFT_ANGLED_TRAPEZOID, ISOSCELES_TRAPEZOID, RIGHT_ANGLED_TRAPEZOID, CUSTOM_TRAPEZOID
  }

  // ATTRIBUTES
  private Path path;
  private float leftGapProportion;
  private float rightGapProportion;
  private float leftGapMeasure;
  private float rightGapMeasure;
  private boolean pathAlreadyMeasured;
  private StretchingBehavior gapSizing;
  private TrapezoidShape.Type type;
  private TrapezoidShape.Orientation orientation;

  // CONSTRUCTORS
  public TrapezoidShape(float leftGapProportion, float rightGapProportion,
      StretchingBehavior gapSizing, TrapezoidShape.Orientation orientation) {
    this.gapSizing = gapSizing;
    if (this.gapSizing == null) {
      this.gapSizing = StretchingBehavior.STRETCHABLE;
    }
    this.orientation = orientation;
    init(leftGapProportion, rightGapProportion);
    path = new Path();
    // Even-odd fill decides which regions are inside if the path's edges cross.
    path.setFillType(Path.FillType.EVEN_ODD);
  }

  // CLASS METHODS
  private void generatePath() {
    final float width = getWidth();
    final float height = getHeight();
    // The width > 0 check skips measuring before the first real resize, so FIXED_SHAPE does not
    // lock in zero gaps. For example, a left proportion of 0.25 at width 200 gives a 50 px gap.
    if (((gapSizing == StretchingBehavior.STRETCHABLE) || !pathAlreadyMeasured) && (width > 0)) {
      leftGapMeasure = leftGapProportion * width;
      rightGapMeasure = rightGapProportion * width;
      pathAlreadyMeasured = true;
    }
    final Path path = this.path;
    // rewind clears the path's contours so it can be rebuilt in place.
    path.rewind();
    switch (orientation) {
    case ORIENTATION_DOWN:
      // With width 200 and gaps 50 and 0, the top runs 0 to 200 and the bottom runs 50 to 200.
      path.moveTo(0, 0);
      path.lineTo(width, 0);
      path.lineTo(width - rightGapMeasure, height);
      path.lineTo(leftGapMeasure, height);
      path.close();
      break;
    case ORIENTATION_UP:
      path.moveTo(leftGapMeasure, 0);
      path.lineTo(width - rightGapMeasure, 0);
      path.lineTo(width, height);
      path.lineTo(0, height);
      path.close();
      break;
    default:
      break;
    }
  }

  private void init(float leftPerspectiveProportion, float rightPerspectiveProportion) {
    // Only negative proportions are rejected here. The isosceles branch below adds an upper limit.
    if ((leftPerspectiveProportion < 0) || (rightPerspectiveProportion < 0)) {
      throw new IllegalArgumentException("PROPORTIONS MUST BE: 0.0f < x < 1.0f");
    }
    // Equal proportions are isosceles, and both zero also lands here as a rectangle. A limit of
    // 0.5 stops the insets from passing each other; at 0.5 each, they meet in the middle.
    if (leftPerspectiveProportion == rightPerspectiveProportion) {
      if (leftPerspectiveProportion > 0.5f) {
        throw new IllegalArgumentException(
            "ISOSCELES TRAPEZOID PROPORTION MUST BE: 0.0f < x <= 0.5f");
      }
      type = TrapezoidShape.Type.ISOSCELES_TRAPEZOID;
    } else if ((leftPerspectiveProportion > 0) && (rightPerspectiveProportion == 0)) {
      type = TrapezoidShape.Type.LEFT_ANGLED_TRAPEZOID;
    } else if ((rightPerspectiveProportion > 0) && (leftPerspectiveProportion == 0)) {
      type = TrapezoidShape.Type.RIGHT_ANGLED_TRAPEZOID;
    } else {
      // This branch is reached when both proportions are positive and differ.
      type = TrapezoidShape.Type.CUSTOM_TRAPEZOID;
    }
    this.leftGapProportion = leftPerspectiveProportion;
    this.rightGapProportion = rightPerspectiveProportion;
    // Clearing the measured gaps and the flag makes the next generatePath remeasure, even with
    // FIXED_SHAPE. The path itself changes only when generatePath next runs, on a resize or
    // orientation change.
    leftGapMeasure = 0;
    rightGapMeasure = 0;
    pathAlreadyMeasured = false;
  }

  /**
   * Applies one proportion according to the type: to both gaps, only the left gap, or only the
   * right gap. CUSTOM_TRAPEZOID is rejected because it needs two proportions.
   */
  public static TrapezoidShape newTrapezoidShape(float proportionOfPerspective,
      StretchingBehavior measureBehavior, Orientation orientation, Type type) {
    TrapezoidShape shape = null;
    switch (type) {
    case CUSTOM_TRAPEZOID:
      throw new IllegalArgumentException(
          "FOR A CUSTOM TRAPEZOID USE public TrapezoidShape(float leftGapProportion, float rightGapProportion, int orientation)");
    case ISOSCELES_TRAPEZOID:
      shape = new TrapezoidShape(proportionOfPerspective, proportionOfPerspective, measureBehavior,
          orientation);
      break;
    case LEFT_ANGLED_TRAPEZOID:
      shape = new TrapezoidShape(proportionOfPerspective, 0, measureBehavior, orientation);
      break;
    case RIGHT_ANGLED_TRAPEZOID:
      shape = new TrapezoidShape(0, proportionOfPerspective, measureBehavior, orientation);
      break;
    default:
      break;
    }
    return shape;
  }

  @Override
  public void draw(Canvas canvas, Paint paint) {
    canvas.drawPath(path, paint);
  }

  /**
   * The orientation is swapped and the path is rebuilt immediately using the current size.
   */
  public void flipVertically() {
    switch (orientation) {
    case ORIENTATION_DOWN:
      orientation = TrapezoidShape.Orientation.ORIENTATION_UP;
      break;
    case ORIENTATION_UP:
      orientation = TrapezoidShape.Orientation.ORIENTATION_DOWN;
      break;
    default:
      break;
    }
    generatePath();
  }

  public float getLeftGap() {
    return leftGapProportion;
  }

  public Orientation getOrientation() {
    return orientation;
  }

  public float getRightGap() {
    return rightGapProportion;
  }

  public Type getType() {
    return type;
  }

  @Override
  protected void onResize(float width, float height) {
    super.onResize(width, height);
    generatePath();
  }

  public void setLeftGap(float proportion) {
    init(proportion, rightGapProportion);
  }

  public void setLeftRightGap(float leftProportion, float rightProportion) {
    init(leftProportion, rightProportion);
  }

  public void setOrientation(TrapezoidShape.Orientation orientation) {
    this.orientation = orientation;
    generatePath();
  }

  /**
   * The right gap is re-validated together with the current left gap.
   */
  public void setRighGap(float proportion) {
    init(leftGapProportion, proportion);
  }
}
