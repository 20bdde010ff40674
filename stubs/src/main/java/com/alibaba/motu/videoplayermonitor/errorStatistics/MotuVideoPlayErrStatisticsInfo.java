// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuVideoPlayErrStatisticsInfo.
package com.alibaba.motu.videoplayermonitor.errorStatistics;

import java.util.Map;

import java.util.HashMap;

public class MotuVideoPlayErrStatisticsInfo {

    public HashMap<String,Double> d;

    public Map<String,Double> a() {
        return null;
    }
}
