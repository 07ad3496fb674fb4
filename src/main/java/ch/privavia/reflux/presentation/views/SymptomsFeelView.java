/*
 * Draws a toggle for choosing how a symptom feels: unchecked it shows one image, and checked it
 * shows another image with two text options, dull on the left and burning on the right. Taps pass
 * through a GestureDetector to onSingleTapUp, which updates three boolean flags, redraws, and
 * reports the combined state to the listener. setCheckedState sets the same flags from outside but
 * does not notify the listener. onSizeChanged must run before drawing or hit testing, because it
 * computes the positions and tap rectangles that onDraw and onSingleTapUp read.
 */
package ch.privavia.reflux.presentation.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import ch.privavia.reflux.R;
import ch.privavia.reflux.utils.MeasureUtils;
import ch.privavia.reflux.utils.Ui;

public class SymptomsFeelView extends View {
   /**
    * Values passed to setCheckedState and Listener.onCheckedChanged; the three flags below encode
    * them.
    */
   @IntDef({NOT_CHECKED, CHECKED, DULL_CHECKED, BURNING_CHECKED})
   public @interface Symptoms {
   }

   public static final int NOT_CHECKED = 0;
   public static final int CHECKED = 1;
   public static final int DULL_CHECKED = 2;
   public static final int BURNING_CHECKED = 3;

   public interface Listener {
      void onCheckedChanged(@Symptoms int state);
   }

   /**
    * True once the checked image is shown; mDullSelected and mBurningSelected are only set while
    * this is true.
    */
   private boolean mChecked;
   private boolean mDullSelected;
   private boolean mBurningSelected;
   private Drawable mCheckedDrawable;
   private Drawable mDefaultDrawable;
   private Drawable mTextBackgroundDefault;
   private Drawable mTextBackgroundSelected;
   private Point mDefaultDrawablePosition = new Point();
   private Point mCheckedDrawablePosition = new Point();
   private Point mDullTextPosition = new Point();
   private Point mBurningTextPosition = new Point();
   private Point mBurningBackgroundPosition = new Point();
   /**
    * Reused for every tap so hit testing allocates nothing per event.
    */
   private Point mTempPoint = new Point();
   /**
    * Tap areas filled by onSizeChanged; a tap on neither while checked unchecks the view.
    */
   private Rect mLeftTextRect = new Rect();
   private Rect mRightTextRect = new Rect();
   private StaticLayout mDullTextLayout;
   private StaticLayout mBurningTextLayout;
   private TextPaint mSymptomsTextPaint;
   @Nullable
   private Listener mListener;
   private GestureDetector mGestureDetector;

   public SymptomsFeelView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      init(context, attrs);
   }

   public SymptomsFeelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context, attrs);
   }

   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
   public SymptomsFeelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      init(context, attrs);
   }

   /**
    * Loads the four drawables with bounds set to their intrinsic size, so each draws at the canvas
    * origin and onDraw places it by translating the canvas.
    */
   private void init(Context context, @Nullable AttributeSet attrs) {
      Resources resources = getResources();

      mCheckedDrawable = ResourcesCompat.getDrawable(resources, R.drawable.img_symptoms_checked, context.getTheme());
      mCheckedDrawable.setBounds(0, 0, mCheckedDrawable.getIntrinsicWidth(), mCheckedDrawable.getIntrinsicHeight());
      mDefaultDrawable = ResourcesCompat.getDrawable(resources, R.drawable.img_symptoms_default, context.getTheme());
      mDefaultDrawable.setBounds(0, 0, mDefaultDrawable.getIntrinsicWidth(), mDefaultDrawable.getIntrinsicHeight());
      mTextBackgroundDefault = ResourcesCompat.getDrawable(resources, R.drawable.bg_feeling_text_default, context.getTheme());
      mTextBackgroundDefault.setBounds(0, 0, mTextBackgroundDefault.getIntrinsicWidth(), mTextBackgroundDefault.getIntrinsicHeight());
      mTextBackgroundSelected = ResourcesCompat.getDrawable(resources, R.drawable.bg_feeling_text_selected, context.getTheme());
      mTextBackgroundSelected.setBounds(0, 0, mTextBackgroundSelected.getIntrinsicWidth(), mTextBackgroundSelected.getIntrinsicHeight());

      mSymptomsTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
      mSymptomsTextPaint.setColor(Color.WHITE);
      mSymptomsTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, resources.getDisplayMetrics()));

      String dullText = resources.getString(R.string.REPORT_BULL);
      String burningText = resources.getString(R.string.REPORT_BURNING);
      // Both layouts share mSymptomsTextPaint and are exactly as wide as their measured text, so
      // each stays on one line.
      mDullTextLayout = new StaticLayout(dullText, mSymptomsTextPaint, (int) mSymptomsTextPaint.measureText(dullText), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
      mBurningTextLayout = new StaticLayout(burningText, mSymptomsTextPaint, (int) mSymptomsTextPaint.measureText(burningText), Layout.Alignment.ALIGN_CENTER, 1, 0, false);

      mGestureDetector = new GestureDetector(context, mGestureListener);
   }

   public void setListener(@Nullable Listener listener) {
      mListener = listener;
   }

   /**
    * An int outside the four constants leaves the flags unchanged but still redraws.
    */
   public void setCheckedState(@Symptoms int checkedState) {
      switch (checkedState) {
         case NOT_CHECKED:
            mChecked = false;
            mDullSelected = false;
            mBurningSelected = false;
            break;
         case CHECKED:
            mChecked = true;
            mDullSelected = false;
            mBurningSelected = false;
            break;
         case DULL_CHECKED:
            mChecked = true;
            mDullSelected = true;
            mBurningSelected = false;
            break;
         case BURNING_CHECKED:
            mChecked = true;
            mDullSelected = false;
            mBurningSelected = true;
            break;
      }

      invalidate();
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The checked image's intrinsic size is the desired size for both dimensions.
      setMeasuredDimension(MeasureUtils.getMeasurement(widthMeasureSpec, mCheckedDrawable.getIntrinsicWidth()),
         MeasureUtils.getMeasurement(heightMeasureSpec, mCheckedDrawable.getIntrinsicHeight()));
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);

      // Centres each image in the view; for example, w = 600 and an image 400 wide give x = 100.
      mDefaultDrawablePosition.set((w - mDefaultDrawable.getIntrinsicWidth()) / 2,
         (h - mDefaultDrawable.getIntrinsicHeight()) / 2);
      mCheckedDrawablePosition.set((w - mCheckedDrawable.getIntrinsicWidth()) / 2,
         (h - mCheckedDrawable.getIntrinsicHeight()) / 2);

      // With a density of 2 this is 104 px; dull text is centred that far in from the checked
      // image's left edge, and burning text that far in from its right edge.
      int padding = Ui.dpToPx(getResources(), 52);
      mDullTextPosition.set(mCheckedDrawablePosition.x + padding - (mDullTextLayout.getWidth() / 2), (h - mDullTextLayout.getHeight()) / 2);
      mBurningTextPosition.set(mCheckedDrawablePosition.x + mCheckedDrawable.getIntrinsicWidth() - padding - (mBurningTextLayout.getWidth() / 2),
         (h - mBurningTextLayout.getHeight()) / 2);

      // Left tap area runs from the view's left edge to twice the padding inside the image, for
      // example 100 + 208 = 308 px in the example above; the right area mirrors it up to the
      // view's right edge.
      mLeftTextRect.set(0, 0, mCheckedDrawablePosition.x + padding * 2, h);
      mRightTextRect.set(mCheckedDrawablePosition.x + mCheckedDrawable.getIntrinsicWidth() - padding * 2, 0, w, h);

      // The x offset is relative to the checked image, not the view, because onDraw uses it while
      // the canvas is already translated to that image. It right-aligns a text background inside
      // the image.
      mBurningBackgroundPosition.set(mCheckedDrawable.getIntrinsicWidth() - mTextBackgroundSelected.getIntrinsicWidth(), mCheckedDrawablePosition.y);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      if (!mChecked) {
         canvas.save();
         canvas.translate(mDefaultDrawablePosition.x, mDefaultDrawablePosition.y);
         mDefaultDrawable.draw(canvas);
         canvas.restore();
      } else {
         canvas.save();
         canvas.translate(mCheckedDrawablePosition.x, mCheckedDrawablePosition.y);
         mCheckedDrawable.draw(canvas);

         if (mDullSelected) {
            mTextBackgroundSelected.draw(canvas);
            // The selected background marks the chosen option and the default one goes under the
            // other option.
            drawBurningBg(canvas, mTextBackgroundDefault);
         } else if (mBurningSelected) {
            drawBurningBg(canvas, mTextBackgroundSelected);
            mTextBackgroundDefault.draw(canvas);
         } else {
            mTextBackgroundDefault.draw(canvas);
            canvas.save();
            canvas.translate(mBurningBackgroundPosition.x, 0);
            mTextBackgroundDefault.draw(canvas);
            canvas.restore();
         }

         canvas.restore();

         canvas.save();
         canvas.translate(mDullTextPosition.x, mDullTextPosition.y);
         // Both layouts use the same paint, so the colour must be set right before each draw, or
         // the last colour set would apply to both texts.
         mDullTextLayout.getPaint().setColor(mDullSelected ? Color.BLACK : Color.WHITE);
         mDullTextLayout.draw(canvas);
         canvas.restore();

         canvas.save();
         canvas.translate(mBurningTextPosition.x, mBurningTextPosition.y);
         mBurningTextLayout.getPaint().setColor(mBurningSelected ? Color.BLACK : Color.WHITE);
         mBurningTextLayout.draw(canvas);
         canvas.restore();
      }
   }

   private int[] location = new int[2];

   /**
    * Draws a background behind the burning text; the caller must already have translated the
    * canvas to the checked image.
    */
   private void drawBurningBg(Canvas canvas, Drawable d) {
      canvas.save();
      canvas.translate(mBurningBackgroundPosition.x, 0);
      d.draw(canvas);
      canvas.restore();
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Events the detector does not consume fall through to the normal View handling.
      return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
   }

   private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
         // Returning true on down is what lets the detector receive the rest of the gesture and
         // report the single tap.
         return true;
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
         // While unchecked, a tap anywhere turns the view on without choosing an option.
         if (!mChecked) {
            toggle();
         } else {
            getRelativePosition(e, mTempPoint);
            if (mLeftTextRect.contains(mTempPoint.x, mTempPoint.y)) {
               mBurningSelected = false;
               mDullSelected = true;
               invalidate();
               callListener();
            } else if (mRightTextRect.contains(mTempPoint.x, mTempPoint.y)) {
               mBurningSelected = true;
               mDullSelected = false;
               invalidate();
               callListener();
            } else {
               mBurningSelected = false;
               mDullSelected = false;
               toggle();
            }
         }

         return true;
      }
   };


   /**
    * Converts raw screen coordinates to view-local ones by subtracting the view's screen position,
    * matching the coordinate space of the tap rectangles.
    */
   private void getRelativePosition(MotionEvent event, Point point) {
      getLocationOnScreen(location);
      point.set((int) (event.getRawX() - location[0]),
         (int) (event.getRawY() - location[1]));
   }

   private void toggle() {
      mChecked = !mChecked;
      invalidate();
      callListener();
   }

   /**
    * Reports a single state, with this priority: dull, then burning, then plain checked, then not
    * checked.
    */
   private void callListener() {
      if (mListener != null) {
         if (mDullSelected) {
            mListener.onCheckedChanged(DULL_CHECKED);
         } else if (mBurningSelected) {
            mListener.onCheckedChanged(BURNING_CHECKED);
         } else if (mChecked) {
            mListener.onCheckedChanged(CHECKED);
         } else {
            mListener.onCheckedChanged(NOT_CHECKED);
         }
      }
   }
}
