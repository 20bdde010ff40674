// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): MotuVideoPlayErrStatisticsInfo, a report model.
package com.alibaba.motu.videoplayermonitor.errorStatistics;

import java.util.Map;

import java.util.HashMap;

public class MotuVideoPlayErrStatisticsInfo {

    public HashMap<String,Double> d;

    public Map<String,Double> a() {
        return com.alibaba.motu.videoplayermonitor.model.MotuFields.measures(this);
    }
}
