package com.app.shanghai.library.countdownview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "zh-rCN")
public class CountdownViewNormalTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void remainingTimeShowsTheConfiguredParts() {
        CountdownConfig both = new CountdownConfig.Builder().build();
        CountdownConfig minutes = new CountdownConfig.Builder().setShowSecond(false).setShowMinute(true).build();
        CountdownConfig seconds = new CountdownConfig.Builder().setShowSecond(true).setShowMinute(false).build();
        assertEquals("2分05秒", CountdownViewNormal.format(context, both, 125_999));
        assertEquals("2分", CountdownViewNormal.format(context, minutes, 125_000));
        assertEquals("125秒", CountdownViewNormal.format(context, seconds, 125_000));
        assertEquals("0秒", CountdownViewNormal.format(context, seconds, 999));
    }

    @Test
    public void countsDownToZeroReportingIntervalsThenTheEnd() {
        CountdownViewNormal view = new CountdownViewNormal(context);
        List<CountdownViewNormal> ended = new ArrayList<>();
        List<Long> intervals = new ArrayList<>();
        view.setOnCountdownEndListener(ended::add);
        view.setOnCountdownIntervalListener(1000, (cv, remain) -> intervals.add(remain / 1000));
        view.start(3_000);
        assertEquals("0分03秒", view.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals("0分02秒", view.getText().toString());
        assertEquals(0, ended.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500));
        assertEquals("0分00秒", view.getText().toString());
        assertEquals(1, ended.size());
        assertSame(view, ended.get(0));
        assertEquals("[2, 1]", intervals.toString());
    }

    @Test
    public void stopAndNonPositiveStartsNeverEnd() {
        CountdownViewNormal view = new CountdownViewNormal(context);
        List<CountdownViewNormal> ended = new ArrayList<>();
        view.setOnCountdownEndListener(ended::add);
        view.start(0);
        view.start(2_000);
        view.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ended.size());
        assertEquals("0分02秒", view.getText().toString());
    }
}
