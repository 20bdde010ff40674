// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): ImpairmentStatisticsInfo, a report model.
package com.alibaba.motu.videoplayermonitor.impairmentStatistics;

import java.util.Map;

public class ImpairmentStatisticsInfo {

    public double a;

    public double b;

    public Map<String, Double> c;

    public Map<String,Double> a() {
        return com.alibaba.motu.videoplayermonitor.model.MotuFields.measures(this);
    }
}
