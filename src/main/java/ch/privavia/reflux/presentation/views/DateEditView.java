/*
 * Vertical control showing a title and a time of day in HH:mm, bound to an ObservableDate.
 * Clicking opens a 24-hour TimePickerDialog seeded from the bound date; the picked time is written
 * back into that same ObservableDate and the label refreshed. Until setValue is called, the value
 * label keeps its layout text and picked times are dropped.
 */
package ch.privavia.reflux.presentation.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.privavia.reflux.R;
import ch.privavia.reflux.utils.ObservableDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateEditView extends LinearLayout implements View.OnClickListener {
    @Nullable private ObservableDate mDate;
    /**
     * One formatter shared by all instances, using the default locale at class load.
     */
    @NonNull private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm",
            Locale.getDefault());

    private TextView mValue;

    public DateEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DateEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DateEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_date_edit, this);
        setOnClickListener(this);

        TextView title = findViewById(R.id.lbl_title);
        mValue = findViewById(R.id.lbl_value);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DateEditView);
        // The title from the XML attributes replaces the inflated label only when it is non-empty.
        CharSequence titleStr = a.getString(0);
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }
        a.recycle();
    }

    /**
     * Binds the date object; later picks write into it, so the caller sees changes through the
     * same instance.
     */
    public void setValue(ObservableDate date) {
        mDate = date;
        updateUi();
    }

    private void updateUi() {
        if (mDate != null) {
            mValue.setText(sDateFormat.format(mDate.get()));
        }
    }

    @Override
    public void onClick(View v) {
        // Without a bound date the picker opens at 00:00.
        int hour = 0, min = 0;
        if (mDate != null) {
            Date date = mDate.get();
            hour = date.getHours();
            min = date.getMinutes();
        }
        TimePickerDialog timePicker = new TimePickerDialog(
                v.getContext(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // A fresh Date keeps today's date and the current seconds, and only hour
                        // and minute come from the picker: picking 07:30 gives today at 07:30 with
                        // the seconds of now.
                        Date date = new Date();
                        date.setHours(hourOfDay);
                        date.setMinutes(minute);
                        if (mDate != null) {
                            mDate.set(date);
                            updateUi();
                        }
                    }
                }, hour, min, true);

        timePicker.show();
    }
}
