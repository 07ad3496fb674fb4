/*
 * Horizontal header made of a titled checkbox and a white-tinted expand indicator, meant to be the
 * header child of an ExpandableLayout. Checkbox changes are passed on through its own
 * OnCheckedChangeListener, with this header as the source. Tapping the indicator toggles the
 * parent layout and moves the indicator drawable's level between 0 and 10000 in step with the
 * layout's animation. The parent is looked up and hooked on the first indicator tap.
 */
package ch.privavia.reflux.presentation.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ch.privavia.reflux.R;

public class FoodHabitsHeaderLayout extends LinearLayout
        implements View.OnClickListener {
    private CheckBox mCheckBox;
    private Drawable mExpandIndicatorDrawable;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private ExpandableLayout mExpandableLayout;

    public FoodHabitsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FoodHabitsHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FoodHabitsHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.control_food_habits_header, this);
        mCheckBox = findViewById(R.id.checkbox);
        // Forwarded only when a listener is set; changes made through setChecked also arrive here
        // because the checkbox reports them.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChange(FoodHabitsHeaderLayout.this, isChecked);
                }
            }
        });
        ImageView mExpandIndicator = findViewById(R.id.expand_indicator);
        mExpandIndicatorDrawable = mExpandIndicator.getDrawable();
        // SRC_ATOP tints the drawable's visible pixels white while keeping its shape.
        mExpandIndicatorDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // Only the indicator toggles the layout; taps on the checkbox just change its checked
        // state.
        mExpandIndicator.setOnClickListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FoodHabitsHeaderLayout);
        // Attribute index 0 becomes the checkbox text.
        CharSequence title = a.getString(0);
        mCheckBox.setText(title);
        a.recycle();
    }

    @Override
    public void onClick(View v) {
        ensureParent();
        mExpandableLayout.toggle();
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void ensureParent() {
        if (mExpandableLayout == null) {
            // Casts the parent, so this view must sit directly inside an ExpandableLayout.
            mExpandableLayout = (ExpandableLayout) getParent();
            mExpandableLayout.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The expanded flag still holds the state before the toggle here, so an open
                    // layout runs the level from 10000 to 0 and a closed one from 0 to 10000, over
                    // the animation's duration.
                    int toValue = mExpandableLayout.isExpanded() ? 0 : 10000;
                    int fromValue = toValue == 0 ? 10000 : 0;
                    ObjectAnimator rotateAnimator;
                    rotateAnimator = ObjectAnimator.ofInt(mExpandIndicatorDrawable, "level", fromValue, toValue);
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

    /**
     * Callback receiving the header whose checkbox changed and its new checked state.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChange(FoodHabitsHeaderLayout headerLayout, boolean isChecked);
    }
}
