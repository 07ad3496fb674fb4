/*
 * Draws a pie section's label as a DrawableItem: an optional icon centred above the text. Both
 * text alignments are laid out once in the constructor at the text's natural width, and the size
 * is fixed there, so getBounds, getWidth and getHeight only report it. draw picks the layout from
 * the selected flag.
 */
package ch.privavia.reflux.presentation.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Label of a pie section: an optional icon above one or more lines of text. Drawn selected, the
 * lines are aligned to the right, as for a label left of the pie.
 */
public class LegendItem implements DrawableItem {

    private final Drawable mDrawable;
    private final StaticLayout mLeftAlignedText;
    private final StaticLayout mRightAlignedText;
    private final int mWidth;
    private final int mHeight;

    public LegendItem(String label, TextPaint paint, Drawable drawable) {
        mDrawable = drawable;
        // The width is rounded up so a fraction of a pixel never forces a wrap; lines break only
        // where the label has newlines.
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(label, paint));
        mLeftAlignedText = new StaticLayout(label, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        mRightAlignedText = new StaticLayout(label, paint, textWidth, Layout.Alignment.ALIGN_OPPOSITE, 1, 0, false);
        int iconWidth = drawable != null ? drawable.getIntrinsicWidth() : 0;
        int iconHeight = drawable != null ? drawable.getIntrinsicHeight() : 0;
        mWidth = Math.max(textWidth, iconWidth);
        // Width is the wider of icon and text, and height stacks the two. A 24-pixel icon over
        // 40-pixel text gives a width of 40.
        mHeight = iconHeight + mLeftAlignedText.getHeight();
    }

    @Override
    public void getBounds(Rect bounds) {
        bounds.set(0, 0, mWidth, mHeight);
    }

    @Override
    public void draw(Canvas canvas, boolean selected) {
        canvas.save();
        if (mDrawable != null) {
            // The icon is centred: with width 40 and a 24-pixel icon, the shift is 8. The next
            // translate undoes that shift and moves down by the icon's height, so the text starts
            // under it.
            canvas.translate((mWidth - mDrawable.getIntrinsicWidth()) / 2f, 0);
            mDrawable.draw(canvas);
            canvas.translate(-(mWidth - mDrawable.getIntrinsicWidth()) / 2f, mDrawable.getIntrinsicHeight());
        }
        StaticLayout text = selected ? mRightAlignedText : mLeftAlignedText;
        // When the icon is wider than the text, selected text shifts right by the difference so it
        // ends at the item's right edge. With an icon of 40 and text of 30, the shift is 10.
        canvas.translate(selected ? mWidth - text.getWidth() : 0, 0);
        text.draw(canvas);
        // restore undoes every translation, so the caller's canvas is left as it was.
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }
}
