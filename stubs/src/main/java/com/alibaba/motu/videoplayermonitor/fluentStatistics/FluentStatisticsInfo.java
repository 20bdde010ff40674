// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): FluentStatisticsInfo, a report model.
package com.alibaba.motu.videoplayermonitor.fluentStatistics;

import java.util.Map;

public class FluentStatisticsInfo {

    public Map<String,Double> a() {
        return com.alibaba.motu.videoplayermonitor.model.MotuFields.measures(this);
    }

    public Map<String, Double> c;
}
