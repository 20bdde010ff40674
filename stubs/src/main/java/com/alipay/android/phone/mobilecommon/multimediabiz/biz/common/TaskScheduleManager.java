/* Stand-in for the multimedia module's task scheduler: a small thread pool. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskScheduleManager {
    private static final TaskScheduleManager INSTANCE = new TaskScheduleManager();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static TaskScheduleManager get() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
