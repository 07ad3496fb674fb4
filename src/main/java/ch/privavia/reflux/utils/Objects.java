package ch.privavia.reflux.utils;

public class Objects {

  /**
   * Compares two objects and decides if they are the same or not.
   * 
   * @return {@code true} if {@code val1} and {@code val2} are both {@code null} or {@code val1}
   *         equals {@code val2}.
   */
  public static boolean equals(Object val1, Object val2) {
    // val1 is checked for null first, so equals is only called on a non-null object.
    return val1 == null ? val2 == null : val1.equals(val2);
  }

}
