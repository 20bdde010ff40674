package com.torderix.qrcode.support;

import android.support.annotation.NonNull;

import com.torderix.sdk.core.function.Functions;

/**
 * Extends CallBudget; the field remaining and the method runTask() come from there and are used
 * here as a shared allowance across every wrapper this instance creates.
 */
public class GuardedCallbacks extends CallBudget {
    public GuardedCallbacks(int allowance) {
        super(allowance);
    }

    /**
     * Wraps the callback: while the allowance lasts, calls whose second argument the filter rejects
     * are dropped; once it is used up, every call is passed on.
     *
     * @return the Callback wrapper.
     */

    public <T, R, V, P> Functions.QuadCallback<T, R, V, P> guard4(@NonNull final Functions.QuadCallback<T, R, V, P> callback, @NonNull final Functions.Mapper<R, Boolean> filter) {
        return (t, r, v, p) -> acceptGuarded4(filter, callback, t, r, v, p);
    }

    /**
     * Wraps the callback: while the allowance lasts, calls whose second argument the filter rejects
     * are dropped; once it is used up, every call is passed on.
     *
     * @return the Callback wrapper.
     */
    public <T, R, V> Functions.BooleanStringCallback<T, R, V> guard3(@NonNull final Functions.BooleanStringCallback<T, R, V> callback, @NonNull final Functions.Mapper<R, Boolean> filter) {
        return (t, r, v) -> acceptGuarded3(filter, callback, t, r, v);
    }

    /**
     * Wraps the callback: while the allowance lasts, calls whose first argument the filter rejects
     * are dropped; once it is used up, every call is passed on.
     *
     * @return the Callback wrapper.
     */
    public <T, R> Functions.ErrorCallback<T, R> guard2(@NonNull final Functions.ErrorCallback<T, R> callback, @NonNull final Functions.Mapper<T, Boolean> filter) {
        return (t, r) -> acceptGuarded2(filter, callback, t, r);
    }

    private void acceptGuarded4(Functions.Mapper<?, Boolean> guard, Functions.QuadCallback callback, Object t, Object param1, Object param2, Object param3) {
        // The decrement runs before the filter, so every call uses up one unit even when it
        // passes. With an allowance of 2, the first two calls are filtered and the third onward
        // goes through unchecked.
        if (--remaining >= 0 && !(Boolean) ((Functions.Mapper) guard).apply(param1)) {
            runTask();
        } else {
            callback.accept(t, param1, param2, param3);
        }
    }

    private void acceptGuarded3(Functions.Mapper<?, Boolean> guard, Functions.BooleanStringCallback callback, Object t, Object url, Object version) {
        // Same rule as acceptGuarded4: the shared counter drops on every call, and the filter only
        // sees the second argument while remaining is still zero or above.
        if (--remaining >= 0 && !(Boolean) ((Functions.Mapper) guard).apply(url)) {
            runTask();
        } else {
            callback.accept(t, url, version);
        }
    }

    private void acceptGuarded2(Functions.Mapper<?, Boolean> guard, Functions.ErrorCallback callback, Object t, Object r) {
        // Here the filter is given the first argument, not the second, which matches what guard2
        // documents.
        if (--remaining >= 0 && !(Boolean) ((Functions.Mapper) guard).apply(t)) {
            runTask();
        } else {
            callback.accept(t, r);
        }
    }

}
