/*
 * Runs a list of interceptors one at a time. Each proceed call hands the interceptor at the
 * current index a fresh chain that points at the next index and carries the current parameter
 * forward. An interceptor continues the pipeline only by calling proceed on the chain it receives.
 */
package com.youku.playerservice;

import java.util.List;

public class RealInterceptionChain<T> implements Chain<T> {

    private final List<? extends Interceptor<T>> mInterceptors;
    private final int mIndex;
    private T mParam;

    public RealInterceptionChain(List<? extends Interceptor<T>> interceptors, int index) {
        this.mInterceptors = interceptors;
        this.mIndex = index;
    }

    public RealInterceptionChain(List<? extends Interceptor<T>> interceptors, int index, T t) {
        this.mInterceptors = interceptors;
        this.mIndex = index;
        this.mParam = t;
    }

    @Override
    public void proceed() {
        // Calling proceed past the last interceptor is treated as a programming error.
        if (mIndex >= mInterceptors.size()) throw new AssertionError();
        Interceptor<T> interceptor = mInterceptors.get(mIndex);
        RealInterceptionChain<T> next = new RealInterceptionChain<T>(mInterceptors, mIndex + 1, mParam);
        interceptor.intercept(next);
    }

    @Override
    public void setParam(T t) {
        mParam = t;
    }

    @Override
    public T getParam() {
        return mParam;
    }
}
