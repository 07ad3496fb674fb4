/*
 * Scroll view whose content scrolls to the end after an animated layout change. onMeasure records
 * whether the first child is taller than the view. onFinishInflate hooks a listener onto that
 * child's LayoutTransition, if it has one, and the listener performs the pending scroll when a
 * transition ends. Without a transition on the child, nothing scrolls automatically.
 */
package ch.privavia.reflux.presentation.views;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scroll view that scrolls to the bottom once a layout transition of its content ends
 * and the content is taller than the view.
 */
public class AutoScrollView extends ObservableScrollView {

  private boolean mHasTransitionAnimation;
  /**
   * Written by onMeasure and consumed once by the transition listener, which clears it before
   * scrolling.
   */
  private boolean mNeedScroll;

  public AutoScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AutoScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public AutoScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    if (getChildCount() > 0) {
      final View child = getChildAt(0);

      if (child instanceof ViewGroup) {
        ViewGroup vg = (ViewGroup) child;

        LayoutTransition t = vg.getLayoutTransition();
        if (t != null) {
          mHasTransitionAnimation = true;

          t.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container,
                View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container,
                View view, int transitionType) {
              // Only transitions whose container is this view trigger the scroll; the flag check
              // then keeps several ending transitions from scrolling more than once per measure.
              if (container == AutoScrollView.this) {
                if (mNeedScroll) {
                  mNeedScroll = false;
                  smoothScrollTo(0, getChildAt(0).getHeight());
                }
              }
            }
          });
        }
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (getChildCount() > 0) {
      int h = getChildAt(0).getMeasuredHeight();
      // Recomputed on every measure: for example, a 1200 px child in an 800 px view sets it to
      // true, and a 600 px child clears it.
      mNeedScroll = h > getMeasuredHeight();
    }
  }

}
