/*
 * Draws a circular progress arc that starts at the top and runs clockwise, with a filled dot at
 * its start and another at its current end. Styled attributes set the size, the color and the
 * starting, maximum and target progress. setProgressFinish clamps a new target and animates the
 * float mProgress towards it through PercentProperty, whose setter redraws on each frame.
 * onMeasure forces a square and sizes the arc rectangle that onDraw uses, so drawing relies on a
 * measure pass having run first.
 */
package ch.privavia.reflux.presentation.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import ch.privavia.reflux.R;

public class CircleProgressBar extends View {
    private Paint mLinePaint;
    private Paint mPointPaint;
    /**
     * Stroke width of the arc; init caps it at mPointRadius so the line is no thicker than a dot's
     * radius.
     */
    private float mLineWidth = 4;
    private float mPointRadius = 10;
    private int mMaxProgress = 10;
    /**
     * Current progress, kept as a float so the animator can move it smoothly between whole steps;
     * onDraw turns it into a sweep angle.
     */
    private float mProgress = 0;
    /**
     * Target progress that the animator moves mProgress towards.
     */
    private int mProgressFinish = 0;
    private int mColor = Color.DKGRAY;
    private ObjectAnimator mObjectAnimator;
    private RectF mLineRect;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mLineRect = new RectF();
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleProgressBar,
                0, 0);
        try {
            // Attributes are read by index, and the point radius comes first because the line
            // width check below depends on it: a line of 12 with a radius of 10 ends up 10 wide.
            mPointRadius = a.getDimension(3, mPointRadius);
            mLineWidth = a.getDimension(1, mLineWidth);
            if (mLineWidth > mPointRadius) {
                mLineWidth = mPointRadius;
            }
            mColor = a.getInt(0, mColor);
            mMaxProgress = a.getInt(2, mMaxProgress);
            mProgress = a.getInt(5, 0);
            mProgressFinish = a.getInt(4, mProgressFinish);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(mColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(mLineWidth);
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setColor(mColor);
        mPointPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Stores the value without redrawing or animating; it shows at the next draw and is where the
     * next startAnimation begins.
     */
    public void setProgress(int progress) {
        mProgress = progress;
    }

    public void setProgressFinish(int progress) {
        // Targets above the maximum are clamped, so 15 with a max of 10 becomes 10; the animation
        // then runs from the current mProgress.
        mProgressFinish = Math.min(progress, mMaxProgress);
        invalidate();
        startAnimation();
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public void setColor(int color) {
        mColor = color;
        mLinePaint.setColor(color);
        mPointPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth;
        int desiredHeight;

        desiredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        desiredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Takes the smaller side so the circle fits: an offer of 200 x 300 measures as 200 x 200.
        int min = Math.min(desiredWidth, desiredHeight);
        setMeasuredDimension(min, min);

        // Insets the arc by the dot radius on every side so the dots on the line stay inside the
        // view; at 200 with radius 10 the rectangle spans 10 to 190.
        mLineRect.set(
                0 + mPointRadius,
                0 + mPointRadius,
                min - mPointRadius,
                min - mPointRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Progress as a share of 360 degrees, so 5 of 10 gives 180; the arc starts at -90, the
        // top, and runs clockwise.
        float sweep = 360f * (mProgress) / mMaxProgress;
        int cx = this.getWidth() / 2;
        canvas.drawArc(
                mLineRect,
                -90,
                sweep,
                false,
                mLinePaint);
        // point at origin
        canvas.drawCircle(cx, mPointRadius, mPointRadius, mPointPaint);
        // Places the end dot on a circle of radius cx minus the dot radius, using cx for both axes
        // because the view is square; at 180 degrees with cx 100 and radius 10 it lands at (100,
        // 190).
        double dx = cx + (cx - mPointRadius) * Math.sin(Math.PI / 180 * sweep);
        double dy = cx - (cx - mPointRadius) * Math.cos(Math.PI / 180 * sweep);
        canvas.drawCircle((float) dx, (float) dy, mPointRadius, mPointPaint);

    }

    public void startAnimation() {
        // Nothing to animate when already at the target; otherwise any running animator is
        // cancelled so two never drive mProgress at once.
        if (mProgress == mProgressFinish) return;
        if (mObjectAnimator != null) mObjectAnimator.cancel();
        // With only an end value, the animator reads its start through PercentProperty.get, so it
        // runs from the current progress.
        mObjectAnimator = ObjectAnimator.ofFloat(this,
                new PercentProperty(),
                mProgressFinish);
        mObjectAnimator.setDuration(1700);
        mObjectAnimator.start();
    }

    /**
     * Exposes mProgress to ObjectAnimator; set stores the animated value and invalidates, so each
     * frame redraws the arc.
     */
    private static class PercentProperty extends Property<CircleProgressBar, Float> {

        public PercentProperty() {
            super(Float.class, "mProgress");
        }

        @Override
        public Float get(CircleProgressBar object) {
            return object.mProgress;
        }

        @Override
        public void set(CircleProgressBar object, Float value) {
            object.mProgress = value;
            object.invalidate();
        }
    }
}
