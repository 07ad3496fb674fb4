package ch.privavia.reflux.presentation.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ch.privavia.reflux.R;
import ch.privavia.reflux.utils.CustomInterpolator;
import ch.privavia.reflux.utils.Ui;

/**
 * Header of an info page: picture, title and an arrow that bounces to show there is more below.
 */
public class InfoLayout extends FrameLayout {

    public InfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startArrowAnimation() {
        View arrow = findViewById(R.id.iv_arrow_down);
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "translationY", 0, Ui.dpToPx(getResources(), 8));
        animator.setInterpolator(new CustomInterpolator(3.5f));
        animator.setDuration(1500);
        animator.start();
    }
}
