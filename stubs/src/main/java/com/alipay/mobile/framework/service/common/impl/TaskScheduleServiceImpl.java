package com.alipay.mobile.framework.service.common.impl;

import android.os.Bundle;

import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the mobile framework's task pools: each schedule type gets its own pool, made on
 * first use (ORDERED runs one task at a time, in order).
 */
public class TaskScheduleServiceImpl extends TaskScheduleService {
    private final Map<ScheduleType, ThreadPoolExecutor> mExecutors = new EnumMap<>(ScheduleType.class);

    @Override
    public synchronized ThreadPoolExecutor acquireExecutor(ScheduleType type) {
        ThreadPoolExecutor executor = mExecutors.get(type);
        if (executor == null) {
            int threads = type == ScheduleType.ORDERED ? 1 : 4;
            executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            executor.allowCoreThreadTimeOut(true);
            mExecutors.put(type, executor);
        }
        return executor;
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        for (ThreadPoolExecutor executor : mExecutors.values()) {
            executor.shutdown();
        }
    }
}
