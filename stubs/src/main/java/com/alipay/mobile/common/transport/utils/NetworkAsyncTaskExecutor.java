package com.alipay.mobile.common.transport.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the network layer's background pools.
 */
public class NetworkAsyncTaskExecutor {
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    public static Future<?> executeIO(Runnable task) {
        return IO.submit(task);
    }

    public static Future<?> execute(Runnable task) {
        return IO.submit(task);
    }
}
