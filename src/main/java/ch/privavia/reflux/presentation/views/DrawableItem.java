/*
 * Drawable item contract: bounds into a Rect, size, and drawing with a selected flag.
 */
package ch.privavia.reflux.presentation.views;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface DrawableItem {

    void getBounds(Rect bounds);

    void draw(Canvas canvas, boolean selected);

    int getWidth();

    int getHeight();
}
