package com.app.shanghai.metro.utils;

import com.app.shanghai.metro.rx.DisposableManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Timers of the city ride codes, kept apart from TimeCountUtil so each can be cancelled alone;
 * seconds is the age of the shown code, counted by its callers.
 */
public class TimeCountHangZhouUtil {

    public static int seconds = 1;
    private static final DisposableManager observerResourceManager = new DisposableManager();

    /** Calls next every given number of seconds, the first time after one period. */
    public static void intervalDelay(int second, final IRxNext next) {
        observerResourceManager.addDisposable(Observable.interval(second, second, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (next != null) next.doNext(count);
                }));
    }

    /** Stops every timer this class started. */
    public static void cancel() {
        observerResourceManager.clear();
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
