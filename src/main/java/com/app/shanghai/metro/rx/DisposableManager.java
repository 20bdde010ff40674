/*
 * Collects RxJava Disposables in a CompositeDisposable and Reactive Streams Subscriptions in a
 * list, so that one clear() call releases both. The add and remove methods ignore null arguments.
 * clear() empties both holders without closing them, so the manager can be filled again
 * afterwards, as the reminder managers do on each start().
 */
package com.app.shanghai.metro.rx;

import android.support.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * 优化Rxjava本地回收资源
 */
public class DisposableManager {


    /*订阅者集合*/
    private List<Subscription> subscriptions = new ArrayList<>();

    /**
     * CompositeDisposable.clear() disposes its members but keeps the container usable, which is
     * what lets this field be reused after clear().
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    public DisposableManager() {
    }


    public void addDisposable(Disposable disposable){
        if(disposables!=null && disposable!=null){
            disposables.add(disposable);
        }
    }

    public void addSubscription(@Nullable Subscription subscription){
        if (subscriptions != null) {
            if (subscription != null) {
                subscriptions.add(subscription);
            }
        }
    }

    /**
     * 解除单个订阅者订阅
     *
     * @param disposable 订阅
     */
    public void removeDisposable(@Nullable Disposable disposable){
        if (disposables != null) {
            if (disposable != null) {
                // CompositeDisposable.remove also disposes the item it removes, so this ends that
                // stream rather than only forgetting it.
                disposables.remove(disposable);
            }
        }
    }

    /**
     * 解除单个订阅者订阅
     *
     * @param subs 订阅
     */
    public void removeSubscription(@Nullable Subscription subs){
        if (subscriptions != null) {
            if (subs != null) {
                subscriptions.remove(subs);
            }
        }
    }

    /**
     * 解除所有订阅者订阅
     */
    public void clear(){
        disposables.clear();
        // Each subscription is cancelled before the list is emptied; clearing the list alone would
        // leave the upstreams running.
        for (Subscription s : subscriptions) {
            if (s != null) {
                s.cancel();
            }
        }
        subscriptions.clear();
    }

}
