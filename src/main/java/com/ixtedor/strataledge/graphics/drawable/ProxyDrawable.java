package com.ixtedor.strataledge.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable that draws another one (the proxy); subclasses add to its drawing. Alpha and colour
 * filter are handed on to the proxy, and the alpha is kept so that subclasses can read it.
 */
public class ProxyDrawable extends Drawable {

  private final Drawable proxy;
  private int alpha = 0xFF;

  public ProxyDrawable(Drawable target) {
    proxy = target;
  }

  @Override
  public void draw(Canvas canvas) {
    if (proxy != null) {
      proxy.draw(canvas);
    }
  }

  @Override
  public int getAlpha() {
    return alpha;
  }

  @Override
  public int getOpacity() {
    return proxy != null ? proxy.getOpacity() : PixelFormat.TRANSPARENT;
  }

  public Drawable getProxy() {
    return proxy;
  }

  @Override
  public void setAlpha(int alpha) {
    this.alpha = alpha;
    if (proxy != null) {
      proxy.setAlpha(alpha);
    }
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    if (proxy != null) {
      proxy.setColorFilter(colorFilter);
    }
  }
}
