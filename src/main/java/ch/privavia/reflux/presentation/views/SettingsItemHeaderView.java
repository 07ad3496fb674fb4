/*
 * Header row with an icon, a title and an expand indicator; a click expands or collapses the
 * parent ExpandableLayout. init inflates the row and fills the icon and title from XML attributes.
 * The parent is looked up on the first click, since getParent has no result while the constructor
 * runs. Each time the parent's layout animation starts, the indicator drawable's level is animated
 * over the same duration.
 */
package ch.privavia.reflux.presentation.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.privavia.reflux.R;

/**
 * Header of a settings item which toggles its parent ExpandableLayout on click.
 */
public class SettingsItemHeaderView extends LinearLayout implements View.OnClickListener {

    private ImageView mExpandIndicator;
    private Drawable mExpandIndicatorDrawable;
    /**
     * Null until the first click; ensureParent sets it.
     */
    private ExpandableLayout mExpandableLayout;

    private ImageView mIcon;
    private TextView mTitle;

    public SettingsItemHeaderView(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public SettingsItemHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Constructor,
     */
    public SettingsItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Inflating with this view as root attaches the row's children directly to this
        // LinearLayout.
        inflate(context, R.layout.control_settings_item_header, this);

        mIcon = findViewById(R.id.icon);
        mTitle = findViewById(R.id.title);
        mExpandIndicator = findViewById(R.id.expand_indicator);

        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.SettingsItemHeaderView);
        Drawable icon = a.getDrawable(R.styleable.SettingsItemHeaderView_icon);
        mIcon.setImageDrawable(icon);
        String title = a.getString(R.styleable.SettingsItemHeaderView_title);
        mTitle.setText(title);

        a.recycle();

        // Kept so the level animator targets the same drawable that the indicator shows.
        mExpandIndicatorDrawable = mExpandIndicator.getDrawable();

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Must run before toggle, because this is where mExpandableLayout is set; the parent must
        // be an ExpandableLayout or the cast fails.
        ensureParent();
        mExpandableLayout.toggle();
    }


    /**
     * Binds the parent ExpandableLayout once and animates the expand indicator
     * level whenever the layout animation starts.
     */
    private void ensureParent(){
        if(mExpandableLayout == null) {
            mExpandableLayout = (ExpandableLayout) getParent();
            mExpandableLayout.setLayoutAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Drawable levels run from 0 to 10000, so the indicator moves across its full
                    // range, in a direction set by the expanded state when the animation starts.
                    final int startLevel = mExpandableLayout.isExpanded() ? 10000 : 0;
                    final int endLevel = mExpandableLayout.isExpanded() ? 0 : 10000;
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mExpandIndicatorDrawable, "level", startLevel, endLevel);
                    // Using the same duration keeps the indicator in step with the layout
                    // animation.
                    objectAnimator.setDuration(animation.getDuration());
                    objectAnimator.start();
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
