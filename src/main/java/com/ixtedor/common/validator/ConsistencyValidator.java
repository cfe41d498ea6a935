package com.ixtedor.common.validator;

/* ================================================================
 *   This object is used to determine if a value lies within the
 *   range given by beginning and ending. A bound of 0 leaves that
 *   side of the range open, and a value of 0 is always accepted.
 *
 *   i.e.
 *
 *   isBetweenEqual -> if value entered for it in isBetweenEqual
 *                     method is within OR equal to the values set
 *                     for beginning and ending
 *
 *   isBetweenEqualBeginning -> if value entered for it in
 *                              isBetweenEqualBeginning method is
 *                              within or equal to beginning and
 *                              within but not equal to ending
 *
 *   isBetweenNotEqual -> if value entered for it in isBetweenNotEqual
 *                        method is within but not equal to beginning
 *                        and ending
 * ================================================================ */
public class ConsistencyValidator {
   
  /**
   * A bound of 0 means that side is open. There is no other way to express an open side.
   */
  float beginning;
  float ending;
    
  /**
   * Both bounds are open, so every check method returns true for any value.
   */
  public ConsistencyValidator() {
    beginning = 0;
    ending = 0;
  }

  /**
   * Reversed bounds are swapped only when both are nonzero. (10, 2) becomes 2..10. (0, -3) is not
   * swapped, so the beginning stays open and -3 or lower passes.
   */
  public ConsistencyValidator(float begin, float end) {
    // swap reversed bounds when both are set
    if ( (begin > end) && (begin != 0) && (end != 0) ) {
      float temp;
      temp = end;
      end = begin;
      begin = temp;
    }
    beginning = begin;
    ending = end;
  }

// determines if float is within or equal to beginning and ending
  public boolean isBetweenEqual(float f) {
    // The checks run in order: the open-bound cases come first, then the range, and 0 is accepted
    // last even when it lies outside the range. With 2..10, both 0 and 10 return true.
    if ((beginning == 0) && (ending == 0)) {
      return true;
    } else if ((beginning == 0) && (f <= ending)) {
      return true;    
    } else if ((ending == 0) && (f >= beginning)) {
      return true;    
    } else if ((f >= beginning) && (f <= ending)) {
      return true;
    } else if (f == 0) { // a value of 0 is
      return true;       // always accepted
    } else {
      return false;
    }
  }

// determines f is within or equal to beginning and within but not equal 
// to ending
  public boolean isBetweenEqualBeginning(float f) {
    // Same as isBetweenEqual, except the ending is excluded. With 2..10, 2 returns true and 10
    // returns false.
    if ((beginning == 0) && (ending == 0)) {
      return true;
    } else if ((beginning == 0) && (f < ending)) {
      return true;    
    } else if ((ending == 0) && (f >= beginning)) {
      return true;    
    } else if ((f >= beginning) && (f < ending)) {
      return true;
    } else if (f == 0) { // a value of 0 is
      return true;       // always accepted
    } else {
      return false;
    }
  }

// determines f is within but not equal to beginning and ending
  public boolean isBetweenNotEqual(float f) {
    // Both ends are excluded. With 2..10, 2 and 10 both return false, but 0 still returns true.
    if ((beginning == 0) && (ending == 0)) {
      return true;
    } else if ((beginning == 0) && (f < ending)) {
      return true;    
    } else if ((ending == 0) && (f > beginning)) {
      return true;    
    } else if ((f > beginning) && (f < ending)) {
      return true;
    } else if (f == 0) { // a value of 0 is
      return true;       // always accepted
    } else {
      return false;
    }
  }

}
