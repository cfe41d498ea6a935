/*
 * Draws the drawable from getProxy() and then a single text label over it. The label is placed
 * inside the bounds by a horizontal and a vertical alignment, offset by padding at the edges. For
 * the text, the label paint's alignment and alpha are changed temporarily and then restored. The
 * drawable's own getAlpha value is used for the text. Bounds changes are also passed on to the
 * proxy.
 */
package com.ixtedor.strataledge.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class LabeledDrawable extends ProxyDrawable {
  // ENUMS
  public enum HAlign {
    CENTER, LEFT, RIGHT
  }

  public enum VAlign {
    BOTTOM, CENTER, TOP
  }

  // ATTRIBUTES
  private String label = "";
  private Paint labelPaint = new Paint();
  private final Rect padding;
  private final Rect textBounds;
  private HAlign hAlign = HAlign.CENTER;
  private VAlign vAlign = VAlign.CENTER;

  // CONSTRUCTORS
  public LabeledDrawable(Drawable target, Paint labelPaint) {
    this(target, "", labelPaint);
    this.labelPaint = labelPaint;
  }

  public LabeledDrawable(Drawable target, String label, Paint labelPaint) {
    super(target);
    this.label = label;
    this.labelPaint = labelPaint;
    padding = new Rect(0, 0, 0, 0);
    textBounds = new Rect();
  }

  // CLASS METHODS
  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    Rect bounds = getBounds();
    Rect padding = this.padding;
    int x = bounds.left;
    int y = bounds.top;
    Rect textBounds = this.textBounds;
    final Paint labelPaint = this.labelPaint;
    // Text bounds are measured on every draw, so label or paint changes take effect without any
    // cached size.
    labelPaint.getTextBounds(label, 0, label.length(), textBounds);
    switch (vAlign) {
    case BOTTOM:
      // y is the text baseline, so with BOTTOM the baseline sits on the bottom padding line.
      y = bounds.bottom - padding.bottom;
      break;
    case CENTER:
      // The baseline goes half the text height below the middle, which centres the text. For
      // example, top 0, height 40 and text height 10 give y = 20 + 5 = 25.
      y = bounds.top + Math.round(bounds.height() / 2.0f)
          + Math.round(textBounds.height() / 2.0f);
      break;
    case TOP:
      // The baseline sits one text height below the top padding, so the text's top lines up with
      // the padding.
      y = bounds.top + textBounds.height() + padding.top;
      break;
    default:
      break;
    }
    // The caller's alignment is saved here and put back after drawing.
    Paint.Align align = labelPaint.getTextAlign();
    switch (hAlign) {
    case CENTER:
      labelPaint.setTextAlign(Paint.Align.CENTER);
      // With Align.CENTER, x is the text's midpoint, so the text is centred in the bounds.
      x = bounds.left + Math.round(bounds.width() / 2.0f);
      break;
    case LEFT:
      labelPaint.setTextAlign(Paint.Align.LEFT);
      x = bounds.left + padding.left;
      break;
    case RIGHT:
      labelPaint.setTextAlign(Paint.Align.RIGHT);
      x = bounds.right - padding.right;
    default:
      break;
    }
    int alpha = labelPaint.getAlpha();
    labelPaint.setAlpha(getAlpha());
    canvas.drawText(label, x, y, labelPaint);
    labelPaint.setTextAlign(align);
    labelPaint.setAlpha(alpha);
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    // The proxy receives the same bounds before the superclass handles the change.
    getProxy().setBounds(bounds);

    super.onBoundsChange(bounds);
  }

  public void setHorizontalAlign(HAlign hAlign) {
    this.hAlign = hAlign;
  }

  public void setLabel(String label) {
    this.label = label;
    invalidateSelf();
  }

  public void setPadding(final int left, final int top, final int right, final int bottom) {
    padding.set(left, top, right, bottom);
  }

  public void setVerticalAlign(VAlign vAlign) {
    this.vAlign = vAlign;
  }
}
