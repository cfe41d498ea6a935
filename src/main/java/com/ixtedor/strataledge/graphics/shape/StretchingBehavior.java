/*
 * Whether shape tip or gap sizes follow each resize or stay fixed.
 */
package com.ixtedor.strataledge.graphics.shape;

public enum StretchingBehavior {
  STRETCHABLE, FIXED_SHAPE;
}
