/*
 * Draws a ring chart of percentage items, with a legend item placed outside each section and an
 * optional icon in the centre. setItems sorts the items by value, largest first, and turns each
 * into a DrawItem with a formatted label. onDraw paints overlapping arcs from the top, so each
 * later, smaller arc covers the start of the ones before it. mAnimationFraction scales every sweep
 * and legend angle; it stays at 1 until the view first scrolls into sight, when startAnim drives
 * it from 0 to 1 through PercentProperty. Radius and stroke width come from XML, and onSizeChanged
 * centres the arc bounds in the view.
 */
package ch.privavia.reflux.presentation.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.res.ResourcesCompat;

import ch.privavia.reflux.R;
import ch.privavia.reflux.utils.Integers;
import ch.privavia.reflux.utils.MeasureUtils;
import ch.privavia.reflux.utils.Ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A pie chart with a legend item placed next to each section,
 * animated once when it scrolls into view.
 */
public class PieChart extends View implements ViewTreeObserver.OnScrollChangedListener {

    private static final String TAG = "PieChart";

    private static final int DEFAULT_THICKNESS = 20; //in dp
    private static final int DEFAULT_RADIUS = 100; //in dp

    /**
     * Visibility seen in the previous scroll callback, used to detect the change from hidden to
     * shown.
     */
    private boolean mIsInViewport;

    /**
     * Set after the first animation, so later scrolls never restart it.
     */
    private boolean mHasAnimated;

    /**
     * Optional drawable from XML, drawn at the ring's centre.
     */
    private Drawable mIcon;


    /**
     * Ready-to-draw form of a PieItem: its percentage, its colour, and a LegendItem built from the
     * formatted label and icon.
     */
    private static class DrawItem {
        float    percent;
        int      color;
        LegendItem legendItem;
        public DrawItem( float p, int c, TextPaint paint, String label, Drawable drawable ) {
             percent = p;
             color   = c;
             legendItem = new LegendItem(label, paint, drawable);
        }
    }

    /**
     * Input to setItems; the value is read as a percentage of the whole ring.
     */
    public static class PieItem  {
       private int     mValue;
       private int     mColor;
       private String  mLabel;
       private int mIcon;

        /**
         * Label-only item; its icon stays 0, so setItems loads no drawable for it.
         */
        public PieItem(int value, int color, String label) {
           mValue = value;
           mColor = color;
           mLabel = label;
       }

        /**
         * Icon-only item; its label stays null, so its legend text is just the percentage.
         */
        public PieItem(int value, int color, int icon) {
            mValue = value;
            mColor = color;
            mIcon = icon;
        }

       public int getValue() {
           return mValue;
       }

       public String getLabel() {
           return mLabel;
       }

        public int getIcon() {
            return mIcon;
        }

        public int getColor() {
           return mColor;
       }
   }

    private Paint                 mPiePaint;
    /**
     * Horizontal distance in pixels from the ring's outer radius to the centre of a legend.
     */
    private final int             mLegendOffset;

    private TextPaint mTextPaint;
    private RectF                 mBounds           = new RectF();

    /**
     * Progress of the reveal, from 0 to 1; it starts at 1, so the full chart is drawn before any
     * animation runs.
     */
    private float                 mAnimationFraction = 1f;

    private int mThickness; //in px
    private int mRadius;  //in px


    /**
     * Vertical counterpart of mLegendOffset (28dp against 35dp), so legends sit on a slightly
     * flattened ellipse around the ring.
     */
    private int                   mSpacing;

    private ArrayList<DrawItem>   mDrawItems        = new ArrayList<DrawItem>();

    private Rect mTempRect = new Rect();

    public PieChart ( Context context, AttributeSet atts ) {
        super(context, atts);
        //Get xml logic
        TypedArray a = context.obtainStyledAttributes(atts, R.styleable.PieChart);
        mThickness = Ui.dpToPx(context, DEFAULT_THICKNESS);
        mThickness = a.getDimensionPixelOffset(R.styleable.PieChart_pie_thickness, mThickness);
        mRadius = Ui.dpToPx(context, DEFAULT_RADIUS);
        mRadius = a.getDimensionPixelOffset(R.styleable.PieChart_pie_radius, mRadius);
        mIcon = a.getDrawable(R.styleable.PieChart_pie_chart_icon);
        a.recycle();

        // Derived from the default thickness constant, not from the thickness set in XML.
        mLegendOffset = Ui.dpToPx(context, DEFAULT_THICKNESS + 15);

        mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPiePaint.setColor(Color.BLUE);
        // The stroke style makes drawArc paint a ring of width mThickness instead of filled
        // wedges.
        mPiePaint.setStyle(Paint.Style.STROKE);
        mPiePaint.setStrokeCap(Paint.Cap.BUTT);
        mPiePaint.setStrokeWidth(mThickness);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(Ui.dpToPx(context, 14f));
        mTextPaint.setStrokeWidth(10.0f);

        if(mIcon != null){
            mIcon.setBounds(0, 0, mIcon.getIntrinsicWidth(), mIcon.getIntrinsicHeight() );
        }

        mSpacing = Ui.dpToPx(context, DEFAULT_THICKNESS + 8);

        // In the layout editor, sample 60/20/20 items show the chart without real data.
        if(isInEditMode()){
            //Lets create some dummy data
            ArrayList<PieItem> items = new ArrayList<>();
            Resources resources = getResources();
            items.add( new PieItem( 60, resources.getColor( R.color.pie_bad ), R.drawable.dashboard_pie_smiley_bad));
            items.add( new PieItem( 20, resources.getColor( R.color.pie_good ), R.drawable.dashboard_pie_smiley_good));
            items.add( new PieItem( 20, resources.getColor( R.color.pie_ok ), R.drawable.dashboard_pie_smiley_ok));

            setItems(items);
        }

        //Draw on a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
    
    public void setItems(List<PieItem> items) {
     
        mDrawItems.clear();
        // Sorts a copy, so the caller's list keeps its order; the order is descending, so the
        // largest item is drawn first.
        List<PieItem> sortedItems = new ArrayList<>(items);
        Collections.sort(sortedItems, new Comparator<PieItem>() {
            @Override
            public int compare(PieItem item1, PieItem item2) {
                return Integers.compare(item2.getValue(), item1.getValue());
            }
        });

        for ( int i = 0, size = sortedItems.size(); i < size; i++ ) {
            PieItem pieItem = sortedItems.get(i);
            float    value = pieItem.getValue(); //in percent
            String labelString = pieItem.getLabel();
            // Example: value 60 with label "Label" becomes "Label", a line break and "60%"; an
            // item without a label shows just "60%".
            labelString = labelString == null ? String.format( "%.0f%%", value ) : String.format( "%s%n%.0f%%", labelString, value );
            Drawable icon = null;

            // An icon id of 0, as left by the label constructor, means no icon.
            if(pieItem.getIcon() > 0){
                icon = ResourcesCompat.getDrawable( getResources(), pieItem.getIcon(), getContext().getTheme());
                if(icon != null){
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight() );
                }
            }
            mDrawItems.add( new DrawItem( value, pieItem.getColor(), mTextPaint, labelString, icon ) );
        }

        // Only a redraw is requested; the measured size depends on the radius alone.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                MeasureUtils.getMeasurement(widthMeasureSpec, getDesiredWidth() + getPaddingLeft() + getPaddingRight()),
                MeasureUtils.getMeasurement(heightMeasureSpec, getDesiredHeight() + getPaddingBottom() + getPaddingTop())
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ArrayList<DrawItem> items = mDrawItems;
        Paint p = mPiePaint;
        // In the editor the animation is disabled
        float fraction = isInEditMode() ? 1.0f : mAnimationFraction;

        RectF bounds = mBounds;
        float end = 0f;

        Drawable icon = mIcon;

        // Each arc starts at the top and sweeps over what the earlier items left, and the next arc
        // overdraws it. For 60/20/20 at fraction 1, the arcs sweep 360.5°, 144.5° and 72.5°. That
        // leaves the third item at 0–72°, the second at 72–144° and the first at 144–360°,
        // clockwise from the top. Items of zero or negative percent get no arc and no legend.
        for ( int i = 0, size = items.size(); i < size; i++ ) {
            DrawItem di = items.get( i );
            if ( di.percent > 0.0f ) {
                p.setColor(di.color);
                float gap = (360 - end);
                float angle = gap * fraction + 0.5f;
                canvas.drawArc(bounds, -89.9f, Math.abs( angle ), false, p);
                float section = (di.percent * 360f / 100f);
                end += section;
                double r = mRadius + mLegendOffset;
                // Places the legend at the middle of this item's visible section. For the first
                // 60% item, end is 216, so (360 − 216 + 108) − 90 gives 162°, the midpoint of its
                // 54°–270° span in canvas angles. Multiplying by fraction moves the legends along
                // with the growing arcs.
                double degree  = (360 - end + section / 2f) * fraction - 90;
                double x = r * Math.cos( Math.toRadians( degree ) ) + bounds.centerX();
                r = mRadius + mSpacing;
                double y = r * Math.sin( Math.toRadians( degree ) ) + bounds.centerY();

                canvas.save();
                // Center it
                float xPos = (float) x - di.legendItem.getWidth() / 2;
                float yPos = (float) y - di.legendItem.getHeight() / 2;

                canvas.translate( xPos, yPos );
                // Tells the legend whether its left edge lies left of the ring's centre.
                di.legendItem.draw( canvas, xPos < bounds.centerX() );
                canvas.restore();
            }
        }
        
        if (icon != null) {
            canvas.save();
            // Centres the icon on the ring using its intrinsic size, which matches the bounds set
            // in the constructor.
            canvas.translate(bounds.centerX() - icon.getIntrinsicWidth() / 2, bounds.centerY() - icon.getIntrinsicHeight() / 2);
            icon.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Insets the arc rectangle by half the stroke, so the stroke's outer edge lies exactly mRadius
     * from the view centre. Example: radius 100px and thickness 20px give a 90px arc path, with
     * the ring covering 80–100px.
     */
    private void updateBounds(int w, int h) {
        int ox = w / 2;
        int oy = h / 2;
        int halfStroke = mThickness / 2;
        mBounds.set(ox - mRadius + halfStroke, oy - mRadius + halfStroke,
                ox + mRadius - halfStroke, oy + mRadius - halfStroke);
    }

    /**
     * The ring's diameter; onMeasure adds the padding.
     */
    private int getDesiredWidth() {
        return mRadius * 2;
    }

    private int getDesiredHeight() {
        return getDesiredWidth();
    }

    private void startAnim() {
        // Animates from 0 to 1 over two seconds; PercentProperty writes each value into
        // mAnimationFraction and invalidates.
        ObjectAnimator anim = ObjectAnimator.ofFloat(PieChart.this, new PercentProperty(), new float[]{0f, 1f});
        anim.setDuration(2000);
        anim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            // Registered only while attached and removed in onDetachedFromWindow, so scroll events
            // reach this view only while it is in a window.
            observer.addOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnScrollChangedListener(this);
        }
    }

    @Override
    public void onScrollChanged() {
        // True when any part of the view is on screen.
        boolean isVisible = getLocalVisibleRect(mTempRect);
        // Starts the animation only when the view goes from hidden to visible, and mHasAnimated
        // limits this to the first such change in the view's lifetime.
        if (mIsInViewport != isVisible && isVisible) { //Only animate once
            if(!mHasAnimated){
                startAnim();
                mHasAnimated = true;
            }
        }
        mIsInViewport = isVisible;
    }

    /**
     * Lets ObjectAnimator read and write mAnimationFraction directly; despite the "percent" name,
     * the value is a fraction from 0 to 1.
     */
    private static class PercentProperty extends Property<PieChart, Float> {
        public PercentProperty() {
            super(Float.class, "percent");
        }

        @Override
        public Float get(PieChart object) {
            return object.mAnimationFraction;
        }

        @Override
        public void set(PieChart object, Float value) {
            object.mAnimationFraction = value;
            // Each animated value triggers a redraw.
            object.invalidate();
        }
    }

}
