// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuRequestErrInfo.
package com.alibaba.motu.videoplayermonitor.errorStatistics;

import java.util.Map;

public class MotuRequestErrInfo {

    public Map<String,String> a() {
        return null;
    }

    public com.youku.U.ZzHole1234 m;
}
