/*
 * A bottom dialog with year, month, day, hour and minute wheels that returns the picked moment as
 * a "yyyy-MM-dd HH:mm:ss" string. The constructor converts the starting time into zero-based wheel
 * positions. onCreate inflates dialog_date_ms_pick, binds it and lets initView set up the wheels.
 * Year and month changes resize the day wheel for the new month. Unlike DatePickDialog, cancel
 * also notifies the listener, with an empty string, before dismissing.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.library.widget.wheel.NumericWheelAdapter;
import com.app.shanghai.metro.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickMSDialog extends Dialog {
    @BindView(R.id.wheel_year)
    MyWheelView mWheelYear;
    @BindView(R.id.wheel_month)
    MyWheelView mWheelMonth;
    @BindView(R.id.wheel_day)
    MyWheelView mWheelDay;
    @BindView(R.id.wheel_hour)
    MyWheelView mWheelHour;
    @BindView(R.id.wheel_minute)
    MyWheelView mWheelMinute;
    @BindView(R.id.rb_start_time)
    RadioButton mRbStartTime;
    @BindView(R.id.rb_arrive_time)
    RadioButton mRbArriveTime;
    /**
     * Start date kept so initView can size the first day wheel for its month.
     */
    private Calendar mDate;
    private int mYear;
    /**
     * Zero-based month, the same value as Calendar.MONTH and the month wheel index.
     */
    private int mMonth;
    /**
     * Day wheel index, one less than the day of the month.
     */
    private int mDay;
    private int mHour;
    private int mMinute;
    private OnDateChoiceListener mOnDateChoiceListener;

    public DatePickMSDialog(Context context, String time, OnDateChoiceListener dateChoiceListener) {
        super(context, R.style.DialogTheme);
        mOnDateChoiceListener = dateChoiceListener;
        initDate(time);
    }

    /**
     * An empty or unparseable time keeps the current date and time, since a failed parse leaves
     * date unchanged.
     */
    private void initDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date();
        try {
            if(!TextUtils.isEmpty(time)) {
                date = sdf.parse(time);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mDate = Calendar.getInstance();
        mDate.setTime(date);

        mYear = mDate.get(Calendar.YEAR);
        mMonth = mDate.get(Calendar.MONTH);
        // For example, 2025-01-31 23:59:00 yields mYear 2025, mMonth 0, mDay 30, mHour 23 and
        // mMinute 59.
        mDay = mDate.get(Calendar.DAY_OF_MONTH) - 1;
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_ms_pick);
        // Binding must happen before initView, because initView uses every wheel.
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        mWheelYear.setVisibleItems(5);
        NumericWheelAdapter year = new NumericWheelAdapter(2001, 2030);
        mWheelYear.setViewAdapter(year);
        mWheelYear.setCyclic(true);
        // The year wheel lists 2001 through 2030, so item index = year − 2001; 2025 maps to item
        // 24.
        mWheelYear.setCurrentItem(Math.abs(mYear - 2001));
        mWheelYear.addChangingListener((wheel, oldValue, newValue) -> {
            // The year is taken from the adapter's label text, giving checkDay an actual year
            // rather than a position.
            mYear = Integer.valueOf(mWheelYear.getViewAdapter().getItem(newValue));
            checkDay();
        });

        NumericWheelAdapter month = new NumericWheelAdapter(1, 12);
        mWheelMonth.setViewAdapter(month);
        mWheelMonth.setCyclic(true);
        mWheelMonth.setCurrentItem(mMonth);
        mWheelMonth.addChangingListener((wheel, oldValue, newValue) -> {
            // The wheel index is already the zero-based month that Calendar expects.
            mMonth = newValue;
            checkDay();
        });

        // The initial day wheel length comes from the start date's month, for example 31 items for
        // January.
        int maxDay = mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        NumericWheelAdapter day = new NumericWheelAdapter(1, maxDay);
        mWheelDay.setViewAdapter(day);
        mWheelDay.setCyclic(true);
        mWheelDay.setCurrentItem(mDay);
        mWheelDay.addChangingListener((wheel, oldValue, newValue) -> mDay = newValue);

        NumericWheelAdapter hour = new NumericWheelAdapter(0, 23);
        mWheelHour.setViewAdapter(hour);
        mWheelHour.setCyclic(true);
        mWheelHour.setCurrentItem(mHour);
        mWheelHour.addChangingListener((wheel, oldValue, newValue) -> mHour = newValue);

        NumericWheelAdapter minute = new NumericWheelAdapter(0, 59);
        mWheelMinute.setViewAdapter(minute);
        mWheelMinute.setCyclic(true);
        mWheelMinute.setCurrentItem(mMinute);
        mWheelMinute.addChangingListener((wheel, oldValue, newValue) -> mMinute = newValue);
    }

    private void checkDay() {
        Calendar calendar = Calendar.getInstance();
        // Clearing leaves day 1 of the chosen year and month, so getActualMaximum gives that
        // month's day count, for example 29 for February 2024.
        calendar.clear();
        calendar.set(Calendar.YEAR, mYear);
        calendar.set(Calendar.MONTH, mMonth);
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        NumericWheelAdapter day = new NumericWheelAdapter(1, actualMaximum);
        mWheelDay.setViewAdapter(day);
        // mDay is a zero-based index, so the last valid one is actualMaximum - 1
        if (mDay >= actualMaximum) {
            // For example, moving from the 30th (mDay 29) to February 2024 gives 29 days, so item
            // 28, the 29th, is selected.
            mWheelDay.setCurrentItem(actualMaximum - 1);
        } else {
            mWheelDay.setCurrentItem(mDay);
        }
    }

    public String getDateString(){
        int yearIndex = mWheelYear.getCurrentItem();
        // The adapter's label is used rather than the index, so the output carries real values.
        String year = mWheelYear.getViewAdapter().getItem(yearIndex);
        int monthIndex = mWheelMonth.getCurrentItem();
        String month = mWheelMonth.getViewAdapter().getItem(monthIndex);
        int dayIndex = mWheelDay.getCurrentItem();
        String day = mWheelDay.getViewAdapter().getItem(dayIndex);
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // Two-digit padding makes December 9, 2025 come out as 2025-12-09.
        return year + "-" + decimalFormat.format(Integer.valueOf(month)) + "-" + decimalFormat.format(Integer.valueOf(day));
    }

    public String getTimeString(){
        int hourIndex = mWheelHour.getCurrentItem();
        String hour = mWheelHour.getViewAdapter().getItem(hourIndex);
        int minuteIndex = mWheelMinute.getCurrentItem();
        String minute = mWheelMinute.getViewAdapter().getItem(minuteIndex);
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // Seconds are fixed at 00, so 23:07 becomes 23:07:00.
        return decimalFormat.format(Integer.valueOf(hour)) + ":" + decimalFormat.format(Integer.valueOf(minute)) + ":00";
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // The empty string tells the listener nothing was picked, and initDate treats the
                // same value as the current time if it is passed back in.
                mOnDateChoiceListener.onDateTimeChoice("");
                dismiss();
                break;
            case R.id.btn_confirm:
                // The result matches the pattern initDate parses, so it can seed a later dialog.
                mOnDateChoiceListener.onDateTimeChoice(getDateString() + " " + getTimeString());
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnDateChoiceListener{
        void onDateTimeChoice(String dateTime);
    }
}
