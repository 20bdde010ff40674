package com.app.shanghai.metro.utils;

import com.app.shanghai.metro.rx.DisposableManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Timer that switches the train detail screen between its two directions, kept apart from the
 * other timers so it can be cancelled alone.
 */
public class TimeCountChangeDirectionUtil {

    private static final DisposableManager observerResourceManager = new DisposableManager();

    /** Calls next at once and then every given number of seconds, on the main thread. */
    public static void interval(int second, final IRxNext next) {
        observerResourceManager.addDisposable(Observable.interval(0, second, TimeUnit.SECONDS)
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
