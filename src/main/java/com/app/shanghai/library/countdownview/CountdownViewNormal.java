package com.app.shanghai.library.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import android.util.AttributeSet;

import com.app.shanghai.library.R;

/**
 * Counts down from a time in milliseconds and shows what is left as minutes and seconds, each part
 * as the config says. Tells the end listener when it reaches zero and the interval listener every
 * interval on the way.
 */
public class CountdownViewNormal extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownViewNormal cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownViewNormal cv, long remainTime);
    }

    private CountdownConfig config = new CountdownConfig.Builder().build();
    private OnCountdownEndListener endListener;
    private OnCountdownIntervalListener intervalListener;
    private long interval;
    private long nextIntervalAt;
    private long endTime;
    private long remainTime;
    private boolean running;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountdownViewNormal(Context context) {
        super(context);
    }

    public CountdownViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownViewNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts counting down from millis; nothing happens for 0 or less. */
    public void start(long millis) {
        stop();
        if (millis <= 0) {
            return;
        }
        remainTime = millis;
        endTime = SystemClock.elapsedRealtime() + millis;
        nextIntervalAt = millis - interval;
        running = true;
        updateShow(millis);
        handler.postDelayed(ticker, nextDelay(millis));
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(ticker);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        this.interval = interval;
        this.intervalListener = listener;
        nextIntervalAt = remainTime - interval;
    }

    public void applyConfig(CountdownConfig config) {
        if (config != null) {
            this.config = config;
            setPadding(config.marginLeft, config.marginTop, config.marginRight, config.marginBottom);
            updateShow(remainTime);
        }
    }

    private void tick() {
        if (!running) {
            return;
        }
        remainTime = Math.max(0, endTime - SystemClock.elapsedRealtime());
        updateShow(remainTime);
        if (remainTime == 0) {
            running = false;
            if (endListener != null) {
                endListener.onEnd(this);
            }
            return;
        }
        if (intervalListener != null && interval > 0 && remainTime <= nextIntervalAt) {
            while (nextIntervalAt >= remainTime) {
                nextIntervalAt -= interval;
            }
            intervalListener.onInterval(this, remainTime);
        }
        handler.postDelayed(ticker, nextDelay(remainTime));
    }

    /** Wakes at the next whole second, so the seconds shown change on time. */
    private static long nextDelay(long remain) {
        long delay = remain % 1000;
        return delay == 0 ? 1000 : delay;
    }

    /**
     * Text of a remaining time: "m分ss秒" with both parts, else whole minutes or whole seconds
     * (seconds count the minutes too when minutes are hidden).
     */
    public static String format(Context context, CountdownConfig config, long remain) {
        long totalSeconds = remain / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        if (config.showMinute && config.showSecond) {
            return context.getString(R.string.library_countdown_minute_second, minutes, seconds);
        }
        if (config.showMinute) {
            return context.getString(R.string.library_countdown_minute, minutes);
        }
        return context.getString(R.string.library_countdown_second, totalSeconds);
    }

    private void updateShow(long remain) {
        setText(format(getContext(), config, remain));
    }

    /** A countdown that is off screen stops ticking and catches up when it is back. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(ticker);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }
}
