// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuAdPlayErrorInfo.
package com.alibaba.motu.videoplayermonitor.errorStatistics;

import java.util.Map;

public class MotuAdPlayErrorInfo {

    public Map<String,String> a() {
        return null;
    }

    public com.youku.U.ZzHole1220 m;
}
