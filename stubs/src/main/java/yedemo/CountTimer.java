// Stand-in for the Qingdao SDK's demo helpers (yedemo, not served): a repeating timer on
// the main thread: start(delay) ticks after delay, then every interval, until cancel().
package yedemo;

import android.os.Handler;
import android.os.Looper;

public abstract class CountTimer {

    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                onTick(interval);
                handler.postDelayed(this, interval);
            }
        }
    };

    public CountTimer(long interval) {
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start(long delay) {
        cancel();
        running = true;
        handler.postDelayed(tick, delay);
    }

    public void cancel() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            onFinish();
        }
    }
}
