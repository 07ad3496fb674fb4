/*
 * Draws a large number with a smaller "%" sign to its right and a label centred beneath it, all
 * centred as one block in the view. The label and text colour come from styled attributes read
 * once in init. setValue replaces only the number's layout, while the "%" and label layouts stay
 * fixed.
 */
package ch.privavia.reflux.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import ch.privavia.reflux.R;
import ch.privavia.reflux.utils.MeasureUtils;

public class SymptomsTextView extends View {
   private TextPaint mLabelTextPaint;
   private TextPaint mValueTextPaint;
   private TextPaint mPercentTextPaint;
   /**
    * Each layout is exactly as wide as its text, so getWidth gives the text width that onDraw and
    * the size methods use for centring.
    */
   private StaticLayout mLabelLayout;
   private StaticLayout mValueLayout;
   private StaticLayout mPercentLayout;
   /**
    * Pushes the "%" down from the number's top so the smaller glyph sits lower beside the larger
    * digits.
    */
   private float mPercentTextTopOffset;

   /**
    * Text sizes in sp, scaled by the display metrics in init.
    */
   private static final int VALUE_TEXT_SIZE = 46;
   private static final int PERCENT_TEXT_SIZE = 23;
   private static final int LABEL_TEXT_SIZE = 18;

   public SymptomsTextView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      init(context, attrs);
   }

   public SymptomsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context, attrs);
   }

   public SymptomsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      init(context, attrs);
   }

   private void init(Context context, @Nullable AttributeSet attrs) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();

      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SymptomsTextView);
      // index 1: label text, index 0: text color
      String label = typedArray.getString(1);
      @ColorInt
      int textColor = typedArray.getColor(0, Color.BLACK);
      typedArray.recycle();

      mLabelTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
      mLabelTextPaint.setColor(textColor);
      mLabelTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SIZE, metrics));
      mValueTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
      mValueTextPaint.setColor(textColor);
      mValueTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, VALUE_TEXT_SIZE, metrics));
      mPercentTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
      mPercentTextPaint.setColor(textColor);
      mPercentTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, PERCENT_TEXT_SIZE, metrics));

      mLabelLayout = new StaticLayout(label, mLabelTextPaint, (int) mLabelTextPaint.measureText(label), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
      mPercentLayout = new StaticLayout("%", mPercentTextPaint, (int) mPercentTextPaint.measureText("%"), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
      // Until setValue runs, the number layout holds "100", so the desired width and height cover
      // a three-digit value.
      mValueLayout = new StaticLayout("100", mValueTextPaint, (int) mValueTextPaint.measureText("100"), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
      mPercentTextTopOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4, metrics);

      // The layout editor preview shows 60 instead of 100.
      if (isInEditMode()) {
         setValue(60);
      }
   }

   /**
    * Builds a new single-line layout sized to the digits, for example "7" is narrower than "100",
    * so onDraw re-centres the block.
    */
   public void setValue(int value) {
      String valueText = String.valueOf(value);
      mValueLayout = new StaticLayout(valueText, mValueTextPaint, (int) mValueTextPaint.measureText(valueText), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
      invalidate();
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      setMeasuredDimension(MeasureUtils.getMeasurement(widthMeasureSpec, getDesiredWidth()),
         MeasureUtils.getMeasurement(heightMeasureSpec, getDesiredHeight()));
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      final StaticLayout valueLayout = mValueLayout;
      final StaticLayout percentLayout = mPercentLayout;
      final StaticLayout labelLayout = mLabelLayout;

      canvas.save();
      // Centres the number and "%" together horizontally, and the number and label together
      // vertically; for example, a width of 400 with a number 120 wide and a "%" 40 wide gives x =
      // 200 - 80 = 120.
      canvas.translate(getWidth() / 2 - ((valueLayout.getWidth() + percentLayout.getWidth()) / 2),
         getHeight() / 2 - ((valueLayout.getHeight() + labelLayout.getHeight()) / 2));
      valueLayout.draw(canvas);
      canvas.save();
      // The "%" starts where the number ends, so the two read as one value.
      canvas.translate(valueLayout.getWidth(), mPercentTextTopOffset);
      percentLayout.draw(canvas);
      canvas.restore();

      canvas.save();
      // Centres the label under the number only, not under the number and "%" together; a label
      // wider than the number gets a negative offset and extends past both sides.
      canvas.translate((valueLayout.getWidth() - labelLayout.getWidth()) / 2, valueLayout.getHeight());
      labelLayout.draw(canvas);
      canvas.restore();

      canvas.restore();
   }

   private int getDesiredHeight() {
      // Stacks the label under the number, plus vertical padding.
      return getPaddingTop() + getPaddingBottom() + mLabelLayout.getHeight() + mValueLayout.getHeight();
   }

   private int getDesiredWidth() {
      // Reserves room for the "%" plus the wider of the number and the label, since the label is
      // centred under the number.
      return getPaddingLeft() + getPaddingRight() + mPercentLayout.getWidth()
         + Math.max(mValueLayout.getWidth(), mLabelLayout.getWidth());
   }
}
