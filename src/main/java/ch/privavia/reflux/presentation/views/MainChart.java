/*
 * Draws a ten-day chart with a day line (white) and a night line (black), smiley icons marking the
 * top, middle and bottom levels, an icon at the end of each line, and optional medication markers.
 * Data and medications passed in before the first onSizeChanged are held and replayed there,
 * because every coordinate depends on the measured bounds. setData turns each value array into a
 * Path and a composed dash/corner PathEffect, using Float.MAX_VALUE to mark a missing day. When
 * the view first scrolls into sight, an ObjectAnimator drives setPhase to reveal the lines from
 * left to right, and the first end icon the reveal reaches starts a short fade-in driven through
 * setIconAlpha.
 */
package ch.privavia.reflux.presentation.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.res.ResourcesCompat;

import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.beans.MainChartData;
import ch.privavia.reflux.domain.beans.Medication;
import ch.privavia.reflux.utils.Ui;

import java.util.ArrayList;

import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

public class MainChart extends View implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Number of day slots, so value indexes run from 0 to 9; the x scale divides the width into
     * DAYS_IN_PERIOD - 1 intervals so that index 0 falls on the left graph edge and index 9 on the
     * right.
     */
    public static final int DAYS_IN_PERIOD = 10;
    /**
     * One rounding effect, shared by both lines; setData composes it with each line's own dash
     * pattern.
     */
    private final CornerPathEffect cornerPathEffect;
    private final Paint mPaintAxis = new Paint();
    private RectF mGraphBounds = new RectF();
    private RectF mBounds = new RectF();
    private final Paint mPaintPillAxisY = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDayLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintNightLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<PillsDrawItem> mPillsArray = new ArrayList<>();
    private Drawable mDayDrawable;
    private Drawable mNightDrawable;
    private Drawable mHighLevelDrawable;
    private Drawable mMiddleLevelDrawable;
    private Drawable mLowLevelDrawable;
    private float mScaleX;
    private float mScaleY;
    private PointF mDayBitmapPosition;
    private PointF mNightBitmapPosition;
    private Path mDayPath = new Path();
    private PathEffect mDayPathEffect;
    private Path mNightPath = new Path();
    private PathEffect mNightPathEffect;
    private TextPaint mLegendTextPaint;
    private Rect mTempRect = new Rect();
    private boolean mIsInViewport;
    private boolean mHasAnimated;
    private Drawable mArrowDrawable;
    private boolean mDrawLegend;
    /**
     * Offset used by buildPath for the extra points it inserts next to each change of level, which
     * the corner effect then rounds into a slope.
     */
    private float mCornerDelta;
    private float mCornerRadius;
    /**
     * Becomes true in onSizeChanged; until then setData and setMedications only store their input.
     */
    private boolean mInitialized;
    /**
     * Values held from a setData call made before layout, replayed and cleared in onSizeChanged.
     */
    private float[][] mNotInitializedData;
    private PointF mMixBitmapPosition;
    private Drawable mMixDrawable;

    /**
     * Fallback start and finish levels that buildPath uses when a line's array has no present
     * value.
     */
    private float prevPeriodDayValue;
    private float prevPeriodNightValue;
    private float nextPeriodDayValue;
    private float nextPeriodNightValue;
    /**
     * When this equals DAYS_IN_PERIOD, buildPath adds no extrapolated end point at the last day.
     */
    private int reportCount;

    public MainChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaintAxis.setColor(Color.argb(128, 255, 255, 255));
        mPaintAxis.setStyle(Paint.Style.FILL);

        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        
        // get the drawables
        mDayDrawable = ResourcesCompat.getDrawable(res, R.drawable.dashboard_graph_line_icon_day,theme);
        // Bounds start at the origin, so each icon is placed by translating the canvas before
        // draw.
        mDayDrawable.setBounds(0, 0, mDayDrawable.getIntrinsicWidth(), mDayDrawable.getIntrinsicHeight());
        
        mNightDrawable = ResourcesCompat.getDrawable(res, R.drawable.dashboard_graph_line_icon_night,theme);
        mNightDrawable.setBounds(0, 0, mNightDrawable.getIntrinsicWidth(), mNightDrawable.getIntrinsicHeight());
        
        mHighLevelDrawable = ResourcesCompat.getDrawable(res, R.drawable.dashboard_graph_smiley_good,theme);
        mHighLevelDrawable.setBounds(0, 0, mHighLevelDrawable.getIntrinsicWidth(), mHighLevelDrawable.getIntrinsicHeight());
        
        mMiddleLevelDrawable = ResourcesCompat.getDrawable(res, R.drawable.dashboard_graph_smiley_ok,theme);
        mMiddleLevelDrawable.setBounds(0, 0, mMiddleLevelDrawable.getIntrinsicWidth(),
                mMiddleLevelDrawable.getIntrinsicHeight());
        
        mLowLevelDrawable = ResourcesCompat.getDrawable(res, R.drawable.dashboard_graph_smiley_bad,theme);
        mLowLevelDrawable.setBounds(0, 0, mLowLevelDrawable.getIntrinsicWidth(), mLowLevelDrawable.getIntrinsicHeight());

        mMixDrawable = ResourcesCompat.getDrawable(res, R.drawable.ic_dashboard_day_night, theme);
        mMixDrawable.setBounds(0, 0, mMixDrawable.getIntrinsicWidth(), mMixDrawable.getIntrinsicHeight());

        mArrowDrawable = ResourcesCompat.getDrawable(res, R.drawable.dashboard_graph_arrow,theme);
        mArrowDrawable.setBounds(0, 0, mArrowDrawable.getIntrinsicWidth(), mArrowDrawable.getIntrinsicHeight());

        int dashLineLength = Ui.dpToPx(res, 2);
        mPaintPillAxisY.setColor(Color.WHITE);
        mPaintPillAxisY.setStyle(Paint.Style.STROKE);
        mPaintPillAxisY.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.8f, res.getDisplayMetrics()));
        // Marker lines are drawn as 2dp dashes separated by 2dp gaps.
        mPaintPillAxisY.setPathEffect(new DashPathEffect(new float[]{dashLineLength, dashLineLength}, 0));

        mPaintDayLine.setColor(Color.WHITE);
        mPaintDayLine.setStyle(Paint.Style.STROKE);
        mPaintDayLine.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, res.getDisplayMetrics()));

        mPaintNightLine.setColor(Color.BLACK);
        mPaintNightLine.setStyle(Paint.Style.STROKE);
        mPaintNightLine.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, res.getDisplayMetrics()));

        // On and off length of the dashes that generateDashes emits for segments that cross
        // missing days.
        mDashLength = Ui.dpToPx(res, 3);
        mCornerRadius = Ui.dpToPx(res, 100);
        mCornerDelta = Ui.dpToPx(res, 9);
        cornerPathEffect = new CornerPathEffect(mCornerRadius);
        mLegendTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mLegendTextPaint.setColor(Color.WHITE);
        mLegendTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, res.getDisplayMetrics()));
    }

    /**
     * Puts the view in its finished state without animating: the lines are fully revealed, the
     * icons are fully opaque, and no icon fade will start. It does not invalidate, so the change
     * shows at the next redraw.
     */
    public void setAnimationEndState() {
        mPhase = 1;
        mIconAlpha = 255;
        mIconAnimationStarted = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Content area inside the padding; the smileys are laid out against it.
        mBounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());

        // The graph starts to the right of the smiley column, and its top is half a smiley lower,
        // so the top axis passes through the middle of the top smiley.
        float left = mBounds.left + mHighLevelDrawable.getIntrinsicWidth();
        float top = mBounds.top + mHighLevelDrawable.getIntrinsicHeight() / 2f;
        // The right inset leaves room for an end icon, and the bottom inset of half a smiley puts
        // the bottom axis through the middle of the low smiley.
        mGraphBounds.set(left, top,
                mBounds.right - mNightDrawable.getIntrinsicWidth(),
                mBounds.bottom - mLowLevelDrawable.getIntrinsicHeight() / 2f);

        // For example, a graph width of 900 gives mScaleX = 100, so day 3 sits 300 px right of the
        // graph's left edge.
        mScaleX = mGraphBounds.width() / (DAYS_IN_PERIOD - 1);
        // Negative scale: a value of 1 maps to the top axis, 0 to the centre axis and -1 to the
        // bottom axis. With a height of 200 and centre 300, a value of 1 gives 300 - 100 = 200,
        // which is the top.
        mScaleY = mGraphBounds.height() / 2 * -1;//-1 because we must flip values
        mInitialized = true;

        // Replays deferred input now that the scales exist; data comes before medications, but the
        // two are independent.
        if (mNotInitializedData != null) {
            setData(mNotInitializedData);
            mNotInitializedData = null;
        }
        if (mNotInitializedMedication != null) {
            setMedications(mNotInitializedMedication);
            mNotInitializedMedication = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF bounds = mBounds;
        RectF graph_bounds = mGraphBounds;

        canvas.save();
        // The smileys are positioned against the padded bounds, not the graph bounds.
        canvas.translate(bounds.left, bounds.top);

        mHighLevelDrawable.draw(canvas);
        // The translations add up: the middle smiley is centred vertically, and the second step
        // moves a further half-height down. With equal icon heights, this puts the low smiley on
        // the bottom edge.
        canvas.translate(0, bounds.height() / 2f - mMiddleLevelDrawable.getIntrinsicHeight() / 2f);
        mMiddleLevelDrawable.draw(canvas);
        canvas.translate(0, bounds.height() / 2f - mLowLevelDrawable.getIntrinsicHeight() / 2f);
        mLowLevelDrawable.draw(canvas);

        canvas.restore();

        // Three guide lines: top, centre and bottom of the graph.
        canvas.drawLine(graph_bounds.left, graph_bounds.top,
                graph_bounds.right, graph_bounds.top, mPaintAxis);
        canvas.drawLine(graph_bounds.left, graph_bounds.centerY(),
                graph_bounds.right, graph_bounds.centerY(), mPaintAxis);
        canvas.drawLine(graph_bounds.left, graph_bounds.bottom,
                graph_bounds.right, graph_bounds.bottom, mPaintAxis);

        // The phase runs from 0 to 1; while it is below 1, clipping hides everything to the right
        // of this x, which produces the left-to-right reveal. Its initial value is 0, so the lines
        // stay hidden until startAnim or setAnimationEndState runs.
        float boundsFraction = getWidth() * mPhase;
        if (mDayPathEffect != null) {
            mPaintDayLine.setPathEffect(mDayPathEffect);
            canvas.save();
            canvas.clipRect(0, 0, boundsFraction, getHeight());
            canvas.drawPath(mDayPath, mPaintDayLine);
            canvas.restore();
        }
        if (mNightPathEffect != null) {
            mPaintNightLine.setPathEffect(mNightPathEffect);
            canvas.save();
            canvas.clipRect(0, 0, boundsFraction, getHeight());
            canvas.drawPath(mNightPath, mPaintNightLine);
            canvas.restore();
        }
        // Separate day and night icons are drawn only when setData has not merged them into a
        // single mixed icon.
        if (mDayBitmapPosition != null && mMixBitmapPosition == null) {
            // The flag is shared by all icons, and all of them read the same mIconAlpha, so the
            // first icon the reveal passes starts a single fade that shows every icon.
            if (boundsFraction >= mDayBitmapPosition.x && !mIconAnimationStarted) {
                mIconAnimationStarted = true;
                startIconAnimation();
            }
            canvas.save();
            canvas.translate(mDayBitmapPosition.x, mDayBitmapPosition.y);
            mDayDrawable.setAlpha(mIconAlpha);
            mDayDrawable.draw(canvas);
            canvas.restore();

        }
        if (mNightBitmapPosition != null && mMixBitmapPosition == null) {
            if (boundsFraction >= mNightBitmapPosition.x && !mIconAnimationStarted) {
                mIconAnimationStarted = true;
                startIconAnimation();
            }
            canvas.save();
            canvas.translate(mNightBitmapPosition.x, mNightBitmapPosition.y);
            mNightDrawable.setAlpha(mIconAlpha);
            mNightDrawable.draw(canvas);
            canvas.restore();
        }
        // The mixed icon replaces both end icons when they would overlap.
        if (mMixBitmapPosition != null) {
            if (boundsFraction >= mMixBitmapPosition.x && !mIconAnimationStarted) {
                mIconAnimationStarted = true;
                startIconAnimation();
            }
            canvas.save();
            canvas.translate(mMixBitmapPosition.x, mMixBitmapPosition.y);
            mMixDrawable.setAlpha(mIconAlpha);
            mMixDrawable.draw(canvas);
            canvas.restore();
        }

        // Medication markers are drawn only while the legend is enabled.
        if (mDrawLegend) {
            ArrayList<PillsDrawItem> array = mPillsArray;
            if (array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    PillsDrawItem item = array.get(i);
                    item.draw(canvas);
                }
            }
        }
    }

    /**
     * Maps a day index to a pixel x, for example index 9 to the graph's right edge.
     */
    private float xToCoordinate(float x) {
        float x_coordinate = mGraphBounds.left + (mScaleX * x);
        return x_coordinate;
    }

    /**
     * Maps a value in the range -1 to 1 to a pixel y, using the flipped scale from onSizeChanged.
     */
    private float yToCoordinate(float y) {
        float y_coordinate = mGraphBounds.centerY() + (mScaleY * y);
        return y_coordinate;
    }

    public void setDrawLegend(boolean drawLegend) {
        if (mDrawLegend != drawLegend) {
            mDrawLegend = drawLegend;
            invalidate();
        }
    }

    /**
     * Medications passed in before layout, replayed and cleared in onSizeChanged.
     */
    private Medication[] mNotInitializedMedication;

    /**
     * Rebuilds the marker list from a per-day array, where the index of each entry is the day it
     * falls on.
     */
    public void setMedications(Medication[] medications) {
        if (!mInitialized) {
            mNotInitializedMedication = medications;
            return;
        }

        // Clearing the list first means a null array removes every marker.
        mPillsArray.clear();

        if (medications != null) {
            String name_old = null;
            int spacing = Ui.dpToPx( getResources(), 4);

            for (int i = 0; i < medications.length; i++) {
                if (medications[i] != null) {
                    String name = medications[i].getName();
                    // A marker is added only where the name differs from the last non-null entry.
                    // A null entry does not reset that name, so ["A","A",null,"A","B"] gives
                    // markers at days 0 and 4 only.
                    if (!TextUtils.isEmpty(name) && !name.equals(name_old)) {//add pill
                        Path path = new Path();
                        float x = xToCoordinate(i);
                        // The marker line runs from the graph bottom to a quarter of a smiley
                        // height above the top axis.
                        float top = mGraphBounds.top - mHighLevelDrawable.getIntrinsicHeight() / 4;

                        path.moveTo(x, mGraphBounds.bottom);
                        path.lineTo(x, top);
                        // Labels sit three quarters of the way up the graph.
                        float textYPos = mGraphBounds.bottom - mGraphBounds.height() * 0.75f;
                        mPillsArray.add(new PillsDrawItem(path, mPaintPillAxisY,
                                String.valueOf(medications[i].getLiteral()),
                                new Point((int) x, (int) textYPos),
                                mLegendTextPaint, mArrowDrawable, spacing));
                    }
                    // Updated for every non-null entry, including entries with an empty name.
                    name_old = name;
                }
            }
        }
        // With the legend off, nothing visible changes, so no redraw is requested.
        if (mDrawLegend) invalidate();
    }

    /**
     * One medication marker: a dashed vertical line, the label text to its right, and an arrow
     * after the text.
     */
    private static class PillsDrawItem {
        Path path;
        Paint pathPaint;
        StaticLayout textLayout;
        int spacing;
        Drawable arrowDrawable;
        Point textPosition;

        public PillsDrawItem(Path path, Paint pathPaint, String text, Point textPos,
                             TextPaint textPaint, Drawable arrowDrawable, int drawSpacing) {
            this.path = path;
            this.pathPaint = pathPaint;
            this.arrowDrawable = arrowDrawable;
            this.textPosition = textPos;
            this.spacing = drawSpacing;

            // The layout is exactly as wide as the measured text, so the label stays on one line.
            int width = (int) textPaint.measureText(text);
            textLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }

        void draw(Canvas canvas) {
            canvas.drawPath(path, pathPaint);
            canvas.save();
            // The text starts one spacing unit right of the line and is centred vertically on the
            // label position.
            canvas.translate(textPosition.x + spacing, textPosition.y - textLayout.getHeight() / 2);
            textLayout.draw(canvas);
            // The arrow follows the text after another spacing unit and is centred on the text's
            // height.
            canvas.translate(textLayout.getWidth() + spacing,
                    (textLayout.getHeight() - arrowDrawable.getIntrinsicHeight()) / 2);
            arrowDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Stores the fallback values and reportCount before delegating, so a deferred call to the
     * array overload still uses them when it is replayed.
     */
    public void setData(MainChartData data){
        prevPeriodDayValue = data.getPrevPeriodDayValue();
        prevPeriodNightValue = data.getPrevPeriodNightValue();
        nextPeriodDayValue = data.getNextPeriodDayValue();
        nextPeriodNightValue = data.getNextPeriodNightValue();
        reportCount = data.getReportCount();
        setData(data.getData());
    }

    /**
     * Index 0 holds the day values and index 1 the night values, one entry per day;
     * Float.MAX_VALUE means that day has no value.
     */
    public void setData(float[][] allValues) {
        if (!mInitialized) {
            mNotInitializedData = allValues;
            return;
        }

        ArrayList<Float> floats_list = new ArrayList<>();
        float[] dayValues = allValues[0];
        float[] nightValues = allValues[1];
        RectF tempDaySymbolRect = null;
        RectF tempNightSymbolRect = null;

        // An empty or null array clears that line's effect, and onDraw then skips the line.
        if (dayValues != null && dayValues.length > 0) {
            PointF pathEnd = buildPath(dayValues, mDayPath, floats_list, true);
            PathMeasure pathMeasure = new PathMeasure(mDayPath, false);

            // PointF.length() is the distance from the origin, so this is false only when the end
            // point stayed at (0, 0).
            if (pathEnd.length() > 0) {
                // The icon's left edge is pulled 1dp left of the line end and centred vertically
                // on it.
                float x = pathEnd.x - Ui.dpToPx(getResources(), 1);
                float y = pathEnd.y - mDayDrawable.getIntrinsicHeight() / 2f;
                tempDaySymbolRect = new RectF();
                tempDaySymbolRect.set(x, y,
                        x + mDayDrawable.getIntrinsicWidth(),
                        y + mDayDrawable.getIntrinsicHeight());
            }
            // The intervals that buildPath collected become a DashPathEffect, with the measured
            // path length as its phase, composed with the shared corner rounding.
            if (floats_list.size() > 0) {
                float[] intervals = ArrayUtils.toPrimitive(
                        floats_list.toArray(new Float[floats_list.size()]), 0.0f);
                mDayPathEffect = new ComposePathEffect(new DashPathEffect(intervals,
                        pathMeasure.getLength()), cornerPathEffect);
            } else {
                mDayPathEffect = null;
            }
        } else {
            mDayPathEffect = null;
        }
        floats_list.clear();
        if (nightValues != null && nightValues.length > 0) {
            PointF pathEnd = buildPath(nightValues, mNightPath, floats_list, false);
            PathMeasure pathMeasure = new PathMeasure(mNightPath, false);

            if (pathEnd.length() > 0) {
                float x = pathEnd.x - Ui.dpToPx(getResources(), 1);
                float y = pathEnd.y - mNightDrawable.getIntrinsicHeight() / 2f;
                tempNightSymbolRect = new RectF();
                tempNightSymbolRect.set(x, y,
                        x + mNightDrawable.getIntrinsicWidth(),
                        y + mNightDrawable.getIntrinsicHeight());
            }
            if (floats_list.size() > 0) {
                float[] intervals = ArrayUtils.toPrimitive(
                        floats_list.toArray(new Float[floats_list.size()]), 0f);
                mNightPathEffect = new ComposePathEffect(new DashPathEffect(intervals,
                        pathMeasure.getLength()), cornerPathEffect);
            } else {
                mNightPathEffect = null;
            }
        } else {
            mNightPathEffect = null;
        }
        // If the night icon's centre falls inside the day icon's rectangle, the two would overlap,
        // so both are replaced by one mixed icon placed at the day icon's position.
        if (tempDaySymbolRect != null && tempNightSymbolRect != null
                && tempDaySymbolRect.contains(tempNightSymbolRect.centerX(),
                tempNightSymbolRect.centerY())) {
            mDayBitmapPosition = null;
            mNightBitmapPosition = null;
            mMixBitmapPosition = new PointF(tempDaySymbolRect.left, tempDaySymbolRect.top);
        } else {
            if (tempDaySymbolRect != null) {
                mDayBitmapPosition = new PointF(tempDaySymbolRect.left, tempDaySymbolRect.top);
            } else {
                mDayBitmapPosition = null;
            }
            if (tempNightSymbolRect != null) {
                mNightBitmapPosition = new PointF(tempNightSymbolRect.left, tempNightSymbolRect.top);
            } else {
                mNightBitmapPosition = null;
            }
            mMixBitmapPosition = null;
        }

        invalidate();
    }

    /**
     * Fills the path for one line and appends alternating on/off dash intervals to floats_list, so
     * that runs between present values draw solid and runs across missing days draw dashed. It
     * returns the last point placed, which setData uses to position the end icon.
     */
    private PointF buildPath(float[] values, Path path, ArrayList<Float> floats_list,
                             boolean isDayFlag) {
        path.reset();
        PointF point = new PointF();
        PointF point_old = new PointF();

        int array_size = values.length;
        // Float.MAX_VALUE doubles as "not found" for the first and last present values.
        float start = Float.MAX_VALUE;
        float finish = Float.MAX_VALUE;
        boolean notSkipFlag = true;
        for(int i = 0; i < array_size; i++){
            if(values[i] != Float.MAX_VALUE) {
                if(notSkipFlag){
                    start = values[i];
                    notSkipFlag = false;
                }
                finish = values[i];
            } else {
                // notSkipFlag becomes false once a value is found, or once index 9 is reached with
                // none found. While it is false, the second loop also places points at the first
                // and last index.
                if(notSkipFlag && i == DAYS_IN_PERIOD - 1){
                    notSkipFlag = false;
                }
            }
        }
        // A line with no present values starts and ends at the previous period's level for that
        // line.
        if (isDayFlag) {
            if(start == Float.MAX_VALUE){
                start = prevPeriodDayValue;
            }
            if(finish == Float.MAX_VALUE){
                finish = prevPeriodDayValue;
            }
        } else  {
            if(start == Float.MAX_VALUE){
                start = prevPeriodNightValue;
            }
            if(finish == Float.MAX_VALUE){
                finish = prevPeriodNightValue;
            }
        }
        // With a full period of reports, no extrapolated point is added at the last day.
        if(reportCount == DAYS_IN_PERIOD){
            finish = Float.MAX_VALUE;
        }

        Timber.d("prevPeriodDayValue = " + prevPeriodDayValue
                + " prevPeriodNightValue = " + prevPeriodNightValue);
        Timber.d("start = " + start + " finish = " + finish + " notSkip = " + notSkipFlag);

        float old_gap_distance = 0;

        for (int i = 0; i < array_size; i++) {
            float value = values[i];
            // Points are placed for present values and, when allowed, at the first and last index,
            // so the line can reach both edges.
            if ((!notSkipFlag && (i == 0 || i == array_size - 1))
                    || value != Float.MAX_VALUE) {//Line must start on first day or end on last day
                // This is the nearest present value before i, or the value itself if there is
                // none; it is compared with the value to detect a change of level.
                float newValue = getPrevValueOrSelf(values, i);
                // A missing first day uses the start level, and a missing last day in a ten-value
                // array uses the finish level. Otherwise a missing value leaves the point where it
                // was, so lineTo adds a zero-length step.
                if(i == 0 && value == Float.MAX_VALUE && start != Float.MAX_VALUE){
                    point.x = xToCoordinate(0);
                    point.y = yToCoordinate(start);
                } else if(i == DAYS_IN_PERIOD - 1 && array_size == DAYS_IN_PERIOD
                        && value == Float.MAX_VALUE && finish != Float.MAX_VALUE) {
                    point.x = xToCoordinate(array_size - 1);
                    point.y = yToCoordinate(finish);
                } else if (value != Float.MAX_VALUE) {
                    point.x = xToCoordinate(i);
                    point.y = yToCoordinate(value);
                }
                // The first point placed opens the path with moveTo; every later point extends it.
                if (i != 0 && !path.isEmpty()) {
                    if (value != newValue) {
                        // Screen y grows downward. Two extra points are added, just after the old
                        // point and just before the new one, each offset along the slope by
                        // mCornerDelta; the corner effect then rounds them into a smooth ramp
                        // instead of a sharp kink.
                        if (point_old.y < point.y) {
                            path.lineTo(point_old.x + mCornerDelta, point_old.y + (mCornerDelta * 0.7f));
                            path.lineTo(point.x - mCornerDelta, point.y - (mCornerDelta * 0.7f));

                        } else if (point_old.y > point.y) {
                            path.lineTo(point_old.x + mCornerDelta, point_old.y - (mCornerDelta * 0.7f));
                            path.lineTo(point.x - mCornerDelta, point.y + (mCornerDelta * 0.7f));
                        }
                    }
                    path.lineTo(point.x, point.y);
                } else {
                    path.moveTo(point.x, point.y);
                }
                point_old.x = point.x;
                point_old.y = point.y;
            } else {
                // At a missing day, the solid length drawn since the last gap is recorded as an on
                // interval followed by a zero-length off interval.
                PathMeasure pm = new PathMeasure(path, false);
                float current_path_length = pm.getLength();
                if (current_path_length > 0) {
                    floats_list.add(current_path_length - old_gap_distance);
                    floats_list.add(0f);
                }
                old_gap_distance = current_path_length;
            }

            if (i > 0) {
                float old_value = values[i - 1];

                // The segment just added crossed a missing day, so the length it added is filled
                // with short dashes.
                if (old_value == Float.MAX_VALUE) {
                    PathMeasure pm = new PathMeasure(path, false);
                    float current_path_length = pm.getLength();
                    float distance = current_path_length - old_gap_distance;

                    if (distance > 0) {
                        floats_list.addAll(generateDashes(distance));
                    }

                    old_gap_distance = current_path_length;
                }
            }
        }

        // Records the remaining solid tail after the last gap, or the whole path as one solid run
        // when no interval was recorded.
        if (old_gap_distance > 0 || floats_list.size() == 0) {
            PathMeasure pm = new PathMeasure(path, false);
            float current_path_length = pm.getLength();
            if (current_path_length > 0) {
                floats_list.add(current_path_length - old_gap_distance);
                floats_list.add(0f);
            }
        }
        // Repeats the last point, which adds no length.
        path.lineTo(point_old.x, point_old.y);

        return point_old;
    }

    private float mDashLength;

    /**
     * Emits on/off pairs of mDashLength that fit inside distance, rounded down. For example, with
     * a distance of 20 and a dash length of 6, the count is 20 / 12 = 1, giving one pair of 6 and
     * 6.
     */
    private ArrayList<Float> generateDashes(float distance) {
        ArrayList<Float> list = new ArrayList<>();
        int count = (int) (distance / (mDashLength * 2));
        for (int i = 0; i < count; i++) {
            list.add(mDashLength);
            list.add(mDashLength);
        }
        return list;
    }

    /**
     * Returns the nearest value after pos that is not Float.MAX_VALUE, or the value at pos if
     * every later entry is missing.
     */
    private float getNextValueOrSelf(float[] tempArray, int pos) {
        float oldValue = tempArray[pos];
        float newValue = Float.MAX_VALUE;
        for (int i = pos + 1; i < tempArray.length; i++) {
            newValue = tempArray[i];
            if (newValue != Float.MAX_VALUE) {
                break;
            }
        }
        if (newValue == Float.MAX_VALUE) {
            newValue = oldValue;
        }
        return newValue;
    }

    /**
     * Returns the nearest value before pos that is not Float.MAX_VALUE, or the value at pos if
     * every earlier entry is missing or pos is 0.
     */
    private float getPrevValueOrSelf(float[] tempArray, int pos) {
        float oldValue = tempArray[pos];
        float newValue = Float.MAX_VALUE;
        for (int i = pos - 1; i >= 0; i--) {
            newValue = tempArray[i];
            if (newValue != Float.MAX_VALUE) {
                break;
            }
        }
        if (newValue == Float.MAX_VALUE) {
            newValue = oldValue;
        }
        return newValue;
    }

    /**
     * Reveal progress from 0 to 1, read by onDraw to clip the lines.
     */
    private float mPhase;

    /**
     * Called by ObjectAnimator through the property name "phase", so renaming it breaks the reveal
     * animation.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void setPhase(float phase) {
        mPhase = phase;
        invalidate();
    }

    /**
     * Alpha from 0 to 255, applied to whichever end icons are drawn.
     */
    private int mIconAlpha;

    /**
     * Called by ObjectAnimator through the property name "iconAlpha".
     */
    @SuppressWarnings("UnusedDeclaration")
    public void setIconAlpha(int alpha) {
        mIconAlpha = alpha;
        invalidate();
    }

    /**
     * Animates phase from 0 to 1 over three seconds.
     */
    private void startAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "phase", 0f, 1f);
        anim.setDuration(3 * 1000);
        anim.start();
    }

    private boolean mIconAnimationStarted;

    /**
     * Fades the end icons from fully transparent to fully opaque over 150 ms.
     */
    private void startIconAnimation() {
        ObjectAnimator anim = ObjectAnimator.ofInt(this, "iconAlpha", 0, 255);
        anim.setDuration(150);
        anim.start();
    }

    /**
     * Registers for scroll changes so the view can detect when it enters the visible area;
     * onDetachedFromWindow removes the listener again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.addOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnScrollChangedListener(this);
        }
    }

    @Override
    public void onScrollChanged() {
        // The return value is true when any part of this view is on screen.
        boolean isInViewport = getLocalVisibleRect(mTempRect);

        // The reveal starts only on a change from hidden to visible, and only once for this view's
        // lifetime.
        if (mIsInViewport != isInViewport && isInViewport) {
            if (!mHasAnimated) {
                startAnim();
                mHasAnimated = true;
            }
        }
        mIsInViewport = isInViewport;
    }
}
