// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): SmoothSwitchStatisticsInfo.
package com.alibaba.motu.videoplayermonitor.smoothSwitchStatistics;

import java.util.Map;

public class SmoothSwitchStatisticsInfo {

    public Map<String,Double> a() {
        return null;
    }

    public com.youku.U.ZzHole1294 c;
}
