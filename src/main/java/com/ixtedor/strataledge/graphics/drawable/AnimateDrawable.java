/*
 * Draws the drawable from getProxy() through an Animation's current transformation. Each draw
 * samples the animation at the current animation time, concatenates the resulting matrix onto a
 * saved canvas, draws, and then restores the canvas. With no animation set, it draws
 * untransformed, hasEnded reports true and hasStarted reports false.
 */
package com.ixtedor.strataledge.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

public class AnimateDrawable extends ProxyDrawable {

  private Animation mAnimation;
  /**
   * Reused on every draw so that a new Transformation is not allocated per frame.
   */
  private Transformation mTransformation = new Transformation();

  public AnimateDrawable(Drawable target) {
    super(target);
  }

  public AnimateDrawable(Drawable target, Animation animation) {
    super(target);
    mAnimation = animation;
  }

  @Override
  public void draw(Canvas canvas) {
    Drawable d = getProxy();
    if (d != null) {
      int sc = canvas.save();
      if (mAnimation != null) {
        mAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), mTransformation);
        canvas.concat(mTransformation.getMatrix());
      }
      d.draw(canvas);
      // Restoring to the saved count drops the concatenated matrix, so later drawing on this
      // canvas is not transformed.
      canvas.restoreToCount(sc);
    }
  }

  public Animation getAnimation() {
    return mAnimation;
  }

  public boolean hasEnded() {
    return mAnimation != null ? mAnimation.hasEnded() : true;
  }

  public boolean hasStarted() {
    return mAnimation != null ? mAnimation.hasStarted() : false;
  }

  public void setAnimation(Animation animation) {
    this.mAnimation = animation;
  }

}
