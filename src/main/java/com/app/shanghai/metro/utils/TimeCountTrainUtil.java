/*
 * Runs RxJava timers that report ticks either through EventBus or through a caller's callback.
 * inTime and outTime each count down from 30 to 0 over 31 ticks and post one reused TimingInfo.
 * Its count field tells in (1) from out (2), and its flags field tells a tick (2) from the end
 * (1). They also update the static inComplete and outComplete flags. The other methods pass ticks
 * or a final completion to the IRxNext or CompleteListener given. All subscriptions share one
 * static DisposableManager, so cancel() acts on every timer started here together.
 */
package com.app.shanghai.metro.utils;

import android.support.annotation.NonNull;

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.rx.DisposableManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TimeCountTrainUtil {

    /**
     * Is false while a countdown is running, and only onComplete makes it true again.
     */
    public static boolean inComplete = true;
    public static boolean outComplete = true;
    /**
     * One manager for all methods here, so a single timer cannot be stopped alone through this
     * class.
     */
    public static DisposableManager observerResourceManager = new DisposableManager();


    public static void inTime() {
        final EventModels.TimingInfo cloudBomSucess = new EventModels.TimingInfo();
        // take(31) with 30 - value yields 30 down to 0, one value per second starting at once.
        // With no scheduler given, the posts come from RxJava's computation thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(31)
                .map(value -> 30 - value)
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observerResourceManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        inComplete = false;
                        // The one TimingInfo is changed and posted again on every tick, so a
                        // receiver that keeps it sees later values.
                        cloudBomSucess.count = 1;
                        cloudBomSucess.flags = 2;
                        cloudBomSucess.timestamp = aLong;
                        EventBus.getDefault().post(cloudBomSucess);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Posts the end event with flags 1. timestamp still holds the last tick,
                        // 0.
                        inComplete = true;
                        cloudBomSucess.count = 1;
                        cloudBomSucess.flags = 1;
                        EventBus.getDefault().post(cloudBomSucess);
                    }
                });
    }

    public static void outTime() {
        final EventModels.TimingInfo cloudBomSucess = new EventModels.TimingInfo();
        // The same countdown as inTime, with count 2 on its events and outComplete as its flag.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(31)
                .map(value -> 30 - value)
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observerResourceManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        outComplete = false;
                        cloudBomSucess.count = 2;
                        cloudBomSucess.flags = 2;
                        cloudBomSucess.timestamp = aLong;
                        EventBus.getDefault().post(cloudBomSucess);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        outComplete = true;
                        cloudBomSucess.count = 2;
                        cloudBomSucess.flags = 1;
                        EventBus.getDefault().post(cloudBomSucess);
                    }
                });

    }

    /**
     * Only completion matters here. With time 3 the values are 3, 2, 1 and the listener runs on
     * the main thread about 2 s later. time 0 completes at once.
     */
    public static void timeCount(int time, final CompleteListener completeListener) {
        new EventModels.TimingInfo();
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .map(value -> time - value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observerResourceManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(Long value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (completeListener != null) completeListener.onComplete();
                    }
                });
    }


    public static void interval(int second, final IRxNext next) {


        // Emits 0, 1, 2, … every `second` seconds, starting at once, with no end of its own.
        Observable.interval(0, second, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        observerResourceManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long mLong) {
                        if (next != null) next.doNext(mLong);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Counts up from initCount. Each value waits 500 ms before it moves to the main thread, so
     * initCount 2 with second 1 gives 2 at about 0.5 s, 3 at about 1.5 s, and so on.
     */
    public static void intervalInitCount(int initCount, int second, final IRxNext next) {

        Observable.interval(0, second, TimeUnit.SECONDS)
                .map(l -> initCount + l)
                .map(ll -> {
                    Thread.sleep(500);
                    return ll;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        observerResourceManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long mLong) {
                        if (next != null) next.doNext(mLong);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void intervalMilliseconds(int millSeconds, final IRxNext next) {
        // The first tick comes after 400 ms, then one every millSeconds, with no end.
        Observable.interval(400, millSeconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                observerResourceManager.addDisposable(d);
            }

            @Override
            public void onNext(@NonNull Long mLong) {
                if (next != null) next.doNext(mLong);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static void intervalMillseconds(int millSeconds, final IRxNext next) {

        // Has no initial delay, so the first tick, 0, arrives at once.
        Observable.interval(0, millSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        observerResourceManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long mLong) {
                        if (next != null) next.doNext(mLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Clears every subscription that this class registered. The countdown flags are not reset.
     */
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
