package com.ixtedor.strataledge.common;

/**
 * Pair with changeable values
 */
public class SettablePair<F, S> extends Pair<F, S> {

  /**
   * Create a new empty Pair
   */
  public SettablePair() {
    this(null, null);
  }

  /**
   * @param first first value in pair
   * @param second second value in pair
   */
  public SettablePair(F first, S second) {
    super(first, second);
  }

  /**
   * Sets the first and second values for the pair.
   *
   * @param first the 1st value which to be set
   * @param second the 2nd value which to be set
   */
  public void set(F first, S second) {
    // Each setter refreshes the emptiness state inherited from Pair, so set runs updateIsEmpty
    // twice. Writing first or second directly would skip that refresh.
    setFirst(first);
    setSecond(second);
  }

  /**
   * @param first the 1st value which to be set
   */
  public void setFirst(F first) {
    this.first = first;
    updateIsEmpty();
  }

  /**
   * @param second the 2nd value which to be set
   */
  public void setSecond(S second) {
    this.second = second;
    updateIsEmpty();
  }
}
