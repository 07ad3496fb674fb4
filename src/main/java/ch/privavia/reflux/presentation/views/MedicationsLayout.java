/*
 * Renders an array of Medication entries as a vertical stack of TextViews, with one line for each
 * consecutive run of entries that share a name. setMedications walks the array once and builds
 * each line in a StringBuilder. appendNewDate opens a line with the entry's literal, name and
 * start date. The line is closed with the date of the run's last entry when the name changes, or
 * with the "ongoing" string when the array ends. Text size comes from a styled attribute read in
 * init, and every date uses a short format created in each constructor.
 */
package ch.privavia.reflux.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.beans.Medication;
import ch.privavia.reflux.utils.DateUtils;
import ch.privavia.reflux.utils.Ui;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lays out medication display
 */
public class MedicationsLayout extends LinearLayout {

    private static final float DEFAULT_TEXT_SIZE = 18f;
    
    public static final char[] sABC = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    
    /**
     * Created before init in every constructor; it formats both the opening date in appendNewDate
     * and the closing date in setMedications.
     */
    private DateFormat mDateFormat;
    private Medication mMedications[];
    /**
     * Held in pixels and applied with COMPLEX_UNIT_PX, so the TextViews do not scale it a second
     * time.
     */
    private float mTextSize;

    public MedicationsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mDateFormat = DateUtils.createDateFormat(context, DateUtils.LengthType.SHORT);
        init(context, attrs);
    }

    public MedicationsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDateFormat = DateUtils.createDateFormat(context, DateUtils.LengthType.SHORT);
        init(context, attrs);
    }

    public MedicationsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDateFormat = DateUtils.createDateFormat(context, DateUtils.LengthType.SHORT);
        init(context, attrs);
    }
    
    public void init(Context context, AttributeSet attrs){
        setOrientation(VERTICAL);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MedicationsLayout,
                0, 0);

        // Falls back to 18dp, converted to pixels by Ui.dpToPx, when the attribute is absent.
        mTextSize = a.getDimensionPixelSize(R.styleable.MedicationsLayout_text_size, Ui.dpToPx(context, DEFAULT_TEXT_SIZE));
        a.recycle();
    }

    public void setMedications(Medication[] medications) {
        // Compares the array by reference, so passing the same array instance again keeps the
        // current rows even if its elements have changed; passing null removes every row.
        if (mMedications != medications) {
            mMedications = medications;

            removeAllViews();
            if (medications != null) {
                Medication lastMedication = null;
                LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
                ArrayList<String> medicationList = new ArrayList<>();
                StringBuilder stringBuilder = new StringBuilder();

                for (int i = 0; i < medications.length; i++) {
                    Medication current = medications[i];
                    if (current != null) {

                        // Handles the first non-null entry only; an entry with an empty name opens
                        // no line.
                        if (lastMedication == null) {
                            if (current.getName().length() > 0) {
                                appendNewDate(current, current.getLiteral(), stringBuilder);
                            }
                        } else {

                            //Something changed, so we know that the medication string is finished.
                            if (!current.getName().equals(lastMedication.getName())) {

                                // An empty builder here means the previous run had an empty name,
                                // so nothing is closed and empty names act as gaps between runs.
                                if(stringBuilder.length() > 0) {
                                    //We don't store empty strings
                                    stringBuilder.append(mDateFormat.format(new Date(lastMedication.getTimestamp())));
                                    stringBuilder.append(')');
                                    medicationList.add(stringBuilder.toString());
                                    stringBuilder.setLength(0);
                                }

                                if(current.getName().length() > 0){
                                    appendNewDate(current, current.getLiteral(), stringBuilder);
                                }
                            }
                        }
                        // Updated for every non-null entry, including ones with the same name, so
                        // it always holds the last entry of the current run; null entries are
                        // skipped without breaking a run.
                        lastMedication = current;

                    }
                }

                // A line still open here belongs to the final run. Example: A@d1, A@d2, B@d3 with
                // literals a and b gives "a.) A (d1 - d2)" and "b.) B (d3 - " followed by the
                // ongoing text and ")".
                if (stringBuilder.length() > 0) {

                    stringBuilder.append(getContext().getString(R.string.DASHBOARD_ONGOING)); //we have appended a " - " right above
                    stringBuilder.append(')');
                    medicationList.add(stringBuilder.toString());
                    stringBuilder.setLength(0);
                }

                final int count = medicationList.size();
                for(int i = 0; i < count; i++) {
                   // Inflated without attaching so that this layout's params apply, then added
                   // explicitly; each row gets the same pixel text size.
                   final TextView textView = (TextView) layoutInflater.inflate(R.layout.view_medication, this, false);
                   textView.setText(medicationList.get(i));
                   textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                   addView(textView);
                }
            }
        }
    }

    /**
     * Leaves the line open with a trailing " - ", so the caller only has to append either the end
     * date or the ongoing text, then ')'.
     */
    private void appendNewDate(Medication current, char literal, StringBuilder stringBuilder) {
        stringBuilder
                .append(literal)
                .append(".) ")
                .append(current.getName())
                .append(" (")
                .append(mDateFormat.format(new Date(current.getTimestamp())))
                .append(' ')
                .append('-')
                .append(' ');
    }



}
