// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): MotuAdPlayErrStatisticsInfo, a report model.
package com.alibaba.motu.videoplayermonitor.errorStatistics;

import java.util.Map;

public class MotuAdPlayErrStatisticsInfo {

    public Map<String,Double> a() {
        return com.alibaba.motu.videoplayermonitor.model.MotuFields.measures(this);
    }

    public Map<String, Double> d;
}
