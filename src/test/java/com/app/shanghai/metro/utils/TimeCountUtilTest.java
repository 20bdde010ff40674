package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

public class TimeCountUtilTest {

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        TimeCountUtil.cancel();
        TimeIntervalUtil.cancel();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void pollingTicksAtOnceOrAfterOnePeriod() {
        List<Long> now = new ArrayList<>();
        List<Long> delayed = new ArrayList<>();
        TimeCountUtil.interval(3, now::add);
        TimeCountUtil.intervalDelay(3, delayed::add);
        clock.triggerActions();
        assertEquals(1, now.size());
        assertEquals(0, delayed.size());
        clock.advanceTimeBy(6, TimeUnit.SECONDS);
        assertEquals("[0, 1, 2]", now.toString());
        assertEquals("[0, 1]", delayed.toString());
        TimeCountUtil.cancel();
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        assertEquals(3, now.size());
    }

    @Test
    public void countdownCompletesOnceAndEachUtilCancelsOnlyItsOwnTimers() {
        int[] searchDone = new int[1];
        int[] bannerDone = new int[1];
        TimeIntervalUtil.timeCount(10, () -> searchDone[0]++);
        TimeCountUtil.timeCount(6, () -> bannerDone[0]++);
        TimeCountUtil.cancel();
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        assertEquals(1, searchDone[0]);
        assertEquals(0, bannerDone[0]);
    }
}
