// Stand-in for the Youku player SDK: one step of the player's interceptor chain.
package com.youku.playerservice;

public interface Interceptor<T> {
    void intercept(Chain<T> chain);
}
