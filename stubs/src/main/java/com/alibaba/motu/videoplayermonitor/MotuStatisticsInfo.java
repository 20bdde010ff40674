// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuStatisticsInfo.
package com.alibaba.motu.videoplayermonitor;

import java.util.Map;

public class MotuStatisticsInfo {

    public com.youku.U.ZzHole509 t;

    public double q;

    public double i;

    public double j;

    public double d;

    public double g;

    public int f;

    public int b;

    public double c;

    public double k;

    public Map<String,Double> a() {
        return null;
    }
}
