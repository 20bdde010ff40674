package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.R;

import org.json.JSONObject;

import java.util.Timer;

/**
 * Stand-in for the AntUI network-error view: an icon, a tip and an action area with a retry
 * button and a second button. startCountdown disables retry for some seconds, counting down on
 * the button (CountdownTask ticks once a second, RetryHandler redraws). The animated icon of the
 * original is not rebuilt: the error icon stays.
 */
public class AUNetErrorView extends LinearLayout {
    static int times;

    final Handler mHandler = new RetryHandler(this);
    final LinearLayout mActionContainer;
    final Button mActionBtn;
    final Button mSubActionBtn;
    final String timeColor = "<font color=\"#108EE9\">%d</font>";
    String mActionStr;
    private final ImageView mIcon;
    private final TextView mTip;
    private Timer mTimer;
    private Runnable mTimeFinish;

    public AUNetErrorView(Context context) {
        this(context, null);
    }

    public AUNetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mIcon = new ImageView(context);
        mIcon.setImageResource(R.drawable.loading_error_icon);
        addView(mIcon);
        mTip = new TextView(context);
        addView(mTip);
        mActionContainer = new LinearLayout(context);
        mActionBtn = new Button(context);
        mSubActionBtn = new Button(context);
        mSubActionBtn.setVisibility(GONE);
        mActionContainer.addView(mActionBtn);
        mActionContainer.addView(mSubActionBtn);
        addView(mActionContainer);
    }

    public void setTips(CharSequence tips) {
        mTip.setText(tips);
    }

    public void setAction(String actionStr, View.OnClickListener listener) {
        setActionStr(actionStr);
        mActionBtn.setOnClickListener(listener);
    }

    void setActionStr(String actionStr) {
        mActionStr = actionStr;
        mActionBtn.setText(actionStr);
        mActionBtn.setVisibility(actionStr == null ? GONE : VISIBLE);
    }

    /** Disables retry for the given seconds; onFinish runs when the count ends. */
    public void startCountdown(int seconds, Runnable onFinish) {
        cancelTimer();
        times = seconds;
        mTimeFinish = onFinish;
        mTimer = new Timer();
        mTimer.schedule(new CountdownTask(this), 0, 1000);
    }

    void callTimeFinish() {
        if (mTimeFinish != null) {
            post(mTimeFinish);
        }
    }

    void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    void changeButtonStyleByIsSimple() {
        mActionBtn.setTextColor(getResources().getColor(android.R.color.black));
    }

    void loadLottie(JSONObject animation) {
        mIcon.setImageResource(R.drawable.loading_error_icon);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }
}
