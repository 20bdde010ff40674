/*
 * Bottom sheet with an hour wheel and a minute wheel whose upper bounds come from startHour and
 * startMinute. The minute range widens to 59 except when the hour wheel sits on startHour. The
 * constructor stores the initial selection and label text, onCreate binds and positions the
 * window, and initView wires the wheels. Confirm turns the wheel selection into total minutes for
 * the listener and then closes; cancel only closes.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.library.widget.wheel.NumericWheelAdapter;
import com.app.shanghai.metro.R;

import java.util.Calendar;

public class ReminderTimePickerDialog extends Dialog {

    @BindView(R.id.wheel_hour)
    MyWheelView mWheelHour;
    @BindView(R.id.wheel_minute)
    MyWheelView mWheelMinute;
    @BindView(R.id.tv_content_time)
    TextView mTvContentTime;

    private OnDateChoiceListener mOnDateChoiceListener;
    private Calendar mDate;
    /**
     * mHour and mMinute hold the initial positions and then follow the wheels. Both adapters start
     * at 0, so a position equals the number shown.
     */
    private int mHour;
    private int mMinute;
    private int startHour = 0;
    private int startMinute = 0;
    String startTime;
    NumericWheelAdapter hourAdapter;
    NumericWheelAdapter minuteAdapter;

    public ReminderTimePickerDialog(Context context, int startHour, int startMinute, int hour, int minute, String startTime, OnDateChoiceListener onDateChoiceListener) {
        super(context, R.style.imageloader_DialogTheme);
        this.mOnDateChoiceListener = onDateChoiceListener;
        initDate(hour, minute, startTime);
        this.startHour = startHour;
        this.startMinute = startMinute;
    }


    /**
     * 初始化默认值
     */
    private void initDate(int mHour, int mMinute, String startTime) {
        this.startTime = startTime;
        this.mHour = mHour;
        this.mMinute = mMinute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker_set_reminder);
        ButterKnife.bind(this);
        Window window = getWindow(); // 得到对话框
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM); // 设置对话框位置
        initView();
    }


    /**
     * 初始化布局
     */
    private void initView() {
        // Hours run from 0 up to startHour; for example, startHour 2 gives 0–2.
        hourAdapter = new NumericWheelAdapter(0, startHour);
        mWheelHour.setViewAdapter(hourAdapter);
        mWheelHour.setCyclic(false);
        // Set before the changing listener is added. The listener uses minuteAdapter, which does
        // not exist yet, so it must not run for this initial position.
        mWheelHour.setCurrentItem(mHour);

        mWheelHour.addChangingListener((wheel, oldValue, newValue) -> {
            mHour = newValue;
            // Example with startHour 2 and startMinute 30: hour 2 allows minutes 0–30, while hours
            // 0 or 1 allow 0–59. Setting the adapter again redraws the minute wheel with the new
            // range.
            if (mHour == startHour) {
                minuteAdapter.setMaxValue(startMinute);
            } else {
                minuteAdapter.setMaxValue(59);
            }
            mWheelMinute.setViewAdapter(minuteAdapter);
        });


        // Starts capped at startMinute if the hour wheel starts at startHour; otherwise 0–59.
        minuteAdapter = new NumericWheelAdapter(0, mWheelHour.getCurrentItem() == startHour ? startMinute : 59);
        mWheelMinute.setViewAdapter(minuteAdapter);
        mWheelMinute.setCyclic(false);
        mWheelMinute.setCurrentItem(mMinute);
        mWheelMinute.addChangingListener((wheel, oldValue, newValue) -> {
            mMinute = newValue;
        });

        mTvContentTime.setText(startTime);
    }

    public String getTimeString() {
        String hour = mWheelHour.getViewAdapter().getItem(mWheelHour.getCurrentItem());
        String minute = mWheelMinute.getViewAdapter().getItem(mWheelMinute.getCurrentItem());

        // Reads the displayed strings, not the tracked fields. Hour "7" and minute "30" give
        // 7*60+30 = 450, returned as "450". Item text that is not a number would make
        // Integer.valueOf throw.
        return Integer.valueOf(hour) * 60 + Integer.valueOf(minute) + "";
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:

                // The listener is called without a null check, so one must be passed.
                mOnDateChoiceListener.onDateTimeChoice(getTimeString());
                dismiss();
                break;
        }
    }

    public interface OnDateChoiceListener {
        /**
         * 点击确定时调用
         *
         * @param time 所选时间的总分钟数
         */
        void onDateTimeChoice(String time);
    }
}
