/*
 * Bottom-anchored dialog with cyclic hour and minute wheels, seeded from an "HH:mm" string. The
 * constructor parses the string into mHour and mMinute; onCreate binds the wheels, and initView
 * sets their ranges and starting items. Confirm reports the wheels' current items as a zero-padded
 * "HH:mm" string, cancel reports an empty string, and both then dismiss the dialog.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.library.widget.wheel.NumericWheelAdapter;
import com.app.shanghai.metro.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerDialog extends Dialog {
    @BindView(R.id.wheel_hour)
    MyWheelView mWheelHour;
    @BindView(R.id.wheel_minute)
    MyWheelView mWheelMinute;
    private Calendar mDate;

    private int mHour;
    private int mMinute;

    private OnDateChoiceListener mOnDateChoiceListener;

    public TimePickerDialog(Context context, String time, OnDateChoiceListener onDateChoiceListener) {
        super(context, R.style.InputDialog);
        this.mOnDateChoiceListener = onDateChoiceListener;
        initDate(time);
    }

    private void initDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Fallback if parsing fails: the exception is printed and the wheels start at the current
        // time.
        Date date = new Date();
        try {
            // "08:05" yields hour 8 and minute 5; the formatter and the Calendar both use the
            // default time zone, so the fields read back unchanged.
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDate = Calendar.getInstance();
        mDate.setTime(date);

        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);
    }

    public interface OnDateChoiceListener {
        /**
         * Receives "" on cancel, or the zero-padded "HH:mm" time on confirm.
         */
        void onDateTimeChoice(String date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker);
        ButterKnife.bind(this);

        Window window = getWindow();
        // Full width, wrapped height, pinned to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        initView();
    }

    private void initView() {
        //小时
        final NumericWheelAdapter adapterHour = new NumericWheelAdapter(0, 23);
        // The adapter starts at 0, so an item's index equals its hour value and
        // setCurrentItem(mHour) selects the parsed hour.
        mWheelHour.setViewAdapter(adapterHour);
        mWheelHour.setCyclic(true);
        mWheelHour.setCurrentItem(mHour);
        // Keeps mHour in step with the wheel, while getTimeString reads the wheels directly.
        mWheelHour.addChangingListener((wheel, oldValue, newValue) -> mHour = newValue);


        //分钟
        final NumericWheelAdapter adapterMinute = new NumericWheelAdapter(0, 59);
        mWheelMinute.setViewAdapter(adapterMinute);
        mWheelMinute.setCyclic(true);
        mWheelMinute.setCurrentItem(mMinute);
        mWheelMinute.addChangingListener((wheel, oldValue, newValue) -> mMinute = newValue);
    }

    public String getTimeString() {
        //需要0补全
        String hour = mWheelHour.getViewAdapter().getItem(mWheelHour.getCurrentItem());
        String minute = mWheelMinute.getViewAdapter().getItem(mWheelMinute.getCurrentItem());
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(Integer.valueOf(hour)) + ":" + decimalFormat.format(Integer.valueOf(minute));
    }

    @OnClick({R.id.btn_picker_cancel, R.id.btn_picker_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_picker_cancel:
                // The listener is called without a null check, so the constructor must receive a
                // non-null one.
                mOnDateChoiceListener.onDateTimeChoice("");
                dismiss();
                break;
            case R.id.btn_picker_sure:
                mOnDateChoiceListener.onDateTimeChoice(getTimeString());
                dismiss();
                break;
        }
    }
}
