// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): ImpairmentStatisticsInfo.
package com.alibaba.motu.videoplayermonitor.impairmentStatistics;

import java.util.Map;

public class ImpairmentStatisticsInfo {

    public double a;

    public double b;

    public com.youku.U.ZzHole360 c;

    public Map<String,Double> a() {
        return null;
    }
}
