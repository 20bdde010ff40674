// Stand-in for the Youku player SDK: a lookup that answers a value for a key.
package com.youku.playerservice.util.concurrent;

public interface Callable<T> {
    T call(String key);
}
