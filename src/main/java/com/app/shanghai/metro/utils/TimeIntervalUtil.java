package com.app.shanghai.metro.utils;

import com.app.shanghai.metro.rx.DisposableManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Countdown of a search or a banner on its own, kept apart from the other timers so it can be
 * cancelled alone.
 */
public class TimeIntervalUtil {

    private static final DisposableManager observerResourceManager = new DisposableManager();

    /** Counts the given number of seconds down and then calls the listener on the main thread. */
    public static void timeCount(int time, final CompleteListener completeListener) {
        observerResourceManager.addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                }, error -> {
                }, () -> {
                    if (completeListener != null) completeListener.onComplete();
                }));
    }

    /** Stops every timer this class started. */
    public static void cancel() {
        observerResourceManager.clear();
    }

    public interface CompleteListener {
        void onComplete();
    }
}
