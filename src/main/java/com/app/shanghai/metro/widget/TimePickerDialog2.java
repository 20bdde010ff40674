/*
 * Shows a bottom-anchored dialog with five number pickers for year, month, day, hour and minute,
 * seeded from a "yyyy-MM-dd HH:mm" string. The constructor parses that string into fields before
 * any view exists, and onCreate then binds the pickers and copies those fields into them. Every
 * picker shares one change listener, which rereads all five values, resizes the day picker to the
 * chosen month and reports the result with a month from 1 to 12.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.metro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 用户选择日期时间的底部对话框，初始值格式为yyyy-MM-dd HH:mm
 */
@Deprecated
public class TimePickerDialog2 extends Dialog {
    private Context mContext;
    @BindView(R.id.np_year)
    NumberPicker mYearSpinner;
    @BindView(R.id.np_month)
    NumberPicker mMonthSpinner;
    @BindView(R.id.np_day)
    NumberPicker mDaySpinner;
    @BindView(R.id.np_hour)
    NumberPicker mHourSpinner;
    @BindView(R.id.np_minute)
    NumberPicker mMinuteSpinner;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private Calendar mDate;

    /**
     * Shared by all five pickers, so a change to any of them triggers a full reread of every
     * picker.
     */
    private NumberPicker.OnValueChangeListener mOnTimeChangedListener = (picker, oldVal, newVal) -> {
        onDateTimeChanged();
    };
    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    public TimePickerDialog2(Context context, String initDateTime, OnDateTimeChangedListener onDateTimeChangedLis) {
        super(context, 604766378);
        mContext = context;
        this.mOnDateTimeChangedListener = onDateTimeChangedLis;
        initDate(initDateTime);
    }

    private void initDate(String initDateTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Fallback value: if parsing throws ParseException, date keeps the current time and the
        // dialog opens on now.
        Date date = new Date();
        try {
            date = dateFormat.parse(initDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDate = Calendar.getInstance();
        mDate.setTime(date);
        mYear = mDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is stored here as 0; initView adds one for
        // display.
        mMonth = mDate.get(Calendar.MONTH);
        mDay = mDate.get(Calendar.DAY_OF_MONTH);
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(604242125);
        // Must follow setContentView, since views are looked up in the dialog's content; initView
        // relies on the bound fields.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        initView();
    }

    private void initView() {
        mYearSpinner.setMinValue(1900);
        mYearSpinner.setMaxValue(2100);
        mYearSpinner.setValue(mYear);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        mYearSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mYearSpinner.setOnValueChangedListener(mOnTimeChangedListener);

        mMonthSpinner.setMaxValue(12);
        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setValue(mMonth + 1);
        mMonthSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMonthSpinner.setOnValueChangedListener(mOnTimeChangedListener);

        // calen is the same object as mDate, so mDate moves too. Setting day 1 and rolling back
        // one day wraps to the month's last day without changing the month: February 2024 rolls
        // from 1 to 29, so max is 29. mDay was read earlier and is unaffected.
        Calendar calen = mDate;
        calen.set(Calendar.DATE, 1);
        calen.roll(Calendar.DATE, -1);
        int max = calen.get(Calendar.DATE);
        mDaySpinner.setMaxValue(max);
        mDaySpinner.setMinValue(1);
        mDaySpinner.setValue(mDay);
        mDaySpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDaySpinner.setOnValueChangedListener(mOnTimeChangedListener);

        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setValue(mHour);
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mHourSpinner.setOnValueChangedListener(mOnTimeChangedListener);

        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setMinValue(0);
        mMinuteSpinner.setValue(mMinute);
        mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMinuteSpinner.setOnValueChangedListener(mOnTimeChangedListener);
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(int year, int month, int dayOfMonth, int hourOfDay, int minute);
    }

    /**
     * From here on mMonth holds the picker's 1 to 12. The day range is recomputed, and the
     * listener called, only when a listener was given.
     */
    private void onDateTimeChanged() {
        mYear = mYearSpinner.getValue();
        mMonth = mMonthSpinner.getValue();
        mDay = mDaySpinner.getValue();
        mHour = mHourSpinner.getValue();
        mMinute = mMinuteSpinner.getValue();
        if (mOnDateTimeChangedListener != null) {
            Calendar calen = Calendar.getInstance();
            calen.set(Calendar.YEAR, mYear);
            calen.set(Calendar.MONTH, mMonth - 1);
            calen.set(Calendar.DATE, mDay);
            // Moving to day 1 before the roll keeps a day past the month's end, such as 31 in a
            // 30-day month, from spilling into the next month.
            calen.set(Calendar.DATE, 1);
            calen.roll(Calendar.DATE, -1);
            int max = calen.get(Calendar.DATE);
            mDaySpinner.setMaxValue(max);
            mDaySpinner.invalidate();

            // A day chosen under a longer month is clamped: 31 after switching to April becomes 30
            // before it is reported.
            if (mDay > max) {
                mDay = max;
            }
            mOnDateTimeChangedListener.onDateTimeChanged(mYear, mMonth, mDay, mHour, mMinute);
        }
    }
}
