/*
 * Answers static yes-or-no questions about the device's Android API level, comparing one level
 * read from Build.VERSION.SDK_INT against named version codes.
 */
package ch.privavia.reflux.utils;

import android.os.Build;

public class AndroidVersion {

  /**
   * Read once when the class initializes.
   */
  private static final int _ANDROID_SDK_VERSION = Build.VERSION.SDK_INT;

  public static boolean isAndroidQandHigher() {
    // Above P (28) means level 29 or later, one step above isPieOrHigher.
    return _ANDROID_SDK_VERSION > Build.VERSION_CODES.P;
  }

  public static boolean isPieOrHigher() {
    return _ANDROID_SDK_VERSION >= Build.VERSION_CODES.P;
  }

  public static boolean isOreoOrHigher() {
    return _ANDROID_SDK_VERSION >= Build.VERSION_CODES.O;
  }

  public static boolean isNougatOrHigher() {
    return _ANDROID_SDK_VERSION >= Build.VERSION_CODES.N;
  }

  /**
   * Exact complement of isNougatOrHigher: level 23 gives true here and false there.
   */
  public static boolean isBeforeNougat() {
    return _ANDROID_SDK_VERSION < Build.VERSION_CODES.N;
  }

  public static boolean isMarshmallowOrHigher() {
    return _ANDROID_SDK_VERSION >= Build.VERSION_CODES.M;
  }

  /**
   * Private so the class is used only through its static methods.
   */
  private AndroidVersion() {

  }

}
