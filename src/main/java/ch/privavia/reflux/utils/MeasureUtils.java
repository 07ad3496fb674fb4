package ch.privavia.reflux.utils;

import android.view.View;

public class MeasureUtils {

  /**
   * The size a view takes for its wanted size under the parent's measure spec: exactly the
   * spec's size, at most that size, or the wanted size when the parent sets no limit.
   */
  public static int getMeasurement(int measureSpec, int contentSize) {
    int specSize = View.MeasureSpec.getSize(measureSpec);
    switch (View.MeasureSpec.getMode(measureSpec)) {
      case View.MeasureSpec.EXACTLY:
        return specSize;
      case View.MeasureSpec.AT_MOST:
        return Math.min(contentSize, specSize);
      default:
        return contentSize;
    }
  }

  private MeasureUtils() {
  }
}
