package ch.privavia.reflux.utils;

public class Integers {

  /**
   * Gets the standard {@code int} value of {@code value}, and 0 if {@code value} is {@code null}.
   */
  public static int value(Integer value) {
    return value != null ? value : 0;
  }

  /**
   * Two {@code int} values compared, similar to the implementation of {@link Integer#compare}.
   */
  public static int compare(int val1, int val2) {
    // Returns exactly -1, 0 or 1. No subtraction is used, so extreme values cannot overflow.
    return val1 < val2 ? -1 : val1 == val2 ? 0 : 1;
  }

}
