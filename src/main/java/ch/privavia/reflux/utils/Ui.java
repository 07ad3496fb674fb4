/*
 * Converts dp sizes to whole pixels of this screen, taking the display metrics from Resources or
 * from a Context.
 */
package ch.privavia.reflux.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class Ui {

  /**
   * Density-independent pixels in whole pixels of this screen.
   */
  public static int dpToPx(Resources resources, float dp) {
    // Rounds to the nearest pixel: 3 dp at density 2.625 is 7.875, which gives 8 px.
    return Math.round(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
  }

  public static int dpToPx(Context context, float dp) {
    return dpToPx(context.getResources(), dp);
  }

  private Ui() {
  }
}
