// Stand-in for the Alibaba Motu video monitor SDK (analytics: a plain stand-in, nothing is sent): MotuStatisticsInfo, a report model.
package com.alibaba.motu.videoplayermonitor;

import java.util.Map;

public class MotuStatisticsInfo {

    public Map<String, Double> t;

    public double q;

    public double i;

    public double j;

    public double d;

    public double g;

    public int f;

    public double b;

    public double c;

    public double k;

    public Map<String,Double> a() {
        return com.alibaba.motu.videoplayermonitor.model.MotuFields.measures(this);
    }
}
