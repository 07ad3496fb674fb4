/*
 * Reads one theme attribute's color from the context's theme, returning defColor when it doesn't
 * resolve, and recycles the TypedArray afterwards.
 */
package ch.privavia.reflux.utils;

import android.content.Context;
import android.content.res.TypedArray;

public class ResourceUtils {

  public static int getThemeColor(Context context, int attrs, int defColor) {
    TypedArray values = context.obtainStyledAttributes(new int[]{attrs});
    int selectedTintColor = values.getColor(0, defColor);
    values.recycle();
    return selectedTintColor;
  }

}
