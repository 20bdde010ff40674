// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuRequestErrStatisticsInfo.
package com.alibaba.motu.videoplayermonitor.errorStatistics;

import java.util.Map;

public class MotuRequestErrStatisticsInfo {

    public Map<String,Double> a() {
        return null;
    }

    public com.youku.U.ZzHole1238 d;
}
