/*
 * Draws a horizontal, vertically centered row of dots from an int array, filled where an entry is
 * 1 and outlined for any other value. Sizes come from dp values converted once in init. onMeasure
 * asks for just enough room for the current dot count plus padding, so setDots requests a new
 * layout as well as a redraw.
 */
package ch.privavia.reflux.presentation.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ch.privavia.reflux.R;
import ch.privavia.reflux.utils.MeasureUtils;
import ch.privavia.reflux.utils.Ui;

public class DotView extends View {

    private Paint mEmptyDotPaint;
    private Paint mFillDotPaint;
    private int[] mDots;
    private float mDotRadius;
    private float mEmptyDotStroke;
    private float mDotHorizontalSpacing;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        Resources res = context.getResources();
        mEmptyDotStroke = Ui.dpToPx(res, 0.5f);
        mEmptyDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEmptyDotPaint.setColor(res.getColor(R.color.pie_ok));
        mEmptyDotPaint.setStrokeWidth(mEmptyDotStroke);
        mEmptyDotPaint.setStyle(Paint.Style.STROKE);

        mFillDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillDotPaint.setColor(res.getColor(R.color.pie_ok));
        mFillDotPaint.setStyle(Paint.Style.FILL);
        mDotRadius = Ui.dpToPx(res, 7f);
        mDotHorizontalSpacing = Ui.dpToPx(res, 5f);
        // The layout editor preview gets three sample dots because nothing calls setDots there.
        if (isInEditMode()) {
            mDots = new int[]{0, 1, 0};
        }
    }

    public void setDots(int[] dots) {
        // Null is ignored and the previous dots stay.
        if (dots != null) {
            mDots = dots;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureUtils.getMeasurement(widthMeasureSpec, getDesiredWidth());
        int height = MeasureUtils.getMeasurement(heightMeasureSpec, getDesiredHeight());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first center sits one radius plus the stroke in from the left padding so the outline
        // is not clipped; each following dot moves right by a diameter plus the spacing.
        int x = (int) (getPaddingLeft() + mDotRadius + mEmptyDotStroke);
        int y = getHeight() / 2;
        int[] data = mDots;
        Paint fill = mFillDotPaint;
        Paint empty = mEmptyDotPaint;
        float radius = mDotRadius;
        float hSpacing = mDotHorizontalSpacing;
        if (data == null || data.length <= 0) return;

        for (int item : data) {
            canvas.drawCircle(
                    x,
                    y,
                    radius,
                    (item == 1 ? fill : empty));
            x += 2 * radius + hSpacing;
        }
    }

    /**
     * Height fits one dot and its outline: with a radius of 14 px and a stroke of 1 px that is 30
     * px plus vertical padding.
     */
    private int getDesiredHeight() {
        return (int) (getPaddingTop()
                + getPaddingBottom()
                + 2 * mDotRadius
                + 2 * mEmptyDotStroke);
    }

    private int getDesiredWidth() {
        float count = mDots != null ? mDots.length : 0;
        float radius = mDotRadius;
        // For n dots this is n diameters, n - 1 gaps and the outline: 3 dots with radius 14,
        // spacing 10 and stroke 1 give 3 * 38 - 10 + 2 = 106 px plus padding.
        float hSpacing = mDotHorizontalSpacing;
        // each dot is a full diameter wide, as laid out in onDraw
        return (int) (count * (2 * radius + hSpacing) - hSpacing + 2 * mEmptyDotStroke)
                + getPaddingLeft()
                + getPaddingRight();
    }


}
