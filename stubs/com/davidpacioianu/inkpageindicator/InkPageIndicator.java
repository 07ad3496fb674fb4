/*
 * Sizes itself to four radii per page by four radii high, ignoring the measure specs, and draws
 * nothing until setViewPager supplies a pager with an adapter.
 */
package com.davidpacioianu.inkpageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for InkPageIndicator, which no served package has: one dot per page of its pager, the
 * current page's dot filled and the others outlined, following the pager as it pages.
 */
public class InkPageIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mRadius / 2);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
    }

    public int getPageCount() {
        return mViewPager != null && mViewPager.getAdapter() != null ? mViewPager.getAdapter().getCount() : 0;
    }

    public int getCurrentPage() {
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (getPageCount() * mRadius * 4), (int) (mRadius * 4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int page = 0; page < getPageCount(); page++) {
            mPaint.setStyle(page == getCurrentPage() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(mRadius * (4 * page + 2), mRadius * 2, mRadius, mPaint);
        }
    }
}
