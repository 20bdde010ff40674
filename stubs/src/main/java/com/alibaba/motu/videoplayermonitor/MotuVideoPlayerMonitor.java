// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in): takes the player's reports and sends nothing.
package com.alibaba.motu.videoplayermonitor;

import com.alibaba.motu.videoplayermonitor.fluentStatistics.FluentInfo;
import com.alibaba.motu.videoplayermonitor.fluentStatistics.FluentStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.impairmentStatistics.ImpairmentStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuAdPlayErrStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuAdPlayErrorInfo;
import com.alibaba.motu.videoplayermonitor.model.MotuMediaBase;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuRequestErrInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuRequestErrStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuVideoPlayErrInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuVideoPlayErrStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.smoothSwitchStatistics.SmoothSwitchStatisticsInfo;

public class MotuVideoPlayerMonitor {

    public static void a(MotuAdPlayErrorInfo p0, MotuAdPlayErrStatisticsInfo p1) {
    }

    public static void a(MotuRequestErrInfo p0, MotuRequestErrStatisticsInfo p1) {
    }

    public static void a(MotuVideoPlayErrInfo p0, MotuVideoPlayErrStatisticsInfo p1, Boolean p2) {
    }

    public static void a(MotuMediaBase p0, ImpairmentStatisticsInfo p1) {
    }

    public static void a(FluentInfo p0, FluentStatisticsInfo p1) {
    }

    public static void a(MotuMediaBase p0, SmoothSwitchStatisticsInfo p1) {
    }

    public static void a(MotuMediaInfo p0, MotuStatisticsInfo p1) {
    }
}
