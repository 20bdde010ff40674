// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuVideoPlayerMonitor.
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

    public static com.youku.U.ZzHole1217 a(MotuAdPlayErrorInfo p0, MotuAdPlayErrStatisticsInfo p1) {
        return null;
    }

    public static com.youku.U.ZzHole1231 a(MotuRequestErrInfo p0, MotuRequestErrStatisticsInfo p1) {
        return null;
    }

    public static com.youku.U.ZzHole1245 a(MotuVideoPlayErrInfo p0, MotuVideoPlayErrStatisticsInfo p1, Boolean p2) {
        return null;
    }

    public static com.youku.U.ZzHole1259 a(MotuMediaBase p0, ImpairmentStatisticsInfo p1) {
        return null;
    }

    public static com.youku.U.ZzHole1273 a(FluentInfo p0, FluentStatisticsInfo p1) {
        return null;
    }

    public static com.youku.U.ZzHole1287 a(MotuMediaBase p0, SmoothSwitchStatisticsInfo p1) {
        return null;
    }

    public static com.youku.U.ZzHole1301 a(MotuMediaInfo p0, MotuStatisticsInfo p1) {
        return null;
    }
}
