package com.app.shanghai.metro.utils;

import com.app.shanghai.metro.rx.DisposableManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Timers of the screens (polling, code refresh, short countdowns); cancel() stops them all.
 */
public class TimeCountUtil {

    private static final DisposableManager observerResourceManager = new DisposableManager();

    /** Calls next at once and then every given number of seconds, on the main thread. */
    public static void interval(int second, final IRxNext next) {
        observerResourceManager.addDisposable(Observable.interval(0, second, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (next != null) next.doNext(count);
                }));
    }

    /** Calls next every given number of seconds, the first time after one period. */
    public static void intervalDelay(int second, final IRxNext next) {
        observerResourceManager.addDisposable(Observable.interval(second, second, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (next != null) next.doNext(count);
                }));
    }

    /** Calls next every given number of milliseconds, starting after 400 ms. */
    public static void intervalMilliseconds(int millSeconds, final IRxNext next) {
        observerResourceManager.addDisposable(Observable.interval(400, millSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (next != null) next.doNext(count);
                }));
    }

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

    public interface IRxNext {
        void doNext(long number);
    }

    public interface CompleteListener {
        void onComplete();
    }
}
