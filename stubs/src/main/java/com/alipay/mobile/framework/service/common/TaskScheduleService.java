package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.framework.MicroService;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the mobile framework's task pools: one executor per schedule type.
 */
public abstract class TaskScheduleService extends MicroService {
    public enum ScheduleType {
        URGENT_DISPLAY, URGENT, NORMAL, IO, RPC, SYNC, MMS_HTTP, MMS_DJANGO, ORDERED
    }

    public abstract ThreadPoolExecutor acquireExecutor(ScheduleType type);
}
