// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): FluentInfo.
package com.alibaba.motu.videoplayermonitor.fluentStatistics;

import java.util.Map;

public class FluentInfo {

    public Map<String,String> a() {
        return null;
    }

    public com.youku.U.ZzHole1276 m;
}
