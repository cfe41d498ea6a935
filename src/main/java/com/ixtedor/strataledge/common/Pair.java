package com.ixtedor.strataledge.common;

/**
 * Two values taken together. A pair is empty when both values are null.
 */
public class Pair<F, S> {

  /**
   * The pair with no values
   */
  @SuppressWarnings("rawtypes")
  public static final Pair EMPTY = new Pair<Object, Object>(null, null);

  protected F first;
  protected S second;
  private boolean isEmpty;

  /**
   * @param first first value in pair
   * @param second second value in pair
   */
  public Pair(F first, S second) {
    this.first = first;
    this.second = second;
    updateIsEmpty();
  }

  /**
   * @return the 1st value
   */
  public F getFirst() {
    return first;
  }

  /**
   * @return the 2nd value
   */
  public S getSecond() {
    return second;
  }

  /**
   * @return true when neither value is set
   */
  public boolean isEmpty() {
    return isEmpty;
  }

  /**
   * Refreshes the emptiness state after a value changes.
   */
  protected void updateIsEmpty() {
    isEmpty = first == null && second == null;
  }
}
