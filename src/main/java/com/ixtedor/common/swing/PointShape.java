package com.ixtedor.common.swing;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Esta classe contem diferentes shapes predefinidos para marcar pontos.
 */
public class PointShape {

  public static final int POINT_ICON_CIRCLE = 0;
  public static final int POINT_ICON_SQUARE = 1;
  public static final int POINT_ICON_X = 2;
  public static final int POINT_ICON_TRIANGLE = 3;
  public static final int POINT_ICON_LOZENGE = 4;
  public static final int POINT_ICON_CROSS = 5;
  public static final String LABEL_CIRCLE = "Circle";
  public static final String LABEL_SQUARE = "Square";
  public static final String LABEL_X = "X";
  public static final String LABEL_TRIANGLE = "Triangle";
  public static final String LABEL_LOZENGE = "Lozenge";
  public static final String LABEL_CROSS = "Cross";
  private static final int SAMPLE_POINT_SHAPES = 6;
  /**
   * Every shape fits a 4 x 4 box with its corner at the origin.
   */
  private static final float SAMPLE_POINT_SIZE = 4.0f;

  public static final Shape CIRCLE = new Ellipse2D.Float(0, 0, SAMPLE_POINT_SIZE, SAMPLE_POINT_SIZE);
  public static final Shape SQUARE = new Rectangle2D.Float(0, 0, SAMPLE_POINT_SIZE, SAMPLE_POINT_SIZE);
  public static final Shape X = createX();
  public static final Shape CROSS = createCross();
  public static final Shape TRIANGLE;


  static {
    // Apex at (2, 0), base from (4, 4) to (0, 4).
    TRIANGLE = new GeneralPath();
    ((GeneralPath) TRIANGLE).moveTo(SAMPLE_POINT_SIZE / 2.0f, 0);
    ((GeneralPath) TRIANGLE).lineTo(SAMPLE_POINT_SIZE, SAMPLE_POINT_SIZE);
    ((GeneralPath) TRIANGLE).lineTo(0, SAMPLE_POINT_SIZE);
    ((GeneralPath) TRIANGLE).closePath();
  }

  public static final Shape LOZENGE;


  static {
    // Vertices at the edge midpoints: (2, 0), (4, 2), (2, 4), (0, 2).
    LOZENGE = new GeneralPath();
    ((GeneralPath) LOZENGE).moveTo(SAMPLE_POINT_SIZE / 2.0f, 0);
    ((GeneralPath) LOZENGE).lineTo(SAMPLE_POINT_SIZE, SAMPLE_POINT_SIZE / 2.0f);
    ((GeneralPath) LOZENGE).lineTo(SAMPLE_POINT_SIZE / 2.0f, SAMPLE_POINT_SIZE);
    ((GeneralPath) LOZENGE).lineTo(0, SAMPLE_POINT_SIZE / 2.0f);
    ((GeneralPath) LOZENGE).closePath();
  }

  public static Shape createCross() {
    GeneralPath path = new GeneralPath();
    // Arms are 0.5 wide and centred: A = 1.75, C = 2.25.
    final float A = (SAMPLE_POINT_SIZE - 0.5f) / 2.0f;
    final float C = (SAMPLE_POINT_SIZE + 0.5f) / 2.0f;
    path.moveTo(A, 0);
    path.lineTo(A, A);
    path.lineTo(0, A);
    path.lineTo(0, C);
    path.lineTo(A, C);
    path.lineTo(A, SAMPLE_POINT_SIZE);
    path.lineTo(C, SAMPLE_POINT_SIZE);
    path.lineTo(C, C);
    path.lineTo(SAMPLE_POINT_SIZE, C);
    path.lineTo(SAMPLE_POINT_SIZE, A);
    path.lineTo(C, A);
    path.lineTo(C, 0);
    path.closePath();
    return path;
  }

  public static Shape createX() {
    GeneralPath path = new GeneralPath();
    // W sets the stroke thickness. For example, the first arm runs from (0, 0.4) to (1.6, 2).
    final float W = 0.4f;
    path.moveTo(0, W);
    path.lineTo(SAMPLE_POINT_SIZE / 2.0f - W, SAMPLE_POINT_SIZE / 2.0f);
    path.lineTo(0, SAMPLE_POINT_SIZE - W);
    path.lineTo(W, SAMPLE_POINT_SIZE);
    path.lineTo(SAMPLE_POINT_SIZE / 2.0f, SAMPLE_POINT_SIZE / 2.0f + W);
    path.lineTo(SAMPLE_POINT_SIZE - W, SAMPLE_POINT_SIZE);
    path.lineTo(SAMPLE_POINT_SIZE, SAMPLE_POINT_SIZE - W);
    path.lineTo(SAMPLE_POINT_SIZE / 2.0f + W, SAMPLE_POINT_SIZE / 2.0f);
    path.lineTo(SAMPLE_POINT_SIZE, W);
    path.lineTo(SAMPLE_POINT_SIZE - W, 0);
    path.lineTo(SAMPLE_POINT_SIZE / 2.0f, SAMPLE_POINT_SIZE / 2.0f - W);
    path.lineTo(W, 0);
    path.closePath();

    return path;
  }

  /**
   * Returns the shape code of the shape passed as arguments.<p>
   * The returned code is one of
   * <code>POINT_ICON_CIRCLE</code>,
   * <code>POINT_ICON_CROSS</code>,
   * <code>POINT_ICON_LOZENGE</code>,
   * <code>POINT_ICON_SQUARE</code>,
   * <code>POINT_ICON_TRIANGLE</code>,
   * <code>POINT_ICON_X</code>.
   *
   * @param shape the shape to be evaluated.
   * @return the shape code
   */
  public static int getCode(Shape shape) {
    // Ellipse2D and Rectangle2D compare by geometry, but GeneralPath uses identity. So CROSS,
    // LOZENGE, TRIANGLE and X match only these very instances, and a shape rebuilt by createCross
    // throws below. A null shape throws NullPointerException.
    if (shape.equals(CIRCLE)) {
      return POINT_ICON_CIRCLE;
    } else if (shape.equals(CROSS)) {
      return POINT_ICON_CROSS;
    } else if (shape.equals(LOZENGE)) {
      return POINT_ICON_LOZENGE;
    } else if (shape.equals(SQUARE)) {
      return POINT_ICON_SQUARE;
    } else if (shape.equals(TRIANGLE)) {
      return POINT_ICON_TRIANGLE;
    } else if (shape.equals(X)) {
      return POINT_ICON_X;
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Returns the shape associated with a shape code.
   *
   * @param code valid shape code.
   * @return the shape, or null for an unknown code
   */
  public static Shape getShape(int code) {
    // An unknown code gives null here, unlike getCode and labelToShape, which throw.
    Shape res = null;
    switch (code) {
      case POINT_ICON_CIRCLE:
        res = CIRCLE;
        break;
      case POINT_ICON_CROSS:
        res = CROSS;
        break;
      case POINT_ICON_LOZENGE:
        res = LOZENGE;
        break;
      case POINT_ICON_SQUARE:
        res = SQUARE;
        break;
      case POINT_ICON_TRIANGLE:
        res = TRIANGLE;
        break;
      case POINT_ICON_X:
        res = X;
        break;
    }

    return res;
  }

  /**
   * Returns the numbers of predefined shapes present in this class.
   *
   * @return the number of shapes
   */
  public static int getShapes() {
    // Must equal the number of codes, 0 to 5.
    return SAMPLE_POINT_SHAPES;
  }

  /**
   * Returns the shape associated  with the string specified as argument.
   * The string is one of:
   * <code>LABEL_CIRCLE</code>,
   * <code>LABEL_CROSS</code>,
   * <code>LABEL_LOZENGE</code>,
   * <code>LABEL_SQUARE</code>,
   * <code>LABEL_TRIANGLE</code>,
   * <code>LABEL_X</code>.
   *
   * @param label the string that describes the shape.
   * @return the shape
   */
  public static Shape labelToShape(String label) {
    // Labels match exactly and case-sensitively. A null label throws NullPointerException.
    if (label.equals(LABEL_CIRCLE)) {
      return CIRCLE;
    } else if (label.equals(LABEL_CROSS)) {
      return CROSS;
    } else if (label.equals(LABEL_LOZENGE)) {
      return LOZENGE;
    } else if (label.equals(LABEL_SQUARE)) {
      return SQUARE;
    } else if (label.equals(LABEL_TRIANGLE)) {
      return TRIANGLE;
    } else if (label.equals(LABEL_X)) {
      return X;
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Returns the string that describes the shape passed as argument.<p>
   * The returned string is one of:
   * <code>LABEL_CIRCLE</code>,
   * <code>LABEL_CROSS</code>,
   * <code>LABEL_LOZENGE</code>,
   * <code>LABEL_SQUARE</code>,
   * <code>LABEL_TRIANGLE</code>,
   * <code>LABEL_X</code>.
   *
   * @param shape the shape to be used.
   * @return the label
   */
  public static String shapeToLabel(Shape shape) {
    // Same identity rule as getCode for the path-based shapes.
    if (shape.equals(CIRCLE)) {
      return LABEL_CIRCLE;
    } else if (shape.equals(CROSS)) {
      return LABEL_CROSS;
    } else if (shape.equals(LOZENGE)) {
      return LABEL_LOZENGE;
    } else if (shape.equals(SQUARE)) {
      return LABEL_SQUARE;
    } else if (shape.equals(TRIANGLE)) {
      return LABEL_TRIANGLE;
    } else if (shape.equals(X)) {
      return LABEL_X;
    } else {
      throw new IllegalArgumentException();
    }
  }


}
