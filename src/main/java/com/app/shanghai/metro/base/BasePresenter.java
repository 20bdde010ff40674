/*
 * Base for presenters: it holds the attached view and a lazily created CompositeDisposable, and
 * detachView both drops the view and disposes every subscription added so far.
 */
package com.app.shanghai.metro.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class BasePresenter<T extends BaseView> {

    public T view;
    public CompositeDisposable compositeDisposable;

    public void attachView(T view) {
        this.view = view;
    }

    public void addDisposable(Disposable disposable) {
        // The container is created on first add, and a null disposable is skipped.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public void clearDisposables() {
        // The disposed container is kept, so later addDisposable calls dispose their items at
        // once.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }


    public void detachView() {
        this.view = null;
        clearDisposables();
    }

    public <T> ObservableTransformer<T, T> applyThrottleSchedulers() {
        // Keeps the first event in each 500 ms window, subscribes on the io scheduler and delivers
        // on the main thread.
        return observable -> observable.throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
