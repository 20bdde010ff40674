// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuAdPlayErrStatisticsInfo.
package com.alibaba.motu.videoplayermonitor.errorStatistics;

import java.util.Map;

public class MotuAdPlayErrStatisticsInfo {

    public Map<String,Double> a() {
        return null;
    }

    public com.youku.U.ZzHole1224 d;
}
