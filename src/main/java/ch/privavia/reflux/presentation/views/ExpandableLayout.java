/*
 * Vertical layout with exactly two children, a header and a body, where toggle animates the body's
 * height open or shut over 200 ms. expand and collapse both route their animations through one
 * internal listener, which forwards events to an optional outside listener and clears the busy
 * flag at the end, so only one toggle runs at a time. The expanded flag changes only on an
 * animation's final frame.
 */
package ch.privavia.reflux.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ExpandableLayout extends LinearLayout {
    private View mCollapsibleView;
    private View mHeaderView;
    private boolean mExpanded;
    /**
     * True from toggle until the running animation ends; further toggles are ignored in the
     * meantime.
     */
    private boolean mAnimationStarted;
    private Animation.AnimationListener mAnimationListener;

    public ExpandableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Checked after inflation, once the children exist; the body starts hidden, so the layout
        // opens collapsed.
        if (getChildCount() != 2) {
            throw new IllegalStateException("ExpandableLayout support only 2 child");
        }
        mHeaderView = getChildAt(0);
        mCollapsibleView = getChildAt(1);
        mCollapsibleView.setVisibility(GONE);
    }

    private void expand(final View view) {
        // Measures the body at the width inside this layout to get the height it grows to.
        view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The body is measured at the layout's inner width with unlimited height, so a body
        // needing 300 px targets 300.
        final int targetHeight = view.getMeasuredHeight();
        // Height is set to zero before the body is shown so the first frame does not flash the
        // full body.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    mExpanded = true;
                }
                // Height grows with time, reaching 150 of 300 halfway; the last frame switches to
                // WRAP_CONTENT so later content changes can resize the body.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(200);
        a.setAnimationListener(mInternalAnimationListener);
        view.startAnimation(a);
    }

    private void collapse(final View v) {
        // Starts from the last measured height: at a quarter of the way 300 shrinks to 225, and
        // the last frame hides the body instead of setting the height to 0.
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                    mExpanded = false;
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(200);
        a.setAnimationListener(mInternalAnimationListener);
        v.startAnimation(a);
    }

    public void toggle() {
        // Ignored while an animation is running.
        if (mAnimationStarted) return;

        mAnimationStarted = true;
        if (mExpanded) {
            collapse(mCollapsibleView);
        } else {
            expand(mCollapsibleView);
        }
    }

    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener l) {
        mAnimationListener = l;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    private Animation.AnimationListener mInternalAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (mAnimationListener != null) {
                mAnimationListener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mAnimationListener != null) {
                mAnimationListener.onAnimationEnd(animation);
            }
            // Cleared after forwarding, so the outside listener sees the end before a new toggle
            // is allowed.
            mAnimationStarted = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (mAnimationListener != null) {
                mAnimationListener.onAnimationRepeat(animation);
            }
        }
    };
}
