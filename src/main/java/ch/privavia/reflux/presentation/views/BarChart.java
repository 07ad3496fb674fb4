/*
 * Draws one horizontal bar with rounded ends, filled to a percentage, with the percent label to
 * its right and a small dot near its left end. setItem sets the percentage and rebuilds the label
 * and fill bounds, and onSizeChanged recomputes the geometry. The fill grows through an animated
 * phase, which starts the first time a window scroll brings the view into sight; the scroll
 * listener is added on attach and removed on detach.
 */
package ch.privavia.reflux.presentation.views;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import ch.privavia.reflux.R;
import ch.privavia.reflux.utils.Ui;

public class BarChart extends View implements ViewTreeObserver.OnScrollChangedListener {

  private Paint mChartPaint;

  private TextPaint mTextPaint;
  private StaticLayout mTextLayout;
  private Point mTextPosition = new Point();
  private float mTextWidth;
  private float mTextSpacing;

  private int mChartColor;
  private int mChartProgressColor;
  private RectF mChartBounds = new RectF();
  private RectF mProgressBounds = new RectF();
  private Path mRoundedRectPath;

  private float mCircleRadius;

  private int mPercent;
  /**
   * Factor from 0 to 1 applied to the fill's right edge; it stays 0 until the animation runs, so
   * no fill is drawn before that.
   */
  private float mAnimationPhase;

  private Rect mTempRect = new Rect();
  private boolean mIsInViewport;
  private boolean mHasAnimated;

  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public BarChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context c, AttributeSet attrs) {
    Resources res = c.getResources();

    mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mChartPaint.setStyle(Paint.Style.FILL);
    mChartColor = res.getColor(R.color.symptom_progress_background);
    mChartProgressColor = res.getColor(R.color.symptom_progress);

    mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    mTextPaint.setColor(res.getColor(R.color.secondary_text_color));
    mTextPaint.setTextSize(res.getDimensionPixelOffset(R.dimen.textNormal));
    mTextSpacing = Ui.dpToPx(res, 10);

    // Needed before any size change, because updateBounds reads the label layout's height.
    updateTextLayout();

    mCircleRadius = Ui.dpToPx(res, 3.5f);
  }

  public void setItem(int percent) {
    mPercent = percent;
    updateTextLayout();
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    updateBounds(w, h);
    // Runs after updateBounds because the fill bounds are copied from the new chart bounds.
    updateTextLayout();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    Paint p = mChartPaint;

    RectF pb = mProgressBounds;
    canvas.save();
    // The clip gives both the track colour and the fill the rounded outline of the path.
    canvas.clipPath(mRoundedRectPath);
    canvas.drawColor(mChartColor);
    p.setColor(mChartProgressColor);
    // Left is 0, so scaling right scales the width: on a 210 px track at 40 percent the fill ends
    // at 84 px, and at phase 0.5 it ends at 42 px.
    canvas.drawRect(pb.left, pb.top, pb.right * mAnimationPhase, pb.bottom, p);
    canvas.restore();

    canvas.save();
    canvas.translate(mTextPosition.x, 0);
    mTextLayout.draw(canvas);
    canvas.restore();

    int circleX = getHeight() / 2;
    int circleY = circleX;

    // Integer.MAX_VALUE is 0x7FFFFFFF, which read as a colour int is white at about half opacity.
    p.setColor(Integer.MAX_VALUE);
    canvas.drawCircle(circleX, circleY, mCircleRadius, p);
  }

  private void updateBounds(final int w, final int h) {
    // The width of "100%" is reserved so the track width stays the same for every percentage.
    mTextWidth = mTextPaint.measureText("100%");
    // For example, a width of 300 with spacing 30 and text width 60 gives a track 210 px wide and
    // as tall as the view.
    mChartBounds.set(0, 0, w - mTextSpacing - mTextWidth, h);
    float chartW = w - mTextSpacing - mTextWidth;
    float chartH = h;
    // Radii of half the height give fully round ends; passing false rounds the bottom corners as
    // well.
    mRoundedRectPath = roundedRect(0, 0, chartW, chartH, h / 2, h / 2, false);
    mTextPosition.set((int) (w - mTextWidth), h - (h - mTextLayout.getHeight()) / 2);
  }

  private void updateTextLayout() {
    String text = String.format("%d%%", mPercent);

    mTextLayout = new StaticLayout(
        text,
        mTextPaint,
        (int) mTextPaint.measureText(text),
        Layout.Alignment.ALIGN_NORMAL,
        1.0f,
        0.0f,
        false);

    mProgressBounds.set(mChartBounds);
    // The float cast avoids integer division: 40 percent turns a right edge of 210 into 84.
    mProgressBounds.right *= (float)mPercent / 100;
  }

  public void setAnimationPhase(float phase) {
    mAnimationPhase = phase;
    invalidate();
  }

  private void startAnim() {
    // ObjectAnimator finds setAnimationPhase by this property name, so renaming that setter stops
    // the animation.
    ObjectAnimator anim = ObjectAnimator.ofFloat(this, "animationPhase", 0, 1);
    anim.setDuration(2000);
    anim.start();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    ViewTreeObserver vto = getViewTreeObserver();
    if (vto != null) vto.addOnScrollChangedListener(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    ViewTreeObserver vto = getViewTreeObserver();
    if (vto != null) vto.removeOnScrollChangedListener(this);
  }

  @Override
  public void onScrollChanged() {
    boolean visibliity = getLocalVisibleRect(mTempRect);
    // The animation starts only on a change from hidden to visible, and mHasAnimated limits it to
    // the first such change.
    if (mIsInViewport != visibliity) {
      if (visibliity) {
        if (!mHasAnimated) {
          startAnim();
          mHasAnimated = true;
        }
      }
    }
    mIsInViewport = visibliity;
  }

  /**
   * Builds a rectangle path with rounded top corners; the bottom corners are rounded too
   * unless roundBottom is set, in which case they stay square.
   */
  public static Path roundedRect(float x1, float y1, float x2, float y2, float xRadius,
      float yRadius, boolean roundBottom) {
    Path roundRect = new Path();

    // Negative radii become 0, and radii over half the width or height are cut down to that half.
    if (xRadius < 0) {
      xRadius = 0;
    }
    if (yRadius < 0) {
      yRadius = 0;
    }
    float width = x2 - x1;
    float height = y2 - y1;
    if (xRadius > width / 2) {
      xRadius = width / 2;
    }
    if (yRadius > height / 2) {
      yRadius = height / 2;
    }
    float widthMinusCorners = (width - (2 * xRadius));
    float heightMinusCorners = (height - (2 * yRadius));

    // The path starts on the right edge just below the top-right corner and runs anticlockwise
    // along the top, the left side and the bottom back to its start.
    roundRect.moveTo(x2, y1 + yRadius);
    roundRect.rQuadTo(0, -yRadius, -xRadius, -yRadius);
    roundRect.rLineTo(-widthMinusCorners, 0);
    roundRect.rQuadTo(-xRadius, 0, -xRadius, yRadius);
    roundRect.rLineTo(0, heightMinusCorners);

    if (roundBottom) {
      roundRect.rLineTo(0, yRadius);
      roundRect.rLineTo(width, 0);
      roundRect.rLineTo(0, -yRadius);
    } else {
      roundRect.rQuadTo(0, yRadius, xRadius, yRadius);
      roundRect.rLineTo(widthMinusCorners, 0);
      roundRect.rQuadTo(xRadius, 0, xRadius, -yRadius);
    }

    roundRect.rLineTo(0, -heightMinusCorners);

    roundRect.close();
    return roundRect;
  }
}
