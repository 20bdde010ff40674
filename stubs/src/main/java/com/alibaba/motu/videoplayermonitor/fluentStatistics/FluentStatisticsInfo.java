// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): FluentStatisticsInfo.
package com.alibaba.motu.videoplayermonitor.fluentStatistics;

import java.util.Map;

public class FluentStatisticsInfo {

    public Map<String,Double> a() {
        return null;
    }

    public com.youku.U.ZzHole1280 c;
}
