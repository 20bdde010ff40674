/*
 * Shows a bottom-anchored picker with year, month, day, hour and minute wheels and reports the
 * chosen moment as a "yyyy-MM-dd HH:mm:ss" string. The constructor parses the incoming time,
 * falling back to now, into zero-based wheel indices. onCreate binds the views, and initView
 * builds each wheel's numeric adapter and seeds it from those indices. Year and month changes
 * rebuild the day wheel through checkDay so its length matches the month. Confirm formats the
 * current wheel items for the listener, and cancel passes an empty string.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class DatePickYMDDialog extends Dialog {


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
    private Calendar mDate;
    private int mYear;
    /**
     * mMonth and mDay hold wheel indices, not calendar values: mMonth 0 is January and mDay 0 is
     * the 1st.
     */
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private OnDateChoiceListener mOnDateChoiceListener;

    public interface OnDateChoiceListener {
        void onDateTimeChoice(String dateTime);
    }

    public DatePickYMDDialog(Context context, String time, OnDateChoiceListener listener) {
        super(context, R.style.MyDialogStyle);
        this.mOnDateChoiceListener = listener;
        initDate(time);
    }

    private void initDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date();
        try {
            // An empty or null time skips parsing, and a parse failure is only logged, so in both
            // cases date keeps the current moment.
            if (!TextUtils.isEmpty(time))
                date = sdf.parse(time);

        } catch (Exception e) {
            e.printStackTrace();
        }
        mDate = Calendar.getInstance();
        mDate.setTime(date);
        mYear = mDate.get(Calendar.YEAR);
        mMonth = mDate.get(Calendar.MONTH);
        // Subtracting one turns the day of month into an index on a wheel that starts at 1, e.g.
        // the 15th becomes index 14.
        mDay = mDate.get(Calendar.DAY_OF_MONTH) - 1;
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_ymd);
        // Binding has to follow setContentView so the ids resolve, and it has to precede initView,
        // which dereferences the bound wheels.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initView();
    }


    private void initView() {
        // Year
        mWheelYear.setVisibleItems(5);
        // The year wheel spans from two years before the initial year up to that year, so index 2
        // is the initial year; for 2020 the items are 2018, 2019, 2020.
        NumericWheelAdapter yearAd = new NumericWheelAdapter(mYear - 2, mYear);
        mWheelYear.setViewAdapter(yearAd);
        mWheelYear.setCyclic(false);
        mWheelYear.setCurrentItem(2);
        mWheelYear.addChangingListener((wheel, oldValue, newValue) -> {
            // The year is read back from the item label rather than the index because this
            // adapter's range does not start at zero.
            mYear = Integer.valueOf(mWheelYear.getViewAdapter().getItem(newValue));
            checkDay();
        });

        // Month
        NumericWheelAdapter monthAd = new NumericWheelAdapter(1, 12);
        mWheelMonth.setViewAdapter(monthAd);
        mWheelMonth.setCyclic(true);
        mWheelMonth.setCurrentItem(mMonth);
        mWheelMonth.addChangingListener((wheel, oldValue, newValue) -> {
            // The month wheel shows 1 to 12, so its index 0 to 11 lines up directly with
            // Calendar.MONTH.
            mMonth = newValue;
            checkDay();
        });

        // day
        int count = mDate.getActualMaximum(Calendar.DATE);
        NumericWheelAdapter dayAd = new NumericWheelAdapter(1, count);
        mWheelDay.setViewAdapter(dayAd);
        mWheelDay.setCyclic(true);
        mWheelDay.setCurrentItem(mDay);
        mWheelDay.addChangingListener((wheel, oldValue, newValue) -> mDay = newValue);

        // hours
        NumericWheelAdapter hourAd = new NumericWheelAdapter(0, 23);
        mWheelHour.setViewAdapter(hourAd);
        mWheelHour.setCyclic(true);
        mWheelHour.setCurrentItem(mHour);
        mWheelHour.addChangingListener((wheel, oldValue, newValue) -> mHour = newValue);

        // minute
        NumericWheelAdapter minuteAd = new NumericWheelAdapter(0, 59);
        mWheelMinute.setViewAdapter(minuteAd);
        mWheelMinute.setCyclic(true);
        mWheelMinute.setCurrentItem(mMinute);
        mWheelMinute.addChangingListener((wheel, oldValue, newValue) ->  mMinute = newValue);

    }


    private void checkDay() {
        Calendar c = Calendar.getInstance();
        // Clearing first leaves day of month at its default of 1; a carried-over 31st would
        // otherwise roll a 30-day month forward, and the maximum would come from the wrong month.
        c.clear();
        c.set(Calendar.YEAR, mYear);
        c.set(Calendar.MONTH, mMonth);
        int count = c.getActualMaximum(Calendar.DATE);
        NumericWheelAdapter dayAd = new NumericWheelAdapter(1, count);
        mWheelDay.setViewAdapter(dayAd);
        // mDay is a zero-based index, so clamp it to the last day of the month
        if (mDay >= count) {
            // E.g. index 30 (the 31st) on a switch to April, where count is 30, selects index 29,
            // the 30th.
            mWheelDay.setCurrentItem(count - 1);
        } else {
            mWheelDay.setCurrentItem(mDay);
        }
    }

    public String getDateString() {
        // The parts come from the wheels' current items, not from the tracked fields.
        String year = mWheelYear.getViewAdapter().getItem(mWheelYear.getCurrentItem());
        String month = mWheelMonth.getViewAdapter().getItem(mWheelMonth.getCurrentItem());
        String day = mWheelDay.getViewAdapter().getItem(mWheelDay.getCurrentItem());
        DecimalFormat df = new DecimalFormat("00");
        // The "00" pattern pads single digits, so year 2020, month 3 and day 5 give 2020-03-05.
        String dateString = year + "-" + df.format(Integer.valueOf(month)) + "-"
                + df.format(Integer.valueOf(day));
        return dateString;
    }

    public String getTimeString() {
        String hour = mWheelHour.getViewAdapter().getItem(mWheelHour.getCurrentItem());
        String minute = mWheelMinute.getViewAdapter().getItem(mWheelMinute.getCurrentItem());
        DecimalFormat df = new DecimalFormat("00");
        // Seconds are always 00, so hour 8 and minute 5 give 08:05:00.
        String timeString = df.format(Integer.valueOf(hour)) + ":" + df.format
                (Integer.valueOf(minute))+ ":00";
        return timeString;
    }

    @OnClick({R.id.tv_date_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_cancel:
                mOnDateChoiceListener.onDateTimeChoice("");
                this.dismiss();
                break;
            case R.id.tv_confirm:
                // The result matches the pattern initDate parses, so it can be passed straight
                // back in as the time argument.
                mOnDateChoiceListener.onDateTimeChoice(getDateString() + " " + getTimeString());
                this.dismiss();
                break;
        }
    }

}
