// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuVideoPlayErrInfo.
package com.alibaba.motu.videoplayermonitor.errorStatistics;

import java.util.Map;

public class MotuVideoPlayErrInfo {

    public String b;

    public String j;

    public com.youku.U.ZzHole423 i;

    public boolean h;

    public String g;

    public String f;

    public String d;

    public Map<String,String> m;

    public String a;

    public Map<String,String> a() {
        return null;
    }
}
