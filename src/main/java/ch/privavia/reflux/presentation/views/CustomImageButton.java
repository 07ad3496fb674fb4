/*
 * Image button that, when clicked, first runs any listener given to it and then toggles its parent
 * ExpandableLayout. While the layout animates, it moves its drawable's level from 0 to 10000 or
 * back over the same duration. After inflation it registers itself as the real click listener and
 * keeps the caller's listener aside, so its parent must be an ExpandableLayout.
 */
package ch.privavia.reflux.presentation.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

public class CustomImageButton extends AppCompatImageButton implements View.OnClickListener {

    @Nullable
    private OnClickListener mOnClickListener;
    private ExpandableLayout mExpandableLayout;

    public CustomImageButton(Context context) {
        super(context);
    }

    public CustomImageButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Goes through super because the override below only stores listeners; only views inflated
        // from XML reach this hook.
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mOnClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
        // The parent is looked up and hooked on the first click only.
        ensureParent();
        mExpandableLayout.toggle();
    }

    private void ensureParent() {
        if (mExpandableLayout == null) {
            mExpandableLayout = (ExpandableLayout) getParent();
            mExpandableLayout.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The layout flips its expanded flag only on the animation's last frame, so
                    // here it still reports the state before the toggle: expanded means the level
                    // runs from 10000 to 0.
                    int toValue = mExpandableLayout.isExpanded() ? 0 : 10000;
                    int fromValue = toValue == 0 ? 10000 : 0;
                    ObjectAnimator rotateAnimator;
                    rotateAnimator = ObjectAnimator.ofInt(getDrawable(), "level", fromValue, toValue);
                    rotateAnimator.setDuration(animation.getDuration());
                    rotateAnimator.start();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
}
